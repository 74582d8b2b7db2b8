/*
 * Listener on the cancel button of the opponent search.
 */
package com.telvolin.phithuyen.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.telvolin.phithuyen.assets.GameAssets;

/**
 * Cancels the opponent search (mode 0) and closes its panel.
 */
final class StopGameListener extends InputListener {
    final MenuScreen2 screen;

    StopGameListener(MenuScreen2 menuScreen2) {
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
        // Clearing both stops the countdown in MenuScreen2.render before it can start a battle.
        GameAssets.versusMode = false;
        GameAssets.searchTime = 0;
        // slideOut hides the search panel; ClearFlagAction clears its flags once the slide is
        // over.
        screen.slideOut();
    }
}
