/*
 * A plain mutable record; every field is zero until a reader fills it in.
 */
package com.telvolin.phithuyen.data;

/**
 * One row of a firing pattern, a hit schedule or a formation, as Turret reads them.
 */
public final class BulletData {
    public int interval, delay, resetDelay, variant, scale, type, randomRange;
    public float offsetX, offsetY, velocityX, velocityY;
}
