package com.telvolin.phithuyen.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.telvolin.phithuyen.assets.FileUtils;
import com.telvolin.phithuyen.assets.GameAssets;
import com.telvolin.phithuyen.resources.cache.AnimationCache;

/**
 * Collectable item. type picks the animation, the reward and, for 6 to 9, a player power-up.
 */
public final class Pickup
extends GameObject
{
  boolean movingLeft;
  float scale;

  public Pickup(BattleStage world)
  {
    this.world = world;
  }

  @Override
  public final void update()
  {
    super.update();

    // Gravity of 0.3 per frame, with falling speed capped at 10 per frame.
    this.velocityY = (float)(this.velocityY - 0.3D);
    if (this.velocityY < -10.0F) {
      this.velocityY = -10.0F;
    }

    // While rising, horizontal speed steps 0.2 per frame toward zero and so oscillates around it.
    // At exactly zero, movingLeft picks the direction of the step.
    if (this.velocityY > 0.0F) {
      if (this.velocityX > 0.0F) {
        this.velocityX = (float)(this.velocityX - 0.2D);
      } else if (this.velocityX < 0.0F)
        this.velocityX = (float)(this.velocityX + 0.2D);
      else if (this.movingLeft)
        this.velocityX = (float)(this.velocityX - 0.2D);
      else {
        this.velocityX = (float)(this.velocityX + 0.2D);
      }
    }

    // While the player's aura is active, pickups fly towards the player
    if (this.world.player.aura) {
      // angleBetween is used as degrees. While the aura lasts, this replaces gravity and drift
      // with a fixed speed of 20 per frame toward the player's centre.
      this.angle = FileUtils.angleBetween(this.x + this.width / 2.0F, this.y + this.height / 2.0F, this.world.player.x + this.world.player.width2 / 2.0F, this.world.player.y + this.world.player.height2 / 2.0F);

      this.velocityX = (20.0F * (float)Math.cos(this.angle * Math.PI / 180.0D));

      this.velocityY = (20.0F * (float)Math.sin(this.angle * Math.PI / 180.0D));
    }

    // Grows from 0.5 by 0.03 per frame, reaching 1.01 after 17 frames.
    if (this.scale < 1.0F) {
      this.scale = ((float)(this.scale + 0.03D));
    }

    // Collected when the centre distance is below (size + player width2) / 2.
    if (Math.hypot(this.x + this.width / 2.0F - this.world.player.x - this.world.player.width2 / 2.0F, this.y + this.height / 2.0F - this.world.player.y - this.world.player.height2 / 2.0F) < (this.size + this.world.player.width2) / 2.0F) {
      burst(3);

      // Type 0 gives 10 points and 1 diamond; type 9 gives 100 points and 10 diamonds.
      this.world.score += (this.type + 1) * 10;

      this.world.diamonds += this.type + 1;
      // Sound plays only when world.isOpponent is false. Types above 5 use sound 2.
      if (!this.world.isOpponent)
        if (this.type > 5) {
          GameAssets.playSound(2);
        } else
          GameAssets.playSound(5);
    }
  }

  @Override
  public final void spawn(float x, float y, float velocityX, float velocityY, int size, int timer, int type, int variant)
  {
    super.spawn(x, y, velocityX, velocityY, size, timer, type, variant);

    if (this.velocityX < 0.0F)
      this.movingLeft = true;
    else this.movingLeft = false;
    this.scale = 0.5F;
    // Size comes from the first animation frame, since elapsed was just reset to 0, scaled by
    // spriteScale.
    this.width = (AnimationCache.itemAnimations[this.type].getKeyFrame(this.elapsed).getRegionWidth() * GameAssets.spriteScale);

    this.height = (AnimationCache.itemAnimations[this.type].getKeyFrame(this.elapsed).getRegionHeight() * GameAssets.spriteScale);
  }

  @Override
  public final void draw2(SpriteBatch batch)
  {
    batch.draw(AnimationCache.itemAnimations[this.type].getKeyFrame(this.elapsed), this.x, this.y, this.width / 2.0F, this.height / 2.0F, this.width, this.height, this.scale, this.scale, 0.0F);
  }

  @Override
  public final void deactivate()
  {
    // Power-ups fire when a live pickup is deactivated, by burst or ObjectPool.deactivateAll. They
    // do not fire when update drops an off-screen pickup, because that clears alive directly, nor
    // again for a slot that is no longer alive.
    if (!this.alive) {
      return;
    }
    super.deactivate();
    switch (this.type) {
    case 6:
      this.world.player.setAura(true, 5.0F);
      break;
    case 7:
      this.world.player.setShield(true, 6.0F);
      break;
    case 8:
      this.world.player.setBurning(true, 6.0F);
      break;
    case 9:
      this.world.player.setFrozen(true, 6.0F);
    }
  }
}
