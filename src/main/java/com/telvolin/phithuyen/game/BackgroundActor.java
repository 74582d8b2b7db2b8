/*
 * Scene2d actor whose drawing is handed over completely to MenuScreen2.
 */
package com.telvolin.phithuyen.game;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Draws the hangar's status bar and the selected ship through MenuScreen2.drawStatusBar.
 */
final class BackgroundActor extends Actor {
    final MenuScreen2 screen;

    BackgroundActor(MenuScreen2 menuScreen2) {
        screen = menuScreen2;
    }

    @Override
    public final void draw(SpriteBatch spriteBatch, float alpha) {
        // The stage's alpha is not passed on, so drawStatusBar draws at whatever colour the batch
        // already has.
        screen.drawStatusBar(spriteBatch);
    }
}
