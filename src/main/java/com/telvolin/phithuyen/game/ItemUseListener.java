package com.telvolin.phithuyen.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.telvolin.phithuyen.assets.GameAssets;

/**
 * 道具触发监听类,使用buff使用次数-1
 */
final class ItemUseListener extends InputListener {
    final GameScreen screen;
    ItemUseListener(GameScreen gameScreen) {
        screen = gameScreen;
    }
    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // The count in planeLevels[4] is spent before detonate runs; at zero the tap does nothing, so
        // this path never takes it below zero.
        if(GameAssets.planeLevels[4]>0){
            GameAssets.planeLevels[4]--;
            screen.ship.detonate();
        }
    }
}
