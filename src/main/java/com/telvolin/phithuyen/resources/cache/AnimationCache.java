/*
 * Holds the battle's graphics in static fields that every caller shares. loadRegions reads
 * thirty-five whole-file textures. loadAnimations builds looping bullet animations keyed by atlas
 * region name and ten pickup animations keyed by index. loadLevelData turns the flat rows of
 * levelTable into lists of BulletData, one list per formation. Shots look animations up by type
 * string, so loadAnimations has to run before any shot spawns, and loadLevelData needs levelTable
 * filled first.
 */
package com.telvolin.phithuyen.resources.cache;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.telvolin.phithuyen.data.BulletData;
import com.telvolin.phithuyen.data.DataCache;
import com.telvolin.phithuyen.data.LevelData;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The battle's images and animations, loaded by GameScreen a step at a time and released with it.
 */
public final class AnimationCache {
    /**
     * HUD, buttons, gauges, banners and the result panel: img/game/0.png to 34.png.
     */
    public static TextureRegion[] images;
    /**
     * The level tables, one holder with DataCache's; GameScreen fills its levelTable and its enemy
     * animations.
     */
    public static LevelData levelData = DataCache.cache.levels;
    /**
     * Bullet and shot animations by type, from the regions of img/bullet/pack.pack.
     */
    public static Hashtable animations = new Hashtable();
    /**
     * Pickup animations, types 0 to 9, from img/item/pack.pack.
     */
    public static Animation[] itemAnimations = new Animation[10];
    /**
     * Kept only so dispose can free the atlas textures; both stay null until loadAnimations runs.
     */
    private static TextureAtlas bulletAtlas;
    private static TextureAtlas itemAtlas;

    public static void loadRegions() {
        images = new TextureRegion[35];
        for (int i = 0; i < images.length; i++) {
            // Each image gets its own Texture and a region covering all of it, which lets dispose
            // reach the texture through getTexture.
            images[i] = new TextureRegion(new Texture(Gdx.files.internal("img/game/" + i + ".png")));
        }
    }

    public static void loadAnimations() {
        bulletAtlas = new TextureAtlas("img/bullet/pack.pack");
        for (AtlasRegion region : bulletAtlas.getRegions()) {
            // findRegions returns every region with that name, so a name with several frames is
            // visited once per frame and its key is put again with an equal animation; each frame
            // shows for 0.1 s.
            animations.put(region.name, new Animation(0.1f, bulletAtlas.findRegions(region.name), Animation.LOOP));
        }
        itemAtlas = new TextureAtlas("img/item/pack.pack");
        for (int i = 0; i < itemAnimations.length; i++) {
            itemAnimations[i] = new Animation(0.1f, itemAtlas.findRegions("" + i), Animation.LOOP);
        }
    }

    /**
     * Groups the formation rows of levelTable by formation into byKey.
     */
    public static void loadLevelData() {
        // A new table on each call, so loading twice does not add the rows a second time.
        levelData.byKey = new Hashtable();
        for (float[] row : levelData.levelTable) {
            // The key is column 0 cut to an int, as text: a row starting 3.0 goes under "3", after
            // the earlier rows of formation 3.
            Vector formation = (Vector) levelData.byKey.get("" + (int) row[0]);
            if (formation == null) {
                formation = new Vector();
                levelData.byKey.put("" + (int) row[0], formation);
            }
            BulletData data = new BulletData();
            data.offsetX = row[1];
            data.offsetY = row[2];
            data.velocityX = row[3];
            data.velocityY = row[4];
            data.variant = (int) row[5];
            data.type = (int) row[6];
            data.scale = (int) row[7];
            data.randomRange = (int) row[8];
            formation.add(data);
        }
    }

    /**
     * The enemy animations stay cached for the next battle; their atlases are kept.
     */
    public static void dispose() {
        if (images != null) {
            for (int i = 0; i < images.length; i++) {
                images[i].getTexture().dispose();
            }
            images = null;
        }
        // One guard covers both atlases because loadAnimations creates them together; animations
        // and itemAnimations keep their entries until the next loadAnimations replaces them.
        if (bulletAtlas != null) {
            bulletAtlas.dispose();
            itemAtlas.dispose();
            bulletAtlas = null;
        }
    }
}
