/*
 * Actor on MenuScreen2 that runs in one of two phases chosen by setPhase. Phase 0 slides to
 * (150,150) and shows an item icon with the remaining shield time. Phase 1 moves to (240,100) and
 * shows a letter frame on the way. It then plays a spark effect there and, when the effect ends,
 * starts a new GameScreen.
 */
package com.telvolin.phithuyen.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.telvolin.phithuyen.assets.GameAssets;
import com.telvolin.phithuyen.assets.Settings;
import com.telvolin.phithuyen.game.GameScreen;
import com.telvolin.phithuyen.game.MenuScreen2;

public final class ResultActor extends Actor {
	
	MenuScreen2 screen;
	int phase;
	public ResultActor(final MenuScreen2 mainMenuScreen, int phase) {
		screen = mainMenuScreen;
		setPhase(phase);
	}
	public final void setPhase(final int phase)
	{				
		this.phase = phase;
		if(this.phase==0)
		{
			setX(150);
			setY(GameAssets.baseHeight/2);
			// Clearing first keeps a repeated setPhase from stacking a second delayed move.
			clearActions();
			addAction(Actions.sequence(Actions.delay(0.3f),Actions.moveTo(150,150,0.2f,Interpolation.linear)));
		}
		else
		{
			setX(80);
			setY(GameAssets.baseHeight-43);
			clearActions();
			addAction(Actions.sequence(Actions.delay(0.3f),Actions.moveTo(240,100,0.2f,Interpolation.linear)));
		}
	}
	@Override
	public final void act(float delta)
	{
		super.act(delta);	
	}
	PooledEffect effect;
	@Override
	public final void draw(final SpriteBatch batch,
			final float parentAlpha) 
	{
		// Drawing stops once the actor is off either side of the base width. The end of phase 1
		// relies on this by moving the actor past the right edge, so the screen switch runs only
		// once.
		if(getX()>GameAssets.baseWidth) return;
		if(getX()+getWidth()<0) return;			
		if(phase==0)
		{
			batch.draw(GameAssets.itemRegions[1], getX()-15, getY()-30);
			// The shield time is truncated, so 4.7 seconds shows as *4.
			GameAssets.labelFont.draw(batch, "*"+(int)GameAssets.shieldTimeLeft,getX()+40,getY()+30);
		}
		else
		{
			batch.setColor(1,1,1,1f);
			if(getY()==100)
			{
				if(effect==null)
				{
					effect = GameAssets.sparkPool.obtain();
					effect.setPosition(getX(), getY());
				}
				effect.draw(batch, Gdx.graphics.getDeltaTime());
				// once the effect ends, switch to the game screen
				if(effect.isComplete())
				{
					effect.free();
					effect =null;
					setX(GameAssets.baseWidth+10);
					if(Settings.soundEnabled)
						GameAssets.musics[0].stop();
					GameAssets.versusMode = false;
					screen.dispose();
					screen.game.setScreen(new GameScreen(screen.game));
					Settings.save();
				}				
			}			
			else
			{
				batch.draw(GameAssets.letterFrames[7], getX(), getY());
			}
		}
	}
}
