/*
 * Scene2d actor that does no drawing and only drives listPane's scroll position.
 */
package com.telvolin.phithuyen.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.telvolin.phithuyen.assets.GameAssets;

/**
 * Keeps the plane or pet list scrolled to the page screen.currentPage; each page is baseWidth
 * wide, and the pane glides to it.
 */
final class ScrollAnimActor extends Actor {
    final MenuScreen2 screen;

    ScrollAnimActor(MenuScreen2 menuScreen2) {
        screen = menuScreen2;
    }

    /**
     * Set on every step, because the pane clamps the value to its range and has none before its
     * first layout.
     */
    @Override
    public final void act(float delta) {
        super.act(delta);
        // For example, page 2 with baseWidth 480 asks for scrollX 960.
        screen.listPane.setScrollX(screen.currentPage * GameAssets.baseWidth);
    }
}
