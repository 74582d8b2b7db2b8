/*
 * Each update moves a player shot and checks it against every enemy slot, spending its damage on
 * the first enemy it touches. spawn sizes the shot from the frame of the animation stored under
 * its type.
 */
package com.telvolin.phithuyen.ui;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.telvolin.phithuyen.resources.cache.AnimationCache;

/**
 * The player's shot: x is its horizontal centre and y its bottom edge, size its hit diameter and
 * variant the damage it does.
 */
public final class ShootSprite extends GameObject
{
	public ShootSprite(final BattleStage w)
	{
		world = w;
	}
	@Override
	public final void update()
	{
		super.update();
		// The first live enemy whose circle the shot touches loses the shot's variant and bursts
		// once it has none left; the shot bursts either way.
		for (int i = 0; i < world.enemies.getCapacity(); i++)
		{
			spare = world.enemies.get(i);
			// The circles meet when the centres are closer than the sum of the radii, the shot's
			// centre being (x, y + height/2): with sizes 20 and 60, a hit needs the centres less
			// than 40 apart. Dead slots in the pool are skipped.
			if (spare.isAlive() && Math.hypot(x - spare.getX() - spare.width / 2, y + height / 2 - spare.getY() - spare.height / 2) < (size + spare.getSize()) / 2)
			{
				spare.variant -= variant;
				if (spare.variant <= 0)
					spare.burst(1);
				burst(0);
				return;
			}
		}
	}
	@Override
	public final void spawn(float aX, float aY, float vX, float vY, int t, int bt, int r, int et)
	{
		super.spawn(aX, aY, vX, vY, t, bt, r, et);
		// Scaled so that the shorter side equals size, as AnimatedSprite does.
		width = ((Animation) AnimationCache.animations.get(type+"")).getKeyFrame(elapsed).getRegionWidth();
		height = ((Animation) AnimationCache.animations.get(type+"")).getKeyFrame(elapsed).getRegionHeight();
		// A 16 by 24 frame with size 8 gives ratio min(2, 3) = 2, so the shot becomes 8 by 12.
		float ratio = Math.min(width / size, height / size);
		width /= ratio;
		height /= ratio;
	}
	@Override
	public final void draw2(final SpriteBatch batch)
	{
		// x is the centre, so the left edge is half a width to its left.
		batch.draw(((Animation) AnimationCache.animations.get(type+"")).getKeyFrame(elapsed), x - width/2, y, width, height);
	}
}
