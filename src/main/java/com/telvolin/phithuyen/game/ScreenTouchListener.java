/*
 * Answers a tap by playing sound 3 and calling slideOut on the owning MenuScreen2 once the touch
 * is released.
 */
package com.telvolin.phithuyen.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.telvolin.phithuyen.assets.GameAssets;

final class ScreenTouchListener extends InputListener {
    final MenuScreen2 screen;

    ScreenTouchListener(MenuScreen2 screen) { this.screen = screen; }

    @Override
    public final boolean touchDown(InputEvent inputEvent, float x, float y, int pointer, int button) {
        // Returning true claims the touch, so scene2d sends the matching touchUp to this listener;
        // without it the release would never arrive.
        return true;
    }

    @Override
    public final void touchUp(InputEvent inputEvent, float x, float y, int pointer, int button) {
        GameAssets.playSound(3);
        this.screen.slideOut();
    }
}
