/*
 * Parsed firing tables per hero; index i comes from plane(i+1).txt and robot(i+1).txt.
 */
package com.telvolin.phithuyen.data;

/**
 * Firing patterns per plane type: primary in plane form, secondary in robot form. Rows are key
 * (level), interval, offsetX, offsetY, velocityX, velocityY, variant, scale, type.
 */
public final class PatternTable {
    public float[][][] primary;
    public float[][][] secondary;
}
