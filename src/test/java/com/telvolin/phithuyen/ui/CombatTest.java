/*
 * Tests combat on the fixture's side of a battle: objects are put straight into the stage's pools,
 * one frame is stepped with act or update, and the health (kept in variant), score, kills, drops
 * and end counters are checked. Boss health scaling, a monster's extra rings, the return of a
 * finished effect to its pool, the bomb, and the coin formula are covered the same way.
 */
package com.telvolin.phithuyen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.telvolin.phithuyen.assets.GameAssets;

import org.junit.Test;

/** Shots against enemies, bullets against the player, bosses, bombs and the coins of a match. */
public class CombatTest extends BattleFixture {
    /**
     * One frame at 60 frames per second.
     */
    private static final float FRAME = 1 / 60f;

    /** A shot of the given damage placed on the enemy's centre. */
    private GameObject shoot(GameObject enemy, int damage) {
        // The vertical offset is applied after spawn because the shot's height is known only once
        // it has spawned.
        GameObject shot = spawn(stage.shots, enemy.x + enemy.width / 2, enemy.y, 20, 100, damage);
        shot.y += enemy.height / 2 - shot.height / 2;
        return shot;
    }

    /** An enemy bullet of the given damage placed on the player's centre. */
    private GameObject bulletAtPlayer(int damage) {
        GameObject bullet = spawn(stage.bullets, player.x + player.width2 / 2, player.y + player.height2 / 2, 20, 1, damage);
        bullet.y -= bullet.height / 2;
        return bullet;
    }

    @Test
    public void shotsTakeTheirDamageOffAnEnemyThatBurstsAtZeroScoringAndDropping() {
        // An enemy of type 2 spawns with the health its spawn gives it. A first shot of health
        // minus 1 leaves exactly 1, and the second shot kills it for (type + 1) × 10 = 30 points
        // and at least one dropped item.
        GameObject enemy = spawn(stage.enemies, 240, 400, 60, 2, 0);
        GameObject shot = shoot(enemy, enemy.variant - 1);
        stage.act(FRAME);
        assertFalse(shot.alive);
        assertTrue(enemy.alive);
        assertEquals(1, enemy.variant);
        assertEquals(0, stage.score);

        shoot(enemy, 1);
        stage.act(FRAME);
        assertFalse(enemy.alive);
        assertEquals((2 + 1) * 10, stage.score);
        assertEquals(1, stage.kills);
        assertTrue(alive(stage.items) >= 1);
    }

    @Test
    public void bulletsTakeTheirDamageOffThePlayerAndTheLastStartsTheResult() {
        // Without fight the turret would not collide. A 30-damage bullet takes exactly 30 off, and
        // from 20 health the next bullet kills the turret and starts the result counter.
        fight(stage);
        int health = player.variant;
        GameObject bullet = bulletAtPlayer(30);
        player.update();
        assertFalse(bullet.alive);
        assertEquals(health - 30, player.variant);
        assertEquals(0, stage.resultCounter);

        player.variant = 20;
        bulletAtPlayer(30);
        player.update();
        assertFalse(player.alive);
        assertEquals(1, stage.resultCounter);
    }

    @Test
    public void aBossLoses1000PerHitAndItsLastOneDropsPickupsAndEndsTheLevel() {
        GameObject boss = spawn(stage.enemies, 240, 400, 180, 10, 0);
        // Bursts variant / 1000 − 1 times, so a 5000 boss takes 4 hits and is left at 1000. The
        // next assert checks that the health was a whole number of thousands.
        for (int hits = boss.variant / 1000; hits > 1; hits--) {
            boss.burst(1);
        }
        assertTrue(boss.alive);
        assertEquals(1000, boss.variant);
        assertEquals(0, stage.score);
        assertEquals(0, stage.endCounter);

        // The last hit drops at least 20 pickups, ends the level and scores (10 + 1) × 10 = 110.
        boss.deactivate();
        assertFalse(boss.alive);
        assertTrue(alive(stage.items) >= 20);
        assertEquals(1, stage.endCounter);
        assertEquals((10 + 1) * 10, stage.score);
        assertEquals(1, stage.kills);
    }

    @Test
    public void aBossSpawnsWithTheHealthOfItsTableFromStage5TimesTheStage() {
        Boss boss = (Boss) spawn(stage.enemies, 240, 700, 180, 11, 0);
        assertEquals(boss.hpTable[11], boss.variant);
        stage.level = 6;
        // Respawning the same object reads the level again. At level 6 the health is the type 13
        // entry × (6 − 3) = 3 times that entry.
        boss.spawn(240, 700, 0, 0, 180, 0, 11, 0);
        // from stage 5 on every boss takes the last (type 13) entry, so the stages keep getting harder
        assertEquals(boss.hpTable[13] * (6 - 3), boss.variant);
    }

    @Test
    public void aType6MonsterFiresExtraRingsBetweenItsRingsFromStage5() {
        for (int level = 4; level <= 5; level++) {
            stage.level = level;
            Boss monster = (Boss) spawn(stage.enemies, 240, 400, 60, 6, 0);
            // Starting at 180 frames, 179 updates reach the moment the test checks. The bullet
            // pool is not cleared between the two stages, so stage 4 must leave it empty for stage
            // 5's bullets to count.
            monster.frameCount = 180;
            for (int frame = 0; frame < 179; frame++) {
                monster.update();
            }
            assertEquals("stage " + level, level == 5, alive(stage.bullets) > 0);
        }
    }

    @Test
    public void aFinishedBurstEffectGoesBackToItsPool() {
        ParticleSprite burst = (ParticleSprite) spawn(stage.effects, 240, 400, 60, 0, 0);
        // Drawing on a mocked batch ends the burst. libGDX's Pool.obtain returns the most recently
        // freed object, so getting the same effect back shows it was freed.
        burst.draw2(mock(SpriteBatch.class));
        assertFalse(burst.alive);
        assertSame(burst.effect, GameAssets.jzPool.obtain());
    }

    @Test
    public void aBombBurstsEveryEnemyAndBullet() {
        GameObject first = spawn(stage.enemies, 100, 500, 60, 0, 0);
        GameObject second = spawn(stage.enemies, 300, 600, 60, 1, 0);
        GameObject bullet = spawn(stage.bullets, 200, 300, 20, 1, 10);
        // Type 0 and type 1 enemies give 10 + 20 = 30 points, and the burst bullet adds nothing.
        stage.detonate();
        assertFalse(first.alive || second.alive || bullet.alive);
        assertEquals(10 + 20, stage.score);

        // and it goes on bursting what comes in during the next frames
        GameObject late = spawn(stage.enemies, 200, 500, 60, 0, 0);
        for (int i = 0; i < 5; i++) {
            stage.drawFrame();
        }
        assertFalse(late.alive);
    }

    @Test
    public void coinsAreScorePlusDiamondsTimesHitsPerThousand() {
        // (4500 + 3 × 200) / 1000 = 5100 / 1000, which is truncated to 5.
        stage.score = 4500;
        stage.diamonds = 3;
        stage.kills = 200;
        assertEquals(5, stage.coinsEarned());
    }
}
