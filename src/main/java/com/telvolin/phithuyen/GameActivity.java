/*
 * Hosts the libGDX game on Android and bridges it to the SDK. onCreate starts MainGame, registers
 * a GameEventHandler as its static listener, and starts MessageUtil with this activity attached.
 * Images returned to onActivityResult under request code 1 or 2 arrive either as a content URI or
 * as a "data" bitmap extra. Both go through saveAvatar, which writes a PNG to external storage and
 * passes its path to GameAssets.startPathLoad. addScore adds to GameAssets.coins and persists the
 * total through Settings.
 */
package com.telvolin.phithuyen;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.telvolin.sdk.GameCallback;
import com.telvolin.sdk.MessageUtil;
import com.telvolin.phithuyen.assets.GameAssets;
import com.telvolin.phithuyen.assets.Settings;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Android host for MainGame. It also receives the GameCallback calls that update and save
 * GameAssets.coins.
 */
public class GameActivity extends AndroidApplication implements GameCallback 
{
	GameEventHandler eventHandler;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useGL20 = true;
        initialize(new MainGame(), cfg);
        eventHandler = new GameEventHandler(this);
        // MainGame.create fires event 0 only when this listener is non-null, and GameEventHandler
        // has no case for code 0.
        MainGame.setListener(eventHandler);    
        MessageUtil.init(this);
        MessageUtil.start();
        MessageUtil.attach(this);
	}
	
	// Scales the bitmap to 67x67, writes it as PNG to external storage and hands the path to the assets.
	private static void saveAvatar(Bitmap bitmap, String targetId)
	{
		FileOutputStream out=null;
		try 
		{
			File photo = new File( Environment.getExternalStorageDirectory() +"/"+targetId+".png");
			// If the file already exists, createNewFile just returns false and the stream opened
			// below truncates it, so each call overwrites the previous avatar.
			photo.createNewFile();
			try 
			{
				out = new FileOutputStream(photo);
			} catch (FileNotFoundException e) 
			{
				out =null;
				e.printStackTrace();
				return;
			}
			final int w= bitmap.getWidth();
			final int h = bitmap.getHeight();			
			final int sampleSize =67;
			final Matrix matrix = new Matrix();
		      // Width and height are scaled separately, so the aspect ratio is not kept: a 134x201
		      // bitmap gets factors 0.5 and 0.333 and becomes 67x67.
		      matrix.postScale(sampleSize/(float)w, sampleSize/(float)h);	     
		      final Bitmap target= Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);		  
			target.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();	
			// This is reached only when writing and flushing did not throw, so the assets are
			// pointed at the file only after a complete write.
			GameAssets.startPathLoad(Environment.getExternalStorageDirectory() +"/"+targetId+".png");
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		// out is still null here when createNewFile threw, so only an opened stream is closed.
		if(out!=null)
		try 
		{
			out.close();
		} catch (IOException e) 
		{
			e.printStackTrace();
		}
	}
	@Override
	public final void addScore(int score) 
	{
		try
		{
			// The new total is saved at once, and any exception from either step is caught and
			// dropped.
			GameAssets.coins+=score;
			Settings.save();
		}
		catch(Exception e)
		{
			
		}
	}
	@Override
	public void onBackPressed() {	
		return;
	}
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
			final Intent intent) 
	{
		// Both request codes are handled alike, and results that are cancelled or carry no intent
		// are ignored.
		if ((requestCode == 1 || requestCode == 2) && resultCode == RESULT_OK && intent != null) 
		{
                final Uri targetUri = intent.getData();
                // load the image that was selected
                if (targetUri != null) 
                {
                	try {

                		final Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), targetUri);
                		if(bitmap !=null)
                		{
                			saveAvatar(bitmap, "ey");
                		}
					} catch (Exception e) 
					{
						e.printStackTrace();
					}
                }
                else
                {
                    // No URI: use the bitmap returned with the intent.
                    final Bundle extras = intent.getExtras();
                    if (extras != null) 
                    {
                        final Bitmap bitmap = extras.getParcelable("data");
                        
                        if (bitmap != null) 
                        {
                        	saveAvatar(bitmap, "ey");                          	
                        }
                    }
                }
	    }		
	}
	@Override
	protected void onDestroy() 
	{		
		super.onDestroy();
		// Ending the process after the activity is destroyed means static state, such as
		// MainGame.instance and the GameAssets fields, starts fresh on the next launch.
		android.os.Process.killProcess(android.os.Process.myPid());				
	}	

}
