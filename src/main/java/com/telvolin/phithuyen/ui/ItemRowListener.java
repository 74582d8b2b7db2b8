/*
 * Highlights a row while it is touched and opens the popup for the row's index when the touch is
 * released over it.
 */
package com.telvolin.phithuyen.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class ItemRowListener extends InputListener
{
	final ItemRow row;
	
	ItemRowListener(ItemRow row)
	{
		this.row = row;
	}
	
	
	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
	{
		row.pressed = true;
		return true;
	}
	
	
	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button)
	{
		// The strict bounds in local coordinates mean a release on the edge, or after dragging off
		// the row, opens nothing.
		if (x > 0 && x < row.getWidth() && y > 0 && y < row.getHeight())
			row.game.showPopup(row.index);

		row.pressed = false;
	}
}
