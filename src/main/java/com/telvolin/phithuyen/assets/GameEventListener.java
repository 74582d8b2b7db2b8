/*
 * Callback through which the game passes its integer event codes outward.
 */
package com.telvolin.phithuyen.assets;

/**
 * Receives the game's event codes; the Android host registers one as MainGame.listener.
 */
public interface GameEventListener {
    void onEvent(int eventType);
}
