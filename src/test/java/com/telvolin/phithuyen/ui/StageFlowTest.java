/*
 * Tests how a battle moves on: a level-up when the attack run ends, the plane/robot transform, how
 * background textures are released as new stretches load, and the opponent side that steers
 * itself. The transform and the healing are checked after a set number of turret updates, and the
 * texture test records every Texture built, in order, so each one can be checked for dispose.
 */
package com.telvolin.phithuyen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.telvolin.phithuyen.assets.GameAssets;
import com.telvolin.phithuyen.data.BulletData;
import com.telvolin.phithuyen.data.DataCache;

import org.junit.Test;
import org.mockito.MockedConstruction;

import java.util.List;

/** Levelling up, the plane/robot transform, and the computer-steered opponent. */
public class StageFlowTest extends BattleFixture {

    @Test
    public void endingTheAttackRunLevelsUpHealsATenthAndRestartsTheSchedule() {
        // Ending the attack run moves to level 2, resets the timer and clears the enemies. Over
        // the next 30 updates the turret heals by a tenth of maxHealth, rounded up.
        player.variant = 50;
        player.timer = 5000;
        GameObject enemy = spawn(stage.enemies, 240, 600, 60, 0, 0);
        player.setAttacking(false);
        assertEquals(2, stage.level);
        assertEquals(0, player.timer);
        assertFalse(enemy.alive);

        for (int frame = 0; frame < 30; frame++) {
            player.update();
        }
        assertEquals(50 + (int) Math.ceil(player.maxHealth / 10), player.variant);
    }

    @Test
    public void theTransformFlipsTheFormAndPatternOnceItsAnimationHasRun() {
        SpriteBatch batch = mock(SpriteBatch.class);
        // The form does not flip at once: the first draw keeps the plane form. After 15 updates
        // the next draw flips to the robot form, which fires the secondary table's level 5 row
        // with bullet types of 110 or more.
        stage.triggerTransform();
        player.draw2(batch);
        assertTrue(player.planeForm);

        for (int frame = 0; frame < 15; frame++) {
            player.update();
        }
        player.draw2(batch);
        assertFalse(player.planeForm);
        assertPattern(DataCache.cache.patterns.secondary[0], 5);
        assertTrue(((BulletData) player.patternBullets.get(0)).type >= 110);
    }

    @Test
    public void eachNewStretchReleasesTheBackgroundItReplaces() {
        // Every new Texture inside the try is a recorded mock, and closing the try stops this
        // mocking. The first and third textures built are disposed once replaced, and the sixth,
        // still in use, is not.
        try (MockedConstruction<Texture> loaded = mockConstruction(Texture.class)) {
            stage.prepare();
            stage.kind = 0;
            stage.prepare();
            stage.kind = 1;
            stage.prepare();
            // loaded: bg, sea, hm, tc; sea and a bg into slot 2; sea and a bg into slot 0
            List<Texture> textures = loaded.constructed();
            verify(textures.get(2)).dispose();
            verify(textures.get(0)).dispose();
            verify(textures.get(5), never()).dispose();
        }
    }

    @Test
    public void theOpponentBuildsWithoutAPetAndSteersItselfTowardAnEnemy() {
        GameAssets.selectedPet = -1;
        // A fixed seed makes the opponent's random choices repeat from run to run.
        MathUtils.random.setSeed(7);
        BattleStage opponent = new BattleStage(true);
        for (BattleStage side : new BattleStage[] { stage, opponent }) {
            fight(side);
            // 1 << 20 health keeps the target alive through 120 frames of fire.
            spawn(side.enemies, 420, 500, 60, 0, 0).variant = 1 << 20;
            for (int frame = 0; frame < 120; frame++) {
                side.act(1 / 60f);
            }
        }
        // The player's own turret stays centred at 480 / 2 − width2 / 2, while the opponent has
        // moved right past 300 toward the enemy at x 420.
        assertEquals(GameAssets.baseWidth / 2 - player.width2 / 2, player.x, 0);
        assertTrue(opponent.player.x > 300);
    }
}
