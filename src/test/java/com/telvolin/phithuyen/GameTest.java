/*
 * Base class for the JVM rule tests. Before each test it replaces the libGDX host with Mockito
 * mocks and fills the static asset fields of GameAssets and AnimationCache with small mocked
 * regions and animations, so game code runs without a GPU. Subclasses build any extra pieces from
 * region, animation and regions, and call buildTheSkin before making scene2d widgets that look up
 * styles. Internal files are the real ones under src/main/assets, so the data tables are the ones
 * the game ships. The static fields are overwritten before every test.
 */
package com.telvolin.phithuyen;

import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.telvolin.phithuyen.assets.GameAssets;
import com.telvolin.phithuyen.assets.Settings;
import com.telvolin.phithuyen.resources.cache.AnimationCache;

import org.junit.Before;

import java.io.File;
import java.util.Arrays;

/**
 * The game's rules on the plain JVM: the game files come from src/main/assets, a frame lasts
 * 1/60 s, the GL objects are mocked (a 1024x1024 texture, regions cut from it, empty effects) and
 * so are the saved preferences.
 */
public abstract class GameTest {
    /**
     * A mock that reports 1024 by 1024, so regions cut from it get valid sizes and texture
     * coordinates.
     */
    protected Texture texture;
    protected Preferences prefs;

    protected TextureRegion region(int width, int height) {
        return new TextureRegion(texture, 0, 0, width, height);
    }

    protected Animation animation(int width, int height) {
        // Two frames of 0.1 s each with the same size, so the frame size never changes with
        // elapsed time.
        return new Animation(0.1f, region(width, height), region(width, height));
    }

    protected TextureRegion[] regions(int count) {
        TextureRegion[] regions = new TextureRegion[count];
        // Arrays.fill puts the same region object in every slot; only the array length differs
        // between calls.
        Arrays.fill(regions, region(64, 64));
        return regions;
    }

    /** The skin's styles as GameAssets.finishLoading adds them, on img/num.fnt's glyphs. */
    protected void buildTheSkin() {
        // The real num.fnt is read through the mocked Gdx.files, with its glyph page replaced by a
        // 256-square region of the mock texture.
        BitmapFont font = new BitmapFont(Gdx.files.internal("img/num.fnt"), region(256, 256), false);
        GameAssets.skin = new Skin();
        for (String style : new String[] { "default", "yellow", "blue", "green", "pink" }) {
            GameAssets.skin.add(style, new Label.LabelStyle(font, Color.WHITE));
        }
        GameAssets.skin.add("default", new ScrollPane.ScrollPaneStyle());
        GameAssets.skin.add("default", new CheckBox.CheckBoxStyle(new TextureRegionDrawable(region(32, 32)), new TextureRegionDrawable(region(32, 32)), font, Color.BLACK));
    }

    /** A finger down and up at (1, 1) on the actor, through each of its listeners in order. */
    protected static void tap(Actor actor) {
        InputEvent event = new InputEvent();
        event.setListenerActor(actor);
        // All touchDowns run before any touchUp, as in a real press. touchDown's return value is
        // ignored, and the cast fails if the actor has a listener that is not an InputListener.
        for (EventListener listener : actor.getListeners()) {
            ((InputListener) listener).touchDown(event, 1, 1, 0, 0);
        }
        for (EventListener listener : actor.getListeners()) {
            ((InputListener) listener).touchUp(event, 1, 1, 0, 0);
        }
    }

    @Before
    public void mockTheGdxHost() {
        Gdx.app = mock(Application.class);
        prefs = mock(Preferences.class);
        // Every preferences name returns the same mock, so tests can verify flush on prefs
        // whatever name the code opens.
        when(Gdx.app.getPreferences(anyString())).thenReturn(prefs);
        Gdx.files = mock(Files.class);
        // Paths resolve against src/main/assets from the working directory, so tests have to run
        // from the project root.
        when(Gdx.files.internal(anyString())).thenAnswer(call -> new FileHandle(new File("src/main/assets", (String) call.getArgument(0))));
        Gdx.graphics = mock(Graphics.class);
        // Every update then advances by one frame of 1/60 s.
        when(Gdx.graphics.getDeltaTime()).thenReturn(1 / 60f);
        texture = mock(Texture.class);
        when(texture.getWidth()).thenReturn(1024);
        when(texture.getHeight()).thenReturn(1024);

        GameAssets.sounds = new Sound[10];
        for (int i = 0; i < 10; i++) {
            GameAssets.sounds[i] = mock(Sound.class);
        }
        GameAssets.musics = new Music[] { mock(Music.class), mock(Music.class), mock(Music.class) };
        GameAssets.planeAnimations = new Animation[4];
        GameAssets.robotAnimations = new Animation[4];
        GameAssets.transformAnimations = new Animation[4];
        GameAssets.petAnimations = new Animation[4];
        for (int i = 0; i < 4; i++) {
            GameAssets.planeAnimations[i] = animation(120, 130);
            GameAssets.robotAnimations[i] = animation(120, 130);
            GameAssets.transformAnimations[i] = animation(120, 130);
            GameAssets.petAnimations[i] = animation(60, 60);
        }
        // One pool serves all nine effect kinds; it starts with room for 1 effect and keeps at
        // most 10 free.
        ParticleEffectPool effects = new ParticleEffectPool(new ParticleEffect(), 1, 10);
        GameAssets.dustPool = GameAssets.bzPool = GameAssets.jzPool = GameAssets.eatPool = effects;
        GameAssets.ctPool = GameAssets.hdPool = GameAssets.cwPool = GameAssets.dbzPool = GameAssets.sparkPool = effects;
        // Bullet types are stored by their number as text, which is how the battle code looks them
        // up.
        for (String type : new String[] { "0", "1", "2", "9", "200", "301", "302" }) {
            AnimationCache.animations.put(type, animation(16, 24));
        }
        for (int i = 0; i < 4; i++) {
            AnimationCache.animations.put("" + (100 + i), animation(16, 24));
            AnimationCache.animations.put("" + (110 + i), animation(24, 24));
            AnimationCache.animations.put("" + (120 + i), animation(12, 18));
        }
        for (int i = 0; i < 10; i++) {
            AnimationCache.itemAnimations[i] = animation(40, 40);
        }
        for (int i = 0; i < 14; i++) {
            // This is the same object as DataCache.cache.levels: enemy types 0 to 9 get 60 by 60
            // frames, and 10 to 13 get 300 by 220.
            AnimationCache.levelData.animations.put("" + i, animation(i < 10 ? 60 : 300, i < 10 ? 60 : 220));
        }

        GameAssets.addRegions = regions(12);
        GameAssets.aaRegions = regions(16);
        GameAssets.icons = regions(22);
        GameAssets.letterFrames = regions(13);
        GameAssets.captionRegions = regions(24);
        GameAssets.titleRegions = regions(2);
        GameAssets.sideButtonRegions = regions(4);
        GameAssets.checkRegions = regions(4);
        GameAssets.itemRegions = regions(6);
        GameAssets.baseRegion = region(16, 16);
        // Both are switched on so code that plays sounds or music reaches the mocks.
        Settings.musicEnabled = true;
        Settings.soundEnabled = true;
    }
}
