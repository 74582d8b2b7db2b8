/*
 * Handles taps on a BuyPanel's buy button, a strip 50 px in from each side and 80 px high at the
 * bottom of the tile, showing it pressed while held and buying the pack on release.
 */
package com.telvolin.phithuyen.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.telvolin.sdk.MessageUtil;
import com.telvolin.phithuyen.assets.GameAssets;
import com.telvolin.phithuyen.assets.Settings;

final class BuyPanelListener
  extends InputListener
{
  final BuyPanel panel;

  BuyPanelListener(BuyPanel panel) { this.panel = panel; }

  @Override
  public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
    if ((x > 50.0F) && (x < this.panel.getWidth() - 50.0F) && (y > 0.0F) && (y < 80.0F)) {
      this.panel.pressed = 1;
    }
    // Returning true for every touch, even outside the strip, keeps touchUp coming so pressed is
    // always cleared.
    return true;
  }

  @Override
  public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
    // The strip is tested again on release, so dragging off the button before lifting buys
    // nothing.
    if ((!event.isCancelled()) && (x > 50.0F) && (x < this.panel.getWidth() - 50.0F) && (y > 0.0F) && (y < 80.0F)) {
      if (Settings.soundEnabled) {
        GameAssets.sounds[3].play();
      }
      // When coins is below the price, only a message is shown. Otherwise the price is
      // deducted, packCounts is added to lifeCount, and both are saved.
      if (GameAssets.coins < GameAssets.packPrices[this.panel.index]) {
        MessageUtil.showMessage();
      } else {
        GameAssets.coins -= GameAssets.packPrices[this.panel.index];
        GameAssets.lifeCount += GameAssets.packCounts[this.panel.index];
        Settings.save();
      }
    }
    this.panel.pressed = 0;
  }
}
