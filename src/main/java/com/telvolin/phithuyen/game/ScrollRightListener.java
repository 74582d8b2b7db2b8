/*
 * Listener on the right arrow of the plane and pet lists.
 */
package com.telvolin.phithuyen.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.telvolin.phithuyen.assets.GameAssets;

/**
 * Turns the plane or pet list one page on, stopping at the last of the four pages.
 */
final class ScrollRightListener extends InputListener {
    final MenuScreen2 screen;

    ScrollRightListener(MenuScreen2 menuScreen2) {
        screen = menuScreen2;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        GameAssets.playSound(3);
        // ScrollAnimActor follows currentPage; the buttons are rebuilt for the new page.
        screen.currentPage = Math.min(3, screen.currentPage + 1);
        // The page number doubles as the item index, so page n shows the buttons for item n.
        screen.showActionButtons(screen.showingPlanes, screen.currentPage);
    }
}
