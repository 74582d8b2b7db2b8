/*
 * Runs one gameplay session. show() builds the HUD stage, the pause-menu stage and the player's
 * BattleStage, and in versus mode it also builds a second BattleStage on a zoomed,
 * half-transparent world stage. render() spends its first 100 frames on staged loading behind a
 * covering overlay. After that, each frame acts and draws the main stage, the clipped world stage,
 * the HUD and the pause menu, while the overlay fades out. Touches are handled here directly: they
 * go to the menu stage while the menu is up, and otherwise drag the ship, fire double-tap bombs,
 * or arm press flags on ship that touchUp confirms to leave for MenuScreen2.
 */
package com.telvolin.phithuyen.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.telvolin.sdk.MessageUtil;
import com.telvolin.phithuyen.MainGame;
import com.telvolin.phithuyen.assets.FileUtils;
import com.telvolin.phithuyen.assets.GameAssets;
import com.telvolin.phithuyen.assets.Settings;
import com.telvolin.phithuyen.resources.cache.AnimationCache;
import com.telvolin.phithuyen.data.LevelData;
import com.telvolin.phithuyen.ui.BattleStage;
import com.telvolin.phithuyen.ui.MarqueeLabel;
import com.telvolin.phithuyen.ui.ToggleButton;

/**
 * Gameplay screen that is also its own input processor. A second BattleStage, drawn through a
 * zoomed world camera, exists only when versusMode is set. Loading is spread over the first 100
 * frames.
 */
public final class GameScreen implements InputProcessor, Screen {
    /**
     * The HUD's message line, through which each BattleStage announces its level.
     */
    public static MarqueeLabel hud = GameAssets.marqueeLabel;
    NinePatch ninePatch;

    /**
     * The local player's BattleStage, created in show(). The input and HUD code reads its kind,
     * player, timers, score and press flags.
     */
    public BattleStage ship;
    /**
     * menuShown keeps the pause menu drawn and routes every touch to menuStage. touchDown clears
     * it, and resets menuTimer, once menuDone is set.
     */
    boolean menuShown, menuDone;
	float menuTimer;
    private SpriteBatch batch;
    CheckBox soundCheck;
    CheckBox musicCheck;
    private Image settingsIcon;
    private Image soundIcon;
    private Image musicIcon;
    /**
     * The opponent's BattleStage. It is created only in versus mode, lives in worldStage and stays
     * null otherwise.
     */
    BattleStage rightShip;
    /**
     * Last touch position in stage coordinates. touchDragged moves the ship by the difference from
     * it, and touchUp sets touchX to -1 so drags are ignored until the next qualifying touchDown.
     */
    private float touchX;
	private float touchY;
    private Stage stage;
    private Stage worldStage;
    private Stage menuStage;
	/**
	 * While set, render draws everything but acts no stage except through the menu, so gameplay
	 * freezes. showPauseMenu sets it and resumePlay clears it.
	 */
	boolean paused=false;
	boolean ready=false;
    
    /**
     * Overlay strength: render draws baseRegion fadeFrames/5 times over the screen. The starting
     * 20 gives 4 layers during loading. Afterwards it drops by one per frame, so 19 to 15 give 3
     * layers and anything below 5 gives none.
     */
    int fadeFrames=20;

    /**
     * scissorArea is refilled each frame by drawClippedStage from clipBounds, the base-size
     * rectangle in worldStage coordinates that limits where the opponent is drawn.
     */
    Rectangle scissorArea = new Rectangle();
	Rectangle clipBounds = new Rectangle(0, 0, GameAssets.baseWidth, GameAssets.baseHeight);
    
	// variables for detecting double tap
	private float lastTapTime = 0;
	/**
	 * Sum of render deltas. touchDown compares it with lastTapTime to detect a double tap and
	 * resets it to 0 after one.
	 */
	private float elapsedTime=0;
	MainGame game;
	/**
	 * Only starts music track 1 and resets loadStep. Stages and ships are built later, in show().
	 */
	public GameScreen(MainGame game) {
		this.game=game;
		GameAssets.playMusic(1);
		loadStep=0;
    }

	private void drawClippedStage () {
		// The world stage is drawn only in versus mode below stage 100. In debug mode it is
		// drawn only while opponentTimer is positive, and that count runs down only while the
		// right-hand player is dead. While paused the world stage is drawn but not advanced.
		if (GameAssets.versusMode && GameAssets.matchCount<100 && (!GameAssets.debugMode || GameAssets.debugMode && GameAssets.opponentTimer>0)) {
			if (!paused) {
				if (!rightShip.player.isAlive()) {
					GameAssets.opponentTimer-=Gdx.graphics.getDeltaTime();
				}
				worldStage.act();
			}
			// Projects clipBounds through the zoomed world camera and the batch transform into
			// device pixels, so the push below confines worldStage drawing to that projected
			// rectangle.
			ScissorStack.calculateScissors(worldStage.getCamera(), 0, 0, GameAssets.deviceWidth, GameAssets.deviceHeight,
				worldStage.getSpriteBatch().getTransformMatrix(), clipBounds, scissorArea);
			ScissorStack.pushScissors(scissorArea);
			worldStage.draw();
			// The flush must come before popScissors so that sprites still buffered in the batch
			// are drawn while the scissor is active.
			worldStage.getSpriteBatch().flush();
			ScissorStack.popScissors();
		}
    }
	
	/** Draws the player's remaining life and points */
	private void drawHud () {
		batch.begin();
		// In versus mode the panel is mirrored: the left side shows ship's avatarKey region, score
		// and diamonds, and the right side shows the playerName region with rightShip's values.
		if ( GameAssets.versusMode ) {
			batch.draw(GameAssets.letterFrames[4],0,GameAssets.baseHeight-73);
			batch.draw(GameAssets.getRegion(GameAssets.avatarKey),3,GameAssets.baseHeight-70,67,67);
			batch.draw(AnimationCache.images[5], 75, GameAssets.baseHeight-30);
			GameAssets.largeFont.drawMultiLine(batch, "" + ship.score, 130, GameAssets.baseHeight);
			batch.draw(AnimationCache.images[6], 75, GameAssets.baseHeight-60);
			GameAssets.largeFont.drawMultiLine(batch, "" + ship.diamonds, 130, GameAssets.baseHeight-30);
			batch.draw(AnimationCache.images[2],0, GameAssets.baseHeight - 107);
			batch.draw(AnimationCache.images[4],63, GameAssets.baseHeight - 107);
			// The health fill is the same region cut to 152 px scaled by getVariant()/maxHealth
			// and clamped at 0. For example, 50 of a maxHealth of 100 gives 76 px.
			AnimationCache.images[3].setRegionWidth((int)(ship.player.getVariant()*152/ship.player.maxHealth)<0?0:(int)(ship.player.getVariant()*152/ship.player.maxHealth));
			batch.draw(AnimationCache.images[3],63, GameAssets.baseHeight - 107);
			batch.draw(GameAssets.letterFrames[4],GameAssets.baseWidth-73,GameAssets.baseHeight-73);
			batch.draw(GameAssets.getRegion(GameAssets.playerName),GameAssets.baseWidth-70,GameAssets.baseHeight-70,67,67);
			batch.draw(AnimationCache.images[5], 280, GameAssets.baseHeight-30);
			GameAssets.largeFont.drawMultiLine(batch, "" + rightShip.score, 335, GameAssets.baseHeight);
			batch.draw(AnimationCache.images[6], 280, GameAssets.baseHeight-60);
			GameAssets.largeFont.drawMultiLine(batch, "" + rightShip.diamonds, 335, GameAssets.baseHeight-30);
			batch.draw(AnimationCache.images[2],265, GameAssets.baseHeight - 107);
			batch.draw(AnimationCache.images[4],328, GameAssets.baseHeight - 107);
			// images[3] is one shared region, so its width is set again right before each bar is
			// drawn; otherwise the second bar would reuse the first one's length.
			AnimationCache.images[3].setRegionWidth((int)(rightShip.player.getVariant()*152/rightShip.player.maxHealth)<0?0:(int)(rightShip.player.getVariant()*152/rightShip.player.maxHealth));
			batch.draw(AnimationCache.images[3],328, GameAssets.baseHeight - 107);
			batch.draw(AnimationCache.images[11], 213, GameAssets.baseHeight-65);
		} else {
			batch.draw(GameAssets.letterFrames[4],0,GameAssets.baseHeight-73);
			batch.draw(GameAssets.getRegion(GameAssets.avatarKey),3,GameAssets.baseHeight-70,67,67);
			batch.draw(AnimationCache.images[5], 35,  GameAssets.baseHeight - 37);
			GameAssets.largeFont.drawMultiLine(batch, "" + ship.score, 145, GameAssets.baseHeight- 3);
			batch.draw(AnimationCache.images[6], 205,  GameAssets.baseHeight - 37);
			GameAssets.largeFont.drawMultiLine(batch, "" + ship.diamonds, 332, GameAssets.baseHeight- 3);
			batch.draw(AnimationCache.images[2],75, GameAssets.baseHeight - 70);
			batch.draw(AnimationCache.images[4],138, GameAssets.baseHeight - 70);
			AnimationCache.images[3].setRegionWidth((int)(ship.player.getVariant()*152/ship.player.maxHealth)<0?0:(int)(ship.player.getVariant()*152/ship.player.maxHealth));
			batch.draw(AnimationCache.images[3],138, GameAssets.baseHeight - 70);
		}
		// Shows the bomb count from planeLevels[4], the same counter that a double tap in
		// touchDown decrements.
		GameAssets.labelFont.drawMultiLine(batch, "*" +GameAssets.planeLevels[4], 60, 140);
		GameAssets.marqueeLabel.draw(batch, -1);
		batch.end();
	}

	/** Adds the ingame buttons to a stage */
	private void addStageButtons () {
		// The pause button exists only outside versus mode. This runs once, at load step 90, so
		// no buttons respond before that frame.
		if (!GameAssets.versusMode) {
			Image coin = new Image(AnimationCache.images[10]);
			coin.setPosition(0, GameAssets.baseHeight-100);
			stage.addActor(coin);
			ImageButton pauseButton = new ImageButton(new TextureRegionDrawable(AnimationCache.images[0]), new TextureRegionDrawable(AnimationCache.images[1]));
			pauseButton.setPosition(GameAssets.baseWidth - 95, GameAssets.baseHeight-90);
			pauseButton.addListener(new ClickRetryListener(this));
			stage.addActor(pauseButton);
		} else {
			Image ar =new Image(AnimationCache.images[13]);
			ar.setPosition(0, GameAssets.baseHeight-116);
			stage.addActor(ar);
		}
		// These two buttons exist in both modes: the toggle at the lower right with
		// ContinueListener, and the item button at the lower left with ItemUseListener.
		ToggleButton button=new ToggleButton(this, new TextureRegion(AnimationCache.images[15]),new TextureRegion(AnimationCache.images[16]));
		button.setPosition(GameAssets.baseWidth-90, 80);
		button.addListener(new ContinueListener(this));
		stage.addActor(button);
		ImageButton item = new ImageButton(new TextureRegionDrawable(AnimationCache.images[7]),new TextureRegionDrawable(AnimationCache.images[7]));
		item.setPosition(0, 80);
		item.addListener(new ItemUseListener(this));
		stage.addActor(item);
	}

	/** Leaves the pause; the pause menu's resume button calls it */
	public final void resumePlay() {
		// Only clears the flag. menuShown is cleared separately in touchDown once menuDone is set,
		// and no music is resumed here.
		paused = false;
	}

	/** Pauses the game and shows the pause menu with the sound and music switches */
	public final void showPauseMenu() {
		// The guard turns repeated calls into no-ops while paused, so the menu is not rebuilt on
		// top of itself.
		if (!paused) {
			// Event 1 goes to the listener only while no result countdown is running.
			if (MainGame.listener != null && ship.resultCounter<=0) {
				MainGame.listener.onEvent(1);
			}
			paused = true;
			GameAssets.musics[1].pause();
			GameAssets.musics[2].pause();
			GameAssets.sounds[4].stop();
			// menuStage is emptied and refilled on every pause, so only one set of actors is ever
			// present.
			menuStage.clear();
			menuShown = true;
			Image image = new Image(GameAssets.baseRegion);
			image.setPosition(0, 0);
			image.setSize(GameAssets.baseWidth, GameAssets.baseHeight);
			menuStage.addActor(image);
			BannerActor banner = new BannerActor(this);
			menuStage.addActor(banner);
			ImageButton back;
			ImageButton resumeButton = new ImageButton(new TextureRegionDrawable(AnimationCache.images[29]),new TextureRegionDrawable(AnimationCache.images[30]));
			// The resume button sits with its right edge 50 px left of centre, and the back button
			// starts 50 px right of centre.
			resumeButton.setPosition(GameAssets.baseWidth/2-AnimationCache.images[29].getRegionWidth()-50, 280);
			menuStage.addActor(resumeButton);
			resumeButton.addListener(new StartGameListener2(this));
			// The back button differs by mode: versus uses images 33/34 with BackToMenuListener,
			// and otherwise images 31/32 with BackToMenuSoundListener.
			if (GameAssets.versusMode) {
				back = new ImageButton(new TextureRegionDrawable(AnimationCache.images[33]), new TextureRegionDrawable(AnimationCache.images[34]));
				back.setPosition(GameAssets.baseWidth/2+50, 280);
				menuStage.addActor(back);
				back.addListener(new BackToMenuListener(this));
			} else {
				back = new ImageButton(new TextureRegionDrawable(AnimationCache.images[31]), new TextureRegionDrawable(AnimationCache.images[32]));
				back.setPosition(GameAssets.baseWidth/2+50, 280);
				menuStage.addActor(back);
				back.addListener(new BackToMenuSoundListener(this));
			}
			// The checkboxes and icons are created once and cached in fields, then re-added after
			// each clear. Their checked state is refreshed from Settings every time.
			if (soundCheck==null) {
				soundCheck = new CheckBox("", GameAssets.skin);
				soundCheck.setPosition(255,GameAssets.baseHeight-364);
				soundCheck.addListener(new SoundCheckListener(this));
			}
			soundCheck.setChecked(Settings.soundEnabled);
			menuStage.addActor(soundCheck);
			if (soundIcon==null) {
				soundIcon=new Image(GameAssets.checkRegions[2]);
				soundIcon.setPosition(88,GameAssets.baseHeight-354);
			}
			menuStage.addActor(soundIcon);
			if (settingsIcon==null) {
				settingsIcon=new Image(GameAssets.addRegions[9]);
				settingsIcon.setPosition(78,GameAssets.baseHeight-382);
			}
			menuStage.addActor(settingsIcon);
			if (musicCheck==null) {
				musicCheck = new CheckBox("", GameAssets.skin);
				musicCheck.setPosition(255,GameAssets.baseHeight-480);
				musicCheck.addListener(new SoundToggleListener2(this));
			}
			musicCheck.setChecked(Settings.musicEnabled);
			menuStage.addActor(musicCheck);
			if (musicIcon==null) {
				musicIcon=new Image(GameAssets.checkRegions[3]);
				musicIcon.setPosition(88,GameAssets.baseHeight-468);
			}
			menuStage.addActor(musicIcon);
		}
		// Runs on every call, even when the game was already paused.
		MessageUtil.onPause();
	}
	
    @Override
    public final void dispose() {
		// The stages and ships are null-checked because show() may not have run. worldStage and
		// rightShip exist only in versus mode.
		if ( stage != null ) {
			stage.dispose();
		}
		if ( worldStage != null ) {
			worldStage.dispose();
		}
		if ( menuStage != null ) {
			menuStage.dispose();
		}
		if (ship != null) {
			ship.dispose();
		}
		if (rightShip != null) {
			rightShip.dispose();
		}
		// Runs unconditionally, releasing the shared cache even when show() never ran.
		AnimationCache.dispose();
    }

    @Override
    public final void hide () {
    }

    @Override
    public final boolean keyDown (int keycode) {
        return false;
    }

    @Override
    public final boolean keyTyped (char character) {
        return false;
    }

    @Override
    public final boolean keyUp (int keycode) {
    	// The Back key opens the pause menu in either mode, unlike pause(), which skips versus
    	// mode.
    	if ( keycode == Input.Keys.BACK ) {
    		if (!paused && (ship.resultCounter <= 0 )) {
    			showPauseMenu();
    		}
    	}
        return false;
    }

    @Override
    public final boolean mouseMoved (int screenX, int screenY) {
        return false;
    }

	@Override
	public final void pause () {
		// A system pause shows the menu only outside versus mode and only when no result is
		// showing.
		if ( !GameAssets.versusMode && ship.resultCounter <= 0 ) {
			showPauseMenu();
		}
	}
	
	private int loadStep;
	@Override
	public final void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        elapsedTime += delta;
        // The paused branch draws without acting; drawClippedStage also skips act while paused.
        // The menu is drawn before the HUD here, but after it in the running branch.
        if ( paused ) {
        	stage.draw();
        	drawClippedStage();
        	if (menuShown) {
        		menuStage.draw();
        	}
        	drawHud();
        } else {
        	// Loading phase. Frames with loadStep 0 to 99 each draw the overlay, run the step for
        	// the current value (10, 20, 30, 40, 50, 60, 90 in that order), draw the label and
        	// increment. Other values only show the screen, and at 100 normal play begins.
        	if (loadStep<100) {
            	batch.begin();
                for (int i=0;i<fadeFrames/5;i++) {
    				batch.draw(GameAssets.baseRegion, 0, 0, GameAssets.deviceWidth, GameAssets.deviceHeight);
                }
                // loading is spread over several frames, one step per frame
        		switch (loadStep) {
        		case 10:
        			// Both ships are prepared before any cache loading, at step 10.
        			ship.prepare();
        			if (GameAssets.versusMode) {
        				rightShip.prepare();
        			}
        			break;
        		case 20: AnimationCache.loadRegions(); break;
        		case 30: AnimationCache.loadAnimations(); break;
        		case 40:
        			LevelData levelData = AnimationCache.levelData;
        			// The table is parsed only when absent, so later sessions reuse it. Lines are
        			// split on CRLF, the first line is skipped, and each row is tab-split into
        			// floats. A header plus 3 rows gives a 3×9 table, and a row with fewer than 9
        			// fields leaves the rest at 0.
        			if (levelData.levelTable==null) {
        				String[] strArray=FileUtils.readText("img/data/leveldata.txt").trim().split("\r\n");
        				levelData.levelTable=new float[strArray.length-1][9];
        				for (int i=1;i<strArray.length;i++) {
        					String[] text=strArray[i].trim().split("\t");
        					for (int j=0;j<text.length;j++) {
        						levelData.levelTable[i-1][j]=Float.parseFloat(text[j]);
        					}
        				}
        			}
        			break;
        		case 50: AnimationCache.loadLevelData(); break;
        		case 60:
            		levelData = AnimationCache.levelData;
            		// Indices 0 to 13, except 8 and 9, load atlas d(i+1). For example, i=0 reads
            		// d1/pack.pack. Its "d" regions become a looping 0.1 s animation keyed "0",
            		// and "f" regions, when present, become the effect animation. Indices already
            		// cached are skipped.
            		for (int i=0; i<14; i++) {
            			if (i!=8 && i!=9) {
                			if (levelData.animations.get(i+"")==null) {
	                			com.badlogic.gdx.graphics.g2d.TextureAtlas atlas=new com.badlogic.gdx.graphics.g2d.TextureAtlas("img/phithuyen/d"+(i+1)+"/pack.pack");
	                			levelData.animations.put(i+"", new com.badlogic.gdx.graphics.g2d.Animation(0.1f, atlas.findRegions("d"),com.badlogic.gdx.graphics.g2d.Animation.LOOP));
	                			if (atlas.findRegions("f").size>0) { 
	                				levelData.effectAnimations.put(i+"", new com.badlogic.gdx.graphics.g2d.Animation(0.1f, atlas.findRegions("f"),com.badlogic.gdx.graphics.g2d.Animation.LOOP));
	                			}
                			}
            			}
            		}
        			break;
        		// Buttons are added only at step 90, so no HUD button responds during the earlier
        		// loading frames.
        		case 90:
            		addStageButtons();
        			break;
        		}
            	GameAssets.mainFont.setColor(Color.WHITE);
        		// The loading label is right-aligned against the device width at height 100, drawn
        		// over the overlay.
        		GameAssets.mainFont.drawMultiLine(batch, "Đang tải...", GameAssets.deviceWidth, 100, 0,BitmapFont.HAlignment.RIGHT);
            	loadStep++;
            	batch.end();
        	} else {
		        // After loading: the main stage acts and draws, then the world stage, HUD and
		        // fading overlay follow. The menu acts and draws last so it sits on top.
		        stage.act();
		        stage.draw();
		        drawClippedStage();
		        drawHud();
	    		if (fadeFrames>0) {
	    			fadeFrames--;
	            	batch.begin();
	                for (int i=0;i<fadeFrames/5;i++) {
	    				batch.draw(GameAssets.baseRegion, 0, 0, GameAssets.deviceWidth, GameAssets.deviceHeight);
	                }
	            	batch.end();
	    		}        		
		        if (menuShown) {
		    		menuStage.act();
		        	menuStage.draw();
		        }
        	}
        }
    }

    @Override
    public final void resize(int width, int height) {
    }

    @Override
    public final void resume () {
		
    }
    
    @Override
    public final boolean scrolled (int amount) {
        return false;
    }

    @Override
    public final void show () {
		// The OverlayActor is added before the ship, so it acts and draws first each frame.
		Actor updater = new OverlayActor(this);
		updater.setSize(GameAssets.baseWidth, GameAssets.baseHeight);
		
        stage = new Stage(GameAssets.baseWidth, GameAssets.baseHeight, false);
		menuStage = new Stage(GameAssets.baseWidth, GameAssets.baseHeight, false);
        ship = new BattleStage(false);
        // The HUD shares the main stage's batch and therefore its projection in base coordinates.
        batch=stage.getSpriteBatch();

        stage.addActor(updater);
        stage.addActor(ship);

		if (GameAssets.versusMode) {
	        worldStage = new Stage(GameAssets.baseWidth, GameAssets.baseHeight, false);
	        rightShip = new BattleStage(true);
	        Actor rightUpdater = new StatusBarActor(this);
	        rightUpdater.setSize(GameAssets.baseWidth, GameAssets.baseHeight);
	        worldStage.addActor(rightUpdater);
	        worldStage.addActor(rightShip);
			// Zoom 4 shows an area four times the base size, centred on (-baseWidth, -335). The
			// root alpha of 0.5 draws the opponent half transparent.
			OrthographicCamera worldCam = new OrthographicCamera();
			worldCam.setToOrtho(false, GameAssets.baseWidth, GameAssets.baseHeight);
			worldCam.position.x = -GameAssets.baseWidth;
			worldCam.position.y = -335;
			worldCam.zoom=4;
			worldStage.setCamera(worldCam);
			worldStage.getRoot().setColor(1,1,1,0.5f);
		}

		// The screen itself is the input processor. Stages receive touches only through the
		// forwarding calls below.
		Gdx.input.setInputProcessor(this);
    	Gdx.gl.glClearColor(1, 1, 1, 1);
		MessageUtil.onGameShown();
    }

    @Override
    public final boolean touchDown (int x, int y, int pointer, int button) {
    	if (menuShown) {
    		menuStage.touchDown(x,y,pointer, button);
    		if (menuDone) {
    			menuTimer=0;
    			menuShown=false;
    		}
    	} else if (ship.kind >= 0 && ship.player.riseState>=2 && !(ship.player.riseTimer > 0) || paused) {
			Vector2 newCoord = stage.screenToStageCoordinates(new Vector2(x, y));
    		touchX = newCoord.x;
    		touchY = newCoord.y;
	        // Freeze panel: a press inside the 140×100 box centred horizontally between y 220 and
	        // 320 arms quitPressed. touchUp acts only if the release lands in the same box.
	        if ( ship.freezeTimer > 0 ) {
	        	if (touchX > GameAssets.baseWidth/2-70 && touchX < GameAssets.baseWidth/2+70 && touchY > 220 && touchY < 320) {
	        		ship.quitPressed=1;
	        	}
	        } else if ( ship.resultCounter > 0 ) {
		        if (touchX > GameAssets.baseWidth/2-70 && touchX < GameAssets.baseWidth/2+70 && touchY > 220 && touchY < 320) {
		        	ship.centerPressed=1;
		        }
		        if (touchX > 0 && touchX < 121 && touchY > 120 && touchY < 220) {
		        	ship.leftPressed=1;
		        }
		        if (touchX > GameAssets.baseWidth-121 && touchX < GameAssets.baseWidth && touchY > 120 && touchY < 220) {
		        	ship.rightPressed=1;
		        }
	        } else {
		    	// In normal play the touch is forwarded to the stage first so HUD buttons respond,
		    	// then checked for a double tap.
		    	stage.touchDown(x,y,pointer, button);
		        // Two taps less than 0.2 seconds apart use one bomb from planeLevels[4], but only if any
		        // are left.
		        if ( !paused && elapsedTime - lastTapTime < 0.2f ) { // double tap
					if ( GameAssets.planeLevels[4]>0 ) {
						GameAssets.planeLevels[4]--;
						ship.detonate();
					}
		        	elapsedTime = 0;
		        }
		        // Every tap records its time, so the next tap within 0.2 s counts as a double tap.
		        lastTapTime = elapsedTime;
	        }
    	}
    	return false;
    }

	@Override
	public final boolean touchDragged (int x, int y, int pointer) {
    	if (menuShown) {
    		menuStage.touchDragged(x,y,pointer);
    	} else if ( ship.kind >= 0 && !(touchX < 0) && ship.player.riseState>=2 && !(ship.player.riseTimer > 0) && !paused ) {
			Vector2 newCoord = stage.screenToStageCoordinates(new Vector2(x, y));
    		float movX = newCoord.x - touchX;
    		float movY = newCoord.y - touchY;
    		ship.moveX(movX);
    		ship.moveY(movY);
    		touchX = newCoord.x;
    		touchY = newCoord.y;
    	}
        return false;
	}

    @Override
    public final boolean touchUp (int x, int y, int pointer, int button) {
    	if (menuShown) {
    		menuStage.touchUp(x,y, pointer, button);
    	} else {
			Vector2 newCoord = stage.screenToStageCoordinates(new Vector2(x, y));
    		touchX = newCoord.x;
    		touchY = newCoord.y;
			// Before the ship is ready, a release is ignored unless the game is paused.
			if (ship.kind < 0 || ship.player.riseState<2 || ship.player.riseTimer > 0) {
				if (!paused) {
					return false;
				}
			}
	        // Confirming quit plays sound 3, stops both tracks, disposes this screen and switches
	        // to MenuScreen2. quitPressed is cleared on any release.
	        if ( ship.freezeTimer > 0 ) {
	            if ( ship.quitPressed == 1 && touchX > GameAssets.baseWidth/2-70 && touchX < GameAssets.baseWidth/2+70 && touchY > 220 && touchY < 320 ) {
	            	GameAssets.playSound(3);
					GameAssets.musics[1].stop();
					GameAssets.musics[2].stop();
					dispose();
					game.setScreen(new MenuScreen2(game));
	            }
				ship.quitPressed=0;
	        } else if ( ship.resultCounter > 0 ) {
		        if ( ship.centerPressed == 1 && touchX > GameAssets.baseWidth/2-70 && touchX < GameAssets.baseWidth/2+70 && touchY > 220 && touchY < 320 ) {
	            	GameAssets.playSound(3);
					GameAssets.musics[1].stop();
					GameAssets.musics[2].stop();
		        	// speedFactor is a random integer from 10 to 30 inclusive. gemCount = score +
		        	// speedFactor·score/(timer/1000), so a score of 1000, factor 20 and timer
		        	// 50000 give 1000 + 20000/50 = 1400.
		        	if (GameAssets.versusMode) {
						GameAssets.speedFactor=MathUtils.random(10,30);
						GameAssets.gemCount = (int)((rightShip.getScore()+GameAssets.speedFactor*rightShip.getScore()/
					(rightShip.player.timer/1000)));
			        }
		        	// Coins are credited and the score is saved before disposal, so the next
		        	// screen sees the updated Settings.
		        	GameAssets.coins+=ship.coinsEarned();
					Settings.setScore(ship.getScore());
					Settings.save();
					dispose();
					game.setScreen(new MenuScreen2(game));
		        }
		        if ( ship.leftPressed == 1 && touchX > 0 && touchX < 121 && touchY > 120 && touchY < 220 ) {
		        	if ( MainGame.listener != null ) {
		        		MainGame.listener.onEvent(5);
		        	}
		        }
		        if ( ship.rightPressed == 1 && touchX > GameAssets.baseWidth-121 && touchX < GameAssets.baseWidth && touchY > 120 && touchY < 220 ) {
		        	if ( MainGame.listener != null ) {
		        		MessageUtil.onResultRightButton();
		        	}
		        }
		        // All three flags reset on each release, so a confirm needs its press and release
		        // in the same box.
		        ship.centerPressed=0;
		        ship.leftPressed=0;
		        ship.rightPressed=0;
	        } else {
		    	stage.touchUp(x,y,pointer, button);
		        // Marks that no drag is in progress, blocking touchDragged until the next
		        // qualifying touchDown.
		        touchX = -1;
	        }
    	}
        return false;
    }
}
