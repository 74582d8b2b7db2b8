/*
 * Listener attached after the checkbox's own listener, so it reads the already-toggled box.
 */
package com.telvolin.phithuyen.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.telvolin.phithuyen.assets.GameAssets;
import com.telvolin.phithuyen.assets.Settings;

/**
 * The sound checkbox in the hangar settings: turns the sound effects on or off and saves the
 * choice.
 */
final class EffectToggleListener extends InputListener {
    final MenuScreen2 screen;

    EffectToggleListener(MenuScreen2 menuScreen2) {
        screen = menuScreen2;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Accepting the touch lets touchUp run.
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // The checkbox's own listener, added first, has already toggled the box; the click sounds
        // only when the effects are now on.
        Settings.soundEnabled = screen.soundCheck.isChecked();
        GameAssets.playSound(3);
        // The choice is saved at once, so load restores it on the next start.
        Settings.save();
    }
}
