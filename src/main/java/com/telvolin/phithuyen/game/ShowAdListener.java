/*
 * Listener on the coins "+" button, which passes a store request on to the host.
 */
package com.telvolin.phithuyen.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.telvolin.phithuyen.MainGame;
import com.telvolin.phithuyen.assets.GameAssets;

/**
 * The "+" beside the coins: opens the gem store of the host.
 */
final class ShowAdListener extends InputListener {
    final MenuScreen2 screen;

    ShowAdListener(MenuScreen2 menuScreen2) {
        screen = menuScreen2;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Accepting the touch lets touchUp run.
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // The store goes out as event 6; nothing happens without a listener.
        GameAssets.playSound(3);
        // The click still plays when no listener is registered.
        if (MainGame.listener != null) {
            MainGame.listener.onEvent(6);
        }
    }
}
