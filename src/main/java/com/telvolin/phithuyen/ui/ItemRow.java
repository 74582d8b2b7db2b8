/*
 * Draws one shop row. Its background opens vertically from its centre line over several frames,
 * and only then are the item icon, owned count, name and price drawn. ItemRowListener sets
 * pressed, which picks the highlighted background, and opens a popup for the row's index.
 */
package com.telvolin.phithuyen.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.telvolin.phithuyen.assets.GameAssets;
import com.telvolin.phithuyen.game.MenuScreen2;

public final class ItemRow extends Actor
{
	MenuScreen2 game;
	int index;
	String title;
	boolean pressed;
	/**
	 * Half the background height drawn so far; it grows by 5 each frame until it reaches half the
	 * region height.
	 */
	int revealHeight = 0;
	
	public ItemRow(MenuScreen2 game, int index, String title)
	{
		this.game = game;
		this.index = index;
		this.title = title;
		
		setSize(430, 70);
		addListener(new ItemRowListener(this));
	}
	
	
	@Override
	public final void draw(SpriteBatch batch, float parentAlpha)
	{
		// Nothing is drawn while the stage root still runs actions, so the opening starts only
		// after they finish.
		if (getStage().getRoot().getActions().size > 0)
			return;
		
		// The bottom edge is at mid-height minus revealHeight and the height is twice
		// revealHeight. For a 70-high region at revealHeight 15, it covers y + 20 to y + 50.
		batch.draw(GameAssets.addRegions[pressed ? 8 : 1], getX(), getY() + GameAssets.addRegions[pressed ? 8 : 1].getRegionHeight() / 2 - revealHeight, GameAssets.addRegions[pressed ? 8 : 1].getRegionWidth(), revealHeight * 2);

		// The background opens vertically before the contents are shown
		if (revealHeight < GameAssets.addRegions[pressed ? 8 : 1].getRegionHeight() / 2)
		{
			// While the background is still opening, the icon and text stay hidden.
			this.revealHeight += 5;
			
			// Clamps the last step: for a 72-high region the steps reach 40 and snap back to 36.
			if (revealHeight >= GameAssets.addRegions[pressed ? 8 : 1].getRegionHeight() / 2)
				this.revealHeight = GameAssets.addRegions[pressed ? 8 : 1].getRegionHeight() / 2;
		}
		
		else
		{
			batch.draw(GameAssets.itemRegions[index], 25 + getX(), 5 + getY());
			
			// Only indices 2 to 5 show a count; index 2 reads planeLevels[4].
			if (index == 2)
				GameAssets.labelFont.drawMultiLine(batch, "*" + GameAssets.planeLevels[4], getX() + 80, getY() + 60);
			else if (index == 3)
				GameAssets.labelFont.drawMultiLine(batch, "*" + GameAssets.item3Count, getX() + 80, getY() + 60);
			else if (index == 4)
				GameAssets.labelFont.drawMultiLine(batch, "*" + GameAssets.item4Count, getX() + 80, getY() + 60);
			else if (index == 5)
				GameAssets.labelFont.drawMultiLine(batch, "*" + GameAssets.item5Count, getX() + 80, getY() + 60);

			GameAssets.mainFont.drawMultiLine(batch, GameAssets.itemNames[index], getX() + 240, getY() + 40, 0, HAlignment.CENTER);
			GameAssets.numFont1.drawMultiLine(batch, GameAssets.itemPrices[index] + "", getX() + 350, getY() + 40, 0, HAlignment.CENTER);
		}
	}
}
