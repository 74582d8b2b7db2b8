/*
 * Keeps the player's saved state in one libgdx Preferences store named "phithuyen", and mirrors it
 * in static fields here and in GameAssets. load copies every key into memory and falls back to a
 * default for any key that is absent. save writes all of them back and flushes. Callers change the
 * values in memory and then call save, as the shop and checkbox listeners do after each change.
 * The loops over planes and pets take their counts from the GameAssets arrays, so the stored keys
 * are flag0, flag1 and so on, one per array slot.
 */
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

    /**
     * Both load and save open the same store name, so every key they use lives in one file.
     */
    private static Preferences prefs() {
        return Gdx.app.getPreferences("phithuyen");
    }

    public static void load() {
        Preferences prefs = prefs();
        musicEnabled = prefs.getBoolean("music", true);
        soundEnabled = prefs.getBoolean("sound", true);
        name = prefs.getString("name", "");
        GameAssets.coins = prefs.getInteger("coins", 500);
        GameAssets.lifeCount = prefs.getInteger("lives", 5);
        for (int i = 0; i < GameAssets.planeLevels.length; i++) {
            // Plane 0 defaults to level 1 and every other plane to 0; PurchaseListener sets a
            // bought plane to 1.
            GameAssets.planeLevels[i] = prefs.getInteger("flag" + i, i == 0 ? 1 : 0);
        }
        for (int i = 0; i < GameAssets.petLevels.length; i++) {
            GameAssets.petLevels[i] = prefs.getInteger("pet" + i, 0);
        }
        GameAssets.item3Count = prefs.getInteger("item3", 0);
        GameAssets.item4Count = prefs.getInteger("item4", 0);
        GameAssets.item5Count = prefs.getInteger("item5", 0);
        GameAssets.shieldTimeLeft = prefs.getFloat("shieldTime", 0);
        GameAssets.shieldTimeFull = prefs.getFloat("shieldTimeFull", 0);
        // A shield left from before has the hangar show its count again.
        GameAssets.showShield = GameAssets.shieldTimeLeft > 0;
        GameAssets.selectedPlane = prefs.getInteger("plane", 0);
        GameAssets.selectedPet = prefs.getInteger("pet", -1);
        for (int i = 0; i < records.length; i++) {
            records[i] = prefs.getInteger("record" + i, 0);
        }
    }

    public static void save() {
        Preferences prefs = prefs();
        prefs.putBoolean("music", musicEnabled);
        prefs.putBoolean("sound", soundEnabled);
        prefs.putString("name", name);
        prefs.putInteger("coins", GameAssets.coins);
        prefs.putInteger("lives", GameAssets.lifeCount);
        for (int i = 0; i < GameAssets.planeLevels.length; i++) {
            prefs.putInteger("flag" + i, GameAssets.planeLevels[i]);
        }
        for (int i = 0; i < GameAssets.petLevels.length; i++) {
            prefs.putInteger("pet" + i, GameAssets.petLevels[i]);
        }
        prefs.putInteger("item3", GameAssets.item3Count);
        prefs.putInteger("item4", GameAssets.item4Count);
        prefs.putInteger("item5", GameAssets.item5Count);
        prefs.putFloat("shieldTime", GameAssets.shieldTimeLeft);
        prefs.putFloat("shieldTimeFull", GameAssets.shieldTimeFull);
        prefs.putInteger("plane", GameAssets.selectedPlane);
        prefs.putInteger("pet", GameAssets.selectedPet);
        for (int i = 0; i < records.length; i++) {
            prefs.putInteger("record" + i, records[i]);
        }
        // The puts are written to storage only here; without flush they may never reach disk.
        prefs.flush();
    }

    /**
     * Puts the score into records at its place, pushing the lower ones down.
     */
    public static void setScore(int score) {
        // For records [900,500,300,0,...] and a score of 400, slot 2 is the first that is lower,
        // so 300 and everything after it shift down one and the last slot is dropped, giving
        // [900,500,400,300,...]. The test is strict, so a tie lands below the equal score, and a
        // score no higher than every slot is ignored. Nothing is saved here.
        for (int i = 0; i < records.length; i++) {
            if (score > records[i]) {
                System.arraycopy(records, i, records, i + 1, records.length - i - 1);
                records[i] = score;
                return;
            }
        }
    }
}
