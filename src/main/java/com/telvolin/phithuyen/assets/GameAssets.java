package com.telvolin.phithuyen.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;
import com.telvolin.phithuyen.ui.MarqueeLabel;

import java.util.Hashtable;

/*
 * The game's shared asset handles, tuning tables and runtime state.
 */
public final class GameAssets {
    public static ParticleEffectPool hdPool;
    public static ParticleEffectPool cwPool;
    public static ParticleEffectPool dbzPool;
    public static ParticleEffectPool sparkPool;
    public static BitmapFont mainFont;
    public static BitmapFont numFont;
    public static BitmapFont numFont1;
    public static BitmapFont largeFont;
    public static BitmapFont infoFont;
    public static BitmapFont labelFont;
    public static TextureRegion background;
    /**
     * This starts false, and the handles above stay null until they are assigned.
     */
    public static boolean assetsLoaded;
    public static Skin skin;
    public static Sound[] sounds;
    public static TextureAtlas mainAtlas;
    public static TextureAtlas currentAtlas;
    public static TextureRegion[] icons;
    public static Music[] musics;
    public static String currentPath;
    private static AssetManager assetManager;
    public static TextureRegion cursor;
    public static TextureRegion defaultRegion;
    public static TextureRegion[] addRegions;
    public static TextureRegion backRegion;
    public static TextureRegion[] bulletFrames;
    public static TextureRegion[] aaRegions;
    public static TextureRegion[] bossFrames;
    public static TextureRegion[] cloudFrames;
    public static TextureRegion[] phRegions;
    public static TextureRegion[] missileFrames;
    public static TextureRegion[] powerupFrames;
    public static TextureRegion[] buttonFrames;
    public static TextureRegion[] numberFrames;
    public static TextureRegion[] letterFrames;
    public static TextureRegion baseRegion;
    public static Animation explosionAnimation;
    public static Animation[] petAnimations;
    public static Animation[] bulletAnimations;
    public static Animation[] enemyAnimations;
    public static Animation[] bossAnimations;
    public static TextureRegion logoRegion;
    public static ParticleEffectPool dustPool;
    public static ParticleEffectPool bzPool;
    public static ParticleEffectPool jzPool;
    public static ParticleEffectPool eatPool;
    public static ParticleEffectPool ctPool;
    /**
     * This scale starts at 0.8, below full volume.
     */
    public static float volumeScale = 0.8F;
    public static boolean soundEnabled = true;
    public static int selectedLevel = 1;
    public static boolean showTutorial = false;
    public static int coinCount = 0;
    public static int gemCount = 0;
    public static int score = 0;
    public static float fadeAlpha = 0.0F;
    public static float shakeAmount = 0.0F;
    public static boolean vibrationOn = false;
    public static String playerName = "";
    public static String lastMessage = "";
    public static int lives = 0;
    public static float speedFactor = 0.0F;
    public static boolean debugMode = false;
    public static float timeElapsed = 0.0F;
    public static int currentStage = 0;
    /**
     * The base size is a portrait 480 x 800. The device size starts equal to it, so a
     * device-to-base ratio is 480 / 480 = 1 until the device fields are overwritten.
     */
    public static int baseWidth = 480;
    public static int baseHeight = 800;
    public static int deviceWidth = 480;
    public static int deviceHeight = 800;
    public static String label = "";
    public static int seedValue = 4567;
    public static int heroCount = 4;
    public static int petCount = 4;
    /**
     * These prefix arrays need at least heroCount and petCount entries. Raising either count
     * without extending its array makes index lookups throw ArrayIndexOutOfBoundsException.
     */
    public static String[] heroPrefixes = new String[] { "w", "w", "w", "w" };
    public static String[] petPrefixes = new String[] { "w", "w", "w", "w" };
    public static String[] statLabels = new String[] { "M\u00e1u", "S.M\u1ea1nh", "T\u1ed1c \u0111\u1ed9" };
    public static String[] planeNames = new String[] { "Risky Eagle", " Sky Wing", "Battle Wolf", "Aero King" };
    /**
     * Line breaks inside these texts are written as explicit newlines, so a changed text needs its
     * own breaks to keep its shape.
     */
    public static String[] planeDescriptions = new String[] { "\u0110\u00e2y l\u00e0 chi\u1ebfn \u0111\u00e2u c\u01a1 \u0111\u01b0\u1ee3c trang b\u1ecb h\u1ecfa l\u1ef1c m\u1ea1nh \nv\u00e0 t\u00ean l\u1eeda l\u1edbn nh\u1ea5t", "\u0110\u00e2y l\u00e0 chi\u1ebfn \u0111\u00e2u c\u01a1 s\u1eed d\u1ee5ng v\u0169 kh\u00ed laser, \nm\u1ed9t lo\u1ea1i v\u0169 kh\u00ed c\u00f3 th\u1ec3 g\u00e2y thi\u1ec7t h\u1ea1i n\u1eb7ng cho k\u1ebb \u0111\u1ecbch. \nN\u00f3 s\u1ebd c\u00f3 th\u00eam h\u1ecfa l\u1ef1c sau khi bi\u1ebfn h\u00ecnh", "\u0110\u00e2y l\u00e0 chi\u1ebfn \u0111\u1ea5u c\u01a1 m\u1edbi, \nn\u00f3 c\u00f3 th\u1ec3 t\u1ea5n c\u00f4ng \u0111\u1ed9c l\u1eadp ho\u1eb7c theo nh\u00f3m", "\u0110\u00e2y l\u00e0 chi\u1ebfn \u0111\u1ea5u c\u01a1 \u0111\u01b0\u1ee3c trang b\u1ecb v\u0169 kh\u00ed \nt\u1ed1i t\u00e2n nh\u1ea5t, c\u00f3 s\u1ee9c m\u1ea1nh v\u00e0 t\u1ed1c \u0111\u1ed9 \nt\u1ea5n c\u00f4ng cao nh\u1ea5t" };
    public static String[] petNames = new String[] { "Cyclone", "Chim l\u1eeda", "L\u1ee3n th\u1ea7n", "N\u00e0ng ti\u00ean" };
    public static String[] petDescriptions = new String[] { "M\u1ed9t trang b\u1ecb v\u0169 kh\u00ed c\u00f4ng ngh\u1ec7 cao", "Chim l\u1eeda, gi\u00fap b\u1ea1n t\u0103ng kh\u1ea3 n\u0103ng t\u1ea5n c\u00f4ng v\u00e0 \ntheo b\u1ea1n b\u1ea5t c\u1ee9 n\u01a1i \u0111\u00e2u", "L\u1ee3n th\u1ea7n, m\u1ed9t ch\u00fa l\u1ee3n bi\u1ebft v\u00e2ng l\u1eddi, th\u00f4ng minh v\u00e0 \n\u0111\u00e1ng y\u00eau. N\u00f3 s\u1ebd \u0103n t\u1ea5t c\u1ea3 m\u1ecdi th\u1ee9 c\u00f3 th\u1ec3 \u0103n", "Th\u1eeba h\u01b0\u1edfng t\u1ea5t c\u1ea3 c\u00e1c \u0111\u1eb7c \u0111i\u1ec3m c\u1ee7a c\u00e1c n\u00e0ng ti\u00ean,\nnh\u01b0ng c\u00f4 \u1ea5y c\u00f3 m\u1ed9t t\u00e0i n\u0103ng \u0111\u1eb7c bi\u1ec7t \u0111\u1ec3 gi\u00fap ng\u01b0\u1eddi kh\u00e1c" };
    /**
     * Each plane table holds one entry per plane, indexed like planeNames, so all six tables and
     * the name and description arrays must keep the same length (four here).
     */
    public static float[] planeHealth = new float[] { 100.0F, 120.0F, 150.0F, 200.0F };
    /**
     * Every entry here is higher than the matching planeHealth entry: plane 0 starts at 100
     * against 180, and plane 3 starts at 200 against 600.
     */
    public static float[] planeHealthCap = new float[] { 180.0F, 260.0F, 400.0F, 600.0F };
    public static float[] planeDamage = new float[] { 100.0F, 130.0F, 180.0F, 260.0F };
    public static float[] planePrice = new float[] { 300.0F, 400.0F, 650.0F, 1000.0F };
    public static float[] planeArmor = new float[] { 100.0F, 100.0F, 100.0F, 100.0F };
    public static float[] planeSpeedLimit = new float[] { 130.0F, 180.0F, 200.0F, 280.0F };
    /**
     * The tables from here down have no initializer and stay null until assigned. Indexing one
     * earlier throws NullPointerException.
     */
    public static int[] levelUnlocks;
    public static int[] rewardCoins;
    public static int[] shieldTimes;
    public static int[] itemDurations;
    public static String[] levelNames;
    public static String[] levelHints;
    public static int[] itemValues;
    public static int[] packCounts;
    public static String[] packPriceTexts;
    public static int[] packPrices;
    public static int[] enemyCounts;
    public static String[] enemyNames;
    public static int[] enemyScores;
    public static int[] bossHealths;
    public static String[] bossNames;
    public static int[] itemCosts;
    public static int[] itemLevels;
    public static String saveFile;
    public static String pendingText;
    public static String pendingName;
    public static String defaultCode;
    public static String fontPath;
    /**
     * These counters start at zero by default because they have no initializer.
     */
    public static int bestScore;
    public static int missionIndex;
    public static int frameCounter;
    public static int hitCount;
    public static int itemFlagTwo;
    public static int bulletSpeed;
    public static int bombCount;
    public static int enemyRows;
    public static int comboCount;
    public static int itemFlagThree;
    public static int difficulty;
    public static int rank;
    public static int lastIndex;
    public static int ammo;
    public static int columnStep;
    public static int energy;
    public static int boostTime;
    public static int reloadTime;
    public static int spawnTime;
    public static int bonus;
    public static int count;
    public static int current;
    public static int[] flags;
    public static int[] planeOwned;
    public static int bulletCount;
    public static int maxBullets;
    /**
     * These are raw Array instances, so elements come back as Object and each read needs a cast to
     * its real type.
     */
    public static Array enemyList;
    public static Array bulletList;
    public static boolean isTouching;
    public static String loginUser;
    public static String loginPass;
    public static MarqueeLabel marqueeLabel;
    public static Array cloudList;
    public static Array bullets;
    public static Array coinList;
    public static Array powerList;
    public static Array messages;
    public static Array effectList;
    public static Array buildingList;
    public static String bgmName;
    /**
     * Hashtable synchronizes every call and throws NullPointerException on a null key or value, so
     * nothing null can be cached.
     */
    public static Hashtable cache;
    public static boolean bonusActive;
    public static float musicVolume;
    public static float sfxVolume;
    /**
     * Unlike the other fields, this list is package-private, so only code in this package can read
     * or replace it.
     */
    static String[] filterWords;
}
