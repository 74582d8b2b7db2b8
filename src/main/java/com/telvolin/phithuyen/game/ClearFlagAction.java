/*
 * One-shot scene2d action that clears two MenuScreen2 flags when the action sequence reaches it.
 */
package com.telvolin.phithuyen.game;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Ends slideOut(): hides the overlay stage once it has slid away and forgets its list.
 */
final class ClearFlagAction extends Action {
    final MenuScreen2 screen;

    ClearFlagAction(MenuScreen2 menuScreen2) {
        screen = menuScreen2;
    }

    /**
     * Returning true finishes the action on its first step.
     */
    @Override
    public final boolean act(float delta) {
        // Both flags are cleared together, so the overlay is never hidden while a list is still
        // marked as shown.
        screen.overlayVisible = false;
        screen.hasListOverlay = false;
        return true;
    }
}
