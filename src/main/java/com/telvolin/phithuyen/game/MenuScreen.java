/*
 * Runs the start menu: show prepares assets and three stages, and render calls
 * GameAssets.finishLoading each frame, then draws the main stage, an optional sub stage and a
 * popup for short messages. Input goes to one stage at a time, popup first, then sub stage, then
 * main stage. game.pendingCount is polled each frame; values 2, 3 and 4 are handled and reset
 * here, while 1 holds the popup countdown and is read by the loading actor. Buttons, the music
 * toggle and the text style are built later by AnimatedTitleActor once loading ends.
 */
package com.telvolin.phithuyen.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.telvolin.phithuyen.MainGame;
import com.telvolin.phithuyen.assets.GameAssets;
import com.telvolin.phithuyen.ui.MessageLabel;
import com.telvolin.phithuyen.ui.ToggleImageButton;

/**
 * 开始菜单界面
 */
public final class MenuScreen implements InputProcessor, Screen {
    /**
     * Null until AnimatedTitleActor builds the menu, which uses that null as its build-once guard.
     */
    ImageButton[] buttons;
    MainGame game;
    Stage mainStage;
    /**
     * While true, the sub stage is drawn and acted, and takes touches ahead of the main stage.
     */
    boolean subStageVisible;
    boolean popupVisible;
    /**
     * Seconds since the screen started rendering; selects the loading animation frame.
     */
    float elapsedTime;
    /**
     * Seconds left before the popup hides; showMessage sets it to 2.
     */
    float messageTimer;
    TextField.TextFieldStyle textStyle;
    ToggleImageButton musicToggle;
    private Stage subStage;
    Actor loadingActor;
    private MessageLabel messageLabel;
    private float retryTimer = -1;
    private Stage popupStage;
    String introText = "    Aircraft Transformers is an innovative \n" +
            "flight shooting mobile games.It has not only \n" +
            "the common airplane mode but also the \n" +
            "transfiguration robots and exclusive missile \n" +
            "mode.\n" +
            "    Aircraft Transformers is featured by simple \n" +
            "and smooth game control,various gameplay and \n" +
            "levels, powerful upgrade,gorgeous barrage and \n" +
            "exquisite pictures.You will enjoy the exciting \n" +
            "free flying in this game!";

    public MenuScreen(MainGame game) {
        this.game = game;
    }

    /**
     * Creates the label on first use, so popupStage must already exist, meaning show has run; each
     * call replaces the text and restarts the 2-second timer.
     */
    private void showMessage(String message) {
        if (messageLabel == null) {
            messageLabel = new MessageLabel("");
            popupStage.addActor(messageLabel);
        }
        messageLabel.setMessage(message);
        messageTimer = 2;
        popupVisible = true;
    }

    @Override
    public final void dispose() {
        // The null checks let dispose run even if show never created the stages.
        if (mainStage != null) {
            mainStage.dispose();
        }
        if (subStage != null) {
            subStage.dispose();
        }
        if (popupStage != null) {
            popupStage.dispose();
        }
    }

    @Override
    public final void hide() {
    }

    @Override
    public final boolean keyDown(int keycode) {
        // Key events always go to the sub stage, whichever stage is visible, and false is returned
        // so the event is not reported as handled.
        subStage.keyDown(keycode);
        return false;
    }

    @Override
    public final boolean keyTyped(char character) {
        subStage.keyTyped(character);
        return false;
    }

    @Override
    public final boolean keyUp(int keycode) {
        subStage.keyUp(keycode);
        return false;
    }

    @Override
    public final boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void render(float delta) {
        GameAssets.finishLoading();
        if (retryTimer >= 0) {
            retryTimer += Gdx.graphics.getDeltaTime();
            if (retryTimer > 10) {
                retryTimer = -1;
                if (messageTimer > 0) {
                    showMessage("网络连接失败,请检查网络");
                    game.pendingCount = 0;
                }
            }
        }
        // Advances the clock the loading actor reads for its animation frame.
        elapsedTime += Gdx.graphics.getDeltaTime();
        Gdx.gl.glClearColor(0, 0, 0, 0);
        Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        // The main stage is drawn but never acted here, so actions on its actors do not advance;
        // the sub and popup stages are drawn and then acted, so their updates show on the next
        // frame.
        mainStage.draw();
        if (subStageVisible) {
            subStage.draw();
            subStage.act();
        }
        if (popupVisible) {
            popupStage.draw();
            popupStage.act();
        }
        // pendingCount 3 leaves this screen for MenuScreen2; the count is cleared first so the
        // switch happens once, and mainFont's colour is reset to white before leaving.
        if (game.pendingCount == 3) {
            game.pendingCount = 0;
            GameAssets.mainFont.setColor(Color.WHITE);
            dispose();
            game.setScreen(new MenuScreen2(game));
        }
        // 2 and 4 both show game.message; 2 returns the count to 0 while 4 sets it to -1, which
        // none of these checks match, so either way the message is shown once.
        if (game.pendingCount == 2) {
            game.pendingCount = 0;
            showMessage(game.message);
        }
        if (game.pendingCount == 4) {
            game.pendingCount = -1;
            showMessage(game.message);
        }
        // The popup counts down by the frame delta and hides at zero; while pendingCount is 1 the
        // countdown pauses. At 60 frames per second a 2-second message hides after about 120
        // frames.
        if (messageTimer > 0 && game.pendingCount != 1) {
            messageTimer -= delta;
            if (messageTimer <= 0) {
                popupVisible = false;
            }
        }
    }

    @Override
    public final void resize(int width, int height) {
    }

    @Override
    public final void resume() {
    }

    @Override
    public final boolean scrolled(int amount) {
        return false;
    }

    @Override
    public final void show() {
        GameAssets.initBaseRegions();
        GameAssets.queueAssets();
        mainStage = new Stage(GameAssets.baseWidth, GameAssets.baseHeight, false);
        subStage = new Stage(GameAssets.baseWidth, GameAssets.baseHeight, false);
        popupStage = new Stage(GameAssets.baseWidth, GameAssets.baseHeight, false);
        Image image = new Image(GameAssets.logoRegion);
        image.setPosition(0, 0);
        mainStage.addActor(image);
        // Added after the logo image, so the loading actor draws on top of it.
        loadingActor = new AnimatedTitleActor(this);
        mainStage.addActor(loadingActor);
        // This screen, not a stage, is the input processor, so it decides which stage gets each
        // event.
        Gdx.input.setInputProcessor(this);
    }

    @Override
    public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // While the popup is up, each press takes one second off messageTimer and hides the popup
        // at zero: with 2 seconds left, one press leaves 1 and a second press closes it. The main
        // stage's result is not kept, so false is returned for it.
        boolean b = false;
        if (popupVisible) {
            messageTimer--;
            if (messageTimer <= 0) {
                popupVisible = false;
            }
            b = popupStage.touchDown(screenX, screenY, pointer, button);
        } else if (subStageVisible) {
            b = subStage.touchDown(screenX, screenY, pointer, button);
        } else {
            mainStage.touchDown(screenX, screenY, pointer, button);
        }
        return b;
    }

    @Override
    public final boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // Routed with the same priority as touchDown, but the press may have hidden the popup, so
        // a release can reach a different stage from its press.
        boolean b = false;
        if (popupVisible) {
            b = popupStage.touchUp(screenX, screenY, pointer, button);
        } else if (subStageVisible) {
            b = subStage.touchUp(screenX, screenY, pointer, button);
        } else {
            mainStage.touchUp(screenX, screenY, pointer, button);
        }
        return b;
    }
}
