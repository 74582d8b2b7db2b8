/*
 * Loads and hands out the game's textures, fonts, sounds, music and particle pools through static
 * fields, and keeps the price and stat tables and per-session counters that other code reads and
 * writes. initBaseRegions builds the loading art directly from image files so it can be drawn at
 * once, and queueAssets registers the rest with an AssetManager. Repeated finishLoading calls
 * advance that manager, and the call that sees it finished builds every derived field in one pass.
 * getRegion, playSound, playMusic and interpolate look up this shared state, while applyItem and
 * startPathLoad change it.
 */
package com.telvolin.phithuyen.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.telvolin.phithuyen.ui.MarqueeLabel;

import java.util.Hashtable;

/**
 * Holds the game's shared asset handles, tuning tables and runtime state in static fields. They
 * are used in this order: initBaseRegions creates the AssetManager, then queueAssets registers
 * files on it, then finishLoading is called repeatedly until assetsLoaded turns true. Fields built
 * in finishLoading stay null until then.
 */
public final class GameAssets {
    // 粒子效果池
    public static ParticleEffectPool dustPool;
    /**
     * Each pool is built in finishLoading from an effect file under img/hieuung with initial
     * capacity 5 and maximum 10. Only dustPool uses 1 and 5.
     */
    public static ParticleEffectPool bzPool;
    public static ParticleEffectPool jzPool;
    public static ParticleEffectPool eatPool;
    public static ParticleEffectPool ctPool;
    public static ParticleEffectPool hdPool;
    public static ParticleEffectPool cwPool;
    public static ParticleEffectPool dbzPool;
    public static ParticleEffectPool sparkPool;
    // 字体
    public static BitmapFont mainFont;
    /**
     * All six fonts are taken from the AssetManager in finishLoading. mainFont comes from one of
     * two files, picked by comparing deviceWidth with baseWidth.
     */
    public static BitmapFont numFont;
    public static BitmapFont numFont1;
    public static BitmapFont largeFont;
    public static BitmapFont infoFont;
    public static BitmapFont labelFont;
    //默认的背景
    public static TextureRegion background;
    // 资源加载标志
    public static boolean assetsLoaded;
    // UI皮肤
    public static Skin skin;
    // 音效
    public static Sound[] sounds;
    // 主图集
    public static TextureAtlas mainAtlas;
    // 当前图集
    public static TextureAtlas currentAtlas;
    // 图标区域
    public static TextureRegion[] icons;
    // 背景音乐
    public static Music[] musics;
    // 当前路径
    public static String currentPath;
    // 资源管理器
    private static AssetManager assetManager;
    public static TextureRegion cursor;
    // 找不到区域时使用的默认区域
    public static TextureRegion defaultRegion;
    // 界面图集中的各组区域
    public static TextureRegion[] addRegions;
    public static TextureRegion backRegion;
    public static TextureRegion[] checkRegions;
    public static TextureRegion[] aaRegions;
    public static TextureRegion[] titleRegions;
    public static TextureRegion[] cloudFrames;
    public static TextureRegion[] phRegions;
    public static TextureRegion[] itemRegions;
    public static TextureRegion[] sideButtonRegions;
    public static TextureRegion[] buttonFrames;
    public static TextureRegion[] captionRegions;
    public static TextureRegion[] letterFrames;
    /**
     * baseRegion, logoRegion and loadingAnimation are built in initBaseRegions straight from image
     * files, so they exist before the AssetManager has loaded anything.
     */
    public static TextureRegion baseRegion;
    public static Animation loadingAnimation;
    // 动画
    public static Animation[] petAnimations;
    public static Animation[] planeAnimations;
    public static Animation[] robotAnimations;
    public static Animation[] transformAnimations;
    public static TextureRegion logoRegion;
    public static float spriteScale = 0.8F;
    public static boolean soundEnabled = true;
    public static int selectedLevel = 1;
    public static boolean versusMode = false;
    public static int coinCount = 0;
    public static int gemCount = 0;
    public static int score = 0;
    public static float fadeAlpha = 0.0F;
    public static float searchTime = 0.0F;
    public static boolean opponentFound = false;
    public static String playerName = "";
    public static String lastMessage = "";
    public static int lives = 0;
    public static float speedFactor = 0.0F;
    public static boolean debugMode = false;
    public static float opponentTimer = 0.0F;
    public static int matchCount = 0;
    // 屏幕尺寸
    public static int baseWidth = 480;
    public static int baseHeight = 800;
    /**
     * deviceWidth greater than baseWidth selects the img/font/2 font in both queueAssets and
     * finishLoading. It must not change between those calls, or finishLoading asks the manager for
     * a file that was never queued.
     */
    public static int deviceWidth = 480;
    public static int deviceHeight = 800;
    public static String label = "";
    public static int seedValue = 4567;
    /**
     * heroCount and petCount size the atlas loops in queueAssets and the animation arrays in
     * finishLoading, and they index the prefix tables, which hold four entries each. A value above
     * 4 fails there with ArrayIndexOutOfBoundsException.
     */
    public static int heroCount = 4;
    public static int petCount = 4;
    // 图集中区域名的前缀
    public static String[] heroPrefixes = new String[] { "w", "w", "w", "w" };
    /**
     * Each pet atlas is searched only for regions named by its prefix.
     */
    public static String[] petPrefixes = new String[] { "w", "w", "w", "w" };
    public static String[] statLabels = new String[] { "M\u00e1u", "S.M\u1ea1nh", "T\u1ed1c \u0111\u1ed9" };
    public static String[] planeNames = new String[] { "Risky Eagle", " Sky Wing", "Battle Wolf", "Aero King" };
    public static String[] planeDescriptions = new String[] { "\u0110\u00e2y l\u00e0 chi\u1ebfn \u0111\u00e2u c\u01a1 \u0111\u01b0\u1ee3c trang b\u1ecb h\u1ecfa l\u1ef1c m\u1ea1nh \nv\u00e0 t\u00ean l\u1eeda l\u1edbn nh\u1ea5t", "\u0110\u00e2y l\u00e0 chi\u1ebfn \u0111\u00e2u c\u01a1 s\u1eed d\u1ee5ng v\u0169 kh\u00ed laser, \nm\u1ed9t lo\u1ea1i v\u0169 kh\u00ed c\u00f3 th\u1ec3 g\u00e2y thi\u1ec7t h\u1ea1i n\u1eb7ng cho k\u1ebb \u0111\u1ecbch. \nN\u00f3 s\u1ebd c\u00f3 th\u00eam h\u1ecfa l\u1ef1c sau khi bi\u1ebfn h\u00ecnh", "\u0110\u00e2y l\u00e0 chi\u1ebfn \u0111\u1ea5u c\u01a1 m\u1edbi, \nn\u00f3 c\u00f3 th\u1ec3 t\u1ea5n c\u00f4ng \u0111\u1ed9c l\u1eadp ho\u1eb7c theo nh\u00f3m", "\u0110\u00e2y l\u00e0 chi\u1ebfn \u0111\u1ea5u c\u01a1 \u0111\u01b0\u1ee3c trang b\u1ecb v\u0169 kh\u00ed \nt\u1ed1i t\u00e2n nh\u1ea5t, c\u00f3 s\u1ee9c m\u1ea1nh v\u00e0 t\u1ed1c \u0111\u1ed9 \nt\u1ea5n c\u00f4ng cao nh\u1ea5t" };
    public static String[] petNames = new String[] { "Cyclone", "Chim l\u1eeda", "L\u1ee3n th\u1ea7n", "N\u00e0ng ti\u00ean" };
    public static String[] petDescriptions = new String[] { "M\u1ed9t trang b\u1ecb v\u0169 kh\u00ed c\u00f4ng ngh\u1ec7 cao", "Chim l\u1eeda, gi\u00fap b\u1ea1n t\u0103ng kh\u1ea3 n\u0103ng t\u1ea5n c\u00f4ng v\u00e0 \ntheo b\u1ea1n b\u1ea5t c\u1ee9 n\u01a1i \u0111\u00e2u", "L\u1ee3n th\u1ea7n, m\u1ed9t ch\u00fa l\u1ee3n bi\u1ebft v\u00e2ng l\u1eddi, th\u00f4ng minh v\u00e0 \n\u0111\u00e1ng y\u00eau. N\u00f3 s\u1ebd \u0103n t\u1ea5t c\u1ea3 m\u1ecdi th\u1ee9 c\u00f3 th\u1ec3 \u0103n", "Th\u1eeba h\u01b0\u1edfng t\u1ea5t c\u1ea3 c\u00e1c \u0111\u1eb7c \u0111i\u1ec3m c\u1ee7a c\u00e1c n\u00e0ng ti\u00ean,\nnh\u01b0ng c\u00f4 \u1ea5y c\u00f3 m\u1ed9t t\u00e0i n\u0103ng \u0111\u1eb7c bi\u1ec7t \u0111\u1ec3 gi\u00fap ng\u01b0\u1eddi kh\u00e1c" };
    // 属性的起始值与上限
    public static float[] planeHealth = new float[] { 100.0F, 120.0F, 150.0F, 200.0F };
    public static float[] planeHealthCap = new float[] { 180.0F, 260.0F, 400.0F, 600.0F };
    /**
     * interpolate also reads planeDamage and planeDamageCap for property 1 on its pet path,
     * indexed by the same level argument.
     */
    public static float[] planeDamage = new float[] { 100.0F, 130.0F, 180.0F, 260.0F };
    public static float[] planeDamageCap = new float[] { 300.0F, 400.0F, 650.0F, 1000.0F };
    /**
     * planeSpeed and planeSpeedLimit are the tables interpolate uses for any property other than 0
     * and 1, on both the plane path and the pet path.
     */
    public static float[] planeSpeed = new float[] { 100.0F, 100.0F, 100.0F, 100.0F };
    public static float[] planeSpeedLimit = new float[] { 130.0F, 180.0F, 200.0F, 280.0F };
    /**
     * Prices and caps, one entry per plane or pet: planePrices and petPrices unlock a plane or a
     * pet, planeLevelCaps and petLevelCaps are their level caps. The tables below these without an
     * initializer stay null until assigned.
     */
    public static int[] planePrices = new int[] { 0, 200, 500, 1000 };
    public static int[] petPrices = new int[] { 100, 300, 600, 1000 };
    public static int[] planeLevelCaps = new int[] { 10, 10, 10, 10 };
    public static int[] petLevelCaps = new int[] { 5, 5, 5, 5 };
    public static String[] levelNames;
    /**
     * Shop items, one per itemRegions entry, and the five packs of lives.
     */
    public static String[] itemNames = new String[] { "Khi\u00ean ng\u1eabu nhi\u00ean", "Khi\u00ean 30 gi\u00e2y", "Bom", "V\u1eadt ph\u1ea9m 4", "V\u1eadt ph\u1ea9m 5", "V\u1eadt ph\u1ea9m 6" };
    /**
     * itemPrices[i] pairs with itemNames[i] and with itemRegions[i], which finishLoading builds
     * six long.
     */
    public static int[] itemPrices = new int[] { 50, 100, 30, 200, 200, 200 };
    /**
     * packCounts, packNames and packPrices are parallel tables of five entries each.
     */
    public static int[] packCounts = new int[] { 1, 3, 5, 10, 20 };
    public static String[] packNames = new String[] { "G\u00f3i nh\u1ecf", "G\u00f3i v\u1eeba", "G\u00f3i l\u1edbn", "G\u00f3i r\u1ea5t l\u1edbn", "G\u00f3i kh\u1ed5ng l\u1ed3" };
    public static int[] packPrices = new int[] { 10, 25, 40, 75, 140 };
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
    /**
     * The cache name of the player's avatar, the picture saved as ey.png.
     */
    public static String avatarKey = "ey";
    public static String fontPath;
    public static int lifeCount;
    /**
     * Overwritten with the coinsLeft argument on every applyItem call, whatever the item type.
     */
    public static int coins;
    public static int frameCounter;
    /**
     * applyItem types 3, 4 and 5 set item3Count, item4Count and item5Count to 1 rather than
     * incrementing them, so a second purchase still leaves 1.
     */
    public static int item3Count;
    public static int item4Count;
    public static int bulletSpeed;
    public static int bombCount;
    public static int enemyRows;
    public static int comboCount;
    public static int item5Count;
    public static int difficulty;
    public static int rank;
    public static int lastIndex;
    public static int ammo;
    public static int columnStep;
    public static int energy;
    public static int boostTime;
    public static int reloadTime;
    public static int spawnTime;
    public static int selectedPlane;
    public static int selectedPet;
    public static int current;
    /**
     * Plane levels (index 4 is the bomb count) and pet levels; 0 means locked. interpolate reads
     * them as a fraction of the matching planeLevelCaps or petLevelCaps entry.
     * applyItem writes planeLevels[4], so planeLevels needs at least five entries.
     */
    public static int[] planeLevels = new int[5];
    public static int[] petLevels = new int[4];
    public static int bulletCount;
    public static int maxBullets;
    public static Array enemyList;
    public static Array bulletList;
    public static boolean isTouching;
    public static String pendingMessage;
    public static String loginPass;
    /**
     * Built when the class initializes, before any asset is loaded.
     */
    public static MarqueeLabel marqueeLabel = new MarqueeLabel();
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
     * Values must be RegionEntry, because getRegion casts every hit.
     */
    public static Hashtable cache = new Hashtable();
    /**
     * applyItem types 0 and 1 set this to true and give shieldTimeLeft and shieldTimeFull the same
     * value.
     */
    public static boolean showShield;
    public static float shieldTimeLeft;
    public static float shieldTimeFull;
    static String[] filterWords;

    // 按当前进度在起始值与上限之间插值
    public static float interpolate(boolean isPlane, int level, int properties) {
        // Returns start + (cap - start) * currentLevel / levelCap for the plane or pet at index
        // level. The float difference times the int level makes a float, so the division is not
        // truncated. For plane 1 with planeLevels[1] = 5 and cap 10, health is 120 + 140 * 5 / 10
        // = 190. Level 0 returns the start value, and a level equal to the cap returns the upper
        // value.
        float result;
        if (isPlane) {
            // properties 0 selects health, 1 damage, and any other value speed.
            switch (properties){
                case 0:
                    // Health is interpolated only on the plane path.
                    result = planeHealth[level] + (planeHealthCap[level] - planeHealth[level])
                            * planeLevels[level] / planeLevelCaps[level];
                    break;
                case 1:
                    result = planeDamage[level] + (planeDamageCap[level] - planeDamage[level])
                            * planeLevels[level] / planeLevelCaps[level];
                    break;
                default:
                    result = planeSpeed[level] + (planeSpeedLimit[level] - planeSpeed[level])
                            * planeLevels[level] / planeLevelCaps[level];
                    break;
            }
        } else {
            // Here properties 0 falls to default and returns the speed value. This path reads the
            // plane start and cap tables at the same index but scales them by petLevels and
            // petLevelCaps. For pet 2 with petLevels[2] = 5, cap 5 and properties 1, the result is
            // 180 + 470 * 5 / 5 = 650.
            switch (properties){
                case 1:
                    result = planeDamage[level] + (planeDamageCap[level] - planeDamage[level])
                            * petLevels[level] / petLevelCaps[level];
                    break;
                default:
                    result = planeSpeed[level] + (planeSpeedLimit[level] - planeSpeed[level])
                            * petLevels[level] / petLevelCaps[level];
                    break;
            }
        }
        return result;
    }

    // 获取指定区域
    public static TextureRegion getRegion(String name) {
        // A missing key and an entry whose region is null both yield defaultRegion, which is
        // itself null until finishLoading has run. Hashtable.containsKey throws
        // NullPointerException for a null name, and a cached value that is not a RegionEntry
        // throws ClassCastException.
        return cache.containsKey(name) ?
                (((RegionEntry) cache.get(name)).region == null ? defaultRegion : ((RegionEntry) cache
                        .get(name)).region) : defaultRegion;
    }

    // 初始化基本区域
    public static void initBaseRegions() {
        // Must run before queueAssets and finishLoading, which both use this manager.
        assetManager = new AssetManager();
        // These textures are created directly rather than through the AssetManager, so they are
        // usable at once, for example to draw the loading screen while finishLoading is still
        // polling.
        logoRegion =  new TextureRegion(new Texture(Gdx.files.internal("img/daidien/logo1.png")));
        baseRegion =  new TextureRegion(new Texture(Gdx.files.internal("img/di.png")));
        // Cuts tai.png into 100 by 100 cells. The frames below take five from row 0, five from row
        // 1 and two from row 2, so the image must be at least 500 by 300 pixels.
        TextureRegion[][] tmp = TextureRegion.split(
                new Texture(Gdx.files.internal("img/tai.png")), 100, 100);
        TextureRegion[] temp = { tmp[0][0], tmp[0][1], tmp[0][2], tmp[0][3],
                tmp[0][4], tmp[1][0], tmp[1][1], tmp[1][2], tmp[1][3],
                tmp[1][4], tmp[2][0], tmp[2][1]};
        // Twelve frames at 0.1 seconds each make a 1.2 second cycle.
        loadingAnimation = new Animation(0.1f, temp);
        }


    // 播放音乐
    public static void playMusic(int index) {
        // Gated by Settings.musicEnabled, not by this class's soundEnabled field. musics is null
        // until finishLoading completes, and index must be 0, 1 or 2, for menu.mp3, game.mp3 and
        // boss.mp3.
        if (Settings.musicEnabled) {
            musics[index].play();
        }
    }
     // 应用道具
    public static void applyItem(int type, int coinsLeft) {
        // The coin total is stored first for every type. Types outside 0 to 5 change nothing else.
        coins = coinsLeft;
        switch (type) {
            case 0:
                showShield = true;
                // MathUtils.random(1, 6) returns an int from 1 to 6 inclusive, so the shield time
                // is 10 to 60; a roll of 4 gives 40. Both fields get the same value, so the
                // remaining and full times start equal.
                shieldTimeLeft = shieldTimeFull =  MathUtils.random(1, 6) * 10;
                break;
            case 1:
                showShield = true;
                shieldTimeLeft = shieldTimeFull = 30;
                break;
            case 2:
                planeLevels[4]++;
                break;
            case 3:
                item3Count = 1;
                break;
            case 4:
                item4Count = 1;
                break;
            case 5:
                item5Count = 1;
                break;
        }
    }

    // 队列加载资源
    public static void queueAssets() {
        // Only registers paths; nothing is read until assetManager.update runs inside
        // finishLoading. Every path here must match a get call there exactly, and the manager must
        // already exist from initBaseRegions.
        assetManager.load("img/ui.pack", TextureAtlas.class);
        // Atlas folders are numbered from 1, so hero i loads w(i+1) and pet i loads pet(i+1),
        // matching the paths finishLoading fetches.
        for (int i = 0; i < heroCount; i++) {
            assetManager.load("img/phithuyen/w"+(i+1)+"/pack.pack", TextureAtlas.class);
        }
        for (int i = 0; i < petCount; i++) {
            assetManager.load("img/phithuyen/pet"+(i+1)+"/pack.pack", TextureAtlas.class);
        }
        assetManager.load("img/anh/tx_mr.png", Texture.class);
        // finishLoading repeats the same width test to fetch whichever of the two font files was
        // queued.
        if (deviceWidth > baseWidth)
            assetManager.load("img/font/2/my.fnt", BitmapFont.class);
        else
            assetManager.load("img/font/1/my.fnt", BitmapFont.class);
        assetManager.load("img/num.fnt", BitmapFont.class);
        assetManager.load("img/num1.fnt", BitmapFont.class);
        assetManager.load("img/num2.fnt", BitmapFont.class);
        assetManager.load("img/num3.fnt", BitmapFont.class);
        assetManager.load("img/num4.fnt", BitmapFont.class);
        assetManager.load("img/sound/menu.mp3", Music.class);
        assetManager.load("img/sound/game.mp3", Music.class);

        assetManager.load("img/sound/boss.mp3", Music.class);
        // Sounds are queued in this order, but finishLoading stores them in the sounds array in
        // its own order, and the index playSound takes follows that array.
        assetManager.load("img/sound/dj.mp3", Sound.class);
        assetManager.load("img/sound/bz.mp3", Sound.class);
        assetManager.load("img/sound/cc.mp3", Sound.class);
        assetManager.load("img/sound/cdj.mp3", Sound.class);
        assetManager.load("img/sound/jg.mp3", Sound.class);
        assetManager.load("img/sound/sc.ogg", Sound.class);
        assetManager.load("img/sound/bx.mp3", Sound.class);
        assetManager.load("img/sound/sl.mp3", Sound.class);
        assetManager.load("img/sound/sb.mp3", Sound.class);
        assetManager.load("img/sound/ready.mp3", Sound.class);
    }

    // 播放音效
    public static void playSound(int index) {
        // Gated by Settings.soundEnabled, not by this class's soundEnabled field. sounds is null
        // until finishLoading completes.
        if (Settings.soundEnabled) {
            if (index == 4) {
                // Index 4, jg.mp3, starts looping at volume 0.6. The id that loop returns is
                // dropped, so only a stop without an id on that Sound can end it.
                sounds[index].loop(0.6f);
            }else if(index == 5||index == 6) {
                // Indices 5 and 6, sc.ogg and bx.mp3, play at full volume 1. Every other index
                // plays once at 0.6.
                sounds[index].play(1);
            }else {
                sounds[index].play(0.6f);
            }
        }
    }

    /**
     * 开启路径加载
     * 通过将路径加载任务发布到应用程序的事件/渲染线程中
     */
    public static void startPathLoad(String path) {
        // currentPath is set before the task is posted, so it already holds the new path when this
        // method returns. PathLoadTask itself runs later on the render thread.
        System.out.println("path==="+path);
        currentPath = path;
        Gdx.app.postRunnable(new PathLoadTask(path));
    }

    // 完成加载
    public static void finishLoading() {
        // Once everything is built, later calls return at once, so this can be called every frame
        // without rebuilding anything.
        if (assetsLoaded)
            return;
        // update loads a slice of the queue and returns true only when nothing is left, so
        // everything below runs on the call that sees completion.
        if (assetManager.update()) {
            // Particle effects are loaded straight from files, not through the manager. The second
            // argument is the directory holding their images.
            ParticleEffect effect = new ParticleEffect();
            effect.load(Gdx.files.internal("img/hieuung/zh"),Gdx.files.internal("img/hieuung"));
            // Only this template effect is placed, at a random x from 0 to baseWidth inclusive and
            // y 0.
            effect.setPosition(MathUtils.random(0, baseWidth), 0);
            // The pool arguments are initial capacity and maximum size.
            dustPool = new ParticleEffectPool(effect, 1, 5);
            ParticleEffect effect1 = new ParticleEffect();
            effect1.load(Gdx.files.internal("img/hieuung/bz"),Gdx.files.internal("img/hieuung"));
            bzPool = new ParticleEffectPool(effect1, 5, 10);
            ParticleEffect effect2 = new ParticleEffect();
            effect2.load(Gdx.files.internal("img/hieuung/jz"),Gdx.files.internal("img/hieuung"));
            jzPool = new ParticleEffectPool(effect2, 5, 10);
            ParticleEffect effect3 = new ParticleEffect();
            effect3.load(Gdx.files.internal("img/hieuung/eat"),Gdx.files.internal("img/hieuung"));
            eatPool = new ParticleEffectPool(effect3, 5, 10);
            ParticleEffect effect4 = new ParticleEffect();
            effect4.load(Gdx.files.internal("img/hieuung/ct"),Gdx.files.internal("img/hieuung"));
            ctPool = new ParticleEffectPool(effect4, 5, 10);
            ParticleEffect effect5 = new ParticleEffect();
            effect5.load(Gdx.files.internal("img/hieuung/hd"),Gdx.files.internal("img/hieuung"));
            hdPool = new ParticleEffectPool(effect5, 5, 10);
            ParticleEffect effect6 = new ParticleEffect();
            effect6.load(Gdx.files.internal("img/hieuung/cw"),Gdx.files.internal("img/hieuung"));
            cwPool = new ParticleEffectPool(effect6, 5, 10);
            ParticleEffect effect7 = new ParticleEffect();
            effect7.load(Gdx.files.internal("img/hieuung/dbz"),Gdx.files.internal("img/hieuung"));
            dbzPool = new ParticleEffectPool(effect7, 5, 10);
            ParticleEffect effect8 = new ParticleEffect();
            effect8.load(Gdx.files.internal("img/hieuung/ti"),Gdx.files.internal("img/hieuung"));
            sparkPool = new ParticleEffectPool(effect8, 5, 10);
            // mainAtlas must be fetched before the region loops and the skin below, which all read
            // it.
            mainAtlas = assetManager.get("img/ui.pack", TextureAtlas.class);

            if (deviceWidth > baseWidth) {
                mainFont = assetManager.get("img/font/2/my.fnt",
                        BitmapFont.class);
                // On devices wider than baseWidth, the larger font file is drawn at 0.6 scale. The
                // smaller file keeps its own scale.
                mainFont.setScale(0.6f);
            } else
                mainFont = assetManager.get("img/font/1/my.fnt",
                        BitmapFont.class);
            numFont = assetManager.get("img/num.fnt", BitmapFont.class);
            numFont1 = assetManager.get("img/num1.fnt", BitmapFont.class);
            largeFont = assetManager.get("img/num2.fnt", BitmapFont.class);
            infoFont = assetManager.get("img/num3.fnt", BitmapFont.class);
            labelFont = assetManager.get("img/num4.fnt", BitmapFont.class);



            planeAnimations = new Animation[heroCount];
            robotAnimations = new Animation[heroCount];
            transformAnimations = new Animation[heroCount];
            for (int i = 0; i < heroCount; i++) {
                // currentAtlas is reassigned for each hero and each pet and ends up pointing at
                // the last pet atlas. findRegions gathers every region of the given name, ordered
                // by index, as the frame list.
                currentAtlas=assetManager.get("img/phithuyen/w"+(i+1)+"/pack.pack", TextureAtlas.class);
                // Frames last 0.05 seconds for the plain and bx animations and 0.15 seconds for
                // zh. An atlas lacking one of these names gives that animation no frames.
                planeAnimations[i] = new Animation(0.05f, currentAtlas.findRegions(heroPrefixes[i]), 2);
                robotAnimations[i] = new Animation(0.05f, currentAtlas.findRegions(heroPrefixes[i]+"bx"), 2);
                transformAnimations[i] = new Animation(0.15f, currentAtlas.findRegions(heroPrefixes[i]+"zh"), 2);
            }

            petAnimations = new Animation[petCount];
            for (int i = 0; i < petAnimations.length; i++) {
                currentAtlas=assetManager.get("img/phithuyen/pet"+(i+1)+"/pack.pack", TextureAtlas.class);
                petAnimations[i] = new Animation(0.1f, currentAtlas.findRegions(petPrefixes[i]), 2);
            }

            // createSprite returns a Sprite, which is a TextureRegion, and returns null for a name
            // absent from the atlas, so every name requested here must exist.
            backRegion=mainAtlas.createSprite("back");
            addRegions = new TextureRegion[12];
            // Atlas names are numbered from 1, so slot i reads add(i+1). The same pattern holds
            // for each loop below except icons.
            for (int i = 0; i < addRegions.length; i++) {
                addRegions[i] = new TextureRegion(mainAtlas.createSprite(
                        "add"+(i+1)));
                // setFilter acts on the atlas page texture, not on the region, so it changes
                // filtering for every region on that page. Regions that share a page repeat the
                // same call.
                addRegions[i].getTexture().setFilter(
                        TextureFilter.Linear, TextureFilter.Linear);
            }
            buttonFrames = new TextureRegion[8];
            for (int i = 0; i < buttonFrames.length; i++) {
                buttonFrames[i] = new TextureRegion(mainAtlas.createSprite(
                        "start"+(i+1)));
                buttonFrames[i].getTexture().setFilter(
                        TextureFilter.Linear, TextureFilter.Linear);
            }
            cloudFrames = new TextureRegion[13];
            for (int i = 0; i < 6; i++) {
                cloudFrames[i] = new TextureRegion(mainAtlas.createSprite(
                        "hy"+(i+1)));
                cloudFrames[i].getTexture().setFilter(
                        TextureFilter.Linear, TextureFilter.Linear);
            }
            // This second run maps hy7 to hy11 onto slots 8 to 12; for example i = 0 reads hy7
            // into slot 8. Slots 6 and 7 are never assigned and stay null, so code stepping
            // through every frame must skip them.
            for (int i = 0; i < 5; i++) {
                cloudFrames[8+i] = new TextureRegion(mainAtlas.createSprite(
                        "hy"+(i+7)));
                cloudFrames[8+i].getTexture().setFilter(
                        TextureFilter.Linear, TextureFilter.Linear);
            }
            aaRegions = new TextureRegion[16];
            for (int i = 0; i < aaRegions.length; i++) {
                aaRegions[i] = new TextureRegion(mainAtlas.createSprite(
                        "aa"+(i+1)	));
                aaRegions[i].getTexture().setFilter(
                        TextureFilter.Linear, TextureFilter.Linear);
            }
            itemRegions = new TextureRegion[6];
            for (int i = 0; i < itemRegions.length; i++) {
                itemRegions[i] = new TextureRegion(mainAtlas.createSprite(
                        "sc"+(i	+1)));
                itemRegions[i].getTexture().setFilter(
                        TextureFilter.Linear, TextureFilter.Linear);
            }
            checkRegions = new TextureRegion[4];
            for (int i = 0; i < checkRegions.length; i++) {
                checkRegions[i] = new TextureRegion(mainAtlas.createSprite(
                        "check" + (i+1)));
                checkRegions[i].getTexture().setFilter(
                        TextureFilter.Linear, TextureFilter.Linear);
            }
            letterFrames = new TextureRegion[13];
            for (int i = 0; i < letterFrames.length; i++) {
                letterFrames[i] = new TextureRegion(mainAtlas.createSprite(
                        "xz" + (i+1)));
                letterFrames[i].getTexture().setFilter(
                        TextureFilter.Linear, TextureFilter.Linear);
            }
            titleRegions = new TextureRegion[2];
            for (int i = 0; i < titleRegions.length; i++) {
                titleRegions[i] = new TextureRegion(mainAtlas.createSprite(
                        "gm" + (i+1)));
                titleRegions[i].getTexture().setFilter(
                        TextureFilter.Linear, TextureFilter.Linear);
            }
            phRegions = new TextureRegion[11];
            for (int i = 0; i < phRegions.length; i++) {
                phRegions[i] = new TextureRegion(mainAtlas.createSprite(
                        "ph" + (i+1)));
                phRegions[i].getTexture().setFilter(
                        TextureFilter.Linear, TextureFilter.Linear);
            }
            sideButtonRegions = new TextureRegion[4];
            for (int i = 0; i < sideButtonRegions.length; i++) {
                sideButtonRegions[i] = new TextureRegion(mainAtlas.createSprite(
                        "sel" + (i+1)));
                sideButtonRegions[i].getTexture().setFilter(
                        TextureFilter.Linear, TextureFilter.Linear);
            }
            captionRegions = new TextureRegion[24];
            for (int i = 0; i < captionRegions.length; i++) {
                captionRegions[i] = new TextureRegion(mainAtlas.createSprite(
                        "wz" + (i+1)));
                captionRegions[i].getTexture().setFilter(
                        TextureFilter.Linear, TextureFilter.Linear);
            }
            background= new TextureRegion(mainAtlas.createSprite("gb"	));


            // getRegion returns null instead of this fallback until this line has run.
            defaultRegion = new TextureRegion(assetManager.get(
                    "img/anh/tx_mr.png", Texture.class));
            icons = new TextureRegion[22];
            for (int i = 0; i < icons.length; i++) {
                // Unlike the other groups, icon names start at login0 and run to login21, and no
                // filter is set on them.
                icons[i] = new TextureRegion(mainAtlas.createSprite("login"+i));
            }
            // Skin keys its resources by name and type together, so the several styles named
            // default below do not replace one another.
            skin = new Skin();
            Label.LabelStyle whiteLabelStyle = new Label.LabelStyle(mainFont,
                    Color.WHITE);
            // Five label styles share mainFont and differ only in color. They are looked up by the
            // names default, yellow, blue, green and pink.
            skin.add("default", whiteLabelStyle);
            Label.LabelStyle yellowLabelStyle = new Label.LabelStyle(mainFont,
                    Color.YELLOW);
            skin.add("yellow", yellowLabelStyle);
            Label.LabelStyle blueLabelStyle = new Label.LabelStyle(mainFont,
                    Color.BLUE);
            skin.add("blue", blueLabelStyle);
            Label.LabelStyle greenLabelStyle = new Label.LabelStyle(mainFont,
                    Color.GREEN);
            skin.add("green", greenLabelStyle);
            Label.LabelStyle pinkLabelStyle = new Label.LabelStyle(mainFont,
                    Color.PINK);
            skin.add("pink", pinkLabelStyle);
            // With all five drawables null, the pane draws no background and no scroll bars.
            ScrollPane.ScrollPaneStyle scrollPanelStyle = new ScrollPane.ScrollPaneStyle(
                    null, null, null, null, null);
            skin.add("default", scrollPanelStyle);
            // Uses check1 and check2 as the off and on boxes, so checkRegions must be built first.
            CheckBox.CheckBoxStyle cbStyle = new CheckBox.CheckBoxStyle(
                    new TextureRegionDrawable(checkRegions[0]),
                    new TextureRegionDrawable(checkRegions[1]), mainFont,
                    Color.BLACK);
            skin.add("default", cbStyle);
            // The text field style draws with mainFont in black and sets no cursor, selection or
            // background drawable.
            TextField.TextFieldStyle tfStyle = new TextField.TextFieldStyle(
                    mainFont, Color.BLACK, null, null, null);
            skin.add("default", tfStyle);

            // All three tracks loop, so playMusic starts a track that repeats until stopped.
            musics = new Music[3];
            musics[0] = assetManager.get("img/sound/menu.mp3",	Music.class);
            musics[0].setLooping(true);
            musics[1] = assetManager.get("img/sound/game.mp3",	Music.class);
            musics[1].setLooping(true);
            musics[2] = assetManager.get("img/sound/boss.mp3",	Music.class);
            musics[2].setLooping(true);
            // playSound's index maps to files in this order: 0 cc, 1 bz, 2 cdj, 3 dj, 4 jg, 5
            // sc.ogg, 6 bx, 7 sl, 8 sb, 9 ready.
            sounds = new Sound[10];
            sounds[0] = assetManager.get("img/sound/cc.mp3",Sound.class);
            sounds[1] = assetManager.get("img/sound/bz.mp3",Sound.class);
            sounds[2] = assetManager.get("img/sound/cdj.mp3",Sound.class);
            sounds[3] = assetManager.get("img/sound/dj.mp3",Sound.class);
            sounds[4] = assetManager.get("img/sound/jg.mp3",Sound.class);
            sounds[5] = assetManager.get("img/sound/sc.ogg",Sound.class);
            sounds[6] = assetManager.get("img/sound/bx.mp3",Sound.class);
            sounds[7] = assetManager.get("img/sound/sl.mp3",Sound.class);
            sounds[8] = assetManager.get("img/sound/sb.mp3",Sound.class);
            sounds[9] = assetManager.get("img/sound/ready.mp3",Sound.class);
            // Set last, so a caller that sees it true finds every field above already assigned.
            assetsLoaded = true;
        }
    }
}
