/*
 * Root libGDX Game: create stores itself as the static instance, loads Settings, copies the screen
 * size into GameAssets, sends event 0 to the listener and shows the SplashScreen. Each render
 * draws the current screen, then runs a timer that restores lives while fewer than 5 remain.
 */
package com.telvolin.phithuyen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.telvolin.phithuyen.assets.GameAssets;
import com.telvolin.phithuyen.assets.GameEventListener;
import com.telvolin.phithuyen.assets.Settings;
import com.telvolin.phithuyen.game.SplashScreen;

public final class MainGame extends Game
{
	public static MainGame instance;
	public static GameEventListener listener;
	public TextureRegion refillRegion;
	public int pendingCount = 0;
	public String message = "";
	public boolean paused = false;
	boolean active = true;
	
	public static final void setListener(final GameEventListener l)
	{
		MainGame.listener = l;
	}

	
	@Override
	public final void create() 
	{		
		MainGame.instance = this;
		Settings.load();                
        GameAssets.deviceWidth = Gdx.graphics.getWidth();
        GameAssets.deviceHeight = Gdx.graphics.getHeight();        
        if(listener!=null)
        	listener.onEvent(0);

        setScreen(new SplashScreen(this));
		
	
	}
    public long refillStart = 0;
    @Override
    public final void render()
    {
    	super.render();
    	// every 5 minutes of play adds one, up to 5
    	if(GameAssets.lifeCount<5)
    	{
    		if(refillStart==0)
    		    refillStart = System.currentTimeMillis();
    		// Example: with lifeCount 3 the timer starts on the first frame below 5, and once more
    		// than 300000 ms (5 minutes) pass, lifeCount becomes 4, the count is saved and the
    		// timer restarts on the next frame. Time counts only while render runs.
    		if(System.currentTimeMillis()-refillStart>300000)
    		{
    			GameAssets.lifeCount++;
    			refillStart = 0;
    			refillRegion=null;
    			Settings.save();
    		}
    	}
    	else
    	{
    		// The timer is reset at full lives, so a later loss starts a fresh 5 minutes.
    		refillStart = 0;
    	}
    }
}
