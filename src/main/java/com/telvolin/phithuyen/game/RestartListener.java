/*
 * Listener on the search-again button, which restarts the simulated opponent search.
 */
package com.telvolin.phithuyen.game;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.telvolin.phithuyen.assets.GameAssets;

/**
 * "Search again" (mode 1): starts a new opponent search on the same panel.
 */
final class RestartListener extends InputListener {
    final MenuScreen2 screen;

    RestartListener(MenuScreen2 menuScreen2) {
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
        // A new countdown and outcome, as OpenDialogListener draws them.
        GameAssets.versusMode = true;
        // The new search again lasts 2 to 4 seconds, both ends included.
        GameAssets.searchTime = MathUtils.random(2, 4);
        GameAssets.opponentFound = MathUtils.randomBoolean();
        // Mode 0 puts the panel back into its searching state.
        screen.setMode(0);
    }
}
