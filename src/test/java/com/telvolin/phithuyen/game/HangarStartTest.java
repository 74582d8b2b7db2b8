package com.telvolin.phithuyen.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.telvolin.phithuyen.GameTest;
import com.telvolin.phithuyen.MainGame;
import com.telvolin.phithuyen.assets.GameAssets;
import com.telvolin.phithuyen.ui.BuyPanel;
import com.telvolin.phithuyen.ui.ResultActor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The hangar's start: the opponent search, playing alone for a life, and turning the list pages. */
public class HangarStartTest extends GameTest {
    private MenuScreen2 screen;

    @Before
    public void openTheHangar() {
        GameAssets.skin = new Skin();
        GameAssets.skin.add("default", new ScrollPane.ScrollPaneStyle());
        GameAssets.flags = new int[] { 1, 0, 0, 0, 0 };
        GameAssets.planeOwned = new int[4];
        GameAssets.loginUser = null;
        screen = new MenuScreen2(mock(MainGame.class));
        screen.mainStage = mock(Stage.class, RETURNS_DEEP_STUBS);
        screen.overlayStage = mock(Stage.class, RETURNS_DEEP_STUBS);
    }

    @After
    public void leave() {
        GameAssets.showTutorial = false;
        GameAssets.shakeAmount = 0;
        GameAssets.loginUser = null;
    }

    private static boolean listensWith(Actor actor, Class<?> type) {
        for (EventListener listener : actor.getListeners()) {
            if (type.isInstance(listener)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void startOpensTheSearchThatCanBeRestartedOrCancelled() {
        new OpenDialogListener(screen).touchUp(null, 0, 0, 0, 0);
        assertTrue(screen.overlayVisible);
        assertTrue(GameAssets.showTutorial);
        assertTrue(GameAssets.shakeAmount >= 2 && GameAssets.shakeAmount <= 4);
        assertEquals(0, screen.mode);
        assertTrue(listensWith(screen.primaryButton, StopGameListener.class));

        screen.setMode(1); // no opponent found: "search again"
        GameAssets.shakeAmount = 0;
        new RestartListener(screen).touchUp(null, 0, 0, 0, 0);
        assertTrue(GameAssets.shakeAmount >= 2 && GameAssets.shakeAmount <= 4);
        assertEquals(0, screen.mode);

        new StopGameListener(screen).touchUp(null, 0, 0, 0, 0);
        assertFalse(GameAssets.showTutorial);
        assertEquals(0, GameAssets.shakeAmount, 0);
    }

    @Test
    public void playingAloneSpendsALifeAndTakesOff() {
        GameAssets.bestScore = 2;
        new StartGameListener(screen).touchUp(null, 0, 0, 0, 0);
        assertEquals(1, GameAssets.bestScore);
        verify(prefs).flush();
        verify(screen.mainStage).addActor(any(ResultActor.class));
    }

    @Test
    public void playingAloneWithoutALifeOpensTheLivesShop() {
        GameAssets.bestScore = 0;
        new StartGameListener(screen).touchUp(null, 0, 0, 0, 0);
        assertEquals(0, GameAssets.bestScore);
        assertNotNull("a message", GameAssets.loginUser);
        verify(screen.mainStage, never()).addActor(any());
        assertTrue(screen.overlayVisible);
        Table shop = (Table) screen.listPane.getWidget();
        assertEquals(GameAssets.packPrices.length, shop.getChildren().size);
        assertTrue(shop.getChildren().first() instanceof BuyPanel);
    }

    @Test
    public void pagesTurnWithinTheFourAndTheButtonsFollow() {
        screen.hasListOverlay = true;
        screen.useAltValue = true;
        ScrollLeftListener left = new ScrollLeftListener(screen);
        ScrollRightListener right = new ScrollRightListener(screen);
        screen.currentLevel = 0;
        left.touchUp(null, 0, 0, 0, 0);
        assertEquals(0, screen.currentLevel);
        right.touchUp(null, 0, 0, 0, 0);
        assertEquals(1, screen.currentLevel);
        assertEquals(1, screen.selectedIndex);
        screen.currentLevel = 3;
        right.touchUp(null, 0, 0, 0, 0);
        assertEquals(3, screen.currentLevel);
        left.touchUp(null, 0, 0, 0, 0);
        assertEquals(2, screen.currentLevel);
        assertEquals(2, screen.selectedIndex);
    }
}
