package com.telvolin.phithuyen.game;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.telvolin.phithuyen.assets.GameAssets;

final class BadgeActor extends Actor {
    final MenuScreen2 screen;
    private final int originX;
    private final int posY;
    private final int width;
    private final int height;
    private final int badgeIndex;

    /**
     * badgeIndex picks a frame in GameAssets.captionRegions and must be below its length; a negative
     * value draws only the panel.
     */
    BadgeActor(MenuScreen2 screen, int posY, int panelWidth, int panelHeight, int badgeIndex) {
        super();
        this.screen = screen;
        this.originX = 0;
        this.posY = posY;
        this.width = panelWidth;
        this.height = panelHeight;
        this.badgeIndex = badgeIndex;
    }

    @Override
    public final void draw(SpriteBatch spriteBatch, float parentAlpha) {
        // Fade in the full-screen backdrop while the overlay stage is in place
        if (this.screen.overlayStage.getRoot().getY() == 0.0F) {
            // Alpha is applied before the step, so the fade advances per draw call rather than per
            // second: from 0 it reaches full opacity after 20 frames.
            spriteBatch.setColor(1.0F, 1.0F, 1.0F, this.screen.overlayTime);
            if (this.screen.overlayTime < 1.0F) {
                this.screen.overlayTime += 0.05F;
                if (this.screen.overlayTime > 1.0F) {
                    this.screen.overlayTime = 1.0F;
                }
            }

            // Draw full-screen backdrop
            spriteBatch.draw(GameAssets.baseRegion, 0.0F, 0.0F,
                    GameAssets.baseWidth, GameAssets.baseHeight);

            // Reset so the panel and badge below are drawn opaque, not with the fade alpha.
            spriteBatch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        }

        // Draw the patch (border/panel)
        this.screen.panelPatch.draw(spriteBatch, this.originX, this.posY,
                this.width, this.height);

        // Draw badge number if valid
        if (this.badgeIndex >= 0) {
            // Draw badge decoration
            spriteBatch.draw(GameAssets.titleRegions[0],
                    this.originX + this.width / 2 - GameAssets.titleRegions[0].getRegionWidth() / 2,
                    this.posY + this.height - 20);

            // Draw number
            spriteBatch.draw(GameAssets.captionRegions[this.badgeIndex],
                    this.originX + this.width / 2 - GameAssets.captionRegions[this.badgeIndex].getRegionWidth() / 2,
                    this.posY + this.height - 12);
        }
    }
}
