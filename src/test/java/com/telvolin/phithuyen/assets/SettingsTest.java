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
        Robolectric.buildActivity(GameActivity.class).setup();
    }

    @Test
    public void aFirstStartGetsAPlayableDefault() {
        Settings.load();
        assertTrue(Settings.musicEnabled && Settings.soundEnabled);
        assertEquals(500, GameAssets.missionIndex);
        assertEquals(5, GameAssets.bestScore);
        assertArrayEquals(new int[] { 1, 0, 0, 0, 0 }, GameAssets.flags);
        assertArrayEquals(new int[] { 0, 0, 0, 0 }, GameAssets.planeOwned);
        assertEquals(0, GameAssets.bonus);
        assertEquals(-1, GameAssets.count);
        assertEquals("", Settings.name);
    }

    @Test
    public void whatIsSavedComesBackAfterARestart() {
        Settings.load();
        Settings.musicEnabled = false;
        Settings.name = "Lan";
        GameAssets.missionIndex = 1234;
        GameAssets.bestScore = 2;
        GameAssets.flags[2] = 4;
        GameAssets.flags[4] = 3;
        GameAssets.planeOwned[1] = 2;
        GameAssets.itemFlagThree = 1;
        GameAssets.bonus = 2;
        GameAssets.count = 1;
        Settings.setScore(900);
        Settings.save();

        GameAssets.missionIndex = GameAssets.bestScore = GameAssets.flags[2] = GameAssets.flags[4] = 0;
        GameAssets.planeOwned[1] = GameAssets.itemFlagThree = GameAssets.bonus = GameAssets.count = 0;
        Settings.musicEnabled = true;
        Settings.records[0] = 0;
        Settings.load();
        assertFalse(Settings.musicEnabled);
        assertTrue(Settings.soundEnabled);
        assertEquals("Lan", Settings.name);
        assertEquals(1234, GameAssets.missionIndex);
        assertEquals(2, GameAssets.bestScore);
        assertArrayEquals(new int[] { 1, 0, 4, 0, 3 }, GameAssets.flags);
        assertEquals(2, GameAssets.planeOwned[1]);
        assertEquals(1, GameAssets.itemFlagThree);
        assertEquals(2, GameAssets.bonus);
        assertEquals(1, GameAssets.count);
        assertEquals(900, Settings.records[0]);
    }

    @Test
    public void aBoughtShieldComesBackAfterARestart() {
        Settings.load();
        GameAssets.applyItem(1, 400);
        GameAssets.bonusActive = false; // the hangar has shown the count
        Settings.save();
        GameAssets.musicVolume = GameAssets.sfxVolume = 0;
        Settings.load();
        assertTrue(GameAssets.bonusActive);
        assertEquals(30, GameAssets.musicVolume, 0);
        assertEquals(30, GameAssets.sfxVolume, 0);
        assertEquals(400, GameAssets.missionIndex);
    }

    @Test
    public void setScoreKeepsTheBestScoresInOrder() {
        java.util.Arrays.fill(Settings.records, 0);
        Settings.setScore(300);
        Settings.setScore(700);
        Settings.setScore(500);
        Settings.setScore(0);
        assertArrayEquals(new int[] { 700, 500, 300, 0, 0, 0, 0, 0, 0, 0 }, Settings.records);
        for (int i = 1; i <= 10; i++) {
            Settings.setScore(1000 + i);
        }
        Settings.setScore(1);
        assertEquals(1010, Settings.records[0]);
        assertEquals(1001, Settings.records[9]);
    }

    @Test
    public void playAddsALifeEveryFiveMinutesUpToFive() {
        Settings.load();
        MainGame game = new MainGame();
        GameAssets.bestScore = 3;
        game.render();
        assertTrue(game.idleStart > 0);
        assertEquals(3, GameAssets.bestScore);

        game.idleStart = System.currentTimeMillis() - 300001;
        game.render();
        assertEquals(4, GameAssets.bestScore);
        assertEquals(0, game.idleStart);
        assertNull(game.bgRegion);
        GameAssets.bestScore = 0;
        Settings.load();
        assertEquals(4, GameAssets.bestScore);

        GameAssets.bestScore = 5;
        game.idleStart = System.currentTimeMillis() - 300001;
        game.render();
        assertEquals(5, GameAssets.bestScore);
        assertEquals(0, game.idleStart);
    }
}
