/*
 * Buy-button listener that charges coins for one item, saves, and hides the popup.
 */
package com.telvolin.phithuyen.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.telvolin.phithuyen.assets.GameAssets;
import com.telvolin.phithuyen.assets.Settings;

/**
 * The popup's buy button: buys item index for its price in coins and closes the popup.
 */
final class BuyItemListener extends InputListener {
    final MenuScreen2 screen;
    final int index;

    BuyItemListener(MenuScreen2 menuScreen2, int index) {
        screen = menuScreen2;
        this.index = index;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Accepting the touch here is what makes touchUp fire.
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        GameAssets.playSound(3);
        // applyItem sets the coins to its second argument, so the price comes off there.
        if (GameAssets.coins >= GameAssets.itemPrices[index]) {
            GameAssets.applyItem(index, GameAssets.coins - GameAssets.itemPrices[index]);
        } else {
            GameAssets.pendingMessage = "Không đủ xu!";
        }
        // The save runs on both branches, so the store is written even when the purchase fails.
        Settings.save();
        // The popup closes whether or not the item was bought.
        screen.popupVisible = false;
    }
}
