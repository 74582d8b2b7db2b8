/*
 * Runs one enemy of the battle stage, either a monster (types 0 to 7) or a boss (types 10 to 13),
 * from spawn through firing, death and drawing. spawn sizes the enemy from its animation and loads
 * its hit points into variant from hpTable, scaled by stage. update then advances frameCount and
 * fires bullets on fixed frame offsets, and bosses fire through four pattern methods that can
 * chain into one another by stage number. Shots, effects and drops are taken from world pools with
 * acquire into the inherited spare and spawned fields. deactivate drops items and adds score, and
 * draw2 renders the sprite, a shadow and a health bar scaled by variant over maxHealth.
 */
package com.telvolin.phithuyen.ui;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.MathUtils;
import com.telvolin.phithuyen.assets.GameAssets;
import com.telvolin.phithuyen.resources.cache.AnimationCache;

/**
 * variant doubles as the enemy's remaining hit points: spawn sets it, deactivate lowers it for
 * bosses, and the pattern methods and health bars read it.
 */
public final class Boss extends GameObject {

    /**
     * Keeps the stage, which supplies the player, the bullet, effect and item pools, the stage
     * number and the score counters used below.
     */
    public Boss(BattleStage world) {
        this.world = world;
    }

    /**
     * In degrees; a random rotation or spread added to each shot's direction, re-rolled before
     * each volley or shot.
     */
    double baseAngle; // for bullet pattern
    /**
     * In degrees; fireAimed stores the player direction here, and type 7 reuses it for random
     * directions.
     */
    double aimAngle; // aim at character
    /**
     * Counts frames only while the enemy is in range and the method goes on; every firing schedule
     * is a remainder of this count, so frameCount % 120 == 20 fires on frames 20, 140, 260 and so
     * on.
     */
    int frameCount;
    /**
     * Starting hit points, copied from variant at spawn, so the health bar can show variant as a
     * fraction of it.
     */
    float maxHealth;

    /**
     * Base hit points by type index; spawn reads slots 0 to 7 and 10 to 13, and slots 8 and 9 hold
     * 0 as spawn has no case for those types.
     */
    int[] hpTable = {150, 500, 900, 1200, 1500, 3000, 5000, 7000, 0, 0, 50000, 80000, 120000, 200000};

    /**
     * Direction in radians from the enemy's (x, y) position, which draw2 uses as the sprite's
     * corner rather than its center, to the player's position; atan2 keeps all four quadrants
     * right.
     */
    private double angleToPlayer() {
        return Math.atan2(world.player.getY() - y, world.player.getX() - x);
    }

    /**
     * Five bullets at speed 5 from the top-center, each turned by its own random offset of -30 to
     * 30 degrees from the player direction; with the player along 90 degrees the shots land
     * between 60 and 120.
     */
    private void fireAimed() {
        aimAngle = Math.toDegrees(angleToPlayer());
        for (int i = 0; i < 5; i++) {
            baseAngle = 60 * Math.random() - 30;
            // A null from acquire means no pooled bullet is free, so that one shot is dropped
            // while the remaining iterations still try.
            if ((spare = world.bullets.acquire()) != null) {
                spare.spawn(x + width / 2, y,
                        (float) (5 * Math.cos(Math.toRadians(aimAngle + baseAngle))),
                        (float) (5 * Math.sin(Math.toRadians(aimAngle + baseAngle))),
                        16, 0, 2, 60
                );
            }
        }
    }

    /**
     * A full ring of 24 bullets, 15 degrees apart at speed 6, from the enemy's center shifted
     * sideways by xOffset; the random start of 0 to 30 degrees turns the whole ring.
     */
    private void spawnRing(float xOffset) {
        baseAngle = 30 * Math.random();
        for (int i = 0; i < 360; i += 15) {
            if ((spare = world.bullets.acquire()) != null) {
                spare.spawn(x + width / 2 + xOffset, y + height / 2,
                        (float) (6 * Math.cos(Math.toRadians(i + baseAngle))),
                        (float) (6 * Math.sin(Math.toRadians(i + baseAngle))),
                        20, 0, 1, 20
                );
            }
        }
    }

    /**
     * Three bullets fanned by x velocities -3, 0 and 3. Damage is (bulletType + 1) * 10, so type 9
     * gives 100 and type 0 gives 10.
     */
    private void shootTriple(float xOffset, float yOffset, float speed, int bulletType) {
        // Each shot is acquired separately into the shared spawned field, so when the pool runs
        // dry part of the triple can still fire.
        if ((spawned = world.bullets.acquire()) != null) {
            spawned.spawn(x + width / 2 + xOffset, y + yOffset,
                    -3, -speed,
                    25, 0, bulletType, (bulletType + 1) * 10
            );
        }
        if ((spawned = world.bullets.acquire()) != null) {
            spawned.spawn(x + width / 2 + xOffset, y + yOffset,
                    0, -speed,
                    25, 0, bulletType, (bulletType + 1) * 10
            );
        }
        if ((spawned = world.bullets.acquire()) != null) {
            spawned.spawn(x + width / 2 + xOffset, y + yOffset,
                    3, -speed,
                    25, 0, bulletType, (bulletType + 1) * 10
            );
        }
    }

    /**
     * One bullet fired straight along negative y, with the same (bulletType + 1) * 10 damage rule
     * as `shootTriple`.
     */
    private void shootAt(int xOffset, int yOffset, int speed, int bulletSize, int bulletType) {
        // For example shootAt(-20, 10, 8, 20, 0) starts a bullet 20 units left of center and 10
        // above y, moving 8 along negative y, with type 0 and so damage 10.
        if ((spawned = world.bullets.acquire()) != null) {
            spawned.spawn(x + width / 2 + xOffset, y + yOffset,
                    0, -speed,
                    bulletSize, 0, bulletType, (bulletType + 1) * 10
            );
        }
    }

    /**
     * Places the enemy after the base spawn: sizes it from the current animation frame, sets its
     * hit points by type and stage, records them as maxHealth, centers it on the given x and turns
     * it half a circle. Types outside 0 to 7 and 10 to 13 skip the sizing and hit-point steps.
     */
    @Override public final void spawn(
            float x, float y,
            float velocityX, float velocityY,
            int variant, int size, int type, int damage
    ) {
        super.spawn(x, y, velocityX, velocityY, variant, size, type, damage);
        // The cases switch on the type argument, while the animation lookup keys on the field
        // this.type turned into a string.
        switch (type) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                // Monsters are scaled by `spriteScale`; bosses below use the raw region size.
                width = ((Animation) AnimationCache.levelData.animations.get("" + this.type)).getKeyFrame(elapsed).getRegionWidth() * GameAssets.spriteScale;
                height = ((Animation) AnimationCache.levelData.animations.get("" + this.type)).getKeyFrame(elapsed).getRegionHeight() * GameAssets.spriteScale;
                // Past stage 4 monster hit points grow with the stage: type 3 at stage 7 gets 1200
                // * (7 - 3) = 4800, and at stage 4 or below the table value 1200.
                if (world.level > 4)
                    this.variant = hpTable[type] * (world.level - 3);
                else
                    this.variant = hpTable[type];
                break;
            case 10:
            case 11:
            case 12:
            case 13:
                width = ((Animation) AnimationCache.levelData.animations.get("" + this.type)).getKeyFrame(elapsed).getRegionWidth();
                height = ((Animation) AnimationCache.levelData.animations.get("" + this.type)).getKeyFrame(elapsed).getRegionHeight();
                // Bosses past stage 4 all take the last table slot whatever their type: stage 6
                // gives 200000 * 3 = 600000, whereas a type 10 boss at stage 4 keeps 50000.
                if (world.level > 4)
                    this.variant = hpTable[13] * (world.level - 3);
                else
                    this.variant = hpTable[type];
                break;
        }
        // Set after the switch so it matches the scaled value; the health bars divide by it.
        maxHealth = this.variant;
        // The caller's x is the intended center, so shifting by half the new width centers the
        // sprite; this needs width set above.
        this.x -= width / 2;
        angle = Math.toRadians(180);
    }

    /**
     * Boss pattern run directly for type 11: once settled it fires aimed spreads, paired rings and
     * a sweeping arc while healthy, or puffs effects when low, then drifts sideways and may chain
     * into patternWave or patternSpin by stage.
     */
    private void patternBurst() {
        final float brickLeft = GameAssets.baseWidth;
        final float brickRight = -90;

        // The test holds once the top edge, y + height, is more than 50 units below baseHeight;
        // before that nothing below runs and velocityY is left as it is.
        if (y < GameAssets.baseHeight - height - 50) { // boss in fight position
            velocityY = 0;

            // Above 5000 hit points the boss attacks; at 5000 or less it only spawns an effect
            // every 10 frames, so a boss worn down to 5000 stops shooting.
            if (variant > 5000) {
                if (frameCount % 150 == 0)
                    fireAimed();
                if (frameCount % 200 == 0) {
                    spawnRing(-100);
                    spawnRing(100);
                }
                // One bullet every 3 frames on frames 36 to 69 of each 300, aimed at 30 + i * 15
                // degrees: i = 12 gives 210 and i = 23 gives 375, so twelve shots sweep 165
                // degrees.
                for (int i = 12; i < 24; i++)
                    if (frameCount % (300) == i * 3)
                        if ((spare = world.bullets.acquire()) != null) {
                            spare.spawn(x + width / 2, y + height / 2,
                                    (float) (Math.cos(Math.toRadians(30 + i * 15)) * 6),
                                    (float) (Math.sin(Math.toRadians(30 + i * 15)) * 6),
                                    20, 0, 0, 10
                            );
                        }

            } else if (frameCount % 10 == 0
                    && (spawned = world.effects.acquire()) != null
            ) {
                // An effect at a random point within 50 units of the center, sized from this
                // enemy's size field.
                spawned.spawn(x + width / 2 + MathUtils.random(-50, 50),
                        y + height / 2 + MathUtils.random(-50, 50), 0, 0, size, 0, 1, 5);
            }

            // MathUtils.random(0, 1) returns 0 or 1, so the drift is +1 or -1 with equal odds,
            // re-rolled every 50 frames.
            if (frameCount % 50 == 0)
                velocityX = (1 - MathUtils.random(0, 1)*2) * 1;
            // Clamp to the span from brickRight (-90) to brickLeft - width / 2 and turn the drift
            // back inward, so the boss bounces off either limit.
            if (x > brickLeft - width / 2) {
                x = brickLeft - width / 2;
                velocityX = -1;
            }
            if (x < brickRight) {
                x = brickRight;
                velocityX = 1;
            }

            // Stage-based chaining adds a second pattern in the same frame. For any one stage the
            // tests never lead back to a pattern already run: at stage 10 this adds patternSpin,
            // whose own test (10 - 8) % 4 fails. The chained call repeats the drift roll and
            // clamp, and its roll is the one kept.
            if (world.level == 6)
                patternWave();
            else if (world.level >= 10 && (world.level - 10) % 4 == 0)
                patternSpin();
        }
    }

    /**
     * Boss pattern run directly for type 12: twin lasers, a rapid aimed burst and a spiral while
     * healthy, with the same settle, effect and drift rules as patternBurst, chaining into
     * patternSpin on stages 7, 11, 15 and so on.
     */
    private void patternWave() {
        final float brickLeft = GameAssets.baseWidth;
        final float brickRight = -90;

        if (y < GameAssets.baseHeight - height - 50) {
            velocityY = 0;

            if (variant > 5000) {
                //laser
                for (int i = 0; i < 3; i++)
                    if (frameCount % 120 == i * 20)
                        for (int j = 0; j < 2; j++)
                            if ((spawned = world.bullets.acquire()) != null) {
                                // Frames 0, 20 and 40 of every 120 each fire a pair 150 units
                                // either side of center, moving 8 along negative y with bullet
                                // type 200 and damage 80.
                                spawned.spawn(x + width / 2 + (j == 0 ? -150 : 150), y,
                                        0, -8,
                                        23, 0, 200, 80
                                );
                            }
                //shoot aim
                for (int i = 0; i < 10; i++)
                    if (frameCount % (100) == i * 3) {
                        // Ten shots, one every 3 frames on frames 0 to 27 of each 100, each 30
                        // degrees off the player direction and re-aimed per shot; angle holds
                        // degrees here.
                        angle = Math.toDegrees(angleToPlayer());
                        if ((spare = world.bullets.acquire()) != null) {
                            spare.spawn(x + width / 2, y,
                                    6 * (float) Math.cos(Math.toRadians(angle - 30)),
                                    6 * (float) Math.sin(Math.toRadians(angle - 30)),
                                    20, 0, 1, 20
                            );
                        }
                    }
                //sap
                for (int i = 0; i < 72; i++)
                    if (frameCount % (500) == i * 1)
                        if ((spare = world.bullets.acquire()) != null) {
                            // A spiral: frames 0 to 71 of each 500 fire one bullet each at 30 + 15
                            // * i degrees, a full turn every 24 frames, three turns in all.
                            spare.spawn(x + width / 2, y + height / 2,
                                    (float) (Math.cos(Math.toRadians(30 + 15 * i)) * 6),
                                    (float) (Math.sin(Math.toRadians(30 + 15 * i)) * 6),
                                    20, 0, 0, 10
                            );
                        }

            } else if (frameCount % 10 == 0
                    && (spawned = world.effects.acquire()) != null
            ) {
                spawned.spawn(x + width / 2 + MathUtils.random(-50, 50),
                        y + height / 2 + MathUtils.random(-50, 50), 0, 0, size, 0, 1, 5);
            }

            if (frameCount % 50 == 0)
                velocityX = (1 - MathUtils.random(0, 1)*2) * 1;
            if (x > brickLeft - width / 2) {
                x = brickLeft - width / 2;
                velocityX = -1;
            }
            if (x < brickRight) {
                x = brickRight;
                velocityX = 1;
            }

            // Stage 11 gives (11 - 7) % 4 == 0 and adds patternSpin, whose own stage test then
            // fails.
            if (world.level >= 7 && (world.level - 7) % 4 == 0)
                patternSpin();
        }
    }

    /**
     * Boss pattern run directly for type 13: laser pairs, a rotating five-way spray and big triple
     * volleys, with the shared settle, effect and drift rules, chaining into both patternRain and
     * patternWave on stages 8, 12, 16 and so on.
     */
    private void patternSpin() {
        final float brickLeft = GameAssets.baseWidth;
        final float brickRight = -90;

        if (y < GameAssets.baseHeight - height - 50) {
            velocityY = 0;
            if (variant > 5000) {
                //lazer
                for (int i = 0; i < 10; i++)
                    if (frameCount % 300 == i * 10)
                        for (int j = 0; j < 2; j++) { // 4 lazer
                            // On frames 0, 10, ..., 90 of each 300, each side, 172 units from
                            // center and 175 above y, fires one straight bullet and one slanted 3
                            // units toward the middle.
                            if ((spawned = world.bullets.acquire()) != null) {
                                spawned.spawn(x + width / 2 + (j == 0 ? -172 : 172), y + 175,
                                        0, -6,
                                        15, 0, 2, 80
                                );
                            }
                            if ((spawned = world.bullets.acquire()) != null) {
                                    spawned.spawn(x + width / 2 + (j == 0 ? -172 : 172), y + 175,
                                            (j == 0 ? 3 : -3), -6,
                                            15, 0, 2, 80
                                    );
                                }
                        }
                //spin bullet
                if (frameCount % 10 == 2) {
                    // Five bullets 72 degrees apart, the set turned by frameCount degrees so
                    // successive volleys rotate; frames ending in 2 use bullet type 302 with 24,
                    // frames ending in 0 type 301 with 16.
                    for (int i = 0; i < 360; i+=72)
                        if ((spare = world.bullets.acquire()) != null) {
                            spare.spawn(x + width / 2, y + height / 2 + 20,
                                    (float) Math.cos(Math.toRadians(frameCount+i)) * 4,
                                    (float) Math.sin(Math.toRadians(frameCount+i)) * 4,
                                    24, 0, 302, 100
                            );
                        }
                } else if (frameCount % 10 == 0) {
                    for (int i = 0; i < 360; i+=72)
                        if ((spare = world.bullets.acquire()) != null) {
                            spare.spawn(x + width / 2, y + height / 2 + 20,
                                    (float) Math.cos(Math.toRadians(frameCount+i)) * 4,
                                    (float) Math.sin(Math.toRadians(frameCount+i)) * 4,
                                    16, 0, 301, 100
                            );
                        }
                }
                // big bullet
                if (frameCount % 200 == 10) {
                    // Frames 10 and 20 of each 200 each fire two triples 40 units either side of
                    // center: six bullets of type 9 with damage 100 per volley.
                    shootTriple(-40, 126, 5, 9);
                    shootTriple(40, 126, 5, 9);
                } else if (frameCount % 200 == 20) {
                    shootTriple(-40, 126, 5, 9);
                    shootTriple(40, 126, 5, 9);
                }

            } else if (frameCount % 10 == 0
                    && (spawned = world.effects.acquire()) != null) {
                    spawned.spawn(x + width / 2 + MathUtils.random(-50, 50),
                            y + height / 2 + MathUtils.random(-50, 50), 0, 0, size, 0, 1, 5);
            }

            if (frameCount % 50 == 0)
                velocityX = (1 - MathUtils.random(0, 1)*2) * 1;
            if (x > brickLeft - width / 2) {
                x = brickLeft - width / 2;
                velocityX = -1;
            }
            if (x < brickRight) {
                x = brickRight;
                velocityX = 1;
            }

            // Stage 12 adds patternRain, which has no chain at 12, and patternWave, whose test (12
            // - 7) % 4 fails.
            if (world.level >= 8 && (world.level - 8) % 4 == 0) {
                patternRain();
                patternWave();
            }
        }
    }

    /**
     * Boss pattern run directly for type 10: paired triples, paired single shots and a nine-bullet
     * ring while healthy, with the shared settle, effect and drift rules, chaining into
     * patternBurst at stage 5, patternWave at 9 or patternSpin on stages 13, 17 and so on.
     */
    private void patternRain() {
        final float brickLeft = GameAssets.baseWidth;
        final float brickRight = -90;

        if (y < GameAssets.baseHeight - height - 50) { // boss in fight position
            velocityY = 0;
            if (variant > 5000) {
                // Every 120 frames, two triples 115 units either side of center, bullet type 1 and
                // so damage 20.
                if (frameCount % 120 == 0)
                    for (int j = 0; j < 2; j++)
                        shootTriple((j == 0 ? -115 : 115), 60, 4, 1);

                // Frames 0, 20 and 40 of each 300 fire a pair 37 units either side; type 2 gives
                // damage 30.
                for (int i = 0; i < 3; i++)
                    if (frameCount % (300) == i * 20)
                        for (int j = 0; j < 2; j++)
                            shootAt((j == 0 ? -37 : 37), 60, 5, 10, 2);

                // Nine bullets 40 degrees apart, turned by frameCount degrees; as this fires only
                // on multiples of 300, each ring sits 300 degrees round from the last.
                if (frameCount % 300 == 0)
                    for (int i = 0; i < 360; i+=40) {
                        if ((spare = world.bullets.acquire()) != null) {
                            spare.spawn(x + width / 2, y + height / 2,
                                    (float) Math.cos(Math.toRadians(frameCount+i)) * 4,
                                    (float) Math.sin(Math.toRadians(frameCount+i)) * 4,
                                    24, 0, 1, 20
                            );
                        }
                    }
            }

            else if (frameCount % 10 == 0
                    && (spawned = world.effects.acquire()) != null) {
                spawned.spawn(x + width / 2 + MathUtils.random(-50, 50),
                        y + height / 2 + MathUtils.random(-50, 50), 0, 0, size, 0, 1, 5);
            }

            if (frameCount % 50 == 0)
                velocityX = (1 - MathUtils.random(0, 1)*2) * 1;
            if (x > brickLeft - width / 2) {
                x = brickLeft - width / 2;
                velocityX = -1;
            }
            if (x < brickRight) {
                x = brickRight;
                velocityX = 1;
            }

            // At most one branch runs per frame; stage 13 adds patternSpin, whose test (13 - 8) %
            // 4 fails.
            if (world.level == 5)
                patternBurst();
            else if (world.level == 9)
                patternWave();
            else if (world.level >= 13 && (world.level - 13) % 4 == 0)
                patternSpin();

        }
    }

    /**
     * Per-frame behavior after the base update: waits while y is above baseHeight - 100, counts
     * frames, holds fire while the player is attacking, then fires by type. Types 0 and 1 have no
     * case and never fire; types 10 to 13 hand over to the pattern methods.
     */
    @Override
    public final void update() {
        super.update();

        // frameCount stays still until y drops to baseHeight - 100, so every schedule counts from
        // that point.
        if (y > GameAssets.baseHeight - 100) return;

        frameCount++;
        // The count has already advanced, so frames spent while the player attacks are skipped,
        // not postponed: a shot due on one of them is lost.
        if (world.player.attacking) return;

        switch (type) {
            case 2:
                if (frameCount % 120 == 0)
                    shootAt(0, 10, 7, 20, 0);
                break;

            case 3:
                if (frameCount % 120 == 0) {
                    shootAt(-20, 10, 8, 20, 0);
                    shootAt(20, 10, 8, 20, 0);
                }
                break;

            case 4:
                // Frames 0, 20 and 40 of each 300 fire a pair 20 units either side at speed 10,
                // six shots per 300 frames.
                for (int i = 0; i < 3; i++)
                    if (frameCount % (300) == i * 20)
                        for (int j = 0; j < 2; j++)
                            shootAt((j == 0 ? -20 : 20), 10, 10, 20, 0);
                break;

            case 5:
                // Two triple volleys 10 frames apart every 200 frames; from stage 4 the else
                // branch adds an aimed spread every 120 frames, which never falls on those frames
                // since 120k is a multiple of 40 while they leave 10 or 20.
                if (frameCount % (200) == 10)
                    shootTriple(0, 0, 5, 0);
                else if (frameCount % 200 == 20)
                    shootTriple(0, 0, 5, 0);
                else if (world.level > 3)
                    if (frameCount % 120 == 0)
                        fireAimed();
                break;

            case 6:
                // A ring every 180 frames. From stage 5 on, extra rings fire on frame 20 of every
                // 120.
                if (frameCount % 180 == 0)
                    spawnRing(0);
                else if (world.level > 4)
                    if (frameCount % 120 == 20) {
                        if (frameCount % 40 == 20) {
                            baseAngle = 20 * Math.random();
                            // Three rings from center, each turned by up to 20 degrees: step 16
                            // gives 23 directions at speed 3, step 24 gives 15 at speed 4, step 32
                            // gives 12 at speed 6. Each direction gets two bullets that differ
                            // only in -20 versus -19, 100 bullets in all.
                            for (int i = 0; i < 360; i += 16) {
                                if ((spare = world.bullets.acquire()) != null) {
                                    spare.spawn(x + width / 2, y + height / 2,
                                            3 * (float) Math.cos(Math.toRadians(baseAngle + i)),
                                            3 * (float) Math.sin(Math.toRadians(baseAngle + i)),
                                            16, -20, 0, 10
                                    );
                                }
                                if ((spare = world.bullets.acquire()) != null) {
                                    spare.spawn(x + width / 2, y + height / 2,
                                            3 * (float) Math.cos(Math.toRadians(baseAngle + i)),
                                            3 * (float) Math.sin(Math.toRadians(baseAngle + i)),
                                            16, -19, 0, 10
                                    );
                                }
                            }
                            baseAngle = 20 * Math.random();
                            for (int i = 0; i < 360; i += 24) {
                                if ((spare = world.bullets.acquire()) != null) {
                                    spare.spawn(x + width / 2, y + height / 2,
                                            4 * (float) Math.cos(Math.toRadians(baseAngle + i)),
                                            4 * (float) Math.sin(Math.toRadians(baseAngle + i)),
                                            16, -20, 0, 10
                                    );
                                }
                                if ((spare = world.bullets.acquire()) != null) {
                                    spare.spawn(x + width / 2, y + height / 2,
                                            4 * (float) Math.cos(Math.toRadians(baseAngle + i)),
                                            4 * (float) Math.sin(Math.toRadians(baseAngle + i)),
                                            16, -19, 0, 10
                                    );
                                }
                            }
                            baseAngle = 20 * Math.random();
                            for (int i = 0; i < 360; i += 32) {
                                if ((spare = world.bullets.acquire()) != null) {
                                    spare.spawn(x + width / 2, y + height / 2,
                                            6 * (float) Math.cos(Math.toRadians(baseAngle + i)),
                                            6 * (float) Math.sin(Math.toRadians(baseAngle + i)),
                                            16, -20, 0, 10
                                    );
                                }
                                if ((spare = world.bullets.acquire()) != null) {
                                    spare.spawn(x + width / 2, y + height / 2,
                                            6 * (float) Math.cos(Math.toRadians(baseAngle + i)),
                                            6 * (float) Math.sin(Math.toRadians(baseAngle + i)),
                                            16, -19, 0, 10
                                    );
                                }
                            }
                        }
                    }
                break;

            case 7:
                // Every 180 frames a fan toward the player: 5 directions from -60 to +60 degrees
                // at 4 speeds from 4 to 10, 20 bullets.
                if (frameCount % 180 == 0) {
                    angle = Math.toDegrees(angleToPlayer());
                    for (int i = -60; i <= 60; i += 30)
                        for (int j = 4; j <= 10; j += 2) {
                            if ((spare = world.bullets.acquire()) != null) {
                                spare.spawn(x + width / 2, y,
                                        (float) Math.cos(Math.toRadians(angle + i)) * j,
                                        (float) Math.sin(Math.toRadians(angle + i)) * j,
                                        20, 0, 2, 30
                                );
                            }
                        }
                } else if (world.level > 5)
                    if (frameCount % (300) == 0)
                        for (int i = 0; i < 10; i++)
                            for (int k = 0; k < 360; k += 60) {
                                // From stage 6, every 300 frames except those that are also
                                // multiples of 180, such as 900, 60 bullets fire, each in its own
                                // random direction; the k loop only sets the count.
                                aimAngle = 360 * Math.random();
                                if ((spare = world.bullets.acquire()) != null) {
                                    spare.spawn(x + width / 2, y + height / 2,
                                            6 * (float) Math.cos(Math.toRadians(aimAngle)),
                                            6 * (float) Math.sin(Math.toRadians(aimAngle)),
                                            16, 0, 2, 60
                                    );
                                }
                            }
                break;

            // Bosses run one pattern method, which may add another for the current stage.
            case 10:
                patternRain();
                break;
            case 11:
                patternBurst();
                break;
            case 12:
                patternWave();
                break;
            case 13:
                patternSpin();
                break;
        }
    }

    /**
     * Spawns a hit effect at the center, color 8 for bosses and the given color otherwise, then
     * deactivates. As deactivate only removes a boss once its hit points run out, each burst on a
     * live boss costs it 1000 and still shows the effect.
     */
    @Override
    public final void burst(int color) {
        if (alive) {
            if ((spawned = world.effects.acquire()) != null) {
                spawned.spawn(x + width / 2, y + height / 2, 0, 0, size / 2, 0,
                        type > 9 ? 8 : color, 5);
            }
            deactivate();
        }
    }

    /**
     * Removes or wears down the enemy, then drops items, ends the stage for a defeated boss, plays
     * a sound and counts score and kills.
     */
    @Override
    public final void deactivate() {
        if (type > 9) {
            // Each call takes 1000 hit points from a boss and returns while any remain: 50000
            // takes 50 calls, the last reaching 0 and falling through to removal, drops and score.
            variant -= 1000;
            if (variant > 0) return;
            super.deactivate();
        }
        else
            super.deactivate();
        // With no width set, the enemy gives no drops, sound, score or kill.
        if (width <= 0) return;
        int times;
        switch (type) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                // MathUtils.random with ints includes both bounds, so type 4 drops 1 to 5 items,
                // each of kind 0 to 5 with x velocity -5 to 5 and y velocity 3 to 5, from (x +
                // width / 2, y + height).
                times = MathUtils.random(1, (type + 1));
                for (int i = 0; i < times; i++) {
                    if ((spare = world.items.acquire()) != null) {
                        spare.spawn(x + width / 2, y + height, MathUtils.random(-5, 5),
                                MathUtils.random(3, 5), 50, 0, MathUtils.random(0, 5), 1);
                    }
                }
                break;
            case 5:
            case 6:
            case 7:
                // type to 2 * type common items, so type 7 drops 7 to 14.
                times = MathUtils.random(type, type*2);
                for (int i = 0; i < times; i++) {
                    if ((spare = world.items.acquire()) != null) {
                        spare.spawn(x + width / 2, y + height, MathUtils.random(-5, 5),
                                MathUtils.random(3, 5), 50, 0, MathUtils.random(0, 5), 1);
                    }
                }
                // MathUtils.random(100) gives 0 to 100, so type 7 gets two bonus items on 70 of
                // its 101 outcomes and one otherwise.
                times = (MathUtils.random(100) < type*10)? 2 : 1;
                for (int i = 0; i < times; i++) {
                    if ((spare = world.items.acquire()) != null) {
                        // A single bonus is kind 6 to 9; with two, the first is 6 or 7 and the
                        // second 8 or 9.
                        spare.spawn(x + width / 2, y + height, MathUtils.random(-5, 5),
                                MathUtils.random(3, 5), 50, 0,
                                (times == 1)?
                                        MathUtils.random(6, 9) :
                                            (i == 0)?
                                                MathUtils.random(6, 7) :
                                                    MathUtils.random(8, 9), 1);
                    }
                }
                break;
            case 10:
            case 11:
            case 12:
            case 13: //boss
                // Bosses drop 20 to type + 20 common items, 20 to 33 for type 13.
                times = MathUtils.random(20, (type + 20));
                for (int i = 0; i < times; i++) {
                    if ((spare = world.items.acquire()) != null) {
                        spare.spawn(x + width / 2, y + height, MathUtils.random(-5, 5),
                                MathUtils.random(3, 5), 50, 0, MathUtils.random(0, 5), 1);
                    }
                }
                // Starts the stage's end only when the player's variant is above 0.
                if (world.player.variant > 0)
                    world.endCounter = 1;
                break;
        }
        // The sound plays only when the stage is not flagged as the opponent's.
        if (!world.isOpponent)
            GameAssets.playSound(1);

        // Score grows with type: 10 for type 0, 140 for type 13.
        world.score += (type+1)*10;
        world.kills++;
    }

    /**
     * Draws a shadow, the body, an overlay from effectAnimations when one exists and, unless the
     * stage is the opponent's, a health bar.
     */
    @Override
    public final void draw2(SpriteBatch batch) {
        // Shadow at 40% black, half size, centered 50 units right of the body's center: left edge
        // x + width / 2 + 50 - width / 4.
        batch.setColor(0, 0, 0, 0.4f);
        batch.draw(((Animation) AnimationCache.levelData.animations.get("" + type)).getKeyFrame(0),
                (x + width / 2 + 50) - width / 4, y, width / 2, height / 2);

        // The batch keeps its tint between draws, so it goes back to white here or the body would
        // be drawn in the shadow's color.
        batch.setColor(1, 1, 1, 1);
        // Body and shadow use key frame 0, so they hold still, while the overlay below advances
        // with elapsed.
        batch.draw(((Animation) AnimationCache.levelData.animations.get("" + type)).getKeyFrame(0), x, y, width, height);

        if (AnimationCache.levelData.effectAnimations.get("" + type) != null) {
            AtlasRegion frame = (AtlasRegion) ((Animation) AnimationCache.levelData.effectAnimations.get("" + type)).getKeyFrame(elapsed);
            // AtlasRegion offsets restore the whitespace trimmed when the frame was packed, so the
            // frame lands where it sat in its source image.
            batch.draw(frame, x + frame.offsetX, y + frame.offsetY);
            // overlays is drawn after body
        }

        if (!world.isOpponent) {
            // health bar
            if (type < 10) { //battle monster
                // A 60-wide bar 10 below y; the fill is variant * 60 / maxHealth, so 450 of 900
                // draws 30.
                batch.draw(GameAssets.aaRegions[5], x + width / 2 - 30, y - 10, 60, 7);
                batch.draw(GameAssets.aaRegions[8], x + width / 2 - 30, y - 10, variant * 60 / maxHealth, 7);
            }
            else { //boss
                // Bosses get a 300-wide bar at the left edge, 150 below baseHeight; 60000 of
                // 600000 fills 30.
                batch.draw(GameAssets.aaRegions[5], 0, GameAssets.baseHeight - 150, 300, 10);
                batch.draw(GameAssets.aaRegions[8], 0, GameAssets.baseHeight - 150, variant * 300 / maxHealth, 10);
            }
        }
    }

}
