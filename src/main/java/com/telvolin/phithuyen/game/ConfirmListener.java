/*
 * Listener on the popup's close button.
 */
package com.telvolin.phithuyen.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.telvolin.phithuyen.assets.GameAssets;

/**
 * The popup's close button: closes the popup without buying.
 */
final class ConfirmListener extends InputListener {
    final MenuScreen2 screen;

    ConfirmListener(MenuScreen2 menuScreen2) {
        screen = menuScreen2;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Accepting the touch lets touchUp run.
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        GameAssets.playSound(3);
        // Only the popup is hidden; coins and items stay as they were, and nothing is saved.
        screen.popupVisible = false;
    }
}
