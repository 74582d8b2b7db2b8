/*
 * Listener on the hangar start button, which sets up a simulated opponent search.
 */
package com.telvolin.phithuyen.game;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.telvolin.phithuyen.assets.GameAssets;

/**
 * The hangar's start button: opens the opponent search.
 */
final class OpenDialogListener extends InputListener {
    final MenuScreen2 screen;

    OpenDialogListener(MenuScreen2 menuScreen2) {
        screen = menuScreen2;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Badge 13 leaves out the close button; showPanel plays the click.
        screen.showPanel(250, GameAssets.baseWidth, 300, 13);
        // versusMode and searchTime together keep the countdown in render running;
        // StopGameListener clears both.
        GameAssets.versusMode = true;
        // MenuScreen2.render counts the seconds down, then starts the battle if an opponent was
        // found, else offers to play alone. There is no network: the outcome is drawn here.
        GameAssets.searchTime = MathUtils.random(2, 4);
        GameAssets.opponentFound = MathUtils.randomBoolean();
        // Mode 0 is the searching state, which StopGameListener cancels.
        screen.setMode(0);
    }
}
