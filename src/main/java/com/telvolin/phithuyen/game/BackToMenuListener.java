/*
 * On a release anywhere after a press on its actor, plays sound 3, stops music tracks 1 and 2,
 * disposes the game screen and opens a new MenuScreen2 for the same game.
 */
package com.telvolin.phithuyen.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.telvolin.phithuyen.assets.GameAssets;

/**
 * 返回菜单监听类
 */
final class BackToMenuListener extends InputListener {
    final GameScreen screen;

    BackToMenuListener(GameScreen gameScreen) {
        screen = gameScreen;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Returning true claims the press so scene2d delivers the matching touchUp here.
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        GameAssets.playSound(3);
        GameAssets.musics[1].stop();
        GameAssets.musics[2].stop();
        // The game screen is disposed before the switch, so it must not be used again once this
        // returns.
        screen.dispose();
        screen.game.setScreen(new MenuScreen2(screen.game));
    }
}
