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

import java.util.Hashtable;

/**
 * Holds the game's resources in static fields. They are used in this order: initBaseRegions
 * creates the AssetManager, then queueAssets registers files on it, then finishLoading is called
 * repeatedly until assetsLoaded turns true. Fields built in finishLoading stay null until then.
 */
public final class GameAssets {
    // 粒子效果池
    public static ParticleEffectPool dustPool, bzPool, jzPool, eatPool, ctPool, hdPool, cwPool, dbzPool, sparkPool;
    // 字体
    public static BitmapFont mainFont, numFont, numFont1, largeFont, infoFont, labelFont;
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
    // 找不到区域时使用的默认区域
    public static TextureRegion defaultRegion;
    // 界面图集中的各组区域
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
    // 动画
    public static Animation[] petAnimations;
    public static Animation[] bulletAnimations;
    public static Animation[] enemyAnimations;
    public static Animation[] bossAnimations;
    public static TextureRegion logoRegion;
    // 屏幕尺寸
    public static int baseWidth = 480;
    public static int baseHeight = 800;
    public static int deviceWidth = 480;
    public static int deviceHeight = 800;
    public static String infoText = "";
    public static int heroCount = 4;
    public static int petCount = 4;
    // 图集中区域名的前缀
    public static String[] heroPrefixes = {"w", "w", "w", "w"};
    public static String[] petPrefixes = {"w", "w", "w", "w"};
    // 属性的起始值与上限
    public static float[] planeHealth = {100.0F, 120.0F, 150.0F, 200.0F};
    public static float[] planeHealthCap = {180.0F, 260.0F, 400.0F, 600.0F};
    public static float[] planeDamage = {100.0F, 130.0F, 180.0F, 260.0F};
    public static float[] planePrice = {300.0F, 400.0F, 650.0F, 1000.0F};
    public static float[] planeArmor = {100.0F, 100.0F, 100.0F, 100.0F};
    public static float[] planeSpeedLimit = {130.0F, 180.0F, 200.0F, 280.0F};
    public static int[] shieldTimesMax;
    public static int[] itemDurationsMax;
    public static int missionIndex;
    public static int hitCount;
    public static int itemFlagTwo;
    public static int itemFlagThree;
    /**
     * Progress counters that interpolate reads as a fraction of the matching ...Max entry.
     * applyItem writes shieldTimes[4], so shieldTimes needs at least five entries.
     */
    public static int[] shieldTimes;
    public static int[] itemDurations;
    /**
     * Values must be RegionEntry, because getRegion casts every hit.
     */
    public static Hashtable cache;
    public static boolean bonusActive;
    public static float musicVolume;
    public static float sfxVolume;

    // 按当前进度在起始值与上限之间插值
    public static float interpolate(boolean isShield, int level, int properties) {
        float result;
        if (isShield) {
            switch (properties){
                case 0:
                    // Health is interpolated only on the shield path.
                    result = planeHealth[level] + (planeHealthCap[level] - planeHealth[level])
                            * shieldTimes[level] / shieldTimesMax[level];
                    break;
                case 1:
                    result = planeDamage[level] + (planePrice[level] - planeDamage[level])
                            * shieldTimes[level] / shieldTimesMax[level];
                    break;
                default:
                    result = planeArmor[level] + (planeSpeedLimit[level] - planeArmor[level])
                            * shieldTimes[level] / shieldTimesMax[level];
                    break;
            }
        } else {
            // There is no case 0 here: properties 0 falls to the default branch, like any value
            // other than 1.
            switch (properties){
                case 1:
                    result = planeDamage[level] + (planePrice[level] - planeDamage[level])
                            * itemDurations[level] / itemDurationsMax[level];
                    break;
                default:
                    result = planeArmor[level] + (planeSpeedLimit[level] - planeArmor[level])
                            * itemDurations[level] / itemDurationsMax[level];
                    break;
            }
        }
        return result;
    }

    // 获取指定区域
    public static TextureRegion getRegion(String name) {
        // Falls back to defaultRegion both for unknown names and for entries whose region is null.
        return cache.containsKey(name) ?
                (((RegionEntry) cache.get(name)).region == null ? defaultRegion : ((RegionEntry) cache
                        .get(name)).region) : defaultRegion;
    }

    // 初始化基本区域
    public static void initBaseRegions() {
        // Must run before queueAssets and finishLoading, which both use this manager.
        assetManager = new AssetManager();
        logoRegion =  new TextureRegion(new Texture(Gdx.files.internal("img/daidien/logo1.png")));
        baseRegion =  new TextureRegion(new Texture(Gdx.files.internal("img/di.png")));
        // Cuts the sheet into 100x100 tiles. The picks below take row 0 columns 0-4, row 1 columns
        // 0-4 and row 2 columns 0-1, so the image needs at least 500x300 pixels.
        TextureRegion[][] tmp = TextureRegion.split(
                new Texture(Gdx.files.internal("img/tai.png")), 100, 100);
        TextureRegion[] temp = { tmp[0][0], tmp[0][1], tmp[0][2], tmp[0][3],
                tmp[0][4], tmp[1][0], tmp[1][1], tmp[1][2], tmp[1][3],
                tmp[1][4], tmp[2][0], tmp[2][1]};
        // 12 frames at 0.1 s each give 1.2 s per cycle.
        explosionAnimation = new Animation(0.1f, temp);
        }


    // 播放音乐
    public static void playMusic(int index) {
        if (Settings.musicEnabled) {
            // 0 is menu, 1 game and 2 boss, following the order set in finishLoading; the array is
            // null until loading has finished.
            musics[index].play();
        }
    }
     // 应用道具
    public static void applyItem(int type, int effect) {
        // Set for every type, including types outside 0..5 that change nothing else.
        missionIndex = effect;
        switch (type) {
            case 0:
                bonusActive = true;
                // random(int, int) includes both ends, so both volumes become one of 10, 20, ...
                // 60.
                musicVolume = sfxVolume =  MathUtils.random(1, 6) * 10;
                break;
            case 1:
                bonusActive = true;
                musicVolume = sfxVolume = 30;
                break;
            case 2:
                shieldTimes[4]++;
                break;
            case 3:
                hitCount = 1;
                break;
            case 4:
                itemFlagTwo = 1;
                break;
            case 5:
                itemFlagThree = 1;
                break;
        }
    }

    // 队列加载资源
    public static void queueAssets() {
        assetManager.load("img/ui.pack", TextureAtlas.class);
        for (int i = 0; i < heroCount; i++) {
            // Folder numbers start at 1: w1..w4 and pet1..pet4 for the default counts.
            assetManager.load("img/phithuyen/w"+(i+1)+"/pack.pack", TextureAtlas.class);
        }
        for (int i = 0; i < petCount; i++) {
            assetManager.load("img/phithuyen/pet"+(i+1)+"/pack.pack", TextureAtlas.class);
        }
        assetManager.load("img/anh/tx_mr.png", Texture.class);
        // finishLoading uses the same width test to pick the font. If deviceWidth changes between
        // the two calls, get asks for a file that was never queued and throws.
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
        if (Settings.soundEnabled) {
            // Index 4 repeats until stopped; the instance id returned by loop is not kept. Indices
            // 5 and 6 play at full volume, the rest at 0.6.
            if (index == 4) {
                sounds[index].loop(0.6f);
            }else if(index == 5||index == 6) {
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
        System.out.println("path==="+path);
        // Set immediately. The posted task runs later on the render thread, so the path is not
        // loaded when this method returns.
        currentPath = path;
        Gdx.app.postRunnable(new PathLoadTask(path));
    }

    // 完成加载
    public static void finishLoading() {
        // Meant to be called every frame; this flag makes the build below happen once.
        if (assetsLoaded)
            return;
        // update() loads a step and returns true only when every queued file is done; until then
        // this call builds nothing.
        if (assetManager.update()) {
            ParticleEffect effect = new ParticleEffect();
            effect.load(Gdx.files.internal("img/hieuung/zh"),Gdx.files.internal("img/hieuung"));
            effect.setPosition(MathUtils.random(0, baseWidth), 0);
            // The pool arguments are initial capacity and maximum: 1 and 5 for this effect, 5 and
            // 10 for the rest.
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
            mainAtlas = assetManager.get("img/ui.pack", TextureAtlas.class);

            if (deviceWidth > baseWidth) {
                mainFont = assetManager.get("img/font/2/my.fnt",
                        BitmapFont.class);
                // The large font is scaled down to 0.6.
                mainFont.setScale(0.6f);
            } else
                mainFont = assetManager.get("img/font/1/my.fnt",
                        BitmapFont.class);
            numFont = assetManager.get("img/num.fnt", BitmapFont.class);
            numFont1 = assetManager.get("img/num1.fnt", BitmapFont.class);
            largeFont = assetManager.get("img/num2.fnt", BitmapFont.class);
            infoFont = assetManager.get("img/num3.fnt", BitmapFont.class);
            labelFont = assetManager.get("img/num4.fnt", BitmapFont.class);



            bulletAnimations = new Animation[heroCount];
            enemyAnimations = new Animation[heroCount];
            bossAnimations = new Animation[heroCount];
            for (int i = 0; i < heroCount; i++) {
                currentAtlas=assetManager.get("img/phithuyen/w"+(i+1)+"/pack.pack", TextureAtlas.class);
                // The third argument is the play mode. At 0.05 s per frame this runs at 20 frames
                // per second. Regions are collected by name prefix, and the "bx" and "zh" suffixes
                // select the other two sets.
                bulletAnimations[i] = new Animation(0.05f, currentAtlas.findRegions(heroPrefixes[i]), 2);
                enemyAnimations[i] = new Animation(0.05f, currentAtlas.findRegions(heroPrefixes[i]+"bx"), 2);
                bossAnimations[i] = new Animation(0.15f, currentAtlas.findRegions(heroPrefixes[i]+"zh"), 2);
            }

            petAnimations = new Animation[petCount];
            for (int i = 0; i < petAnimations.length; i++) {
                // After this loop, currentAtlas holds the last pet atlas.
                currentAtlas=assetManager.get("img/phithuyen/pet"+(i+1)+"/pack.pack", TextureAtlas.class);
                petAnimations[i] = new Animation(0.1f, currentAtlas.findRegions(petPrefixes[i]), 2);
            }

            backRegion=mainAtlas.createSprite("back");
            addRegions = new TextureRegion[12];
            for (int i = 0; i < addRegions.length; i++) {
                // createSprite returns null for a missing name, and copying it into a
                // TextureRegion then throws. Every name built in these loops must therefore exist
                // in ui.pack.
                addRegions[i] = new TextureRegion(mainAtlas.createSprite(
                        "add"+(i+1)));
                // The regions share the atlas page texture, so this filter applies to the whole
                // page, not just this region.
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
            // There are thirteen slots, but only 0..5 (hy1..hy6) and 8..12 (hy7..hy11) are filled;
            // slots 6 and 7 stay null.
            cloudFrames = new TextureRegion[13];
            for (int i = 0; i < 6; i++) {
                cloudFrames[i] = new TextureRegion(mainAtlas.createSprite(
                        "hy"+(i+1)));
                cloudFrames[i].getTexture().setFilter(
                        TextureFilter.Linear, TextureFilter.Linear);
            }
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
            missileFrames = new TextureRegion[6];
            for (int i = 0; i < missileFrames.length; i++) {
                missileFrames[i] = new TextureRegion(mainAtlas.createSprite(
                        "sc"+(i	+1)));
                missileFrames[i].getTexture().setFilter(
                        TextureFilter.Linear, TextureFilter.Linear);
            }
            bulletFrames = new TextureRegion[4];
            for (int i = 0; i < bulletFrames.length; i++) {
                bulletFrames[i] = new TextureRegion(mainAtlas.createSprite(
                        "check" + (i+1)));
                bulletFrames[i].getTexture().setFilter(
                        TextureFilter.Linear, TextureFilter.Linear);
            }
            letterFrames = new TextureRegion[13];
            for (int i = 0; i < letterFrames.length; i++) {
                letterFrames[i] = new TextureRegion(mainAtlas.createSprite(
                        "xz" + (i+1)));
                letterFrames[i].getTexture().setFilter(
                        TextureFilter.Linear, TextureFilter.Linear);
            }
            bossFrames = new TextureRegion[2];
            for (int i = 0; i < bossFrames.length; i++) {
                bossFrames[i] = new TextureRegion(mainAtlas.createSprite(
                        "gm" + (i+1)));
                bossFrames[i].getTexture().setFilter(
                        TextureFilter.Linear, TextureFilter.Linear);
            }
            phRegions = new TextureRegion[11];
            for (int i = 0; i < phRegions.length; i++) {
                phRegions[i] = new TextureRegion(mainAtlas.createSprite(
                        "ph" + (i+1)));
                phRegions[i].getTexture().setFilter(
                        TextureFilter.Linear, TextureFilter.Linear);
            }
            powerupFrames = new TextureRegion[4];
            for (int i = 0; i < powerupFrames.length; i++) {
                powerupFrames[i] = new TextureRegion(mainAtlas.createSprite(
                        "sel" + (i+1)));
                powerupFrames[i].getTexture().setFilter(
                        TextureFilter.Linear, TextureFilter.Linear);
            }
            numberFrames = new TextureRegion[24];
            for (int i = 0; i < numberFrames.length; i++) {
                numberFrames[i] = new TextureRegion(mainAtlas.createSprite(
                        "wz" + (i+1)));
                numberFrames[i].getTexture().setFilter(
                        TextureFilter.Linear, TextureFilter.Linear);
            }
            background= new TextureRegion(mainAtlas.createSprite("gb"	));


            defaultRegion = new TextureRegion(assetManager.get(
                    "img/anh/tx_mr.png", Texture.class));
            icons = new TextureRegion[22];
            for (int i = 0; i < icons.length; i++) {
                // Names here start at login0, unlike the 1-based names above.
                icons[i] = new TextureRegion(mainAtlas.createSprite("login"+(0+i)));
            }
            // Styles of different types can share the name "default" because the skin keys them by
            // type.
            skin = new Skin();
            Label.LabelStyle whiteLabelStyle = new Label.LabelStyle(mainFont,
                    Color.WHITE);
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
            // All drawables are null, so there is no background and no scroll bars.
            ScrollPane.ScrollPaneStyle scrollPanelStyle = new ScrollPane.ScrollPaneStyle(
                    null, null, null, null, null);
            skin.add("default", scrollPanelStyle);
            // Uses check1 and check2 as the off and on boxes, so bulletFrames must be built first.
            CheckBox.CheckBoxStyle cbStyle = new CheckBox.CheckBoxStyle(
                    new TextureRegionDrawable(bulletFrames[0]),
                    new TextureRegionDrawable(bulletFrames[1]), mainFont,
                    Color.BLACK);
            skin.add("default", cbStyle);
            TextField.TextFieldStyle tfStyle = new TextField.TextFieldStyle(
                    mainFont, Color.BLACK, null, null, null);
            skin.add("default", tfStyle);

            musics = new Music[3];
            musics[0] = assetManager.get("img/sound/menu.mp3",	Music.class);
            musics[0].setLooping(true);
            musics[1] = assetManager.get("img/sound/game.mp3",	Music.class);
            musics[1].setLooping(true);
            musics[2] = assetManager.get("img/sound/boss.mp3",	Music.class);
            musics[2].setLooping(true);
            // Index order differs from queue order: 0 cc, 1 bz, 2 cdj, 3 dj, 4 jg (looped by
            // playSound), 5 sc, 6 bx, 7 sl, 8 sb, 9 ready.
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
            // Set last. If anything above throws, the flag stays false and the next call builds
            // everything again.
            assetsLoaded = true;
        }
    }
}
