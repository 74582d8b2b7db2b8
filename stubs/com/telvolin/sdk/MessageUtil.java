/*
 * Stand-in for the maker's ad / store / sign-in SDK, which can't be had here. It keeps the host's
 * part real (the activity and its GameCallback, ending the app) and logs every other request with
 * its values. The store answers unpaid: it never grants coins.
 */
package com.telvolin.sdk;

import android.app.Activity;

import com.badlogic.gdx.Gdx;

public final class MessageUtil {
    static Activity activity;
    static GameCallback callback;

    private static void log(String message) {
        Gdx.app.log("MessageUtil", message);
    }

    public static void init(Activity gameActivity) {
        activity = gameActivity;
        log("init " + gameActivity);
    }

    public static void start() {
        log("start");
    }

    public static void attach(GameCallback gameCallback) {
        callback = gameCallback;
        log("attach " + gameCallback);
    }

    public static void showPopupMenu() {
        log("showPopupMenu");
    }

    public static void openGemStore() {
        log("openGemStore: unpaid, no coins granted");
    }

    public static void showMoreGames() {
        log("showMoreGames");
    }

    public static void showMessage() {
        log("showMessage");
    }

    public static void onPause() {
        log("onPause");
    }

    public static void onGameShown() {
        log("onGameShown");
    }

    public static void onResultRightButton() {
        log("onResultRightButton");
    }

    public static void onLevelUp() {
        log("onLevelUp");
    }

    public static void submitScore(int score) {
        log("submitScore " + score);
    }

    public static void exitGame() {
        log("exitGame");
        Gdx.app.exit();
    }

    public static void onBackPressed() {
        log("onBackPressed");
        Gdx.app.exit();
    }
}
