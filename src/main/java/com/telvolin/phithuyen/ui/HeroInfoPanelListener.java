/*
 * Marks the panel pressed while a touch stays in a strip near its bottom edge, and plays a sound
 * when the touch is released inside that strip.
 */
package com.telvolin.phithuyen.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.telvolin.phithuyen.assets.GameAssets;
import com.telvolin.phithuyen.assets.Settings;

final class HeroInfoPanelListener extends InputListener
{
	final HeroInfoPanel panel;
	
	HeroInfoPanelListener(HeroInfoPanel panel)
	{
		this.panel = panel;
	}
	
	
	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
	{
		// The strip is local x from 50 to width - 50 and y from 0 to 80; for a width of 480 that
		// is x 50 to 430.
		if (x > 50 && x < panel.getWidth() - 50 && y > 0 && y < 80)
			panel.pressed = 1;
		
		// Every press returns true so that touchUp still arrives when the touch began outside the
		// strip.
		return true;
	}
	
	
	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button)
	{
		if (!event.isCancelled() && x > 50 && x < panel.getWidth() - 50 && y > 0 && y < 80 && Settings.soundEnabled)
			GameAssets.sounds[3].play();

		// Cleared on every release, inside the strip or not.
		panel.pressed = 0;
	}
}
