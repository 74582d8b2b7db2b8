/*
 * Holds the hit schedule and the formation tables, and looks up a formation's rows by number.
 */
package com.telvolin.phithuyen.data;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The level tables. rows is the hit schedule (start, end, interval in ms, formation, scale);
 * levelTable holds the formation rows (formation, offsetX, offsetY, velocityX, velocityY, variant,
 * type, scale, randomRange) and byKey the same rows as BulletData by formation. animations and
 * effectAnimations hold the enemy bodies and their overlays by enemy type.
 */
public final class LevelData {
    public float[][] rows;
    public float[][] levelTable;
    /**
     * Keys are formation numbers in string form, which is why rowsFor builds "" + type to look
     * them up.
     */
    public Hashtable byKey;
    public Hashtable animations = new Hashtable();
    public Hashtable effectAnimations = new Hashtable();

    /**
     * The formation's rows, or none for a formation the table does not hold.
     */
    public Vector rowsFor(int type) {
        // byKey must be set before this is called. An unknown formation returns a fresh empty
        // Vector, so callers can loop over the result without checking for null.
        Vector formation = (Vector) byKey.get("" + type);
        return formation == null ? new Vector() : formation;
    }
}
