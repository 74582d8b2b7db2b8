/*
 * Draws a full-width panel 200 units high, centred vertically on the base screen size, with the
 * message centred on it in white. setMessage only swaps the text, and the next draw picks it up.
 */
package com.telvolin.phithuyen.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.telvolin.phithuyen.assets.GameAssets;

/**
 * Popup message: a panel across the middle of the screen with the text centred on it in white.
 * The screen that shows it decides how long it stays.
 */
public final class MessageLabel extends Actor {
    private NinePatch panel;
    private String message;

    public MessageLabel(String message) {
        this.message = message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        // The panel is built on the first draw, since the ui regions arrive only once loading has
        // finished.
        if (panel == null) {
            // The first region of addRegions is stretched, keeping its 132-unit left and right
            // borders and its 64-unit top and bottom borders unscaled.
            panel = new NinePatch(GameAssets.addRegions[0], 132, 132, 64, 64);
        }
        // Clears any tint left on the batch so the panel draws in its own colours.
        batch.setColor(1, 1, 1, 1);
        panel.draw(batch, 0, GameAssets.baseHeight / 2 - 100, GameAssets.baseWidth, 200);
        GameAssets.mainFont.setColor(Color.WHITE);
        // drawMultiLine takes the top of the text, so half its height is added to centre it.
        float height = GameAssets.mainFont.getMultiLineBounds(message).height;
        // A target width of 0 with CENTER alignment centres each line on the x that is given.
        GameAssets.mainFont.drawMultiLine(batch, message, GameAssets.baseWidth / 2, GameAssets.baseHeight / 2 + height / 2, 0, HAlignment.CENTER);
    }
}
