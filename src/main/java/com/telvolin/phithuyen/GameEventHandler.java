/*
 * Routes game event codes to MessageUtil: 5 shows the popup menu, 6 opens the gem store, and 7 or
 * any other code does nothing.
 */
package com.telvolin.phithuyen;

import com.telvolin.sdk.MessageUtil;
import com.telvolin.phithuyen.assets.GameEventListener;

public final class GameEventHandler implements GameEventListener
{
	GameActivity activity;
	public GameEventHandler(GameActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public final void onEvent(final int eventType) 
	{
		switch(eventType)
		{
		case 5:
		MessageUtil.showPopupMenu();
		break;
		case 6:
			MessageUtil.openGemStore();
			break;	
		case 7:		
			break;			
		}
		
	}
	
}
