/*
 * A music on/off button that draws its off or on region straight from Settings.musicEnabled. It
 * therefore shows the current setting even when that setting changes elsewhere; its own listener
 * flips the setting on release.
 */
package com.telvolin.phithuyen.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.telvolin.phithuyen.assets.Settings;

public final class ToggleImageButton extends ImageButton
{
	TextureRegion onRegion;
	TextureRegion offRegion;
	
	public ToggleImageButton(TextureRegion onRegion, TextureRegion offRegion)
	{
		super(new TextureRegionDrawable(onRegion), new TextureRegionDrawable(offRegion));
		
		this.onRegion = onRegion;
		this.offRegion = offRegion;
		
		addListener(new ToggleImageButtonListener(this));
	}
	
	
	@Override
	public final void draw(SpriteBatch batch, float parentAlpha)
	{
		// The ImageButton style's own up/down drawables are not drawn; only these two regions are.
		if (!Settings.musicEnabled)
			batch.draw(offRegion, getX(), getY());
		else
			batch.draw(onRegion, getX(), getY());
	}
}
