/*
 * Handles taps on an UpgradePanel's button strip, showing it pressed while held and, on a release
 * inside the strip, playing the click and making the panel's pet the selected one.
 */
package com.telvolin.phithuyen.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.telvolin.phithuyen.assets.GameAssets;
import com.telvolin.phithuyen.assets.Settings;

final class UpgradePanelListener
  extends InputListener
{
  final UpgradePanel panel;

  UpgradePanelListener(UpgradePanel panel)
  {
    this.panel = panel;
  }

  @Override
  public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
    // The strip is 134 px wide from width / 2 − 20 − half of aaRegions[12]'s width, and 80 px high
    // at the bottom; a 480 px panel with a 134 px region gives x from 153 to 287.
    if ((x > this.panel.getWidth() / 2.0F - 20.0F - GameAssets.aaRegions[12].getRegionWidth() / 2) && (x < this.panel.getWidth() / 2.0F - 20.0F - GameAssets.aaRegions[12].getRegionWidth() / 2 + 134.0F) && (y > 0.0F) && (y < 80.0F)) {
      this.panel.pressed = 1;
    }
    return true;
  }

  @Override
  public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
    if ((!event.isCancelled()) && (x > this.panel.getWidth() / 2.0F - 20.0F - GameAssets.aaRegions[12].getRegionWidth() / 2) && (x < this.panel.getWidth() / 2.0F - 20.0F - GameAssets.aaRegions[12].getRegionWidth() / 2 + 134.0F) && (y > 0.0F) && (y < 80.0F)) {
      if (Settings.soundEnabled) {
        GameAssets.sounds[3].play();
      }

      // Makes this pet the one in use, which UpgradePanel marks "(Sử dụng)".
      GameAssets.selectedPet = this.panel.index;
    }
    this.panel.pressed = 0;
  }
}
