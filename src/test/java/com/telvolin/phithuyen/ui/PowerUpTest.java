/*
 * Tests the power-up pickups 6 to 9 on the turret: each one is collected by spawning it on the
 * turret and updating it once. Time passes as 60 turret updates a second. Afterwards the turret's
 * flags and its fired pattern are compared with the primary formation table of plane 0, whose rows
 * are keyed by the level, 5 here, plus any bonus.
 */
package com.telvolin.phithuyen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telvolin.phithuyen.data.DataCache;

import org.junit.Before;
import org.junit.Test;

/** The power-up pickups 6 to 9 and how long they last on the turret. */
public class PowerUpTest extends BattleFixture {
    private float[][] plane;

    @Before
    public void startTheFight() {
        fight(stage);
        // Kept so that the test that swaps in its own table can restore the shared one.
        plane = DataCache.cache.patterns.primary[0];
    }

    /** The player flies into a pickup of the given type. */
    private void collect(int type) {
        GameObject pickup = spawn(stage.items, player.x, player.y, 50, type, 1);
        pickup.update();
        assertFalse("collected " + type, pickup.alive);
    }

    private void runSeconds(float seconds) {
        // For example, 5.5 seconds give 330 updates.
        for (int frame = 0; frame < seconds * 60; frame++) {
            player.update();
        }
    }

    @Test
    public void eachPowerUpStartsOnCollectionAndEndsWhenItsTimeIsOut() {
        collect(6);
        collect(7);
        collect(8);
        assertTrue(player.aura && player.shielded && player.burning);
        // Burning fires at level + 2 = 7. Freezing clears burning and fires at level + 5 = 10.
        assertPattern(plane, 5 + 2);
        collect(9);
        assertTrue(player.frozen);
        assertFalse(player.burning);
        assertPattern(plane, 5 + 5);

        // The aura has ended by 5.5 s, while the shield and freezing last past it and end by 6.5
        // s, when the turret returns to the level 5 row.
        runSeconds(5.5f);
        assertFalse(player.aura);
        assertTrue(player.shielded && player.frozen);
        runSeconds(1);
        assertFalse(player.shielded || player.frozen);
        assertPattern(plane, 5);
    }

    @Test
    public void aCollectedPickupGivesNothingAgainAtTheLevelUp() {
        collect(7);
        // Once the shield has been cleared, the next level does not bring it back.
        player.setShield(false, 0);
        stage.nextLevel();
        assertFalse(player.shielded);
    }

    @Test
    public void burningEndsBackOnTheLevelsPattern() {
        collect(8);
        runSeconds(6.5f);
        assertFalse(player.burning);
        assertPattern(plane, 5);
    }

    @Test
    public void frozenFiresLevelPlus5UpToLevel30() {
        // Rows 30 and 33 differ in columns 7 and 8, so the check can tell which one was fired. At
        // level 28, 28 + 5 = 33 must be capped to row 30.
        float[][] capped = { { 30, 200, 0, 0, 0, 14, 20, 300, 100 }, { 33, 200, 0, 0, 0, 14, 20, 330, 100 } };
        DataCache.cache.patterns.primary[0] = capped;
        // DataCache.cache is static and shared, so the table is restored even when the assert
        // fails.
        try {
            player.level = 28;
            collect(9);
            assertPattern(capped, 30);
        } finally {
            DataCache.cache.patterns.primary[0] = plane;
        }
    }

    @Test
    public void theShieldBlocksBullets() {
        collect(7);
        int health = player.variant;
        // A 30-damage bullet just over the shielded turret's centre leaves its health unchanged.
        spawn(stage.bullets, player.x + player.width2 / 2, player.y + player.height2 / 2 - 15, 20, 1, 30);
        player.update();
        assertEquals(health, player.variant);
    }

    @Test
    public void theAuraPullsPickupsTowardThePlayer() {
        collect(6);
        // The pickup starts at x 420 with the aura on, and two updates bring it 20 units nearer
        // the turret's centre, within 0.01.
        GameObject pickup = spawn(stage.items, 420, 400, 50, 0, 1);
        double before = distance(pickup);
        pickup.update();
        pickup.update();
        assertEquals(before - 20, distance(pickup), 0.01);
    }

    private double distance(GameObject pickup) {
        return Math.hypot(pickup.x + pickup.width / 2 - player.x - player.width2 / 2,
                pickup.y + pickup.height / 2 - player.y - player.height2 / 2);
    }
}
