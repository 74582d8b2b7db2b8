/*
 * Exits from the menu: a release inside button slot 5 disposes the menu's stages and then calls
 * MessageUtil.exitGame.
 */
package com.telvolin.phithuyen.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.telvolin.sdk.MessageUtil;

/**
 * 游戏退出监听类
 */
final class QuitListener extends InputListener {
    final MenuScreen screen;

    QuitListener(MenuScreen menuScreen) {
        screen = menuScreen;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (x > 0 && x < screen.buttons[5].getWidth() && y > 0 && y < screen.buttons[5].getHeight()) {
            // The stages are disposed before exitGame, so after this the menu screen must not be
            // rendered or given input again.
            screen.dispose();
            MessageUtil.exitGame();
        }
    }
}
