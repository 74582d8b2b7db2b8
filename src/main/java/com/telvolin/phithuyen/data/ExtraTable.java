/*
 * One parsed table per pet; entry i comes from pet(i+1).txt.
 */
package com.telvolin.phithuyen.data;

/**
 * Firing patterns per pet type, in the rows of PatternTable.
 */
public final class ExtraTable {
    public float[][][] rows;
}
