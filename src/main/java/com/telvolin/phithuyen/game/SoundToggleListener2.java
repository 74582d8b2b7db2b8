/*
 * Saves the music setting when a press on the game screen's music checkbox is released inside it:
 * Settings.musicEnabled takes the box's checked state and Settings.save stores it.
 */
package com.telvolin.phithuyen.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.telvolin.phithuyen.assets.Settings;

/**
 * 声音开关监听类（GameScreen使用）
 */
final class SoundToggleListener2 extends InputListener {
    final GameScreen screen;

    SoundToggleListener2(GameScreen gameScreen) {
        screen = gameScreen;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Returning true claims the press so this listener receives the release.
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Counts only a release inside the music box; the checkbox state is read and saved.
        if (x > 0 && x < screen.musicCheck.getWidth() && y > 0 && y < screen.musicCheck.getHeight()) {
            // isChecked is read at release time, so the value saved is whatever state the checkbox
            // reports then.
            Settings.musicEnabled = screen.musicCheck.isChecked();
            Settings.save();
        }
        super.touchUp(event, x, y, pointer, button);
    }
}
