/*
 * Each release flips music, sets sound to the same value, and resumes or pauses music track 0.
 */
package com.telvolin.phithuyen.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.telvolin.phithuyen.assets.GameAssets;
import com.telvolin.phithuyen.assets.Settings;

final class ToggleImageButtonListener extends InputListener
{
	final ToggleImageButton button;
	
	ToggleImageButtonListener(ToggleImageButton button)
	{
		this.button = button;
	}
	
	
	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
	{
		// Returning true lets touchUp reach this listener.
		return true;
	}
	
	
	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button)
	{
		// No bounds check: any release after a press on the button toggles the setting.
		Settings.musicEnabled = !Settings.musicEnabled;
		
		if (Settings.musicEnabled)
		{
			// Sound always follows music, so this one button turns both on or off.
			Settings.soundEnabled = true;
			GameAssets.playMusic(0);
		}
		
		else
		{
			Settings.soundEnabled = false;
			GameAssets.musics[0].pause();
		}
	}
}
