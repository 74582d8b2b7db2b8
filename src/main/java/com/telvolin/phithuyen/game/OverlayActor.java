/*
 * Draws the game screen's ship each frame unless the screen is paused, after resetting the batch
 * tint to opaque white.
 */
package com.telvolin.phithuyen.game;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 前景
 */
final class OverlayActor extends Actor {
    final GameScreen screen;

    OverlayActor(GameScreen gameScreen) {
        screen = gameScreen;
    }

    @Override
    public final void draw(SpriteBatch spriteBatch, float alpha) {
        spriteBatch.setColor(1, 1, 1, 1);
        // While paused nothing is drawn for the ship by this actor.
        if (!screen.paused) {
            screen.ship.drawFrame();
        }
    }
}
