/*
 * Runs at the end of a splash fade cycle and switches the game to a new MenuScreen when logoIndex
 * is 0 or 1; any other index does nothing.
 */
package com.telvolin.phithuyen.game;

/**
 *图片播放完毕进入开始屏幕
 */
final class SplashFinishRunnable implements Runnable {
    final SplashScreen screen;

    SplashFinishRunnable(SplashScreen splashScreen) {
        screen = splashScreen;
    }

    @Override
    public final void run() {
        switch (screen.logoIndex) {
            case 0:
                screen.game.setScreen(new MenuScreen(screen.game));
                break;
            case 1:
                screen.game.setScreen(new MenuScreen(screen.game));
                break;
        }
    }
}
