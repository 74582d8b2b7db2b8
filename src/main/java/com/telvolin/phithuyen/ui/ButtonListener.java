/*
 * Touch listener for ToggleButton that claims each touch in touchDown, so the button also gets the
 * matching touchUp, which calls triggerTransform on the ship of the owner's GameScreen.
 */
package com.telvolin.phithuyen.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class ButtonListener extends InputListener
{
	final ToggleButton owner;
	
	ButtonListener(final ToggleButton owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) 
	{				
		return true;
	}
	
	@Override
	public final void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button)
	{
		owner.screen.ship.triggerTransform();
	}
}
