/*
 * GameObject that plays a pooled particle effect. spawn takes an effect from the GameAssets pool
 * that matches type 0, 1, 3 or 8 and places it, and draw2 advances and draws that effect each
 * frame until it completes. Other types obtain no effect and draw nothing.
 */
package com.telvolin.phithuyen.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.telvolin.phithuyen.assets.GameAssets;

public final class ParticleSprite extends GameObject
{
	PooledEffect effect;
	public ParticleSprite(final BattleStage w)
	{
		world = w;	
	}
	@Override
	public final void update()
	{

		super.update();
	}
	@Override
	public final void spawn(final float aX, final float aY, 
			final float vX, final float vY, 
			final int t, final int bt, 
			final int r, final int et)
	{
		super.spawn(aX, aY, vX, vY, t, bt, r, et);	
		switch(type)
		{
		case 0:
			effect = GameAssets.jzPool.obtain();
			effect.setPosition(x-width/2, y-height/2);
			break;
		case 1:
			effect = GameAssets.bzPool.obtain();
			effect.setPosition(x-width/2, y-height/2);
			break;
		case 3:
			effect = GameAssets.dbzPool.obtain();
			effect.setPosition(x-width/2, y-height/2);
			break;
		case 8:
			effect = GameAssets.eatPool.obtain();
			effect.setPosition(x-width/2, y-height/2);
			break;
		}
		// Reset after super.spawn, so the timer starts at zero whatever the base class set.
		elapsed = 0;
	}	

	@Override
	public final void draw2(final SpriteBatch batch)
	{
		switch(type)
		{
		case 0:
		case 1:
		case 3:
		case 8:
			// The effect is stepped by the frame delta as it is drawn, so it only moves forward
			// while draw2 is being called.
			effect.draw(batch,  Gdx.graphics.getDeltaTime());
			// The object deactivates itself once its effect has finished, and the effect goes
			// back to its pool.
			if(effect.isComplete())
			{
				effect.free();
				deactivate();
			}
			break;
		}
		
	}	
}
