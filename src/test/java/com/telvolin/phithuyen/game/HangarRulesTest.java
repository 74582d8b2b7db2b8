/*
 * Drives MenuScreen2's hangar through its own buttons and listeners against the mocked host.
 * showActionButtons puts the price, upgrade or use button for a plane or pet on the overlay, tap
 * fires it, and the test then reads coins, levels and selections in GameAssets. A refused action
 * leaves a pendingMessage and changes nothing else, while a successful one flushes preferences
 * once. Shop items and life packs go through BuyItemListener and BuyPanel instead.
 */
package com.telvolin.phithuyen.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.telvolin.phithuyen.GameTest;
import com.telvolin.phithuyen.MainGame;
import com.telvolin.phithuyen.assets.GameAssets;
import com.telvolin.phithuyen.ui.BuyPanel;

import org.junit.Before;
import org.junit.Test;

/** The hangar's economy: buying, upgrading and using planes and pets, the item and lives shops. */
public class HangarRulesTest extends GameTest {
    private MenuScreen2 screen;

    @Before
    public void openTheHangar() {
        // Each test starts with only plane 0 owned, at level 1, and with no pet owned or selected.
        GameAssets.planeLevels = new int[] { 1, 0, 0, 0, 0 };
        GameAssets.petLevels = new int[4];
        GameAssets.selectedPlane = 0;
        GameAssets.selectedPet = -1;
        GameAssets.pendingMessage = null;
        screen = new MenuScreen2(mock(MainGame.class));
        // Deep stubs let the screen call through the overlay stage without a real one, while
        // addActor calls are recorded for verify.
        screen.overlayStage = mock(Stage.class, RETURNS_DEEP_STUBS);
        screen.hasListOverlay = true;
    }

    /** The list shows the plane (or pet) at index; then a tap on its price button. */
    private void buy(boolean planes, int index) {
        screen.showActionButtons(planes, index);
        tap(screen.priceButton);
    }

    /** The list shows the owned plane (or pet) at index; then a tap on its upgrade button. */
    private void upgrade(boolean planes, int index) {
        screen.showActionButtons(planes, index);
        tap(screen.upgradeButton);
    }

    private void assertRefused(int coins, int[] planes, int[] pets) {
        assertNotNull("a message", GameAssets.pendingMessage);
        // Cleared so that the next refusal has to set a new message.
        GameAssets.pendingMessage = null;
        assertEquals(coins, GameAssets.coins);
        assertArrayEquals(planes, GameAssets.planeLevels);
        assertArrayEquals(pets, GameAssets.petLevels);
    }

    @Test
    public void buyingUnlocksAPlaneOrPetForItsPriceAndShowsItsButtons() {
        // Exactly enough coins for both, so the two buys end at 0, each saved with its own flush.
        GameAssets.coins = GameAssets.planePrices[2] + GameAssets.petPrices[3];
        buy(true, 2);
        assertEquals(1, GameAssets.planeLevels[2]);
        assertEquals(GameAssets.petPrices[3], GameAssets.coins);
        // Once bought, the plane is offered for use.
        verify(screen.overlayStage).addActor(screen.useButton);
        buy(false, 3);
        assertEquals(1, GameAssets.petLevels[3]);
        assertEquals(0, GameAssets.coins);
        verify(prefs, times(2)).flush();
    }

    @Test
    public void buyingWithoutEnoughCoinsOnlyTellsSo() {
        GameAssets.coins = GameAssets.planePrices[3] - 1;
        buy(true, 3);
        assertRefused(GameAssets.planePrices[3] - 1, new int[] { 1, 0, 0, 0, 0 }, new int[4]);
        // The price button is added twice, so it stays on offer after the refusal.
        verify(screen.overlayStage, times(2)).addActor(screen.priceButton);
    }

    @Test
    public void upgradingCostsTheLevelTimes100ForPlanesAnd1000ForPets() {
        GameAssets.planeLevels[1] = 5; // a pet's cap, not a plane's
        GameAssets.petLevels[2] = 2;
        GameAssets.coins = 500 + 2000;
        // Plane level 5 costs 5 × 100 = 500 and pet level 2 costs 2 × 1000 = 2000, which together
        // make the 2500 given.
        upgrade(true, 1);
        assertEquals(6, GameAssets.planeLevels[1]);
        assertEquals(2000, GameAssets.coins);
        upgrade(false, 2);
        assertEquals(3, GameAssets.petLevels[2]);
        assertEquals(0, GameAssets.coins);
        verify(prefs, times(2)).flush();
    }

    @Test
    public void upgradingStopsAtTheCapAndWithoutEnoughCoins() {
        GameAssets.planeLevels[0] = GameAssets.planeLevelCaps[0];
        GameAssets.petLevels[3] = 2;
        int[] planes = GameAssets.planeLevels.clone();
        int[] pets = GameAssets.petLevels.clone();
        GameAssets.coins = 99999;
        // A plane at its cap cannot be upgraded even with 99999 coins; pet 3 at level 2 needs
        // 2000, one more than the 1999 given.
        upgrade(true, 0);
        assertRefused(99999, planes, pets);
        GameAssets.coins = 1999;
        upgrade(false, 3);
        assertRefused(1999, planes, pets);
    }

    @Test
    public void usingMakesTheShownPlaneOrPetTheOneInUse() {
        GameAssets.planeLevels[2] = 1;
        GameAssets.petLevels[3] = 1;
        screen.showActionButtons(true, 2);
        tap(screen.useButton);
        assertEquals(2, GameAssets.selectedPlane);
        // Choosing a plane keeps the pet selection, and choosing a pet keeps the plane selection.
        assertEquals(-1, GameAssets.selectedPet);
        screen.showActionButtons(false, 3);
        tap(screen.useButton);
        assertEquals(3, GameAssets.selectedPet);
        assertEquals(2, GameAssets.selectedPlane);
        verify(prefs, times(2)).flush();
    }

    @Test
    public void theItemShopSellsAtTheItemsValueAndClosesThePopup() {
        GameAssets.coins = GameAssets.itemPrices[2];
        screen.popupVisible = true;
        // Item 2 costs itemPrices[2] and adds one to planeLevels[4], and the purchase closes the
        // popup.
        new BuyItemListener(screen, 2).touchUp(null, 0, 0, 0, 0);
        assertEquals(1, GameAssets.planeLevels[4]);
        assertEquals(0, GameAssets.coins);
        assertFalse(screen.popupVisible);
        verify(prefs).flush();

        new BuyItemListener(screen, 2).touchUp(null, 0, 0, 0, 0);
        // A second try with no coins is refused, and the bomb count stays at 1.
        assertRefused(0, new int[] { 1, 0, 0, 0, 1 }, new int[4]);

        screen.popupVisible = true;
        // ConfirmListener closes the popup without charging anything.
        new ConfirmListener(screen).touchUp(null, 0, 0, 0, 0);
        assertFalse(screen.popupVisible);
        assertEquals(0, GameAssets.coins);
    }

    @Test
    public void theLivesShopSellsAPackForEnoughCoinsOnATapOnItsButton() {
        BuyPanel panel = new BuyPanel(screen, 1);
        InputListener listener = (InputListener) panel.getListeners().first();
        InputEvent event = mock(InputEvent.class);
        InputEvent cancelled = mock(InputEvent.class);
        when(cancelled.isCancelled()).thenReturn(true);
        GameAssets.coins = GameAssets.packPrices[1];
        GameAssets.lifeCount = 2;
        // Taps at (40, 40) and (100, 90) fall outside the buy button, and the cancelled event is
        // ignored, so nothing is saved; only the tap at (100, 40) buys.
        listener.touchUp(event, 40, 40, 0, 0);
        listener.touchUp(event, 100, 90, 0, 0);
        listener.touchUp(cancelled, 100, 40, 0, 0);
        verify(prefs, never()).flush();
        listener.touchUp(event, 100, 40, 0, 0);
        assertEquals(0, GameAssets.coins);
        assertEquals(2 + GameAssets.packCounts[1], GameAssets.lifeCount);
        verify(prefs).flush();
        // With no coins left, a second tap buys nothing and the lives stay as they were.
        listener.touchUp(event, 100, 40, 0, 0);
        assertEquals(0, GameAssets.coins);
        assertEquals(2 + GameAssets.packCounts[1], GameAssets.lifeCount);
    }
}
