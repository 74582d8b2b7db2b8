/*
 * Listener on a locked plane's or pet's price button.
 */
package com.telvolin.phithuyen.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.telvolin.phithuyen.assets.GameAssets;
import com.telvolin.phithuyen.assets.Settings;

/**
 * The price button of a locked plane or pet: unlocks it at level 1 for its price in coins.
 */
final class PurchaseListener extends InputListener {
    final MenuScreen2 screen;

    PurchaseListener(MenuScreen2 menuScreen2) {
        screen = menuScreen2;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        GameAssets.playSound(3);
        // selectedIndex is the plane or pet currently on show.
        int i = screen.selectedIndex;
        // showingPlanes picks the plane tables, otherwise the pet tables.
        int price = screen.showingPlanes ? GameAssets.planePrices[i] : GameAssets.petPrices[i];
        // Having exactly the price is enough: 2000 coins buys a 2000-coin item and leaves 0.
        if (GameAssets.coins >= price) {
            GameAssets.coins -= price;
            if (screen.showingPlanes) {
                // Setting the level to 1 outright turns a plane at level 0 into an owned one.
                GameAssets.planeLevels[i] = 1;
            } else {
                GameAssets.petLevels[i] = 1;
            }
        } else {
            GameAssets.pendingMessage = "Không đủ xu!";
        }
        // The save runs whether or not the purchase went through.
        Settings.save();
        // An unlocked item gets the upgrade and select buttons in place of the price.
        screen.showActionButtons(screen.showingPlanes, i);
    }
}
