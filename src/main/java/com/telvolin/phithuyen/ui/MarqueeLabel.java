/*
 * Shows queued messages one at a time, each scrolling leftwards across a 40-high strip at the top
 * of the screen. A message is removed once it has scrolled fully past the left edge, and the next
 * one starts again from the right edge.
 */
package com.telvolin.phithuyen.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.telvolin.phithuyen.assets.GameAssets;

public final class MarqueeLabel extends Actor
{
	/**
	 * Offset of the current message from the right edge; it starts at 0 and drops by 1 each frame.
	 */
	int scrollX;
	Array<String> messages = new Array<String>();
	
	/**
	 * Queues the level announcement, e.g. "Cấp độ 2".
	 */
	public final void setLevelText(String level)
	{
		messages.add("C\u1ea5p \u0111\u1ed9 " + level);
	}

	// A parentAlpha of -1 selects the device-sized layout instead of the base one
	@Override
	public final void draw(SpriteBatch batch, float parentAlpha)
	{
		if (messages.size > 0)
		{
			batch.draw(GameAssets.baseRegion, 0, (parentAlpha == -1 ? GameAssets.deviceHeight : GameAssets.baseHeight) - 40, parentAlpha == -1 ? GameAssets.deviceWidth : GameAssets.baseWidth, 40);
			GameAssets.mainFont.setColor(Color.WHITE);
			GameAssets.mainFont.draw(batch, messages.get(0), (parentAlpha == -1 ? GameAssets.deviceWidth : GameAssets.baseWidth) + scrollX, (parentAlpha == -1 ? GameAssets.deviceHeight : GameAssets.baseHeight) - 10);
			scrollX--;
			
			// Each character counts as 19 units. With a width of 800 and an 8-character message,
			// it is removed once scrollX falls below -952.
			if (scrollX + (parentAlpha == -1 ? GameAssets.deviceWidth : GameAssets.baseWidth) < -messages.get(0).length() * 19)
			{
				scrollX = 0;
				messages.removeIndex(0);
			}
		}
	}
}
