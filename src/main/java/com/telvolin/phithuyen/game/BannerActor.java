/*
 * Draws the game screen's panel: a nine patch from addRegions[0], created on first draw and cached
 * in screen.ninePatch, stretched across the full width from y 240 to 570, then a title and caption
 * near its top edge.
 */
package com.telvolin.phithuyen.game;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.telvolin.phithuyen.assets.GameAssets;

/**
 * 面板背景及标题
 */
final class BannerActor extends Actor {
    final GameScreen screen;

    BannerActor(GameScreen gameScreen) {
        screen = gameScreen;
    }

    @Override
    public final void draw(SpriteBatch spriteBatch, float alpha) {
        if (screen.ninePatch == null) {
            // Borders of 132 left and right and 64 top and bottom stay unscaled; only the middle
            // stretches, so the 330-unit height must exceed the 128 units of top and bottom
            // borders.
            screen.ninePatch = new NinePatch(GameAssets.addRegions[0], 132, 132, 64, 64);
        }
        screen.ninePatch.draw(spriteBatch, 0, 240, GameAssets.baseWidth, 330);
        spriteBatch.draw(GameAssets.titleRegions[0], 0 + GameAssets.baseWidth / 2 - GameAssets.titleRegions[0].getRegionWidth() / 2, 550);
        spriteBatch.draw(GameAssets.captionRegions[14], GameAssets.baseWidth / 2 + 0 - GameAssets.captionRegions[11].getRegionWidth() / 2, 558);
    }
}
