/*
 * Scene2d actor that draws the item popup for one item index, using the screen's panel patch and
 * the shared fonts and regions.
 */
package com.telvolin.phithuyen.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.telvolin.phithuyen.assets.GameAssets;

/**
 * The item popup: a panel in the middle of the screen with the item's icon, name and price above
 * the buy and close buttons at y 250.
 */
final class BuyPromptActor extends Actor {
    final MenuScreen2 screen;
    final int index;

    BuyPromptActor(MenuScreen2 menuScreen2, int index) {
        screen = menuScreen2;
        this.index = index;
    }

    @Override
    public final void draw(SpriteBatch spriteBatch, float alpha) {
        // Resetting the colour keeps a tint left over from earlier drawing out of the panel.
        spriteBatch.setColor(1, 1, 1, 1);
        // The panel spans x 20 to baseWidth - 20 and y 200 to 560, so it is 360 px tall.
        screen.panelPatch.draw(spriteBatch, 20, 200, GameAssets.baseWidth - 40, 360);
        spriteBatch.draw(GameAssets.itemRegions[index], GameAssets.baseWidth / 2 - GameAssets.itemRegions[index].getRegionWidth() / 2, 440);
        GameAssets.mainFont.setColor(Color.WHITE);
        // A wrap width of 0 with CENTER centres each line on the x it is given.
        GameAssets.mainFont.drawMultiLine(spriteBatch, GameAssets.itemNames[index], GameAssets.baseWidth / 2, 425, 0, HAlignment.CENTER);
        // The coin and the price are centred together, the price 20 px above the coin's foot as
        // UpgradePanel draws it.
        String price = "" + GameAssets.itemPrices[index];
        // For example, with baseWidth 480, a 30 px coin and a 40 px price, left = 240 - 35 = 205:
        // the coin starts at 205 and the price at 235.
        float left = GameAssets.baseWidth / 2 - (GameAssets.letterFrames[8].getRegionWidth() + GameAssets.numFont1.getBounds(price).width) / 2;
        spriteBatch.draw(GameAssets.letterFrames[8], left, 345);
        GameAssets.numFont1.drawMultiLine(spriteBatch, price, left + GameAssets.letterFrames[8].getRegionWidth(), 365);
    }
}
