/*
 * Listener on the in-game pause button.
 */
package com.telvolin.phithuyen.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.telvolin.phithuyen.assets.GameAssets;

/**
 * The button at the top right: opens the pause menu.
 */
final class ClickRetryListener extends InputListener {
    final GameScreen screen;

    ClickRetryListener(GameScreen gameScreen) {
        screen = gameScreen;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Accepting the touch lets touchUp run.
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        GameAssets.playSound(3);
        // The click is played first, then GameScreen opens its pause menu.
        screen.showPauseMenu();
    }
}
