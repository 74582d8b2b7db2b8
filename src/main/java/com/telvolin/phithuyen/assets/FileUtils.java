/*
 * Two static helpers: one reads an internal asset as a UTF-8 string, the other gives the heading
 * in degrees from one point to another.
 */
package com.telvolin.phithuyen.assets;

import com.badlogic.gdx.Gdx;

public final class FileUtils {
    /**
     * The whole text of an internal file, read as UTF-8.
     */
    public static String readText(String path) {
        return Gdx.files.internal(path).readString("UTF-8");
    }

    /**
     * The direction from (x1, y1) to (x2, y2) in degrees, counterclockwise from the x axis: straight
     * up is 90, straight down -90.
     */
    public static double angleBetween(float x1, float y1, float x2, float y2) {
        // atan2 gives a range of -180 to 180, so (0,0) to (1,1) gives 45 and (0,0) to (-1,0) gives
        // 180.
        return Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }
}
