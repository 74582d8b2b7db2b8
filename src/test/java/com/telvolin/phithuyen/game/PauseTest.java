package com.telvolin.phithuyen.game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.telvolin.phithuyen.MainGame;
import com.telvolin.phithuyen.assets.GameAssets;
import com.telvolin.phithuyen.assets.Settings;
import com.telvolin.phithuyen.resources.cache.AnimationCache;
import com.telvolin.phithuyen.ui.BattleFixture;

import org.junit.Test;
import org.mockito.ArgumentCaptor;

import java.lang.reflect.Field;
import java.util.List;

/** The battle's pause menu, as the system pause opens it. */
public class PauseTest extends BattleFixture {

    private static Actor button(List<Actor> shown, TextureRegion up) {
        for (Actor actor : shown) {
            if (actor instanceof ImageButton && ((TextureRegionDrawable) ((ImageButton) actor).getStyle().imageUp).getRegion() == up) {
                return actor;
            }
        }
        throw new AssertionError("no button shows that image");
    }

    @Test
    public void thePauseMenuResumesWithTheRightTrackSavesItsSwitchesAndLeaves() throws Exception {
        buildTheSkin();
        AnimationCache.images = new TextureRegion[35];
        for (int i = 0; i < 35; i++) {
            AnimationCache.images[i] = region(64, 64);
        }
        MainGame game = mock(MainGame.class);
        GameScreen screen = new GameScreen(game);
        screen.ship = stage;
        Stage menu = mock(Stage.class);
        Field menuStage = GameScreen.class.getDeclaredField("menuStage");
        menuStage.setAccessible(true);
        menuStage.set(screen, menu);

        screen.pause();
        assertTrue(screen.paused && screen.menuShown);
        verify(GameAssets.musics[1]).pause();
        ArgumentCaptor<Actor> shown = ArgumentCaptor.forClass(Actor.class);
        verify(menu, atLeastOnce()).addActor(shown.capture());
        Actor resume = button(shown.getAllValues(), AnimationCache.images[29]);
        Actor leave = button(shown.getAllValues(), AnimationCache.images[31]);

        player.bossWarning = true;
        tap(resume);
        assertFalse(screen.paused || screen.menuShown);
        verify(GameAssets.musics[2]).play();
        screen.pause();
        player.bossWarning = false;
        tap(resume);
        verify(GameAssets.musics[1], times(2)).play(); // at the start, and now

        screen.pause();
        tap(screen.soundCheck);
        assertFalse(Settings.soundEnabled);
        verify(prefs).putBoolean("sound", false);
        tap(screen.musicCheck);
        assertFalse(Settings.musicEnabled);
        verify(prefs).putBoolean("music", false);

        tap(leave);
        verify(GameAssets.musics[1]).stop();
        verify(game).setScreen(any(MenuScreen2.class));
    }
}
