/*
 * Starts play from the menu: a release inside button slot 0 plays sound 3, switches the game to a
 * new MenuScreen2 and then constructs a BulletLibrary.
 */
package com.telvolin.phithuyen.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.telvolin.phithuyen.assets.GameAssets;
import com.telvolin.phithuyen.bullet.BulletLibrary;

/**
 * 开始游戏监听类
 */
final class NewGameListener extends InputListener {
    final MenuScreen screen;

    NewGameListener(MenuScreen menuScreen) {
        screen = menuScreen;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Local-coordinate bounds test; a press that slides off the button before release does
        // nothing.
        if (x > 0 && x < screen.buttons[0].getWidth() && y > 0 && y < screen.buttons[0].getHeight()) {
            GameAssets.playSound(3);
            screen.game.setScreen(new MenuScreen2(screen.game));
            // The new BulletLibrary is not stored; only the effect of constructing it is used.
            new BulletLibrary();
        }
    }
}
