/*
 * Selects a SelectButton's list tab on release and asks the screen to rebuild its menu.
 */
package com.telvolin.phithuyen.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.telvolin.phithuyen.assets.GameAssets;
import com.telvolin.phithuyen.assets.Settings;

final class SelectButtonListener
  extends InputListener
{
  final SelectButton button;

  SelectButtonListener(SelectButton button)
  {
    this.button = button;
  }

  @Override
  public final boolean touchDown(InputEvent event, float x, float y, int pointer, int mouseButton) { return true; }

  @Override
  public final void touchUp(InputEvent event, float x, float y, int pointer, int mouseButton) {
    // Release checks neither position nor cancellation, so any release after a touch on the button
    // selects the tab.
    if (Settings.soundEnabled) {
      GameAssets.sounds[3].play();
    }
    this.button.screen.listType = this.button.slot;
    this.button.screen.refreshMenu();
  }
}
