/*
 * Resumes the game screen on release: plays sound 3, calls resumePlay, picks music track 2 during
 * a boss fight or boss warning and track 1 otherwise, then clears menuShown.
 */
package com.telvolin.phithuyen.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.telvolin.phithuyen.assets.GameAssets;

/**
 * 开始游戏监听类
 */
final class StartGameListener2 extends InputListener {
    final GameScreen screen;

    StartGameListener2(GameScreen gameScreen) {
        screen = gameScreen;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        GameAssets.playSound(3);
        screen.resumePlay();
        // Boss state is read after resumePlay, so any change it makes is reflected in the chosen
        // track.
        if (!(screen.ship.player.bossFight || screen.ship.player.bossWarning)) {
            GameAssets.playMusic(1);
        } else {
            GameAssets.playMusic(2);
        }
        screen.menuShown = false;
    }
}
