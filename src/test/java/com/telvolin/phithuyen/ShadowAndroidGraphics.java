/*
 * A Robolectric shadow that replaces three AndroidGraphics methods with stubs, so a GameActivity
 * can be created, paused and destroyed in a JVM test.
 */
package com.telvolin.phithuyen;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric has no EGL and no GL thread: GL20 counts as present, and pause/destroy do not wait
 * for a render thread that never runs.
 */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
    @Implementation
    protected boolean checkGL20() {
        return true;
    }

    @Implementation
    protected void pause() {
    }

    @Implementation
    protected void destroy() {
    }
}
