/*
 * Mutable holder for one TextureRegion, so a cache value can have its region replaced.
 */
package com.telvolin.phithuyen.assets;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A GameAssets.cache entry.
 */
public final class RegionEntry {
    public TextureRegion region;

    public RegionEntry(TextureRegion region) {
        this.region = region;
    }
}
