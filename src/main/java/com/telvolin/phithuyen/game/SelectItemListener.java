/*
 * Listener on the select button of the shown plane or pet.
 */
package com.telvolin.phithuyen.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.telvolin.phithuyen.assets.GameAssets;
import com.telvolin.phithuyen.assets.Settings;

/**
 * Makes the shown plane or pet the one in use.
 */
final class SelectItemListener extends InputListener {
    final MenuScreen2 screen;

    SelectItemListener(MenuScreen2 menuScreen2) {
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
        // selectedPlane is the plane in use and selectedPet the pet; the status bar draws them from there.
        if (screen.showingPlanes) {
            // No ownership or level is checked here; the index is stored as it is.
            GameAssets.selectedPlane = screen.selectedIndex;
        } else {
            GameAssets.selectedPet = screen.selectedIndex;
        }
        // The choice is saved at once, so load brings it back on the next start.
        Settings.save();
    }
}
