/*
 * Switches off libGDX native loading in a static block, which runs once when Robolectric first
 * loads the class.
 */
package com.telvolin.phithuyen;

import android.app.Application;

import com.badlogic.gdx.utils.GdxNativesLoader;

/**
 * The application under Robolectric: libGDX 0.9.9 has no Arm natives and the tests need none.
 */
public class TestApplication extends Application {
    static {
        GdxNativesLoader.disableNativesLoading = true;
    }
}
