/*
 * Draws the splash screen's current logo, chosen by screen.logoIndex, centred on the base
 * resolution and tinted by the actor's colour.
 */
package com.telvolin.phithuyen.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.telvolin.phithuyen.assets.GameAssets;

final class LogoActor extends Actor {
    final SplashScreen screen;

    LogoActor(SplashScreen splashScreen) {
        screen = splashScreen;
    }

    @Override
    public final void draw(SpriteBatch spriteBatch, float parentAlpha) {
        Color color = getColor();
        // The fade actions set up in SplashScreen.show change only the actor colour's alpha; that
        // alpha reaches the texture through this tint, combined with the parent's.
        spriteBatch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        spriteBatch.draw(screen.logoTextures[screen.logoIndex], GameAssets.baseWidth / 2 - screen.logoTextures[screen.logoIndex].getWidth() / 2,
                GameAssets.baseHeight / 2 - screen.logoTextures[screen.logoIndex].getHeight() / 2);
    }
}
