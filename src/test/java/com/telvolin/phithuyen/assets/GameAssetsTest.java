/*
 * Checks three GameAssets helpers against the mocked host. interpolate gives a plane's or pet's
 * stat for its current level, applyItem applies a bought item and sets coins to the balance given,
 * and getRegion looks avatars up in cache.
 */
package com.telvolin.phithuyen.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.telvolin.phithuyen.GameTest;

import org.junit.Test;

public class GameAssetsTest extends GameTest {
    @Test
    public void interpolateGoesFromTheStartValueToTheCapByLevel() {
        GameAssets.planeLevels[0] = 5;
        // At plane level 5, stat 0 gives 140, stat 1 gives 200 and stat 2 gives 115.
        assertEquals(140, GameAssets.interpolate(true, 0, 0), 0.001);
        assertEquals(200, GameAssets.interpolate(true, 0, 1), 0.001);
        assertEquals(115, GameAssets.interpolate(true, 0, 2), 0.001);
        GameAssets.planeLevels[0] = GameAssets.planeLevelCaps[0];
        assertEquals(GameAssets.planeHealthCap[0], GameAssets.interpolate(true, 0, 0), 0.001);

        // Pet stats, chosen by false, use the plane-named arrays at the pet's index: the damage
        // cap and the speed limit at the pet's cap, and the base damage at level 0.
        GameAssets.petLevels[1] = GameAssets.petLevelCaps[1];
        assertEquals(GameAssets.planeDamageCap[1], GameAssets.interpolate(false, 1, 1), 0.001);
        assertEquals(GameAssets.planeSpeedLimit[1], GameAssets.interpolate(false, 1, 0), 0.001);
        GameAssets.petLevels[1] = 0;
        assertEquals(GameAssets.planeDamage[1], GameAssets.interpolate(false, 1, 1), 0.001);
    }

    @Test
    public void applyItemAppliesTheBoughtItemAndSetsTheBalance() {
        GameAssets.showShield = false;
        GameAssets.applyItem(0, 450);
        assertEquals(450, GameAssets.coins);
        assertTrue(GameAssets.showShield);
        // Item 0 draws a shield time at random, a multiple of 10 from 10 to 60, and sets the full
        // time equal to it.
        assertTrue(GameAssets.shieldTimeLeft >= 10 && GameAssets.shieldTimeLeft <= 60 && GameAssets.shieldTimeLeft % 10 == 0);
        assertEquals(GameAssets.shieldTimeLeft, GameAssets.shieldTimeFull, 0);

        GameAssets.applyItem(1, 350);
        assertEquals(30, GameAssets.shieldTimeLeft, 0);

        GameAssets.showShield = false;
        GameAssets.planeLevels[4] = 2;
        // Item 2 adds one to planeLevels[4] and leaves the shield hidden.
        GameAssets.applyItem(2, 320);
        assertEquals(3, GameAssets.planeLevels[4]);
        assertFalse(GameAssets.showShield);

        GameAssets.item3Count = GameAssets.item4Count = GameAssets.item5Count = 0;
        GameAssets.applyItem(3, 120);
        GameAssets.applyItem(4, 120);
        GameAssets.applyItem(5, 100);
        assertEquals(1, GameAssets.item3Count);
        assertEquals(1, GameAssets.item4Count);
        assertEquals(1, GameAssets.item5Count);
        // Each call sets coins to its second argument, so the last call leaves 100.
        assertEquals(100, GameAssets.coins);
    }

    @Test
    public void getRegionGivesTheCachedAvatarOrTheDefault() {
        GameAssets.defaultRegion = region(67, 67);
        TextureRegion avatar = region(67, 67);
        GameAssets.cache.clear();
        // An empty cache, an unknown key and an entry holding null all fall back to defaultRegion.
        assertSame(GameAssets.defaultRegion, GameAssets.getRegion(GameAssets.avatarKey));
        GameAssets.cache.put(GameAssets.avatarKey, new RegionEntry(avatar));
        assertSame(avatar, GameAssets.getRegion(GameAssets.avatarKey));
        assertSame(GameAssets.defaultRegion, GameAssets.getRegion("someone"));
        GameAssets.cache.put("empty", new RegionEntry(null));
        assertSame(GameAssets.defaultRegion, GameAssets.getRegion("empty"));
    }
}
