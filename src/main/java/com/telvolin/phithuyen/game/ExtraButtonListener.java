/*
 * Opens the more-games view through MessageUtil when a press on menu button slot 3 is released
 * inside that button.
 */
package com.telvolin.phithuyen.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.telvolin.sdk.MessageUtil;

/**
 * 其他游戏监听类
 */
final class ExtraButtonListener extends InputListener {
    final MenuScreen screen;

    ExtraButtonListener(MenuScreen menuScreen) {
        screen = menuScreen;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // x and y are in the button's local coordinates, so this strict test drops a release that
        // slid off the button; the exact edges do not count either.
        if (x > 0 && x < screen.buttons[3].getWidth() && y > 0 && y < screen.buttons[3].getHeight()) {
            MessageUtil.showMoreGames();
        }
    }
}
