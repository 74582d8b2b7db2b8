/*
 * Shows the splash logo on a white background before the menu. show loads logoCount textures,
 * starting from logo1.png, and gives a LogoActor a fade-in, hold and fade-out sequence that ends
 * by running SplashFinishRunnable. render acts and draws the stage, then disposes this screen once
 * that runnable has switched the game to another screen.
 */
package com.telvolin.phithuyen.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.telvolin.phithuyen.MainGame;
import com.telvolin.phithuyen.assets.GameAssets;

/**
 * logo图片
 */
public final class SplashScreen implements Screen {
    /**
     * Number of logo textures loaded; logoIndex must stay below it because LogoActor indexes
     * logoTextures with it.
     */
    private int logoCount = 1;

    Texture[] logoTextures;
    MainGame game;
    Stage stage;
    int logoIndex = 0;
    private Action fadeAction;
    private Actor logoActor;
    private SpriteBatch batch;

    public SplashScreen(MainGame game) {
        this.game = game;
    }

    @Override
    public final void dispose() {
        // Requires show to have run, since the batch, stage and textures are all created there.
        batch.dispose();
        stage.dispose();
        for (Texture logo : logoTextures) {
            logo.dispose();
        }
    }

    @Override
    public final void hide() {
    }


    @Override
    public final void pause() {
    }

    @Override
    public final void render(float delta) {
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        stage.act();
        stage.draw();
        batch.begin();
        batch.end();
        // SplashFinishRunnable switches screens inside stage.act(), which calls hide() only, so
        // the splash is released here once this last frame is drawn.
        if (game.getScreen() != this) {
            dispose();
        }
    }

    @Override
    public final void resize(int width, int height) {
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void show() {
        batch = new SpriteBatch();
        logoTextures = new Texture[logoCount];
        // File numbers start at 1: index 0 loads logo1.png.
        for (int i = 0; i < (logoTextures.length); ++i) {
            logoTextures[i] = new Texture(Gdx.files.internal("img/daidien/logo" + (i + 1) + ".png"));
        }
        logoActor = new LogoActor(this);
        stage = new Stage(GameAssets.baseWidth, GameAssets.baseHeight, false);
        fadeAction = Actions.run(new SplashFinishRunnable(this));
        // One pass sets alpha to 0, fades in over 0.6 s, holds 1 s and fades out over 0.6 s, 2.2 s
        // in all, then runs the finish runnable; that first run switches screens, after which
        // render disposes this one.
        RepeatAction repeatAction = Actions.repeat(2, Actions.sequence(Actions.alpha(0), Actions.fadeIn(0.6f), Actions.delay(1), Actions.fadeOut(0.6f),
                fadeAction));
        logoActor.addAction(repeatAction);
        stage.addActor(logoActor);
    }

}
