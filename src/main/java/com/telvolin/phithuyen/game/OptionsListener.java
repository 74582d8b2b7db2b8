/*
 * On a release inside menu button slot 1, sends event 5 to MainGame.listener; with no listener set
 * the tap has no effect.
 */
package com.telvolin.phithuyen.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.telvolin.phithuyen.MainGame;

/**
 * 游戏设置监听类
 */
final class OptionsListener extends InputListener {
    final MenuScreen screen;

    OptionsListener(MenuScreen menuScreen) {
        screen = menuScreen;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Claiming the press is what makes scene2d deliver the later touchUp to this listener.
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (x > 0 && x < screen.buttons[1].getWidth() && y > 0 && y < screen.buttons[1].getHeight()) {
            if (MainGame.listener != null) {
                MainGame.listener.onEvent(5);
            }
        }
    }
}
