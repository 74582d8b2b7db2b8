/*
 * Holds a fixed array of game objects of one kind, all created up front, and hands out dead ones
 * for reuse. Slots are never removed: an object is in use while isAlive is true, and callers take
 * one with acquire and then call its spawn, which marks it alive.
 */
package com.telvolin.phithuyen.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public final class ObjectPool
{
    private GameObject[] objects;
    private int capacity;
    /**
     * Loop counter shared as a field by every method below.
     */
    private int index;
    private int cursor = 0;

    public ObjectPool(String objectType, int capacity, BattleStage world) {
            this.capacity = capacity;
            this.objects = new GameObject[capacity];
            // objectType picks the subclass; a string matching none of the five names leaves every
            // slot null.
            for (this.index = 0; this.index < capacity; this.index += 1) {
                    if (objectType.equals("Enemy"))
                            this.objects[this.index] = new Boss(world);

                    if (objectType.equals("Bullet"))
                            this.objects[this.index] = new AnimatedSprite(world);

                    if (objectType.equals("Shoot"))
                            this.objects[this.index] = new ShootSprite(world);

                    if (objectType.equals("Effect"))
                            this.objects[this.index] = new ParticleSprite(world);

                    if (objectType.equals("Item"))
                            this.objects[this.index] = new Pickup(world);
            }
    }

    public final void deactivateAll()
    {
            for (this.index = 0; this.index < this.capacity; this.index += 1)
                    this.objects[this.index].deactivate();
    }

    public final GameObject get(int i)
    {
            return this.objects[i];
    }

    // Returns the next inactive object starting at the cursor, or null when all are in use
    public final GameObject acquire()
    {
            // The search starts at cursor and wraps, checking each slot once. The cursor stays on
            // the slot returned and acquire does not mark it alive, so two calls without a spawn
            // between them return the same object. With capacity 4, cursor 2 and only slot 0 free,
            // it checks 2 and 3, wraps, and returns slot 0.
            for (this.index = 0; this.index < this.capacity; this.index += 1) {
                    if (!this.objects[this.cursor].isAlive()) {
                            return this.objects[this.cursor];
                    }
                    this.cursor += 1;
                    if (this.cursor >= this.capacity) {
                            this.cursor = 0;
                    }
            }
            return null;
    }

    public final void drawAll(SpriteBatch batch)
    {
            for (this.index = 0; this.index < this.capacity; this.index += 1)
                    if (this.objects[this.index].isAlive())
                            this.objects[this.index].draw2(batch);
    }

    public final int getCapacity()
    {
            return this.capacity;
    }

    public final void updateAll()
    {
            for (this.index = 0; this.index < this.capacity; this.index += 1)
                    if (this.objects[this.index].isAlive())
                            this.objects[this.index].update();
    }

    public final void burstAll()
    {
            for (this.index = 0; this.index < this.capacity; this.index += 1)
                    this.objects[this.index].burst(1);
    }
}
