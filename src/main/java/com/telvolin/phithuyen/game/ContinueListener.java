/*
 * On release, asks the game screen's ship to trigger its transform; touchDown returns true so the
 * release reaches this listener.
 */
package com.telvolin.phithuyen.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * 继续游戏监听类
 */
final class ContinueListener extends InputListener {
    final GameScreen screen;

    ContinueListener(GameScreen gameScreen) {
        screen = gameScreen;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // No bounds check here: any release after a press on the actor counts, even off the actor.
        screen.ship.triggerTransform();
    }
}
