/*
 * An ImageButton for one list tab that, while the screen's listType equals its slot, draws its
 * down image over itself so the chosen tab stays shown pressed; SelectButtonListener sets
 * listType.
 */
package com.telvolin.phithuyen.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.telvolin.phithuyen.game.MenuScreen2;

public final class SelectButton
  extends ImageButton
{
  MenuScreen2 screen;
  int slot;
  TextureRegion selectedRegion;

  public SelectButton(MenuScreen2 screen, int slot, TextureRegion up, TextureRegion down)
  {
    super(new TextureRegionDrawable(up), new TextureRegionDrawable(down));
    this.screen = screen;
    this.slot = slot;
    // Kept so draw can overlay the down image apart from the button's own pressed state.
    this.selectedRegion = down;
    addListener(new SelectButtonListener(this));
  }

  @Override
  public final void draw(SpriteBatch batch, float parentAlpha) {
    super.draw(batch, parentAlpha);
    if (this.screen.listType == this.slot)
      batch.draw(this.selectedRegion, getX(), getY());
  }
}
