/*
 * Reads the real tables under img/data through DataCache and checks that they cover what the game
 * asks of them. Every level a plane, its robot or a pet can reach must have a firing pattern, and
 * every formation number in the hit schedule must have rows.
 */
package com.telvolin.phithuyen.data;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telvolin.phithuyen.GameTest;
import com.telvolin.phithuyen.assets.GameAssets;
import com.telvolin.phithuyen.ui.BattleFixture;

import org.junit.Test;

/** The battle's tables in img/data: firing patterns, the hit schedule and its formations. */
public class TablesTest extends GameTest {

    private static boolean hasKey(float[][] table, int key) {
        for (float[] row : table) {
            // Column 0 holds the level as a float, and the int key is widened to float for the
            // compare.
            if (row[0] == key) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void everyLevelAPlaneOrPetCanReachHasItsPattern() {
        PatternTable patterns = DataCache.cache.patterns;
        for (int plane = 0; plane < GameAssets.heroCount; plane++) {
            // up to the cap, plus 5 while frozen
            for (int level = 1; level <= GameAssets.planeLevelCaps[plane] + 5; level++) {
                assertTrue("plane " + plane + " level " + level, hasKey(patterns.primary[plane], level));
                assertTrue("robot " + plane + " level " + level, hasKey(patterns.secondary[plane], level));
            }
        }
        for (int pet = 0; pet < GameAssets.petCount; pet++) {
            for (int level = 1; level <= GameAssets.petLevelCaps[pet]; level++) {
                assertTrue("pet " + pet + " level " + level, hasKey(DataCache.cache.extras.rows[pet], level));
            }
        }
    }

    @Test
    public void theHitScheduleEndsWithTheBossAndNamesOnlyFormationsThatExist() {
        BattleFixture.loadFormations();
        LevelData levels = DataCache.cache.levels;
        // Column 3 of the last schedule row is negative and marks the boss; any row with column 3
        // at 0 or above names a formation.
        assertTrue(levels.rows[levels.rows.length - 1][3] < 0);
        for (float[] row : levels.rows) {
            if (row[3] >= 0) {
                assertFalse("formation " + row[3], levels.rowsFor((int) row[3]).isEmpty());
            }
        }
        // A formation with no rows gives an empty list, not null.
        assertTrue(levels.rowsFor(999).isEmpty());
    }
}
