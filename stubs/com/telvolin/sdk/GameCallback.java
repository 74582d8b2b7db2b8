/*
 * Stand-in for the maker's ad / store / sign-in SDK, which can't be had here: the callback through
 * which the SDK hands coins back to the game.
 */
package com.telvolin.sdk;

public interface GameCallback {
    void addScore(int score);
}
