/*
 * Draws the game screen's rightShip each frame unless the screen is paused; while paused this
 * actor draws nothing.
 */
package com.telvolin.phithuyen.game;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 状态栏Actor
 */
final class StatusBarActor extends Actor {
    final GameScreen screen;

    StatusBarActor(GameScreen gameScreen) {
        screen = gameScreen;
    }

    @Override
    public final void draw(SpriteBatch spriteBatch, float alpha) {
        if (!screen.paused) {
            screen.rightShip.drawFrame();
        }
    }
}
