/*
 * ImageButton that uses aaRegions 10 and 11 as its up and down images and draws an icon and a
 * centred number on top of them.
 */
package com.telvolin.phithuyen.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.telvolin.phithuyen.assets.GameAssets;

public final class CounterButton extends ImageButton
{
	String text;
	int state;
	public CounterButton()
	{
		super(new TextureRegionDrawable(GameAssets.aaRegions[10]),
				new TextureRegionDrawable(GameAssets.aaRegions[11]));
	}
	public final void setLabel(int counter)
	{
		state =0;
		this.text  =""+counter;
	}
	@Override
	public final void draw(final SpriteBatch batch,
			final float parentAlpha) 
	{
		super.draw(batch, parentAlpha);
		// setLabel resets state to 0, which selects letterFrames[8]; any other state shows
		// letterFrames[9].
		if(state==0)
			batch.draw(GameAssets.letterFrames[8], getX()+8, getY()+5);
		else
			batch.draw(GameAssets.letterFrames[9], getX()+8, getY()+5);
		// A wrap width of zero with CENTER alignment centres the number on x+65.
		GameAssets.numFont.drawMultiLine(batch, text, getX()+65, getY()+36, 0, HAlignment.CENTER);
	}
}
