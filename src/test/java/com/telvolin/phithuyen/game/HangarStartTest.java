/*
 * Drives MenuScreen2, the hangar screen, through its listeners and buttons and checks the static
 * GameAssets and Settings state they leave behind, plus what is added to the mocked stages. Each
 * test builds a fresh screen, then swaps both stages for deep-stubbed mocks. Only stage calls made
 * after that swap can be verified. The statics carry over between tests, so @Before sets them and
 * @After resets the ones a test may leave changed.
 */
package com.telvolin.phithuyen.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.SnapshotArray;
import com.telvolin.phithuyen.GameTest;
import com.telvolin.phithuyen.MainGame;
import com.telvolin.phithuyen.assets.GameAssets;
import com.telvolin.phithuyen.assets.Settings;
import com.telvolin.phithuyen.ui.BuyPanel;
import com.telvolin.phithuyen.ui.ResultActor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

import java.util.Arrays;

/**
 * The hangar's start (the opponent search, playing alone for a life), turning the list pages, the
 * Records tab and the settings panel.
 */
public class HangarStartTest extends GameTest {
    private MenuScreen2 screen;

    @Before
    public void openTheHangar() {
        buildTheSkin();
        // Only the first plane has a nonzero level, and no pet has one.
        GameAssets.phRegions = regions(11);
        GameAssets.planeLevels = new int[] { 1, 0, 0, 0, 0 };
        GameAssets.petLevels = new int[4];
        GameAssets.pendingMessage = null;
        screen = new MenuScreen2(mock(MainGame.class));
        // Deep stubs make chained calls on the stage return mocks instead of null. The stages are
        // swapped after construction, so verify sees only the actors added during the test itself.
        screen.mainStage = mock(Stage.class, RETURNS_DEEP_STUBS);
        screen.overlayStage = mock(Stage.class, RETURNS_DEEP_STUBS);
    }

    @After
    public void leave() {
        // These statics outlive the test, and a versus flag or search time left set would change
        // how the next screen starts.
        GameAssets.versusMode = false;
        GameAssets.searchTime = 0;
        GameAssets.pendingMessage = null;
    }

    @Test
    public void startOpensTheSearchThatCanBeRestartedOrCancelled() {
        // Fires the listener directly with a null event and zero coordinates, so no input system
        // is needed.
        new OpenDialogListener(screen).touchUp(null, 0, 0, 0, 0);
        assertTrue(screen.overlayVisible);
        assertTrue(GameAssets.versusMode);
        // The search time must fall in 2 to 4, both ends included.
        assertTrue(GameAssets.searchTime >= 2 && GameAssets.searchTime <= 4);
        assertEquals(0, screen.mode);

        screen.setMode(1); // no opponent found: "search again"
        // Zeroing it first proves that the restart drew a new time rather than keeping the one
        // from the first search.
        GameAssets.searchTime = 0;
        tap(screen.secondaryButton);
        assertTrue(GameAssets.searchTime >= 2 && GameAssets.searchTime <= 4);
        assertEquals(0, screen.mode);

        tap(screen.primaryButton); // cancel
        assertFalse(GameAssets.versusMode);
        // A delta of 0 demands exactly zero once the search is cancelled.
        assertEquals(0, GameAssets.searchTime, 0);
    }

    @Test
    public void playingAloneSpendsALifeAndTakesOff() {
        GameAssets.lifeCount = 2;
        screen.setMode(1);
        // In mode 1 the primary button means playing alone, so a life is spent, saved with one
        // flush and followed by a ResultActor.
        tap(screen.primaryButton);
        assertEquals(1, GameAssets.lifeCount);
        verify(prefs).flush();
        verify(screen.mainStage).addActor(any(ResultActor.class));
    }

    @Test
    public void playingAloneWithoutALifeOpensTheLivesShop() {
        // With no life left nothing is spent and nothing reaches the main stage. Instead, a
        // message is queued and the overlay list becomes the shop, with one BuyPanel per pack
        // price.
        GameAssets.lifeCount = 0;
        screen.setMode(1);
        tap(screen.primaryButton);
        assertEquals(0, GameAssets.lifeCount);
        assertNotNull("a message", GameAssets.pendingMessage);
        verify(screen.mainStage, never()).addActor(any());
        assertTrue(screen.overlayVisible);
        Table shop = (Table) screen.listPane.getWidget();
        assertEquals(GameAssets.packPrices.length, shop.getChildren().size);
        assertTrue(shop.getChildren().first() instanceof BuyPanel);
    }

    @Test
    public void pagesTurnWithinTheFourAndTheButtonsFollow() {
        // Pages stay within 0 to 3. From 0, left stays at 0 and right goes to 1. From 3, right
        // stays at 3 and left goes to 2. selectedIndex follows the page each time.
        screen.hasListOverlay = true;
        screen.showingPlanes = true;
        ScrollLeftListener left = new ScrollLeftListener(screen);
        ScrollRightListener right = new ScrollRightListener(screen);
        screen.currentPage = 0;
        left.touchUp(null, 0, 0, 0, 0);
        assertEquals(0, screen.currentPage);
        right.touchUp(null, 0, 0, 0, 0);
        assertEquals(1, screen.currentPage);
        assertEquals(1, screen.selectedIndex);
        screen.currentPage = 3;
        right.touchUp(null, 0, 0, 0, 0);
        assertEquals(3, screen.currentPage);
        left.touchUp(null, 0, 0, 0, 0);
        assertEquals(2, screen.currentPage);
        assertEquals(2, screen.selectedIndex);
    }

    @Test
    public void theRecordsTabListsEachScoreAtItsRank() {
        // Clears records left by other tests. The three scores are stored out of order, and the
        // list must rank them 12345, 6789, 42, then pad with zeros up to rank 10.
        Arrays.fill(Settings.records, 0);
        Settings.setScore(42);
        Settings.setScore(12345);
        Settings.setScore(6789);
        screen.listType = 1;
        screen.refreshMenu();
        ArgumentCaptor<Actor> added = ArgumentCaptor.forClass(Actor.class);
        // getValue gives the last actor captured, so the ScrollPane must be the last thing
        // refreshMenu adds.
        verify(screen.mainStage, atLeastOnce()).addActor(added.capture());
        ScrollPane pane = (ScrollPane) added.getValue();
        SnapshotArray<Actor> entries = ((Table) pane.getWidget()).getChildren();
        assertEquals(10, entries.size);
        String[] texts = { "1.  12345", "2.  6789", "3.  42", "4.  0" };
        for (int i = 0; i < texts.length; i++) {
            assertEquals(texts[i], ((Label) entries.get(i)).getText().toString());
        }
        assertEquals("10.  0", ((Label) entries.get(9)).getText().toString());
        // Only the top entry is checked for the yellow style.
        assertSame(GameAssets.skin.get("yellow", Label.LabelStyle.class), ((Label) entries.get(0)).getStyle());
    }

    @Test
    public void theSettingsBoxesSwitchAndSaveTheMusicAndTheSound() {
        // Each switch saves one flag and flushes once, which gives three flushes for music off,
        // music on and sound off. Turning music off stops track 0, and turning it back on plays
        // it.
        screen.showSettings();
        tap(screen.musicCheck);
        assertFalse(Settings.musicEnabled);
        verify(prefs).putBoolean("music", false);
        verify(GameAssets.musics[0]).stop();
        tap(screen.musicCheck);
        assertTrue(Settings.musicEnabled);
        verify(GameAssets.musics[0], times(2)).play(); // on opening the hangar, and now
        tap(screen.soundCheck);
        assertFalse(Settings.soundEnabled);
        verify(prefs).putBoolean("sound", false);
        verify(prefs, times(3)).flush();
    }
}
