/*
 * Singleton built the first time the class is touched. Its constructor reads one plane table and
 * one robot table per hero, one table per pet, and the hit schedule, all through table. Each file
 * becomes a float[rows][9] grid in which missing columns stay zero.
 */
package com.telvolin.phithuyen.data;

import com.telvolin.phithuyen.assets.FileUtils;
import com.telvolin.phithuyen.assets.GameAssets;

/**
 * The game's data tables, read from img/data/ on first use.
 */
public final class DataCache {
    /**
     * Class initialisation does the whole load, so the first access pays for reading every file,
     * and an unreadable file fails right there.
     */
    public static final DataCache cache = new DataCache();
    public PatternTable patterns = new PatternTable();
    public ExtraTable extras = new ExtraTable();
    public LevelData levels = new LevelData();

    private DataCache() {
        patterns.primary = new float[GameAssets.heroCount][][];
        patterns.secondary = new float[GameAssets.heroCount][][];
        for (int i = 0; i < GameAssets.heroCount; i++) {
            // File numbers start at 1 while indices start at 0: hero 0 reads plane1.txt and
            // robot1.txt.
            patterns.primary[i] = table("img/data/plane" + (i + 1) + ".txt");
            patterns.secondary[i] = table("img/data/robot" + (i + 1) + ".txt");
        }
        extras.rows = new float[GameAssets.petCount][][];
        for (int i = 0; i < GameAssets.petCount; i++) {
            extras.rows[i] = table("img/data/pet" + (i + 1) + ".txt");
        }
        levels.rows = table("img/data/hit.txt");
    }

    /**
     * Rows split on CRLF after a header line, each of at most 9 tab-separated numbers.
     */
    public static float[][] table(String path) {
        String[] lines = FileUtils.readText(path).trim().split("\r\n");
        float[][] rows = new float[lines.length - 1][9];
        for (int i = 1; i < lines.length; i++) {
            String[] text = lines[i].trim().split("\t");
            for (int j = 0; j < text.length; j++) {
                // A row with fewer than nine fields keeps zeros in the remaining columns. A row
                // with more than nine fields throws ArrayIndexOutOfBoundsException, and a field
                // that is not a number throws NumberFormatException.
                rows[i - 1][j] = Float.parseFloat(text[j]);
            }
        }
        return rows;
    }
}
