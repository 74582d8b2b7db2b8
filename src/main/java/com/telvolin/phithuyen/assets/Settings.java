package com.telvolin.phithuyen.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * The saved state: the music and sound switches, what the player has earned and chosen, and the
 * best scores. A first start, with nothing saved, owns plane 0 at level 1, no pet, 5 lives and 500
 * coins.
 */
public final class Settings {
    public static boolean musicEnabled = true;
    public static boolean soundEnabled = true;
    public static String name = "";
    /**
     * The best scores, best first.
     */
    public static int[] records = new int[10];

    private static Preferences prefs() {
        return Gdx.app.getPreferences("phithuyen");
    }

    public static void load() {
        Preferences prefs = prefs();
        musicEnabled = prefs.getBoolean("music", true);
        soundEnabled = prefs.getBoolean("sound", true);
        name = prefs.getString("name", "");
        GameAssets.missionIndex = prefs.getInteger("coins", 500);
        GameAssets.bestScore = prefs.getInteger("lives", 5);
        for (int i = 0; i < GameAssets.flags.length; i++) {
            GameAssets.flags[i] = prefs.getInteger("flag" + i, i == 0 ? 1 : 0);
        }
        for (int i = 0; i < GameAssets.planeOwned.length; i++) {
            GameAssets.planeOwned[i] = prefs.getInteger("pet" + i, 0);
        }
        GameAssets.hitCount = prefs.getInteger("item3", 0);
        GameAssets.itemFlagTwo = prefs.getInteger("item4", 0);
        GameAssets.itemFlagThree = prefs.getInteger("item5", 0);
        GameAssets.musicVolume = prefs.getFloat("shieldTime", 0);
        GameAssets.sfxVolume = prefs.getFloat("shieldTimeFull", 0);
        // A shield left from before has the hangar show its count again.
        GameAssets.bonusActive = GameAssets.musicVolume > 0;
        GameAssets.bonus = prefs.getInteger("plane", 0);
        GameAssets.count = prefs.getInteger("pet", -1);
        for (int i = 0; i < records.length; i++) {
            records[i] = prefs.getInteger("record" + i, 0);
        }
    }

    public static void save() {
        Preferences prefs = prefs();
        prefs.putBoolean("music", musicEnabled);
        prefs.putBoolean("sound", soundEnabled);
        prefs.putString("name", name);
        prefs.putInteger("coins", GameAssets.missionIndex);
        prefs.putInteger("lives", GameAssets.bestScore);
        for (int i = 0; i < GameAssets.flags.length; i++) {
            prefs.putInteger("flag" + i, GameAssets.flags[i]);
        }
        for (int i = 0; i < GameAssets.planeOwned.length; i++) {
            prefs.putInteger("pet" + i, GameAssets.planeOwned[i]);
        }
        prefs.putInteger("item3", GameAssets.hitCount);
        prefs.putInteger("item4", GameAssets.itemFlagTwo);
        prefs.putInteger("item5", GameAssets.itemFlagThree);
        prefs.putFloat("shieldTime", GameAssets.musicVolume);
        prefs.putFloat("shieldTimeFull", GameAssets.sfxVolume);
        prefs.putInteger("plane", GameAssets.bonus);
        prefs.putInteger("pet", GameAssets.count);
        for (int i = 0; i < records.length; i++) {
            prefs.putInteger("record" + i, records[i]);
        }
        prefs.flush();
    }

    /**
     * Puts the score into records at its place, pushing the lower ones down.
     */
    public static void setScore(int score) {
        for (int i = 0; i < records.length; i++) {
            if (score > records[i]) {
                System.arraycopy(records, i, records, i + 1, records.length - i - 1);
                records[i] = score;
                return;
            }
        }
    }
}
