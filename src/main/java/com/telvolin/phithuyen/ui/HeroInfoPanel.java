/*
 * Draws one hero's info panel: three stat bars, the name, a locked label or the level, the upgrade
 * cost and the description, plus a preview sprite that keeps switching between two forms. Each
 * call to draw first draws the fixed info and then runs a small state machine. States 0 and 1 show
 * a looping form for two seconds. Then a pooled dust effect is obtained and state 2 plays the
 * transform animation until it ends, frees the effect and moves to nextState.
 * HeroInfoPanelListener writes the pressed field from touch events.
 */
package com.telvolin.phithuyen.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.telvolin.phithuyen.assets.GameAssets;
import com.telvolin.phithuyen.game.MenuScreen2;

public final class HeroInfoPanel extends Actor
{
	MenuScreen2 game;
	PooledEffect effect;
	/**
	 * State 0 draws planeAnimations and state 1 draws robotAnimations; in state 2 nextState holds
	 * the form to show once the transform ends. pressed is 1 while a touch held in the listener's
	 * bottom strip.
	 */
	int heroIndex, pressed, state, nextState;
	float stateTime;
	/**
	 * Seconds left before the next transform; it counts down only in states 0 and 1.
	 */
	float timer = 2;
	
	public HeroInfoPanel(MenuScreen2 game, int heroIndex)
	{
		this.game = game;
		this.heroIndex = heroIndex;
		
		// The height 323 covers the lowest offset used in draw, the cost frame at getHeight() -
		// 320.
		setSize(GameAssets.baseWidth, 323);
		addListener(new HeroInfoPanelListener(this));
	}
	
	
	@Override
	public final void draw(SpriteBatch batch, float parentAlpha)
	{
		stateTime += Gdx.graphics.getDeltaTime();
		
		// Each row sits 30 units below the last, and each bar is 138 units wide at its cap: a
		// value at half its cap draws 69 wide.
		for (int i = 0; i < 3; i++)
		{
			GameAssets.mainFont.drawMultiLine(batch, GameAssets.statLabels[i], getX() + 55, getY() + getHeight() - 2 - i * 30, 0, HAlignment.RIGHT);
			batch.draw(GameAssets.aaRegions[5], getX() + 60, getY() + getHeight() - 20 - i * 30);
			
			if (i == 0)
				batch.draw(GameAssets.aaRegions[8], getX() + 60, getY() + getHeight() - 20 - 0 * 30, (138f * GameAssets.interpolate(true, heroIndex, 0)) / GameAssets.planeHealthCap[heroIndex], 17);
			else if (i == 1)
				batch.draw(GameAssets.aaRegions[8], getX() + 60, getY() + getHeight() - 20 - 1 * 30, (138f * GameAssets.interpolate(true, heroIndex, 1)) / GameAssets.planeDamageCap[heroIndex], 17);
			else
				batch.draw(GameAssets.aaRegions[8], getX() + 60, getY() + getHeight() - 20 - 2 * 30, (138f * GameAssets.interpolate(true, heroIndex, 2)) / GameAssets.planeSpeedLimit[heroIndex], 17);
		}
		
		// A level of 0 or less means the hero is locked, so the level, "in use" marker and cost
		// are not drawn.
		if (GameAssets.planeLevels[heroIndex] <= 0)
		{
			// The name uses whatever colour mainFont last held, so the colour set near the end of
			// the previous frame carries over.
			GameAssets.mainFont.drawMultiLine(batch, GameAssets.planeNames[heroIndex], getX() + getWidth() - 130, getY() + getHeight() - 5, 0, HAlignment.RIGHT);
			GameAssets.mainFont.setColor(Color.RED);
			GameAssets.mainFont.drawMultiLine(batch, "Đang khóa", getX() + getWidth() - 130, getY() + getHeight() - 35, 0, HAlignment.RIGHT);
		}
		else
		{
			GameAssets.mainFont.drawMultiLine(batch, GameAssets.planeNames[heroIndex], getX() + getWidth() - 130, getY() + getHeight() - 5, 0, HAlignment.RIGHT);
			GameAssets.mainFont.drawMultiLine(batch, "Cấp độ:" + GameAssets.planeLevels[heroIndex], getX() + getWidth() - 130, getY() + getHeight() - 35, 0, HAlignment.RIGHT);
			GameAssets.mainFont.setColor(Color.GREEN);
			// An empty string is drawn for a hero that is not the selected plane, so the line
			// shows nothing.
			GameAssets.mainFont.drawMultiLine(batch, heroIndex == GameAssets.selectedPlane ? "(Sử dụng)" : "", getX() + getWidth() - 130, getY() + getHeight() - 65, 0, HAlignment.RIGHT);
			
			// When the level reaches planeLevelCaps the cost is hidden; otherwise the cost is level *
			// 100, so level 3 shows 300.
			if (GameAssets.planeLevels[heroIndex] == GameAssets.planeLevelCaps[heroIndex])
				GameAssets.mainFont.drawMultiLine(batch, "Đã nâng cấp hết", getX() + getWidth() / 2 - 25, getY() + getHeight() - 305, 0, HAlignment.CENTER);
			else
			{
				batch.draw(GameAssets.letterFrames[8], getX() + 170, getY() + getHeight() - 320);
				GameAssets.numFont1.drawMultiLine(batch, (GameAssets.planeLevels[heroIndex] * 100) + "", getX() + 210, getY() + getHeight() - 300);
			}
		}
		
		GameAssets.mainFont.setColor(0.25490198f, 0.8039216f, 1, 1);
		GameAssets.mainFont.drawMultiLine(batch, GameAssets.planeDescriptions[heroIndex], getX() + 10, getY() + 100, 0, HAlignment.LEFT);
		
		// State 2 plays the transition animation with a particle effect, then switches to nextState
		if (state == 2)
		{
			// The frame is centred on getX() - 30 + width / 2, using the width of frame 0, and
			// sits 70 units above the panel's bottom.
			batch.draw(GameAssets.transformAnimations[heroIndex].getKeyFrame(stateTime), getX() - 30 + getWidth() / 2 - GameAssets.transformAnimations[heroIndex].getKeyFrame(0).getRegionWidth() / 2, 70 + getY());
			effect.setPosition(getX() - 30 + getWidth() / 2, 150 + getY());
			effect.draw(batch, Gdx.graphics.getDeltaTime());

			// While the transition plays, the state 0/1 sprite is skipped and the timer is frozen.
			// At its end the effect goes back to its pool.
			if (GameAssets.transformAnimations[heroIndex].isAnimationFinished(stateTime))
			{
				// The effect goes back to dustPool once for each obtain, and stateTime resets so
				// the new form starts at its first frame.
				effect.free();
				stateTime = 0;
				state = nextState;
			}
			else
				return;
		}
		
		else
		{
			// The timer is frozen while state 2 plays, so a transform never starts in the middle
			// of another.
			timer -= Gdx.graphics.getDeltaTime();
			
			if (timer <= 0)
			{
				stateTime = 0;
				
				if (state == 1)
				{
					// Leaving form 1 uses play mode 1 and ends in form 0; leaving form 0 uses mode
					// 0 and ends in form 1.
					GameAssets.transformAnimations[heroIndex].setPlayMode(1);
					nextState = 0;
				}
				else
				{
					GameAssets.transformAnimations[heroIndex].setPlayMode(0);
					nextState = 1;
				}

				effect = GameAssets.dustPool.obtain();
				state = 2;
				timer = 2;
			}
		}
		
		// When a transform has just started, state is 2, so nothing is drawn here this frame. When
		// one has just ended, the new form is drawn at once.
		switch (state) {
		case 0:
			batch.draw(GameAssets.planeAnimations[heroIndex].getKeyFrame(stateTime), getX() - 30 + getWidth() / 2 - GameAssets.planeAnimations[heroIndex].getKeyFrame(0).getRegionWidth() / 2, 70 + getY());
			break;

		case 1:
			batch.draw(GameAssets.robotAnimations[heroIndex].getKeyFrame(stateTime), getX() - 30 + getWidth() / 2 - GameAssets.robotAnimations[heroIndex].getKeyFrame(0).getRegionWidth() / 2, 70 + getY());
			break;
		}
	}
}
