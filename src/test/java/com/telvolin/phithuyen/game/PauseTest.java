/*
 * Tests GameScreen's pause: the back key or a system pause stops the battle while it keeps
 * drawing, and a menu of image buttons resumes, switches the sound and the music, or leaves.
 * Private stages and the batch are put in by reflection, so their calls can be verified. Buttons
 * are found among the actors added to the menu stage by the region their up image shows. The music
 * tracks are told apart by index in GameAssets.musics.
 */
package com.telvolin.phithuyen.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.telvolin.phithuyen.MainGame;
import com.telvolin.phithuyen.assets.GameAssets;
import com.telvolin.phithuyen.assets.Settings;
import com.telvolin.phithuyen.resources.cache.AnimationCache;
import com.telvolin.phithuyen.ui.BattleFixture;
import com.telvolin.phithuyen.ui.BattleStage;

import org.junit.Test;
import org.mockito.ArgumentCaptor;

import java.lang.reflect.Field;
import java.util.List;

/** The battle's pause menu, as the system pause opens it. */
public class PauseTest extends BattleFixture {

    /**
     * Matches on the identity of the region, not on its contents. It expects imageUp to be a
     * TextureRegionDrawable and throws ClassCastException otherwise. If no button matches, the
     * test fails with a message.
     */
    private static Actor button(List<Actor> shown, TextureRegion up) {
        for (Actor actor : shown) {
            if (actor instanceof ImageButton && ((TextureRegionDrawable) ((ImageButton) actor).getStyle().imageUp).getRegion() == up) {
                return actor;
            }
        }
        throw new AssertionError("no button shows that image");
    }

    /**
     * getDeclaredField finds only fields declared on GameScreen itself. A wrong name throws
     * NoSuchFieldException and fails the test.
     */
    private static void set(GameScreen screen, String name, Object value) throws Exception {
        Field field = GameScreen.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(screen, value);
    }

    @Test
    public void theBackKeyPausesAVersusBattleWithTheOpponentsSideToo() throws Exception {
        buildTheSkin();
        AnimationCache.images = regions(35);
        GameAssets.versusMode = true;
        GameAssets.opponentTimer = 5;
        // Mocked fonts and a mocked Gdx.gl let the screen be built and rendered without a GL
        // context.
        GameAssets.largeFont = GameAssets.labelFont = GameAssets.mainFont = mock(BitmapFont.class);
        Gdx.gl = mock(GLCommon.class);
        GameScreen screen = new GameScreen(mock(MainGame.class));
        screen.ship = stage;
        screen.rightShip = new BattleStage(true);
        screen.rightShip.player.deactivate(); // the opponent's timer runs while it is dead
        Stage world = mock(Stage.class);
        // These stubs return real objects, so render gets no null from the camera, the batch or
        // its matrix.
        when(world.getCamera()).thenReturn(new OrthographicCamera());
        when(world.getSpriteBatch()).thenReturn(mock(SpriteBatch.class));
        when(world.getSpriteBatch().getTransformMatrix()).thenReturn(new Matrix4());
        set(screen, "worldStage", world);
        set(screen, "stage", mock(Stage.class));
        set(screen, "menuStage", mock(Stage.class));
        set(screen, "batch", mock(SpriteBatch.class));

        // In versus mode, one frame after the back key the world is drawn but not acted, and the
        // opponent's timer stays at 5 even though its player is dead.
        screen.keyUp(Input.Keys.BACK);
        assertTrue(screen.paused);
        screen.render(1 / 60f);
        verify(world).draw();
        verify(world, never()).act();
        assertEquals(5, GameAssets.opponentTimer, 0);
    }

    @Test
    public void thePauseMenuResumesWithTheRightTrackSavesItsSwitchesAndLeaves() throws Exception {
        buildTheSkin();
        // Every region comes from its own call, so the identity lookup tells resume (29) and leave
        // (31) apart.
        AnimationCache.images = new TextureRegion[35];
        for (int i = 0; i < 35; i++) {
            AnimationCache.images[i] = region(64, 64);
        }
        MainGame game = mock(MainGame.class);
        GameScreen screen = new GameScreen(game);
        screen.ship = stage;
        Stage menu = mock(Stage.class);
        set(screen, "menuStage", menu);

        // Pausing pauses track 1 and opens the menu.
        screen.pause();
        assertTrue(screen.paused && screen.menuShown);
        verify(GameAssets.musics[1]).pause();
        ArgumentCaptor<Actor> shown = ArgumentCaptor.forClass(Actor.class);
        verify(menu, atLeastOnce()).addActor(shown.capture());
        Actor resume = button(shown.getAllValues(), AnimationCache.images[29]);
        Actor leave = button(shown.getAllValues(), AnimationCache.images[31]);

        // The track a resume plays depends on bossWarning: true resumes with track 2, and false
        // resumes with track 1.
        player.bossWarning = true;
        tap(resume);
        assertFalse(screen.paused || screen.menuShown);
        verify(GameAssets.musics[2]).play();
        screen.pause();
        player.bossWarning = false;
        tap(resume);
        verify(GameAssets.musics[1], times(2)).play(); // at the start, and now

        screen.pause();
        // The switches in the pause menu change and save the same Settings flags as the hangar's.
        tap(screen.soundCheck);
        assertFalse(Settings.soundEnabled);
        verify(prefs).putBoolean("sound", false);
        tap(screen.musicCheck);
        assertFalse(Settings.musicEnabled);
        verify(prefs).putBoolean("music", false);

        // Leaving stops the battle track and hands the game a new MenuScreen2.
        tap(leave);
        verify(GameAssets.musics[1]).stop();
        verify(game).setScreen(any(MenuScreen2.class));
    }
}
