package com.telvolin.phithuyen.bullet;

/**
 * Built when the player leaves the main menu; the bullet animations themselves are loaded by
 * resources.cache.AnimationCache.
 */
public final class BulletLibrary {
}
