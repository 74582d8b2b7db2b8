/*
 * Listener on the upgrade button of the shown plane or pet.
 */
package com.telvolin.phithuyen.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.telvolin.phithuyen.assets.GameAssets;
import com.telvolin.phithuyen.assets.Settings;

/**
 * Raises the shown plane or pet one level, up to its cap, for the price its panel shows.
 */
final class UpgradeListener extends InputListener {
    final MenuScreen2 screen;

    UpgradeListener(MenuScreen2 menuScreen2) {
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
        int i = screen.selectedIndex;
        // Planes cost level * 100 and pets level * 1000, from the level before the raise, as
        // HeroInfoPanel and UpgradePanel draw it.
        int[] levels = screen.showingPlanes ? GameAssets.planeLevels : GameAssets.petLevels;
        int cap = screen.showingPlanes ? GameAssets.planeLevelCaps[i] : GameAssets.petLevelCaps[i];
        // A plane at level 3 costs 300 to reach level 4; a pet at level 2 costs 2000.
        int price = levels[i] * (screen.showingPlanes ? 100 : 1000);
        // The cap is checked before the coins, so an item at its cap shows that message even when
        // coins are short.
        if (levels[i] >= cap) {
            GameAssets.pendingMessage = "Đã nâng cấp hết";
        } else if (GameAssets.coins < price) {
            GameAssets.pendingMessage = "Không đủ xu!";
        } else {
            GameAssets.coins -= price;
            // levels is the GameAssets array itself, so this raises the shared level in place.
            levels[i]++;
        }
        // The save runs on every branch, including the two that change nothing.
        Settings.save();
    }
}
