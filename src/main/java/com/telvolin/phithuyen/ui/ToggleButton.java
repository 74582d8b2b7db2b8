/*
 * ImageButton that shows the ship's current form rather than its own press state, and whose
 * ButtonListener triggers the ship's transform on release.
 */
package com.telvolin.phithuyen.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.telvolin.phithuyen.game.GameScreen;

public final class ToggleButton extends ImageButton
{
	GameScreen screen;
	TextureRegion upRegion;
	TextureRegion downRegion;
	public ToggleButton(final GameScreen screen,final TextureRegion up,final TextureRegion down)
	{
		super(new TextureRegionDrawable(up),new TextureRegionDrawable(down));
		this.screen=screen;
		this.upRegion =up;
		this.downRegion = down;

		addListener(new ButtonListener(this));
		
	}
	@Override
	public final void draw(final SpriteBatch batch,
			final float parentAlpha) 
	{
		
		// super.draw is not called, so only these regions appear: upRegion in plane form,
		// downRegion otherwise.
		if(!screen.ship.player.planeForm)
			batch.draw(downRegion, getX(), getY());
		else
			batch.draw(upRegion, getX(), getY());
	}
}
