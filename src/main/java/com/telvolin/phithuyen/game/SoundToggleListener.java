/*
 * Listener attached after the checkbox's own listener, so it reads the already-toggled box.
 */
package com.telvolin.phithuyen.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.telvolin.phithuyen.assets.GameAssets;
import com.telvolin.phithuyen.assets.Settings;

/**
 * The music checkbox in the hangar settings: turns the music on or off and saves the choice.
 */
final class SoundToggleListener extends InputListener {
    final MenuScreen2 screen;

    SoundToggleListener(MenuScreen2 menuScreen2) {
        screen = menuScreen2;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Accepting the touch lets touchUp run.
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // The checkbox's own listener, added first, has already toggled the box.
        Settings.musicEnabled = screen.musicCheck.isChecked();
        GameAssets.playSound(3);
        if (Settings.musicEnabled) {
            // Turning the music on starts track 0 through playMusic.
            GameAssets.playMusic(0);
        } else {
            // Turning it off stops only track 0.
            GameAssets.musics[0].stop();
        }
        Settings.save();
    }
}
