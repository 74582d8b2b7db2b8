/*
 * Handles a release on menu button slot 2: when it lands inside the button and MainGame.listener
 * is set, MessageUtil.showMoreGames is called.
 */
package com.telvolin.phithuyen.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.telvolin.sdk.MessageUtil;
import com.telvolin.phithuyen.MainGame;

/**
 * 游戏帮助监听类
 */
final class HelpListener extends InputListener {
    final MenuScreen screen;

    HelpListener(MenuScreen menuScreen) {
        screen = menuScreen;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Local-coordinate bounds test; a press dragged off the button before release does
        // nothing.
        if (x > 0 && x < screen.buttons[2].getWidth() && y > 0 && y < screen.buttons[2].getHeight()) {
            // With no listener registered the tap is ignored even when it lands inside the button.
            if (MainGame.listener != null) {
                MessageUtil.showMoreGames();
            }
        }
    }
}
