/*
 * Listener on the play-alone button.
 */
package com.telvolin.phithuyen.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.telvolin.phithuyen.assets.GameAssets;
import com.telvolin.phithuyen.assets.Settings;
import com.telvolin.phithuyen.ui.ResultActor;

/**
 * "Play alone" (mode 1): spends one life and starts a flight that opens GameScreen when it lands.
 */
final class StartGameListener extends InputListener {
    final MenuScreen2 screen;

    StartGameListener(MenuScreen2 menuScreen2) {
        screen = menuScreen2;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // At 0 lives nothing is spent; at 1 life the game starts and leaves 0.
        if (GameAssets.lifeCount > 0) {
            GameAssets.playSound(3);
            GameAssets.lifeCount--;
            // The lower life count is saved before the flight begins, so the life stays spent.
            Settings.save();
            screen.slideOut();
            // ResultActor is added after slideOut has started, so it runs on the main stage while
            // the overlay leaves.
            screen.mainStage.addActor(new ResultActor(screen, 1));
        } else {
            // Without a life the lives shop opens instead; showPanel plays the click.
            GameAssets.pendingMessage = "Bạn đã hết mạng!";
            screen.showLivesShop();
        }
    }
}
