/*
 * Draws the menu's loading animation and, once GameAssets.assetsLoaded is true, builds the main
 * menu on the MenuScreen's main stage. This actor is the menu's loadingActor, so it removes itself
 * from the stage when loading ends, and the null check on menu.buttons keeps the buttons from
 * being built twice if the loaded branch runs again. Each pass through that branch calls
 * playMusic(0), rebuilds the shared text field style and notifies MainGame.listener. The listeners
 * it attaches read back their own slot in menu.buttons, so slot numbers set here must match the
 * ones those listeners check.
 */
package com.telvolin.phithuyen.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.telvolin.phithuyen.MainGame;
import com.telvolin.phithuyen.assets.GameAssets;
import com.telvolin.phithuyen.assets.Settings;
import com.telvolin.phithuyen.ui.ToggleImageButton;

/**
 * 等待平台
 */
final class AnimatedTitleActor extends Actor {
    /**
     * Screen whose stages, timer and fields this actor reads and writes; set once by the
     * constructor.
     */
    final MenuScreen menu;

    AnimatedTitleActor(MenuScreen menuScreen) {
        menu = menuScreen;
    }

    @Override
    public final void draw(SpriteBatch spriteBatch, float alpha) {
        // The loading frame is drawn while assets load or while game.pendingCount is 1;
        // elapsedTime, advanced by MenuScreen.render, picks the key frame of the looping
        // animation. With a base width of 480 the frame sits at x 190, y 10.
        if (!GameAssets.assetsLoaded || menu.game.pendingCount == 1) {
            spriteBatch.draw(GameAssets.loadingAnimation.getKeyFrame(menu.elapsedTime, true), GameAssets.baseWidth / 2 - 50, 10);
        }
        if (GameAssets.assetsLoaded) {
            GameAssets.playMusic(0);
            // A new TextFieldStyle replaces the menu's one on each loaded pass, using mainFont in
            // white and a nine patch of the background region with 1-unit borders as the cursor.
            menu.textStyle = new TextField.TextFieldStyle();
            menu.textStyle.font = GameAssets.mainFont;
            menu.textStyle.fontColor = Color.WHITE;
            NinePatch patch = new NinePatch(GameAssets.background, 1, 1, 1, 1);
            menu.textStyle.cursor = new NinePatchDrawable(patch);
            // 两个分支都建立同样的菜单按钮
            if (Settings.name.length() == 0) {
                // Removing this actor from the main stage means it is no longer drawn on later
                // frames, so the loaded branch normally runs once.
                menu.loadingActor.remove();
                if (menu.buttons == null) {
                    // Slot 4 stays null because the music toggle is held in musicToggle;
                    // listeners index buttons 0 to 3 and 5.
                    menu.buttons = new ImageButton[6];
                    // The three stacked buttons take icon pairs (0,1), (2,3) and (4,5) as up and
                    // down images and sit 80 units apart: i = 0 at y 240, i = 1 at 160, i = 2 at
                    // 80.
                    for (int i = 0; i < 3; ++i) {
                        menu.buttons[i] = new ImageButton(new TextureRegionDrawable(GameAssets.icons[i * 2]), new TextureRegionDrawable(GameAssets.icons[i
                                * 2 + 1]));
                        // All three are centred using the width of icons[0], so they line up only
                        // if their icons share that width.
                        menu.buttons[i].setPosition(GameAssets.baseWidth / 2 - GameAssets.icons[0].getRegionWidth() / 2, 240 - i * 80);
                        menu.mainStage.addActor(menu.buttons[i]);
                    }
                    // Each listener tests the release against the bounds of the slot it is
                    // attached to, so these indices must stay paired.
                    menu.buttons[0].addListener(new NewGameListener(menu));
                    menu.buttons[1].addListener(new OptionsListener(menu));
                    menu.buttons[2].addListener(new HelpListener(menu));
                    // Corner button at (20, 80) drawn from icons 14 and 15.
                    menu.buttons[3] = new ImageButton(new TextureRegionDrawable(GameAssets.icons[14]), new TextureRegionDrawable(GameAssets.icons[15]));
                    menu.buttons[3].setPosition(20, 80);
                    menu.mainStage.addActor(menu.buttons[3]);
                    menu.buttons[3].addListener(new ExtraButtonListener(menu));

                    // The music toggle uses icons 18 and 19 at (365, 80) and lives in
                    // menu.musicToggle rather than the buttons array.
                    menu.musicToggle = new ToggleImageButton(GameAssets.icons[18], GameAssets.icons[19]);
                    menu.musicToggle.setPosition(365, 80);
                    menu.mainStage.addActor(menu.musicToggle);

                    // Quit button at (365, 740) drawn from icons 20 and 21.
                    menu.buttons[5] = new ImageButton(new TextureRegionDrawable(GameAssets.icons[20]), new TextureRegionDrawable(GameAssets.icons[21]));
                    menu.buttons[5].setPosition(365, 740);
                    menu.mainStage.addActor(menu.buttons[5]);
                    menu.buttons[5].addListener(new QuitListener(menu));
                }
            } else {
                menu.loadingActor.remove();
                if (menu.buttons == null) {
                    menu.buttons = new ImageButton[6];
                    for (int i = 0; i < 3; ++i) {
                        menu.buttons[i] = new ImageButton(new TextureRegionDrawable(GameAssets.icons[i * 2]), new TextureRegionDrawable(GameAssets.icons[i
                                * 2 + 1]));
                        menu.buttons[i].setPosition(GameAssets.baseWidth / 2 - GameAssets.icons[0].getRegionWidth() / 2, 240 - i * 80);
                        menu.mainStage.addActor(menu.buttons[i]);
                    }
                    menu.buttons[0].addListener(new NewGameListener(menu));
                    menu.buttons[1].addListener(new OptionsListener(menu));
                    menu.buttons[2].addListener(new HelpListener(menu));
                    menu.buttons[3] = new ImageButton(new TextureRegionDrawable(GameAssets.icons[14]), new TextureRegionDrawable(GameAssets.icons[15]));
                    menu.buttons[3].setPosition(20, 80);
                    menu.mainStage.addActor(menu.buttons[3]);
                    menu.buttons[3].addListener(new ExtraButtonListener(menu));

                    menu.musicToggle = new ToggleImageButton(GameAssets.icons[18], GameAssets.icons[19]);
                    menu.musicToggle.setPosition(365, 80);
                    menu.mainStage.addActor(menu.musicToggle);

                    menu.buttons[5] = new ImageButton(new TextureRegionDrawable(GameAssets.icons[20]), new TextureRegionDrawable(GameAssets.icons[21]));
                    menu.buttons[5].setPosition(365, 740);
                    menu.mainStage.addActor(menu.buttons[5]);
                    menu.buttons[5].addListener(new QuitListener(menu));
                }
            }
            // Event 4 is sent after the menu exists, on each loaded pass, and skipped when no
            // listener is registered.
            if (MainGame.listener != null) {
                MainGame.listener.onEvent(4);
            }
        }
    }
}
