/*
 * GameObject drawn as a frame of the animation that AnimationCache stores under its type as a
 * string. spawn sizes it from that frame, scaled so its shorter side matches size, and turns it
 * toward its velocity.
 */
package com.telvolin.phithuyen.ui;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.telvolin.phithuyen.resources.cache.AnimationCache;

public final class AnimatedSprite extends GameObject
{
	public AnimatedSprite(final BattleStage w)
	{
		world = w;
		
	}
	@Override
	public final void update()
	{
		super.update();
	}
	@Override
	public final void spawn(float aX, float aY, 
			float vX,float vY, 
			int t, int bt, 
			int r,  int et)
	{
		super.spawn(aX, aY, vX, vY, t, bt, r, et);

		width = ((Animation) AnimationCache.animations.get(type+"")).getKeyFrame(elapsed).getRegionWidth();
		height = ((Animation) AnimationCache.animations.get(type+"")).getKeyFrame(elapsed).getRegionHeight();
		// scale both sides by the smaller of the two ratios to the radius
		float ratio = width/size;
		// Example: a 40x20 frame with size 10 gives ratios 4 and 2, and dividing both sides by 2
		// yields 20x10.
		if(ratio>height/size)		
			ratio = height/size;
		width /= ratio;		
		height /= ratio;
		
		angleTo(velocityY, velocityX);
		if(angle==0)
			angle = Math.toRadians(180);
	}
	@Override
	public final void draw2(final SpriteBatch batch)
	{
		// The angle is kept in radians and is converted to degrees for the batch.
		batch.draw(((Animation) AnimationCache.animations.get(type+"")).getKeyFrame(elapsed), x - width/2, y,width/2,height/2,width,height,1,1,(float)(180*angle/Math.PI));
	}
}
