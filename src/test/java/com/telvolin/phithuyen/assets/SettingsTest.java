/*
 * Runs Settings.load, save and setScore, and MainGame's life refill, against a real Robolectric
 * host, so values really pass through preferences. Each test starts from a new activity. Values
 * are changed in memory, saved, overwritten and loaded back to prove they came from storage.
 */
package com.telvolin.phithuyen.assets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.telvolin.phithuyen.GameActivity;
import com.telvolin.phithuyen.MainGame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The saved state, kept by the Android host in its SharedPreferences.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Before
    public void start() {
        // The activity installs itself as Gdx.app, and Settings reaches the host's preferences
        // through it.
        Robolectric.buildActivity(GameActivity.class).setup();
    }

    @Test
    public void aFirstStartGetsAPlayableDefault() {
        Settings.load();
        assertTrue(Settings.musicEnabled && Settings.soundEnabled);
        // On a first start the defaults are 500 coins, 5 lives, plane 0 owned at level 1, no pet
        // (-1) and an empty name.
        assertEquals(500, GameAssets.coins);
        assertEquals(5, GameAssets.lifeCount);
        assertArrayEquals(new int[] { 1, 0, 0, 0, 0 }, GameAssets.planeLevels);
        assertArrayEquals(new int[] { 0, 0, 0, 0 }, GameAssets.petLevels);
        assertEquals(0, GameAssets.selectedPlane);
        assertEquals(-1, GameAssets.selectedPet);
        assertEquals("", Settings.name);
    }

    @Test
    public void whatIsSavedComesBackAfterARestart() {
        Settings.load();
        Settings.musicEnabled = false;
        Settings.name = "Lan";
        GameAssets.coins = 1234;
        GameAssets.lifeCount = 2;
        GameAssets.planeLevels[2] = 4;
        GameAssets.planeLevels[4] = 3;
        GameAssets.petLevels[1] = 2;
        GameAssets.item5Count = 1;
        GameAssets.selectedPlane = 2;
        GameAssets.selectedPet = 1;
        // setScore runs before save so the record is stored with everything else.
        Settings.setScore(900);
        Settings.save();

        GameAssets.coins = GameAssets.lifeCount = GameAssets.planeLevels[2] = GameAssets.planeLevels[4] = 0;
        GameAssets.petLevels[1] = GameAssets.item5Count = GameAssets.selectedPlane = GameAssets.selectedPet = 0;
        Settings.musicEnabled = true;
        Settings.records[0] = 0;
        // Every field set above was cleared, so each value asserted below comes from what save
        // stored; soundEnabled was never changed and stays on.
        Settings.load();
        assertFalse(Settings.musicEnabled);
        assertTrue(Settings.soundEnabled);
        assertEquals("Lan", Settings.name);
        assertEquals(1234, GameAssets.coins);
        assertEquals(2, GameAssets.lifeCount);
        assertArrayEquals(new int[] { 1, 0, 4, 0, 3 }, GameAssets.planeLevels);
        assertEquals(2, GameAssets.petLevels[1]);
        assertEquals(1, GameAssets.item5Count);
        assertEquals(2, GameAssets.selectedPlane);
        assertEquals(1, GameAssets.selectedPet);
        assertEquals(900, Settings.records[0]);
    }

    @Test
    public void aBoughtShieldComesBackAfterARestart() {
        Settings.load();
        // Item 1 gives a shield time of 30 and sets coins to 400; after the reload the shield
        // shows again, although showShield was false when saved.
        GameAssets.applyItem(1, 400);
        GameAssets.showShield = false; // the hangar has shown the count
        Settings.save();
        GameAssets.shieldTimeLeft = GameAssets.shieldTimeFull = 0;
        Settings.load();
        assertTrue(GameAssets.showShield);
        assertEquals(30, GameAssets.shieldTimeLeft, 0);
        assertEquals(30, GameAssets.shieldTimeFull, 0);
        assertEquals(400, GameAssets.coins);
    }

    @Test
    public void setScoreKeepsTheBestScoresInOrder() {
        java.util.Arrays.fill(Settings.records, 0);
        Settings.setScore(300);
        Settings.setScore(700);
        Settings.setScore(500);
        Settings.setScore(0);
        // Ten slots are kept in descending order; 0 still takes a free slot at the end.
        assertArrayEquals(new int[] { 700, 500, 300, 0, 0, 0, 0, 0, 0, 0 }, Settings.records);
        for (int i = 1; i <= 10; i++) {
            Settings.setScore(1000 + i);
        }
        // After ten scores from 1001 to 1010, the table holds only those, best first, and 1 is not
        // kept.
        Settings.setScore(1);
        assertEquals(1010, Settings.records[0]);
        assertEquals(1001, Settings.records[9]);
    }

    @Test
    public void playAddsALifeEveryFiveMinutesUpToFive() {
        Settings.load();
        MainGame game = new MainGame();
        GameAssets.lifeCount = 3;
        // With fewer than five lives, a render starts the refill clock without adding a life yet.
        game.render();
        assertTrue(game.refillStart > 0);
        assertEquals(3, GameAssets.lifeCount);

        // 300001 ms is just over five minutes, so the next render adds one life and clears both
        // the clock and refillRegion.
        game.refillStart = System.currentTimeMillis() - 300001;
        game.render();
        assertEquals(4, GameAssets.lifeCount);
        assertEquals(0, game.refillStart);
        assertNull(game.refillRegion);
        GameAssets.lifeCount = 0;
        Settings.load();
        // The extra life was saved: loading brings back 4 over the 0 set just above.
        assertEquals(4, GameAssets.lifeCount);

        GameAssets.lifeCount = 5;
        // At five lives a refill that is due adds nothing, but it still clears the clock.
        game.refillStart = System.currentTimeMillis() - 300001;
        game.render();
        assertEquals(5, GameAssets.lifeCount);
        assertEquals(0, game.refillStart);
    }
}
