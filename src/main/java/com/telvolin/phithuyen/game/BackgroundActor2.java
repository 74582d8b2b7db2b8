/*
 * Fills the MenuScreen2 stage with backRegion stretched to the full base width and height.
 */
package com.telvolin.phithuyen.game;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.telvolin.phithuyen.assets.GameAssets;

/**
 * 背景
 */
final class BackgroundActor2 extends Actor {
    final MenuScreen2 screen;

    BackgroundActor2(MenuScreen2 menuScreen2) {
        screen = menuScreen2;
    }

    @Override
    public final void draw(SpriteBatch spriteBatch, float alpha) {
        // Resets the batch tint to opaque white so a colour or alpha left by an earlier draw does
        // not tint the background.
        spriteBatch.setColor(1, 1, 1, 1);
        spriteBatch.draw(GameAssets.backRegion, 0, 0, GameAssets.baseWidth, GameAssets.baseHeight);
    }
}
