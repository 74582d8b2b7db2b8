/*
 * Checks the bomb button, an ItemUseListener on a GameScreen whose ship is the fixture's stage.
 * Each tap spends one bomb from planeLevels[4] to destroy a live enemy. With no bombs left, a tap
 * changes neither the count nor the enemies.
 */
package com.telvolin.phithuyen.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telvolin.phithuyen.assets.GameAssets;
import com.telvolin.phithuyen.ui.BattleFixture;
import com.telvolin.phithuyen.ui.GameObject;

import org.junit.Test;

/** The bomb button of the battle screen. */
public class BombTest extends BattleFixture {

    @Test
    public void theBombButtonSpendsABombToDetonateAndDoesNothingWithNoneLeft() {
        GameScreen screen = new GameScreen(null);
        screen.ship = stage;
        ItemUseListener button = new ItemUseListener(screen);
        GameAssets.planeLevels[4] = 1;
        GameObject enemy = spawn(stage.enemies, 240, 500, 60, 0, 0);
        // A null event is enough, since the listener acts on touchUp alone.
        button.touchUp(null, 0, 0, 0, 0);
        assertEquals(0, GameAssets.planeLevels[4]);
        assertFalse(enemy.isAlive());

        enemy = spawn(stage.enemies, 240, 500, 60, 0, 0);
        button.touchUp(null, 0, 0, 0, 0);
        assertEquals(0, GameAssets.planeLevels[4]);
        assertTrue(enemy.isAlive());
    }
}
