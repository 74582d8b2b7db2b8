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
        GameAssets.flags[0] = 5;
        assertEquals(140, GameAssets.interpolate(true, 0, 0), 0.001);
        assertEquals(200, GameAssets.interpolate(true, 0, 1), 0.001);
        assertEquals(115, GameAssets.interpolate(true, 0, 2), 0.001);
        GameAssets.flags[0] = GameAssets.shieldTimes[0];
        assertEquals(GameAssets.planeHealthCap[0], GameAssets.interpolate(true, 0, 0), 0.001);

        GameAssets.planeOwned[1] = GameAssets.itemDurations[1];
        assertEquals(GameAssets.planePrice[1], GameAssets.interpolate(false, 1, 1), 0.001);
        assertEquals(GameAssets.planeSpeedLimit[1], GameAssets.interpolate(false, 1, 0), 0.001);
        GameAssets.planeOwned[1] = 0;
        assertEquals(GameAssets.planeDamage[1], GameAssets.interpolate(false, 1, 1), 0.001);
    }

    @Test
    public void applyItemAppliesTheBoughtItemAndSetsTheBalance() {
        GameAssets.bonusActive = false;
        GameAssets.applyItem(0, 450);
        assertEquals(450, GameAssets.missionIndex);
        assertTrue(GameAssets.bonusActive);
        assertTrue(GameAssets.musicVolume >= 10 && GameAssets.musicVolume <= 60 && GameAssets.musicVolume % 10 == 0);
        assertEquals(GameAssets.musicVolume, GameAssets.sfxVolume, 0);

        GameAssets.applyItem(1, 350);
        assertEquals(30, GameAssets.musicVolume, 0);

        GameAssets.bonusActive = false;
        GameAssets.flags[4] = 2;
        GameAssets.applyItem(2, 320);
        assertEquals(3, GameAssets.flags[4]);
        assertFalse(GameAssets.bonusActive);

        GameAssets.hitCount = GameAssets.itemFlagTwo = GameAssets.itemFlagThree = 0;
        GameAssets.applyItem(3, 120);
        GameAssets.applyItem(4, 120);
        GameAssets.applyItem(5, 100);
        assertEquals(1, GameAssets.hitCount);
        assertEquals(1, GameAssets.itemFlagTwo);
        assertEquals(1, GameAssets.itemFlagThree);
        assertEquals(100, GameAssets.missionIndex);
    }

    @Test
    public void getRegionGivesTheCachedAvatarOrTheDefault() {
        GameAssets.defaultRegion = region(67, 67);
        TextureRegion avatar = region(67, 67);
        GameAssets.cache.clear();
        assertSame(GameAssets.defaultRegion, GameAssets.getRegion(GameAssets.defaultCode));
        GameAssets.cache.put(GameAssets.defaultCode, new RegionEntry(avatar));
        assertSame(avatar, GameAssets.getRegion(GameAssets.defaultCode));
        assertSame(GameAssets.defaultRegion, GameAssets.getRegion("someone"));
        GameAssets.cache.put("empty", new RegionEntry(null));
        assertSame(GameAssets.defaultRegion, GameAssets.getRegion("empty"));
    }
}
