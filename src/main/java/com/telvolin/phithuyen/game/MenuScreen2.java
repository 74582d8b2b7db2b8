/*
 * Runs the main menu: it draws a player status bar and ship preview, lists items or score records,
 * and opens overlay panels for ships, pets, lives and settings, plus buy prompts and timed
 * messages. The screen keeps four stages, stacked from back to front as main, overlay, popup and
 * dialog. render() draws each of the upper three only while its visibility flag is set. Touch
 * events go only to the topmost visible stage. Static flags in GameAssets, such as isTouching,
 * pendingMessage, versusMode and showShield, are polled every frame and turned into UI changes.
 * When a versus search succeeds, the screen saves settings, disposes itself and switches to
 * GameScreen.
 */
package com.telvolin.phithuyen.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.telvolin.sdk.MessageUtil;
import com.telvolin.phithuyen.MainGame;
import com.telvolin.phithuyen.assets.GameAssets;
import com.telvolin.phithuyen.assets.Settings;
import com.telvolin.phithuyen.ui.BuyPanel;
import com.telvolin.phithuyen.ui.CounterButton;
import com.telvolin.phithuyen.ui.HeroInfoPanel;
import com.telvolin.phithuyen.ui.ItemRow;
import com.telvolin.phithuyen.ui.MessageLabel;
import com.telvolin.phithuyen.ui.ResultActor;
import com.telvolin.phithuyen.ui.SelectButton;
import com.telvolin.phithuyen.ui.UpgradePanel;

public final class MenuScreen2 implements InputProcessor, Screen {

  ImageButton upgradeButton;
  /**
   * When true, render() acts and draws overlayStage and touch events go to it, unless a popup or
   * dialog is above it. showPanel() sets it.
   */
  boolean overlayVisible;
  ScrollPane listPane;

  /**
   * When true, popupStage is drawn, takes touches ahead of the overlay, and the Back key is
   * ignored.
   */
  boolean popupVisible;

  private Image soundIcon;
  private Image musicIcon;
  private Image vibrationIcon;

  CheckBox musicCheck;
  CheckBox soundCheck;

  /**
   * The four stages are created in show(), so every method that uses them needs show() to have run
   * first.
   */
  Stage mainStage;
  private Stage dialogStage;
  Stage overlayStage;
  private Stage popupStage;

  private Table listTable;
  private Table menuTable;

  private SelectButton[] slots;
  private ScrollPane menuPane;

  ImageButton primaryButton, secondaryButton, useButton;
  CounterButton priceButton;
  
  /**
   * hasListOverlay must be true before showActionButtons() does anything. The ship and pet lists
   * set it before they call that method.
   */
  boolean hasListOverlay, unlocked;

  /**
   * Chooses which level and price tables showActionButtons() reads, and which selection render()
   * passes back in after a touch refresh.
   */
  boolean showingPlanes;

  private boolean dialogShown;

  public int phase = 0;

  public int tab = 0;

  public int tabIndex = 0;

  public int listType = 0;

  public int level = 0;

  public int currentPage;

  public String message = "";

  /**
   * Built once, from the same region and insets, by whichever of showPanel() or showPopup() runs
   * first, and then shared by both.
   */
  NinePatch panelPatch;

  /**
   * Index into planeLevels or petLevels, depending on showingPlanes. showActionButtons() sets it.
   */
  int selectedIndex;

  /**
   * While true, the next touchUp only clears this flag and leaves the message dialog open, so the
   * first release after a message appears does not dismiss it.
   */
  boolean dialogClosing;

  /**
   * Seconds left before the message dialog closes by itself. render() counts it down by the frame
   * delta.
   */
  float dialogTimer;

  /**
   * Value last passed to setMode(). Zero gives a single centred button; any other value gives the
   * two-button pair.
   */
  int mode;

  public String titleText = "";

  /**
   * showPanel() resets this to zero each time a panel opens.
   */
  float overlayTime;

  public MainGame game;

  /**
   * Sum of frame deltas from drawStatusBar(). It is the time fed to the ship and pet animations.
   */
  float animTime;

  /**
   * Created on the first showShield signal and reused afterwards.
   */
  ResultActor effectActor;

  /**
   * Clears the versus flag so the first render() does not run the start-game branch left over
   * from an earlier screen.
   */
  public MenuScreen2(MainGame game) {
    this.game = game;
    phase = 0;
    // level starts as the currently selected ship index.
    level = GameAssets.selectedPlane;
    GameAssets.versusMode = false;
    GameAssets.playMusic(0);
  }
  /**
   * Opens a new overlay panel, replacing whatever the overlay held, and slides it in from below.
   * The panel is yPos to yPos + panelHeight high and panelWidth wide. For example, showPanel(180,
   * baseWidth, 400, 9) puts the close button at x = baseWidth - 80, y = 530.
   */
  void showPanel(int yPos, int panelWidth, int panelHeight, int badgeIndex) {
    GameAssets.playSound(3);
    overlayVisible = true;
    // Stage.clear() drops every earlier overlay actor and action, so each caller must re-add its
    // own widgets after this call.
    overlayStage.clear();
    overlayTime = 0;
    overlayStage.getSpriteBatch().setColor(1, 1, 1, 0);
    // The root jumps at once a full screen height down, then springs back to y 0 over 0.2 seconds
    // with an elastic ease.
    overlayStage.addAction(Actions.sequence(Actions.moveTo(0, -GameAssets.baseHeight, 0), Actions.moveTo(0, 0, 0.2f, Interpolation.elasticOut)));
      if (panelPatch == null) {
          panelPatch = new NinePatch(GameAssets.addRegions[0], 132, 132, 64, 64);
      }
    BadgeActor panelActor = new BadgeActor(this, yPos, panelWidth, panelHeight, badgeIndex);
    overlayStage.addActor(panelActor);
    // Badge index 13 gets no close button. Every other panel gets one near its top-right corner.
    if (badgeIndex != 13) {
        ImageButton closeBtn = new ImageButton(new TextureRegionDrawable(GameAssets.aaRegions[6]), new TextureRegionDrawable(GameAssets.aaRegions[7]));
        closeBtn.setPosition(panelWidth + 0 - 80, yPos + panelHeight - 50);
        closeBtn.addListener(new ScreenTouchListener(this));
        overlayStage.addActor(closeBtn);
    }
  }

  // Draws the energy slots, avatar, coins, player name and the selected ship.
  void drawStatusBar(SpriteBatch batch) {
    // Accumulated time keeps the key frames advancing from frame to frame, even though the batch
    // is redrawn from scratch each time.
    animTime += Gdx.graphics.getDeltaTime();
    batch.draw(GameAssets.letterFrames[4], 7, GameAssets.baseHeight - 80);
    batch.draw(GameAssets.getRegion(GameAssets.avatarKey), 10, GameAssets.baseHeight - 77, 67, 67);
    GameAssets.mainFont.setColor(Color.WHITE);
    // Five slots, 20 pixels apart, start at x 80. Slots whose index is above lifeCount get the
    // letterFrames[1] overlay in full. The slot whose index equals lifeCount gets a cropped
    // overlay.
    for (int i = 0; i < 5; i++) {
        batch.draw(GameAssets.letterFrames[7], i * 20 + 80, GameAssets.baseHeight - 42);
        if (i > GameAssets.lifeCount) {
            batch.draw(GameAssets.letterFrames[1], i * 20 + 80, GameAssets.baseHeight - 42);
        }
        if (i == GameAssets.lifeCount) {
            // A fresh region is made every frame, so the crop below always starts from the full
            // frame rather than from last frame's crop.
            game.refillRegion = new TextureRegion(GameAssets.letterFrames[1]);
            // the slot being refilled fills up over five minutes
            int height = 30 - (int) (30L * (System.currentTimeMillis() - game.refillStart) / 300000L);
            // If refillStart lies in the future, the computed height would pass 30, so it is
            // capped at the full slot.
            if (height > 30) {
                height = 30;
            }
            // Keeps the bottom height rows of the frame. For example, 100000 ms after refillStart
            // the height is 30 - 10 = 20, so 20 rows are drawn.
            game.refillRegion.setRegion(game.refillRegion, 0, game.refillRegion.getRegionHeight() - height, game.refillRegion.getRegionWidth(), height);
            batch.draw(game.refillRegion, i * 20 + 80, GameAssets.baseHeight - 42);
        }
    }
    // Lives above the five slots are shown as a count. For example, lifeCount 7 prints "+2", and
    // in that case no slot matches lifeCount, so no slot is cropped.
    if (GameAssets.lifeCount > 5) {
        GameAssets.mainFont.drawMultiLine(batch, "+" + (GameAssets.lifeCount - 5), 185, GameAssets.baseHeight - 20, 0, HAlignment.LEFT);
    }
    // Zero width with right alignment makes x 430 the right edge of the coin number.
    GameAssets.mainFont.drawMultiLine(batch, "" + GameAssets.coins, 430, GameAssets.baseHeight - 20, 0, HAlignment.RIGHT);
    GameAssets.mainFont.setColor(0.25490198f, 0.8039216f, 1f, 1f);
    GameAssets.mainFont.drawMultiLine(batch, GameAssets.playerName, 143, GameAssets.baseHeight - 56, 0, HAlignment.CENTER);
    // The ship is centred using the width of frame 0. Frames of a different width would sit off
    // centre.
    batch.draw(GameAssets.planeAnimations[GameAssets.selectedPlane].getKeyFrame(animTime),
            GameAssets.baseWidth / 2 - GameAssets.planeAnimations[GameAssets.selectedPlane].getKeyFrame(0).getRegionWidth() / 2, 160);
    // A negative selectedPet means no pet. Otherwise the pet is drawn twice: one copy ends 100
    // pixels left of centre and the other starts 100 pixels right of it.
    if (GameAssets.selectedPet >= 0) {
        batch.draw(GameAssets.petAnimations[GameAssets.selectedPet].getKeyFrame(animTime),
                GameAssets.baseWidth / 2 - 100 - GameAssets.petAnimations[GameAssets.selectedPet].getKeyFrame(animTime).getRegionWidth(), 180);
        batch.draw(GameAssets.petAnimations[GameAssets.selectedPet].getKeyFrame(animTime), GameAssets.baseWidth / 2 + 100, 180);
    }
    GameAssets.mainFont.drawMultiLine(batch, GameAssets.planeNames[GameAssets.selectedPlane], GameAssets.baseWidth / 2, 170, 0, HAlignment.CENTER);
  }

    /**
     * Rebuilds the scrolling list on the main stage. show() calls it, and so does render()
     * whenever GameAssets.isTouching is raised.
     */
    public final void refreshMenu() {
    // The two SelectButtons are created only once. Slot 0 uses phRegions 2 and 3 at x 70, and slot
    // 1 uses regions 0 and 1 at x 230.
    if (slots == null) {
        slots = new SelectButton[2];
      for (int i = 0; i < slots.length; i++) {
          slots[i] = new SelectButton(this, i, GameAssets.phRegions[(1 - i) * 2], GameAssets.phRegions[(1 - i) * 2 + 1]);
        slots[i].setPosition(i * 160 + 70, GameAssets.baseHeight - 138);
        mainStage.addActor(slots[i]);
      }
    }
    if (menuTable == null) {
        menuTable = new Table(GameAssets.skin);
    } else {
        menuTable.clear();
    }
    int i = 0;
    // listType 1 lists Settings.records, and listType 0 lists one ItemRow per item name. Any other
    // value leaves the table empty.
    switch (listType) {
      case 1:
        for (i = 0; i < Settings.records.length; i++) {
            // The row() calls before and after each entry put every entry on a row of its own.
            menuTable.row();
            // Rank and score; the first three ranks get their own colours.
            menuTable.add(new Label((i + 1) + ".  " + Settings.records[i], GameAssets.skin, i < 3 ? new String[] { "yellow", "pink", "green" }[i] : "default")).left();
            menuTable.row();
        }
        break;
      case 0:
        for (i = 0; i < GameAssets.itemNames.length; i++) {
            menuTable.row();
            menuTable.add(new ItemRow(this, i, GameAssets.itemNames[i]));
            menuTable.row();
        }
        break;
    }
        menuTable.left();
        menuTable.top();
        menuTable.layout();
      // The old pane is removed and a new one wraps the reused table, so repeated calls never
      // stack panes on the stage.
      if (menuPane != null) {
          menuPane.remove();
      }
      menuPane = new ScrollPane(menuTable, GameAssets.skin);
    menuPane.setPosition(25, 350);
    menuPane.setSize(430, 280);
    mainStage.addActor(menuPane);
  }

  /**
   * Replaces the buttons on the overlay stage. Mode 0 shows one centred button with a
   * StopGameListener. Any other mode shows a start button whose right edge is 50 pixels left of
   * centre and a restart button 50 pixels right of it. Both buttons sit at y 340.
   */
  public final void setMode(int m) {
    mode = m;
    // Both old buttons are removed first, including a secondary one left from a non-zero mode, so
    // switching modes never leaves stale buttons.
    if (primaryButton != null) {
        primaryButton.remove();
    }
    if (secondaryButton != null) {
        secondaryButton.remove();
    }
    if (mode == 0) {
        primaryButton = new ImageButton(new TextureRegionDrawable(GameAssets.icons[12]), new TextureRegionDrawable(GameAssets.icons[13]));
        primaryButton.setPosition(GameAssets.baseWidth / 2 - GameAssets.icons[12].getRegionWidth() / 2, 340);
      overlayStage.addActor(primaryButton);
      primaryButton.addListener(new StopGameListener(this));
    } else {
        primaryButton = new ImageButton(new TextureRegionDrawable(GameAssets.icons[8]), new TextureRegionDrawable(GameAssets.icons[9]));
        primaryButton.setPosition(GameAssets.baseWidth / 2 - GameAssets.icons[8].getRegionWidth() - 50, 340);
      overlayStage.addActor(primaryButton);
      primaryButton.addListener(new StartGameListener(this));
        secondaryButton = new ImageButton(new TextureRegionDrawable(GameAssets.icons[10]), new TextureRegionDrawable(GameAssets.icons[11]));
        secondaryButton.setPosition(GameAssets.baseWidth / 2 + 50, 340);
      overlayStage.addActor(secondaryButton);
      secondaryButton.addListener(new RestartListener(this));
    }
  }

  /**
   * Does nothing unless a list overlay with action buttons has been opened. b selects the table
   * set: true uses planeLevels and planePrices, false uses petLevels and petPrices. Index i must be
   * valid for both arrays of that set.
   */
  public final void showActionButtons(boolean b, int i) {
    if (hasListOverlay) {
      showingPlanes = b;
      selectedIndex = i;
      // The three buttons are built on the first call and reused. The upgrade button ends at the
      // centre line, the use button starts 5 pixels right of it, and the price button is centred
      // on the width of aaRegions[0].
      if (upgradeButton == null) {
        upgradeButton = new ImageButton(new TextureRegionDrawable(GameAssets.aaRegions[12]), new TextureRegionDrawable(GameAssets.aaRegions[13]));
        upgradeButton.setPosition((GameAssets.baseWidth / 2) - GameAssets.aaRegions[12].getRegionWidth(), 150);
        upgradeButton.addListener(new UpgradeListener(this));
        useButton = new ImageButton(new TextureRegionDrawable(GameAssets.aaRegions[14]), new TextureRegionDrawable(GameAssets.aaRegions[15]));
        useButton.setPosition((GameAssets.baseWidth / 2) + 5, 150);
        useButton.addListener(new SelectItemListener(this));
        priceButton = new CounterButton();
        priceButton.setPosition(GameAssets.baseWidth / 2 - GameAssets.aaRegions[0].getRegionWidth() / 2, 150);
        priceButton.addListener(new PurchaseListener(this));
      }
      // All three are detached before one set is re-added, so repeated calls while paging never
      // show both sets at once.
      upgradeButton.remove();
      useButton.remove();
      priceButton.remove();
      // A level of zero or below shows the price button, labelled from the matching price table.
      // Any positive level shows the upgrade and use buttons.
      if ((showingPlanes && GameAssets.planeLevels[selectedIndex] <= 0) || (!showingPlanes && GameAssets.petLevels[selectedIndex] <= 0)) {
              priceButton.setLabel(showingPlanes ? GameAssets.planePrices[selectedIndex] : GameAssets.petPrices[selectedIndex]);
          overlayStage.addActor(priceButton);
      } else {
          overlayStage.addActor(upgradeButton);
          overlayStage.addActor(useButton);
      }
    }
  }

  /**
   * Opens the pet panel, badge 9, with four UpgradePanels side by side in a single row, because no
   * row() call separates them.
   */
  public final void showPetList() {
    showPanel(180, GameAssets.baseWidth, 400, 9);
      if (listTable == null) {
          listTable = new Table(GameAssets.skin);
      } else {
          listTable.clear();
      }
    ScrollAnimActor buttonx = new ScrollAnimActor(this);
    // Set before showActionButtons() at the end of this method, which would otherwise do nothing.
    hasListOverlay = true;
    overlayStage.addActor(buttonx);
    // The list starts at the current support index, or the first pet when none is in use, which
    // also drives the action buttons below.
    currentPage = GameAssets.selectedPet < 0 ? 0 : GameAssets.selectedPet;
    for (int i = 0; i < 4; i++) {
        listTable.add(new UpgradePanel(this, i));
    }
        listTable.left();
        listTable.top();
        listTable.layout();
      listPane = new ScrollPane(listTable, GameAssets.skin);
      listPane.setPosition(30, 200);
      listPane.setSize(GameAssets.baseWidth - 60, 325);
    // Dragging the pane is turned off, so pages change only through the two arrow buttons added
    // below.
    listPane.setTouchable(Touchable.disabled);
    overlayStage.addActor(listPane);
    ImageButton btn = new ImageButton(new TextureRegionDrawable(GameAssets.aaRegions[1]), new TextureRegionDrawable(GameAssets.aaRegions[2]));
    btn.setPosition(20, 350);
    btn.addListener(new ScrollLeftListener(this));
    overlayStage.addActor(btn);
    ImageButton btnx = new ImageButton(new TextureRegionDrawable(GameAssets.aaRegions[3]), new TextureRegionDrawable(GameAssets.aaRegions[4]));
    btnx.setPosition(GameAssets.baseWidth - 20 - 38, 350);
    btnx.addListener(new ScrollRightListener(this));
    overlayStage.addActor(btnx);
    // false selects the pet tables, indexed by the page chosen above.
    showActionButtons(false, currentPage);
  }
  /**
   * Shows a modal buy prompt for val. A full-screen image covers the screen, the prompt sits on
   * top, and buy and close buttons are placed 50 pixels either side of centre at y 250. Because
   * popupVisible is set, touches go here ahead of any overlay.
   */
  public final void showPopup(int val) {
    // Clearing first means an earlier prompt's actors and listeners are never left underneath the
    // new one.
    popupStage.clear();
    popupVisible = true;
      Image img = new Image(GameAssets.baseRegion);
    img.setPosition(0, 0);
      img.setSize(GameAssets.baseWidth, GameAssets.baseHeight);
      popupStage.addActor(img);
      if (panelPatch == null) {
          panelPatch = new NinePatch(GameAssets.addRegions[0], 132, 132, 64, 64);
      }
      BuyPromptActor panel = new BuyPromptActor(this, val);
    popupStage.addActor(panel);
    ImageButton buyButton = new ImageButton(new TextureRegionDrawable(GameAssets.icons[8]), new TextureRegionDrawable(GameAssets.icons[9]));
    buyButton.setPosition((GameAssets.baseWidth / 2) - GameAssets.icons[8].getRegionWidth() - 50, 250);
      popupStage.addActor(buyButton);
      buyButton.addListener(new BuyItemListener(this, val));
    ImageButton closeBtn = new ImageButton(new TextureRegionDrawable(GameAssets.icons[10]), new TextureRegionDrawable(GameAssets.icons[11]));
    closeBtn.setPosition((GameAssets.baseWidth / 2) + 50, 250);
      popupStage.addActor(closeBtn);
      closeBtn.addListener(new ConfirmListener(this));
  }

  /**
   * Opens the lives shop, badge 2, with five BuyPanels in one row. Unlike the ship and pet lists,
   * its pane stays touchable, so it scrolls by dragging, and it sets no list-overlay flag and adds
   * no arrows.
   */
  public final void showLivesShop() {
    showPanel(180, GameAssets.baseWidth, 400, 2);
      if (listTable == null) {
          listTable = new Table(GameAssets.skin);
      } else {
          listTable.clear();
      }
    for (int i = 0; i < 5; i++) {
        listTable.add(new BuyPanel(this, i));
    }
        listTable.left();
        listTable.top();
        listTable.layout();
      listPane = new ScrollPane(listTable, GameAssets.skin);
      listPane.setPosition(30, 215);
      listPane.setSize(GameAssets.baseWidth - 60, 325);
      overlayStage.addActor(listPane);
    }

  /**
   * Opens the ship panel, badge 10, with four HeroInfoPanels, arrow paging and action buttons. It
   * works the same way as the pet list but reads the plane tables.
   */
  public final void showPlaneList() {
    showPanel(180, GameAssets.baseWidth, 400, 10);
    ScrollAnimActor panelAnim = new ScrollAnimActor(this);
    hasListOverlay = true;
    overlayStage.addActor(panelAnim);
      if (listTable == null) {
          listTable = new Table(GameAssets.skin);
      } else {
          listTable.clear();
      }
    // Starts at the selected ship index. true below selects the planeLevels and planePrices tables.
    currentPage = GameAssets.selectedPlane;
    for (int i = 0; i < 4; i++) {
        listTable.add(new HeroInfoPanel(this, i));
    }
        listTable.left();
        listTable.top();
        listTable.layout();
      listPane = new ScrollPane(listTable, GameAssets.skin);
      listPane.setPosition(30, 215);
      listPane.setSize(GameAssets.baseWidth - 60, 325);
    listPane.setTouchable(Touchable.disabled);
    overlayStage.addActor(listPane);
    ImageButton btn = new ImageButton(new TextureRegionDrawable(GameAssets.aaRegions[1]), new TextureRegionDrawable(GameAssets.aaRegions[2]));
    btn.setPosition(20, 350);
    btn.addListener(new ScrollLeftListener(this));
    overlayStage.addActor(btn);
    ImageButton btnx = new ImageButton(new TextureRegionDrawable(GameAssets.aaRegions[3]), new TextureRegionDrawable(GameAssets.aaRegions[4]));
    btnx.setPosition(GameAssets.baseWidth - 20 - 38, 350);
    btnx.addListener(new ScrollRightListener(this));
    overlayStage.addActor(btnx);
    // unlocked is set only here, when the ship list opens.
    unlocked = true;
    showActionButtons(true, currentPage);
  }

  /**
   * Opens the settings panel, badge 8. Its check boxes and icons are created only once. Because
   * showPanel() clears the overlay, they are re-added on every call.
   */
  public final void showSettings() {
    showPanel(200, GameAssets.baseWidth, 370, 8);
      if (musicCheck == null) {
          musicCheck = new CheckBox("", GameAssets.skin);
        musicCheck.setPosition(255, GameAssets.baseHeight - 394);
        musicCheck.addListener(new SoundToggleListener(this));
      }
      // The checked state is reloaded from Settings on every open, so each box matches the stored
      // value even if the setting changed elsewhere.
      musicCheck.setChecked(Settings.musicEnabled);
      overlayStage.addActor(musicCheck);
      if (soundIcon == null) {
          soundIcon = new Image(GameAssets.checkRegions[2]);
        soundIcon.setPosition(88, GameAssets.baseHeight - 386);
      }
    overlayStage.addActor(soundIcon);
      if (musicIcon == null) {
          musicIcon = new Image(GameAssets.addRegions[9]);
        musicIcon.setPosition(78, GameAssets.baseHeight - 412);
      }
    overlayStage.addActor(musicIcon);
      if (soundCheck == null) {
          soundCheck = new CheckBox("", GameAssets.skin);
        soundCheck.setPosition(255, GameAssets.baseHeight - 510);
        soundCheck.addListener(new EffectToggleListener(this));
      }
      soundCheck.setChecked(Settings.soundEnabled);
      overlayStage.addActor(soundCheck);
      if (vibrationIcon == null) {
          vibrationIcon = new Image(GameAssets.checkRegions[3]);
        vibrationIcon.setPosition(88, GameAssets.baseHeight - 498);
      }
    overlayStage.addActor(vibrationIcon);
  }
  /**
   * Slides the overlay root a full screen height down over 0.2 seconds, then runs a
   * ClearFlagAction bound to this screen. The action only runs after the move has finished.
   */
  public final void slideOut() {
      ClearFlagAction cleaner = new ClearFlagAction(this);
      overlayStage.addAction(Actions.sequence(Actions.moveTo(0, -GameAssets.baseHeight, 0.2f, Interpolation.exp5Out), cleaner));
  }

  @Override
    public final void dispose() {
        // Each stage is null until show() runs, so each is checked before it is disposed.
        if (mainStage != null) {
            mainStage.dispose();
        }
        if (dialogStage != null) {
            dialogStage.dispose();
        }
        if (overlayStage != null) {
            overlayStage.dispose();
        }
        if (popupStage != null) {
            popupStage.dispose();
        }
	}

	@Override
	public final void hide() {
	}

	@Override
	public final boolean keyDown(int i) {
		return false;
	}

	@Override
	public final boolean keyTyped(char c) {
		return false;
	}

	@Override
	public final boolean keyUp(int i) {
      // Back is passed to MessageUtil only when no buy popup is open. The key event is always
      // reported as unhandled.
      if (i == Keys.BACK && !popupVisible) {
            MessageUtil.onBackPressed();
        }
		return false;
	}

	@Override
	public final boolean mouseMoved(int i, int j) {
		return false;
	}

	@Override
	public final void pause() {
	}

	@Override
	public final void render(float g) {
		// Counts the message dialog down by the frame delta. Once it drops below zero, the dialog
		// closes and its closing flag resets.
		if (dialogTimer > 0) {
			dialogTimer = dialogTimer - g;
			if (dialogTimer < 0) {
				dialogShown = false;
				dialogClosing = false;
			}
		}
		// Stages are drawn back to front: main, then overlay, popup and dialog, each behind its
		// own flag. The dialog stage is drawn without act().
		Gdx.gl.glClearColor(0f, 0f, 0f, 0f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		mainStage.act();
		mainStage.draw();
		if (overlayVisible) {
			overlayStage.act();
			overlayStage.draw();
		}
		if (popupVisible) {
			popupStage.act();
			popupStage.draw();
		}
		if (dialogShown) {
			dialogStage.draw();
		}
		// A touch signal rebuilds the menu list and refreshes the action buttons for whichever of
		// ship or pet was last shown.
		if (GameAssets.isTouching) {
			GameAssets.isTouching = false;
			refreshMenu();
            showActionButtons(showingPlanes, showingPlanes ? GameAssets.selectedPlane : GameAssets.selectedPet);
		}
		// A pending message replaces the dialog contents and stays up for 2 seconds, or until
		// dismissed by touch. It is consumed here, so each message is shown once.
		if (GameAssets.pendingMessage != null) {
			String s = GameAssets.pendingMessage;
            dialogShown = true;
			dialogStage.clear();
			dialogStage.addActor(new MessageLabel(s));
			dialogClosing = true;
			dialogTimer = 2;
			GameAssets.pendingMessage = null;
		}
		// After the countdown ends, one path slides the overlay out or switches to mode 1. Once no
		// message is closing, a set opponentFound disposes this screen and starts the game. Both
		// flags are reset either way.
		if (GameAssets.versusMode) {
			if (GameAssets.searchTime > 0) {
				// The search countdown also uses the frame delta and is clamped to exactly zero,
				// so the else branch below takes over on the next frame.
				GameAssets.searchTime = GameAssets.searchTime - g;
				if (GameAssets.searchTime <= 0) {
					GameAssets.searchTime = 0;
					if (GameAssets.opponentFound) {
						slideOut();
					} else {
						setMode(1);
					}
				}
			} else {
				if (!dialogClosing) {
                  if (GameAssets.opponentFound) {
                    if (Settings.musicEnabled) {
                      GameAssets.musics[0].stop();
                    }
                    Settings.save();
                    // The stages are released before the screen switch.
                    dispose();
                    game.setScreen(new GameScreen(game));
                  }
					GameAssets.matchCount = 0;
					GameAssets.opponentFound = false;
				}
			}
		}
		// The shield signal is consumed once. Later signals reuse the existing actor, reset its
		// phase to 0 and raise it above every other main-stage actor.
		if (GameAssets.showShield) {
			GameAssets.showShield= false;
			if (effectActor != null) {
                effectActor.setPhase(0);
                effectActor.setZIndex(mainStage.getActors().size-1);
            } else {
                effectActor = new ResultActor(this, 0);
				mainStage.addActor(effectActor);
			}
		}
	}

	@Override
	public final void resize(int i, int j) {
	}

	@Override
	public final void resume() {
	}

	@Override
	public final boolean scrolled(int i) {
		return false;
	}

	@Override
	public final void show() {
      // Creates all four stages at the base resolution. Actors are drawn in the order they are
      // added, so BackgroundActor2 is behind the buttons, and BackgroundActor and the marquee
      // label are drawn over them.
      mainStage = new Stage(GameAssets.baseWidth, GameAssets.baseHeight, false);
		dialogStage = new Stage(GameAssets.baseWidth, GameAssets.baseHeight, false);
		overlayStage = new Stage(GameAssets.baseWidth, GameAssets.baseHeight, false);
		popupStage = new Stage(GameAssets.baseWidth, GameAssets.baseHeight, false);
      BackgroundActor2 panel = new BackgroundActor2(this);
		mainStage.addActor(panel);
		ImageButton btn = new ImageButton(
				new TextureRegionDrawable(GameAssets.buttonFrames[6]),
				new TextureRegionDrawable(GameAssets.buttonFrames[7]));
        btn.setPosition(180, 79);
        btn.addListener(new OpenDialogListener(this));
		mainStage.addActor(btn);
		ImageButton btnx = new ImageButton(
				new TextureRegionDrawable(GameAssets.sideButtonRegions[0]),
				new TextureRegionDrawable(GameAssets.sideButtonRegions[1]));
		btnx.setPosition(GameAssets.baseWidth - 27 - GameAssets.sideButtonRegions[0].getRegionWidth(), 276);
        btnx.addListener(new BackListener(this));
		mainStage.addActor(btnx);
		ImageButton btny = new ImageButton(
				new TextureRegionDrawable(GameAssets.sideButtonRegions[2]),
				new TextureRegionDrawable(GameAssets.sideButtonRegions[3]));
		btny.setPosition(27, 276);
        btny.addListener(new ShowPanelListener(this));
		mainStage.addActor(btny);
		Image bgx = new Image(GameAssets.addRegions[9]);
		bgx.setPosition(92, GameAssets.baseHeight - 622);
		mainStage.addActor(bgx);
		// Adds two tiles, at x 80 and x 300. The second pass also adds letterFrames[8] at x 304.
		for (int i = 0; i < 2; i++) {
          Image tilex = new Image(GameAssets.letterFrames[(i == 0 ? 0
					: 5)]);
			tilex.setPosition(i * 220 + 80, GameAssets.baseHeight - 43);
			mainStage.addActor(tilex);
			if (i > 0) {
              Image tilex2 = new Image(GameAssets.letterFrames[8]);
				tilex2.setPosition(304, GameAssets.baseHeight - 40);
				mainStage.addActor(tilex2);
			}
		}
		ImageButton btnz = new ImageButton(
				new TextureRegionDrawable(GameAssets.addRegions[10]),
				new TextureRegionDrawable(GameAssets.addRegions[11]));
		btnz.setPosition(216, GameAssets.baseHeight - 43);
        btnz.addListener(new CloseListener(this));
		mainStage.addActor(btnz);
		ImageButton btna = new ImageButton(
				new TextureRegionDrawable(GameAssets.addRegions[10]),
				new TextureRegionDrawable(GameAssets.addRegions[11]));
		btna.setPosition(436, GameAssets.baseHeight - 43);
        btna.addListener(new ShowAdListener(this));
		mainStage.addActor(btna);
		ImageButton btnb = new ImageButton(
				new TextureRegionDrawable(GameAssets.addRegions[6]),
				new TextureRegionDrawable(GameAssets.addRegions[7]));
		btnb.setPosition(390, GameAssets.baseHeight - 140);
        btnb.addListener(new ExitListener(this));
		mainStage.addActor(btnb);
        BackgroundActor backgroundActor = new BackgroundActor(this);
		mainStage.addActor(backgroundActor);
		mainStage.addActor(GameAssets.marqueeLabel);
		// refreshMenu() needs mainStage, so it must run after the stages above exist.
		refreshMenu();
		// The screen takes raw input itself and forwards each event to one stage. The stages are
		// never registered as processors directly.
		Gdx.input.setInputProcessor(this);
	}

	@Override
	public final boolean touchDown(int i, int j, int k, int m) {
		if (dialogShown) {
            dialogStage.touchDown(i, j, k, m);
        } else if (popupVisible) {
            popupStage.touchDown(i, j, k, m);
        } else if (overlayVisible) {
            overlayStage.touchDown(i, j, k, m);
        } else {
            mainStage.touchDown(i, j, k, m);
		}
		return false;
	}

	@Override
	public final boolean touchDragged(int i, int j, int k) {
      // Drags are ignored entirely while a versus search countdown is running.
      if (!(GameAssets.searchTime > 0)) {
        if (dialogShown) {
            dialogStage.touchDragged(i, j, k);
        } else if (popupVisible) {
            popupStage.touchDragged(i, j, k);
        } else if (overlayVisible) {
            overlayStage.touchDragged(i, j, k);
        } else {
            mainStage.touchDragged(i, j, k);
        }
      }
		return false;
	}

	@Override
	public final boolean touchUp(int i, int j, int k, int m) {
		// A release on an open message first clears dialogClosing. The next release closes the
		// dialog and stops its timer. For example, a message gets two taps before it is dismissed,
		// unless its 2 seconds run out first.
		if (dialogShown) {
            dialogStage.touchUp(i, j, k, m);
			if (dialogClosing) {
				dialogClosing = false;
			} else {
				dialogTimer = 0;
                dialogShown = false;
			}
		} else if (popupVisible) {
            popupStage.touchUp(i, j, k, m);
        } else if (overlayVisible) {
            overlayStage.touchUp(i, j, k, m);
        } else {
            mainStage.touchUp(i, j, k, m);
		}
		return false;
	}
}
