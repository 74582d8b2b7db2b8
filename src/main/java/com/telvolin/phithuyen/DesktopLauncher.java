/*
 * Opens the game in a 480 by 800 desktop window using GL20. The event handler is registered before
 * the LwjglApplication is built, so the game already has its listener when it starts.
 */
package com.telvolin.phithuyen;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

/**
 * Starts the game on a desktop, doing the Android host's part: run it with src/main/assets as the
 * working directory.
 */
public final class DesktopLauncher {
    public static void main(String[] args) {
        LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
        cfg.title = "Phi Thuyen";
        cfg.width = 480;
        cfg.height = 800;
        cfg.useGL20 = true;
        // As GameActivity does; the handler's onEvent does not use its activity.
        MainGame.setListener(new GameEventHandler(null));
        new LwjglApplication(new MainGame(), cfg);
    }
}
