/*
 * Builds the player's side of a battle before each test and offers static helpers to the battle
 * tests. The statics are set and the formations loaded before the BattleStage is built, and every
 * field is reassigned because the statics persist across tests. Tests place objects straight into
 * the stage's pools with spawn, count survivors with alive, and compare the turret's fired bullets
 * against a formation table with assertPattern.
 */
package com.telvolin.phithuyen.ui;

import static org.junit.Assert.assertEquals;

import com.telvolin.phithuyen.GameTest;
import com.telvolin.phithuyen.assets.GameAssets;
import com.telvolin.phithuyen.data.BulletData;
import com.telvolin.phithuyen.data.DataCache;
import com.telvolin.phithuyen.resources.cache.AnimationCache;

import org.junit.Before;

import java.util.ArrayList;
import java.util.List;

/** The player's side of a battle: plane 1 at level 5, no pet, stage 1, the formations loaded. */
public abstract class BattleFixture extends GameTest {
    protected BattleStage stage;
    protected Turret player;

    @Before
    public void buildTheBattle() {
        GameAssets.planeLevels = new int[] { 5, 0, 0, 0, 0 };
        GameAssets.petLevels = new int[4];
        GameAssets.planeLevelCaps = new int[] { 10, 10, 10, 10 };
        GameAssets.selectedPlane = 0;
        GameAssets.selectedPet = -1;
        GameAssets.selectedLevel = 1;
        GameAssets.versusMode = false;
        GameAssets.shieldTimeLeft = 0;
        GameAssets.spriteScale = 0.8f;
        GameAssets.baseWidth = 480;
        GameAssets.baseHeight = 800;
        loadFormations();
        stage = new BattleStage(false);
        player = stage.player;
    }

    /** GameScreen's loading steps 40 (img/data/leveldata.txt into levelTable) and 50. */
    public static void loadFormations() {
        // The table is stored into levelData before loadLevelData runs on it.
        AnimationCache.levelData.levelTable = DataCache.table("img/data/leveldata.txt");
        AnimationCache.loadLevelData();
    }

    /** Past the lead-in and the rise: the turret now fires, collides and runs its timers. */
    protected static void fight(BattleStage side) {
        side.kind = 0;
        side.player.riseState = 2;
        side.player.riseTimer = 0;
        side.player.scale = 1;
    }

    protected static GameObject spawn(ObjectPool pool, float x, float y, int size, int type, int variant) {
        // The object comes from the pool and is spawned in place, with zero for the other spawn
        // arguments.
        GameObject object = pool.acquire();
        object.spawn(x, y, 0, 0, size, 0, type, variant);
        return object;
    }

    protected static int alive(ObjectPool pool) {
        int count = 0;
        // Walks the pool's whole capacity, not just the objects acquired, and counts those alive.
        for (int i = 0; i < pool.getCapacity(); i++) {
            count += pool.get(i).isAlive() ? 1 : 0;
        }
        return count;
    }

    /** The player fires the rows of the table that carry the key (level). */
    protected void assertPattern(float[][] table, int key) {
        // Rows are kept in table order whose first column equals the key. Column 2 is paired with
        // offsetX, column 7 with scale and column 8 with type. The row {30, 200, 0, 0, 0, 14, 20,
        // 300, 100} gives "0.0 300 100". The lists must match in order and length, so an extra or
        // reordered bullet fails.
        List<String> expected = new ArrayList<>();
        for (float[] row : table) {
            if (row[0] == key) {
                expected.add(row[2] + " " + (int) row[7] + " " + (int) row[8]);
            }
        }
        List<String> fired = new ArrayList<>();
        for (Object row : player.patternBullets) {
            BulletData data = (BulletData) row;
            fired.add(data.offsetX + " " + data.scale + " " + data.type);
        }
        assertEquals("pattern of level " + key, expected, fired);
    }
}
