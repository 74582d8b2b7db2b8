/*
 * Base state for pooled game entities: spawn fills position, velocity and kind and marks the
 * object alive, and each update moves it by its velocity, advances its clocks and drops it once it
 * leaves an enlarged screen area. burst and emitAtCenter take an effect object from world.effects
 * and spawn it at this object's centre. Subclasses override update, spawn, draw2 and deactivate,
 * and ObjectPool calls draw2 and update only on live objects.
 */
package com.telvolin.phithuyen.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.telvolin.phithuyen.assets.GameAssets;

public class GameObject {
        protected float velocityY = 0;
        protected float velocityX = 0;
        protected float y = 0;
        protected float x = 0;
        protected int variant = 0;
        protected int type = 0;
        protected int size = 0;
        /**
         * Counts up in milliseconds from the value passed to spawn; elapsed counts seconds from
         * zero.
         */
        public int timer = 0;
        protected double angle = 0;
        protected boolean alive = false;
        protected float width, height;
        protected GameObject spawned;
        protected GameObject spare;
        protected BattleStage world;
        float elapsed;
        protected int hits = 0;
        public GameObject() {}

        /**
         * Returns and stores a radian angle chosen by the quadrant of (targetX, targetY); a
         * targetY of zero gives 0 whatever targetX is. For example (1, −1) gives 90° − 45° = π/4
         * and (1, 1) gives 270° + 45°, about 5.50 rad; a targetX of zero falls to the last two
         * branches, giving 90° or 270°.
         */
        public final double angleTo(double targetX, double targetY) {
            if (targetY == 0) {
                this.angle = Math.toRadians(0.0D);
            } else if (targetX > 0.0D) {
                if (targetY < 0.0D)
                    this.angle = Math.toRadians(90.0D) - Math.atan(Math.abs(targetX / targetY));
                else {
                    this.angle = Math.toRadians(270.0D) + Math.atan(Math.abs(targetX / targetY));
                }
            } else if (targetY < 0.0D)
                this.angle = Math.toRadians(90.0D) + Math.atan(Math.abs(targetX / targetY));
            else {
                this.angle = Math.toRadians(270.0D) - Math.atan(Math.abs(targetX / targetY));
            }
            return this.angle;
        }

        public void update() {
            // Velocity is added once per call, not scaled by delta time, so speed is in pixels per
            // frame.
            this.x += this.velocityX;
            this.y += this.velocityY;
            // The int cast drops the fraction each frame, so a 16.67 ms frame adds 16.
            this.timer = (int)(this.timer + 1000.0F * Gdx.graphics.getDeltaTime());
            this.elapsed += Gdx.graphics.getDeltaTime();

            // Objects far outside the screen are released back to their pool
            if ((this.x < -100.0D) || (this.y < -200.0D) || (this.x > GameAssets.baseWidth + 100) || (this.y > GameAssets.baseHeight + 500)) {
                this.alive = false;
            }
        }

        public void spawn(float x, float y, float velocityX, float velocityY, int size, int timer, int type, int variant) {
            this.x = x;
            this.y = y;
            this.velocityX = velocityX;
            this.velocityY = velocityY;
            this.size = size;
            this.timer = timer;
            this.type = type;
            this.variant = variant;

            this.alive = true;
            this.angle = Math.toRadians(0.0D);
            this.elapsed = 0;
        }

        public void draw2(SpriteBatch batch) {
        }

        public void deactivate() {
            this.alive = false;
        }

        // Spawns an effect of the given type at the object's centre, then deactivates it
        public void burst(int eType) {
            if (this.alive) {
                this.spawned = this.world.effects.acquire();
                if (this.spawned != null) {
                    this.spawned.spawn(this.x + this.width / 2.0F, this.y + this.height / 2.0F, 0.0F, 0.0F, this.size / 2, 0, eType, 5);
                }
                // Runs even when no effect was available; Pickup's override of deactivate applies
                // its power-ups here.
                deactivate();
            }
        }

        public final void emitAtCenter() {
            if (this.alive) {
                this.spawned = this.world.effects.acquire();
                if (this.spawned != null)
                    this.spawned.spawn(this.x + this.width / 2.0F, this.y + this.height / 2.0F, 0.0F, 0.0F, this.size / 2, 0, 0, 5);
            }
        }

        public final boolean isAlive()
        {
            return this.alive; }

        public final int getVariant() {
            return this.variant; }

        public final float getX() {
            return this.x; }

        public final float getY() {
            return this.y; }

        public final int getSize() {
            return this.size; }

        public final double resetAngle()
        {
            this.angle = 0.0D;
            return this.angle;
        }

}
