/*
 * Starts the real GameActivity under Robolectric and checks what the Android host does for the
 * game. It installs itself as Gdx.app with MainGame and a GameEventHandler, and maps game events
 * to SDK calls that it logs under the "MessageUtil" tag. It also saves coins, turns a picked or
 * photographed image into a 67-pixel avatar file and ignores the back key. The tests see these
 * effects through that log and through the queue of runnables the host keeps for the render
 * thread.
 */
package com.telvolin.phithuyen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.utils.Array;
import com.telvolin.phithuyen.assets.GameAssets;
import com.telvolin.phithuyen.assets.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    GameActivity activity;

    @Before
    public void start() {
        // setup drives the activity through create, start and resume, so each test begins with a
        // running host.
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    /**
     * Returns the message of every log entry with the "MessageUtil" tag, oldest first; tests
     * compare sizes before and after a step to see which calls it made.
     */
    private static List<String> sdkLog() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MessageUtil")) {
            messages.add(item.msg);
        }
        return messages;
    }

    private Array<Runnable> posted() throws Exception {
        // runnables is private in AndroidApplication, so it is read by reflection; no render loop
        // runs here, so anything posted stays queued and can be counted.
        Field field = AndroidApplication.class.getDeclaredField("runnables");
        field.setAccessible(true);
        return (Array<Runnable>) field.get(activity);
    }

    @Test
    public void startRegistersTheEventHandlerAndTheSdk() {
        assertSame(activity, Gdx.app);
        assertTrue(activity.getApplicationListener() instanceof MainGame);
        assertTrue(MainGame.listener instanceof GameEventHandler);
        assertTrue(sdkLog().contains("start"));
    }

    @Test
    public void eventsOpenThePopupMenuAndTheGemStore() {
        // Starting the host has already logged "start", so only entries past this count come from
        // the events.
        int before = sdkLog().size();
        MainGame.listener.onEvent(5);
        MainGame.listener.onEvent(6);
        // Events 0 and 7 log nothing: the four events add exactly two entries.
        MainGame.listener.onEvent(0);
        MainGame.listener.onEvent(7);
        List<String> log = sdkLog();
        assertEquals(before + 2, log.size());
        assertEquals("showPopupMenu", log.get(before));
        assertTrue(log.get(before + 1).startsWith("openGemStore"));
    }

    @Test
    public void addScoreAddsCoinsAndSavesThem() {
        // Loading first gives a known saved state. Resetting coins to 0 and loading again then
        // shows that 65 was written to preferences, not only set in memory.
        Settings.load();
        GameAssets.coins = 40;
        activity.addScore(25);
        assertEquals(65, GameAssets.coins);
        GameAssets.coins = 0;
        Settings.load();
        assertEquals(65, GameAssets.coins);
    }

    @Test
    public void aPickedImageBecomesThe67PixelAvatar() throws Exception {
        File picked = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(134, 201, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String avatar = Environment.getExternalStorageDirectory() + "/ey.png";
        // Request code 1 carries the picked image as a file Uri, and code 2 below carries a camera
        // bitmap in the "data" extra. Either way, a 134 by 201 or a 30 by 40 image comes out 67 by
        // 67, and each accepted image posts one more runnable.
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Bitmap saved = BitmapFactory.decodeFile(avatar);
        assertEquals(67, saved.getWidth());
        assertEquals(67, saved.getHeight());
        assertEquals(avatar, GameAssets.currentPath);
        assertEquals(1, posted().size);

        // The file and the path are cleared so that the camera case has to write them again.
        new File(avatar).delete();
        GameAssets.currentPath = null;
        Intent camera = new Intent().putExtra("data", Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888));
        activity.onActivityResult(2, Activity.RESULT_OK, camera);
        assertEquals(67, BitmapFactory.decodeFile(avatar).getWidth());
        assertEquals(2, posted().size);
    }

    @Test
    public void aCancelledEmptyOrUnwritableResultChangesNothing() throws Exception {
        GameAssets.currentPath = null;
        // Neither a cancelled result carrying a bitmap nor an OK result with no intent writes a
        // file, sets the path or posts anything.
        activity.onActivityResult(1, Activity.RESULT_CANCELED, new Intent().putExtra("data", Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888)));
        activity.onActivityResult(2, Activity.RESULT_OK, null);
        assertEquals(null, GameAssets.currentPath);
        assertEquals(0, posted().size);
        File avatar = new File(Environment.getExternalStorageDirectory(), "ey.png");
        assertFalse(avatar.exists());

        avatar.mkdirs(); // a file that can't be opened for writing
        activity.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888)));
        // The directory is removed before the asserts so it cannot carry over into later tests.
        avatar.delete();
        assertEquals(null, GameAssets.currentPath);
        assertEquals(0, posted().size);
    }

    @Test
    public void theBackKeyDoesNotFinish() {
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }
}
