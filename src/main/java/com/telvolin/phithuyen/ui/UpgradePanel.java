/*
 * Draws a full-width pet panel each frame: two stat bars scaled against per-pet caps, the name
 * with either a red lock notice or the level, in-use mark and upgrade price, the description, and
 * the pet's animation over a pooled particle flame. The animation clock and the flame are held by
 * the panel, so both carry over between frames; UpgradePanelListener handles the button and sets
 * the selected pet.
 */
package com.telvolin.phithuyen.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.telvolin.phithuyen.assets.GameAssets;
import com.telvolin.phithuyen.game.MenuScreen2;

/**
 * Detail panel for the pet at index: stat bars, lock or level state, description and an animated
 * preview.
 */
public final class UpgradePanel
  extends Actor
{
  int pressed;
  MenuScreen2 screen;
  int index;
  /**
   * Obtained from cwPool on the first draw, then reused on every later draw.
   */
  ParticleEffect flame;
  float time;

  public UpgradePanel(MenuScreen2 screen, int index)
  {
    this.screen = screen; this.index = index; setSize(GameAssets.baseWidth, 323.0F);
    addListener(new UpgradePanelListener(this));
  }

  @Override
  public final void draw(SpriteBatch batch, float parentAlpha) {
    // Row 0 shows damage and row 1 speed, 30 px apart, labelled by statLabels[1] and
    // statLabels[2].
    for (int i = 0; i < 2; i++) {
      GameAssets.mainFont.drawMultiLine(batch, GameAssets.statLabels[(i + 1)], getX() + 55.0F, getY() + getHeight() - 2.0F - i * 30, 0.0F, BitmapFont.HAlignment.RIGHT);

      batch.draw(GameAssets.aaRegions[5], 60.0F + getX(), getY() + getHeight() - 20.0F - i * 30);
      if (i == 0)
      {

        // The fill is 138 px times value over cap, so a value of 50 against a cap of 100 draws 69
        // px over the track from aaRegions[5].
        batch.draw(GameAssets.aaRegions[8], getX() + 60.0F, getY() + getHeight() - 20.0F - 0.0F, 138.0F * GameAssets.interpolate(false, this.index, 1) / GameAssets.planeDamageCap[this.index], 17.0F);
      }
      else
      {
        batch.draw(GameAssets.aaRegions[8], getX() + 60.0F, getY() + getHeight() - 20.0F - 30.0F, 138.0F * GameAssets.interpolate(false, this.index, 2) / GameAssets.planeSpeedLimit[this.index], 17.0F);
      }

    }

    // A petLevels value of 0 or less means locked; otherwise it is the current level.
    if (GameAssets.petLevels[this.index] <= 0) {
      GameAssets.mainFont.drawMultiLine(batch, GameAssets.petNames[this.index], getX() + getWidth() - 130.0F, getY() + getHeight() - 5.0F, 0.0F, BitmapFont.HAlignment.RIGHT);

      // mainFont is shared, so this colour stays on it for later text until another setColor.
      GameAssets.mainFont.setColor(Color.RED);

      GameAssets.mainFont.drawMultiLine(batch, "Đang khóa", getX() + getWidth() - 130.0F, getY() + getHeight() - 35.0F, 0.0F, BitmapFont.HAlignment.RIGHT);
    }
    else {
      GameAssets.mainFont.drawMultiLine(batch, GameAssets.petNames[this.index], getX() + getWidth() - 130.0F, getY() + getHeight() - 5.0F, 0.0F, BitmapFont.HAlignment.RIGHT);

      GameAssets.mainFont.drawMultiLine(batch, "Cấp độ:" + GameAssets.petLevels[this.index], getX() + getWidth() - 130.0F, getY() + getHeight() - 35.0F, 0.0F, BitmapFont.HAlignment.RIGHT);

      GameAssets.mainFont.setColor(Color.GREEN);

      // Marks the pet whose index equals GameAssets.selectedPet, the value set by
      // UpgradePanelListener.
      GameAssets.mainFont.drawMultiLine(batch, this.index == GameAssets.selectedPet ? "(Sử dụng)" : "", getX() + getWidth() - 130.0F, getY() + getHeight() - 65.0F, 0.0F, BitmapFont.HAlignment.RIGHT);

      // At the petLevelCaps level no upgrade price is shown. Otherwise the price is level × 1000,
      // so level 3 shows 3000.
      if (GameAssets.petLevels[this.index] == GameAssets.petLevelCaps[this.index]) {
        GameAssets.mainFont.drawMultiLine(batch, "Đã nâng cấp hết", getX() + getWidth() / 2.0F - 25.0F, getY() + getHeight() - 295.0F, 0.0F, BitmapFont.HAlignment.CENTER);

      }
      else
      {
        batch.draw(GameAssets.letterFrames[8], getX() + 170.0F, getY() + getHeight() - 310.0F);

        GameAssets.numFont1.drawMultiLine(batch, "" + GameAssets.petLevels[this.index] * 1000, getX() + 210.0F, getY() + getHeight() - 290.0F);
      }

    }

    // Sets the light blue used for the description, which also stays on the shared font after draw
    // returns.
    GameAssets.mainFont.setColor(0.25490198F, 0.8039216F, 1.0F, 1.0F);

    GameAssets.mainFont.drawMultiLine(batch, GameAssets.petDescriptions[this.index], getX() + 10.0F, getY() + 95.0F, 0.0F, BitmapFont.HAlignment.LEFT);

    // The animation clock advances inside draw, so it runs only while the panel is drawn.
    this.time += Gdx.graphics.getDeltaTime();
    // Placement uses frame 0's size, so the anchor stays fixed when frames differ in size; the pet
    // is centred 30 px left of the panel middle at y + 180.
    batch.draw(GameAssets.petAnimations[this.index].getKeyFrame(this.time), getX() - 30.0F + getWidth() / 2.0F - GameAssets.petAnimations[this.index].getKeyFrame(0.0F).getRegionWidth() / 2, 180.0F + getY() - GameAssets.petAnimations[this.index].getKeyFrame(0.0F).getRegionHeight() / 2);

    if (this.flame == null) {
      this.flame = GameAssets.cwPool.obtain();
    }
    // The flame sits at the pet's x, 20 px above its centre, and draw advances it by the frame's
    // delta.
    this.flame.setPosition(getX() - 30.0F + getWidth() / 2.0F, 200.0F + getY());
    this.flame.draw(batch, Gdx.graphics.getDeltaTime());
  }
}
