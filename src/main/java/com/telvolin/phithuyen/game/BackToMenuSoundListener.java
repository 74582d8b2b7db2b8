/*
 * Returns from the game screen to MenuScreen2 on release: plays sound 3, stops music tracks 1 and
 * 2, disposes the game screen, then sets the new screen.
 */
package com.telvolin.phithuyen.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.telvolin.phithuyen.assets.GameAssets;

/**
 * 返回菜单监听类(会触发声音播放)
 */
final class BackToMenuSoundListener extends InputListener {
    final GameScreen screen;

    BackToMenuSoundListener(GameScreen gameScreen) {
        screen = gameScreen;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Claiming the press is what routes the later release to this listener.
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        GameAssets.playSound(3);
        GameAssets.musics[1].stop();
        GameAssets.musics[2].stop();
        // Disposal happens before setScreen, so nothing may touch this game screen after the call.
        screen.dispose();
        screen.game.setScreen(new MenuScreen2(screen.game));
    }
}
