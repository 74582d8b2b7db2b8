/*
 * Pause-menu listener that saves the sound checkbox's state.
 */
package com.telvolin.phithuyen.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.telvolin.phithuyen.assets.Settings;

/**
 * The pause menu's sound box: sets Settings.soundEnabled and saves it.
 */
final class SoundCheckListener extends InputListener {
    final GameScreen screen;

    SoundCheckListener(GameScreen gameScreen) {
        screen = gameScreen;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Counts only a release inside the sound box; the checkbox state is read and saved.
        if (x > 0 && x < screen.soundCheck.getWidth() && y > 0 && y < screen.soundCheck.getHeight()) {
            Settings.soundEnabled = screen.soundCheck.isChecked();
            Settings.save();
        }
        super.touchUp(event, x, y, pointer, button);
    }
}
