/*
 * Listener on the hangar's lives "+" button.
 */
package com.telvolin.phithuyen.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * The "+" beside the lives: opens the lives shop.
 */
final class CloseListener extends InputListener {
    final MenuScreen2 screen;

    CloseListener(MenuScreen2 menuScreen2) {
        screen = menuScreen2;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Accepting the touch lets touchUp run.
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // showPanel plays the click.
        screen.showLivesShop();
    }
}
