/*
 * Draws one shop tile as a scene2d Actor: a background, a caption with the pack's life count, an
 * emblem, the pack name, and a buy button whose icon and price are centred together inside it. The
 * BuyPanelListener added in the constructor is the only writer of pressed: it sets it while a
 * touch is over the button and buys the pack on release, and draw reads it every frame.
 */
package com.telvolin.phithuyen.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.telvolin.phithuyen.assets.GameAssets;
import com.telvolin.phithuyen.game.MenuScreen2;

/**
 * Shop tile for one pack. index selects entries in packCounts, packPrices and packNames.
 * pressed (0 or 1) picks the button frame.
 */
public final class BuyPanel
extends Actor
{
  int pressed;
  int index;
  MenuScreen2 screen;

  public BuyPanel(MenuScreen2 screen, int index)
  {
    // The tile is 224 by 323; BuyPanelListener measures its button strip from getWidth, so
    // changing the width moves the tap area.
    this.screen = screen; this.index = index; setSize(224, 323);
    addListener(new BuyPanelListener(this));
  }

  @Override
  public final void draw(SpriteBatch batch, float parentAlpha) {
    batch.draw(GameAssets.aaRegions[9], getX() + 10.0F, getY() + 50.0F);
    GameAssets.mainFont.setColor(0.25490198F, 0.8039216F, 1.0F, 1.0F);
    GameAssets.mainFont.drawMultiLine(batch, "Mua " + GameAssets.packCounts[this.index] + " mạng", getX() + getWidth() / 2.0F - 5.0F, getY() + getHeight() - 50.0F, 0.0F, BitmapFont.HAlignment.CENTER);

    batch.draw(GameAssets.letterFrames[7], getX() + getWidth() / 2.0F - 5.0F - GameAssets.letterFrames[7].getRegionWidth() / 2, getY() + 195.0F - GameAssets.letterFrames[7].getRegionHeight() / 2, GameAssets.letterFrames[7].getRegionWidth(), GameAssets.letterFrames[7].getRegionHeight());

    GameAssets.mainFont.drawMultiLine(batch, GameAssets.packNames[this.index], getX() + 35.0F, getY() + 110.0F);
    // The frame is aaRegions[10 + pressed], so 0 draws region 10 and 1 draws region 11; centring
    // uses region 10's width for both.
    batch.draw(GameAssets.aaRegions[(this.pressed + 10)], getX() + getWidth() / 2.0F - GameAssets.aaRegions[10].getRegionWidth() / 2 - 5.0F, getY());
    // The icon and price form one group centred in the button: its left edge is the button's left
    // plus (button width − price width − icon width) / 2.
    batch.draw(GameAssets.letterFrames[8], getX() + getWidth() / 2.0F - GameAssets.aaRegions[10].getRegionWidth() / 2 - 5.0F + (GameAssets.aaRegions[10].getRegionWidth() - textWidth(GameAssets.packPrices[this.index]) - GameAssets.letterFrames[9].getRegionWidth()) / 2.0F, getY() + 23.0F - GameAssets.letterFrames[9].getRegionHeight() / 2);

    GameAssets.numFont.drawMultiLine(batch, "" + GameAssets.packPrices[this.index], getX() + getWidth() / 2.0F - GameAssets.aaRegions[10].getRegionWidth() / 2 - 5.0F + (GameAssets.aaRegions[10].getRegionWidth() - textWidth(GameAssets.packPrices[this.index]) - GameAssets.letterFrames[9].getRegionWidth()) / 2.0F + GameAssets.letterFrames[9].getRegionWidth(), getY() + 37.0F);
  }

  private static float textWidth(int value) { return GameAssets.numFont.getBounds("" + value).width; }
}
