/*
 * Runnable that builds a texture from an absolute file path and stores it in the shared region
 * cache.
 */
package com.telvolin.phithuyen.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Loads the avatar picture at path on the render thread and caches it under GameAssets.avatarKey.
 */
final class PathLoadTask implements Runnable {
    final String path;

    PathLoadTask(String path) {
        this.path = path;
    }

    @Override
    public final void run() {
        // Each run replaces any earlier entry under avatarKey, so only the most recent avatar
        // stays cached.
        GameAssets.cache.put(GameAssets.avatarKey, new RegionEntry(new TextureRegion(new Texture(Gdx.files.absolute(path)))));
    }
}
