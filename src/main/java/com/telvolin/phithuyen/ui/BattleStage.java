/*
 * Runs one side of a vertically scrolling shooter match. It advances and draws its five object
 * pools and its Turret, scrolls a background built from a list of texture slots, and plays the
 * level-end and result sequences. act updates every pool and the turret each tick; for the
 * automatically steered side it also picks target points and steps the ship toward them, testing
 * each step with checkCollision. drawFrame handles the timed parts of a tick, while draw renders
 * tiles, pools, gauges, the charge banner and the level-end panel, then hands over to draw2. kind,
 * mapTiles, textures, endCounter and resultCounter are shared by draw, drawFrame and prepare, and
 * prepare must run once with kind -1 before draw, which reads textures.
 */
package com.telvolin.phithuyen.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.telvolin.phithuyen.assets.GameAssets;
import com.telvolin.phithuyen.game.GameScreen;
import com.telvolin.phithuyen.resources.cache.AnimationCache;
import com.telvolin.sdk.MessageUtil;

import java.util.Vector;

/**
 * One side of a match: it owns the enemy, bullet, shot, effect and item pools and a Turret,
 * scrolls a tiled map, and draws the gauges, the level-end banner and the result panel. The stage
 * built with isOpponent true is the one steered automatically in act, is drawn at 40% alpha, and
 * never plays sounds or switches music.
 */
public final class BattleStage extends Actor
{
    /**
     * While above zero, draw runs the level-end banner and adds one per frame; it is parked at
     * -120 when that banner finishes. Steering in act also reacts to a positive value, and
     * drawFrame and draw run the star streaks only while it is zero or more.
     */
    public int endCounter = 0;

    /**
     * Zero while idle. startResult sets it to 1 and draw2 adds one per frame; while it is above
     * zero, drawFrame stops scrolling.
     */
    public int resultCounter = 0;

    /**
     * Textures come from prepare and the particle effect from the charge animation, so either
     * may still be null here.
     */
    public void dispose()
    {
        // prepare may not have run yet, so the array can still be null.
        if (this.textures != null)
        {
            for (int i = 0; i < this.textures.length; i++)
            {
                // After prepare every one of the four slots holds a texture, so each element is
                // non-null here.
                this.textures[i].dispose();
            }
        }
        if (this.fireParticles != null)
        {
            this.fireParticles.dispose();
        }
    }

    /**
     * The ship for this side, spawned and set up in the constructor and moved either by moveX and
     * moveY or by the steering in act.
     */
    public Turret player;

    public ObjectPool enemies;

    public ObjectPool bullets;
    public ObjectPool shots;
    public ObjectPool effects;
    public ObjectPool items;
    /**
     * Multiplied by kills in coinsEarned and shown in the result panel.
     */
    public int diamonds;
    /**
     * leftPressed, rightPressed and centerPressed are added to image indexes in draw2 to pick each
     * button's pressed image.
     */
    public int leftPressed;
    public int rightPressed;
    public int centerPressed;
    public int quitPressed;
    public int score;
    public int kills;

    /**
     * Uses up one of burstsLeft by calling detonate, and returns true only when that happens. The
     * decision compares player.variant minus deltaTime with player.maxHealth.
     */
    public boolean tryEvade(float deltaTime)
    {
        // With no bursts left the result is false, whatever the ship's state.
        if (this.burstsLeft > 0)
        {
            // When the value would reach zero or less, the burst always fires.
            if (this.player.variant - deltaTime <= 0.0F)
            {
                detonate();
                this.burstsLeft -= 1;

                return true;
            }
            // At half of maxHealth or above the chance is about one half, since
            // MathUtils.random(100) returns 0 to 100 inclusive. Below half the chance rises to
            // about 80 in 101.
            if (this.player.variant - deltaTime >= this.player.maxHealth / 2.0F)
            {
                if (MathUtils.random(100) < 50)
                {
                    detonate();
                    this.burstsLeft -= 1;

                    return true;
                }
            }
            else if (MathUtils.random(100) < 80)
            {
                // Lower value, so the more likely branch fires.
                detonate();
                this.burstsLeft -= 1;

                return true;
            }
        }
        return false;
    }

    /**
     * Read from GameAssets.selectedLevel when the stage is built; nextLevel raises it by one and
     * the level-end panel shows it.
     */
    public int level = GameAssets.selectedLevel;
    /**
     * Starts at -1, which keeps the opponent's steering off and makes draw show textures[2] and
     * prepare do its first-time setup. draw then moves it on each time the map runs down to three
     * tiles.
     */
    public int kind = -1;
    /**
     * Pixels scrolled per tick. drawFrame raises it by 0.25 toward maxSpeedFactor while more than
     * three tiles remain and lowers it back to 1 after that.
     */
    private float speedFactor = 1.0F;
    /**
     * Set to 30 by the first prepare and to 15 by each later call.
     */
    private float maxSpeedFactor = 1.0F;
    /**
     * Starts negative as a lead-in: drawFrame adds speedFactor each tick, so at the starting
     * factor of 1 the map begins scrolling after about 100 ticks.
     */
    private int speedCounter = -100;
    /**
     * While positive, drawFrame skips scrolling and the star streaks; it is not counted down here.
     */
    public int freezeTimer;
    /**
     * Built on first use by either the level-end banner or the result panel, and then shared by
     * both.
     */
    NinePatch panel;
    /**
     * Scratch reference reused by checkCollision and by the target search in act. After a loop it
     * holds the last object examined.
     */
    GameObject hitTarget;
    /**
     * Scratch reference for the effect acquired by each follow-up burst in drawFrame.
     */
    protected GameObject effect;
    /**
     * Builds the pools and the turret, then gives the ship either a random loadout or the player's
     * saved one, depending on isOpponent.
     */
    public BattleStage(boolean isOpponent)
    {
        this.isOpponent = isOpponent;
        // The fixed capacities bound how many of each object can be alive at once; the loops in
        // this class walk the full capacity and skip objects that are not alive.
        this.enemies = new ObjectPool("Enemy", 50, this);
        this.bullets = new ObjectPool("Bullet", 400, this);
        this.shots = new ObjectPool("Shoot", 500, this);
        this.effects = new ObjectPool("Effect", 400, this);
        this.items = new ObjectPool("Item", 50, this);
        this.player = new Turret(this);
        // The HUD is shared through GameScreen, so each stage built writes its level into the same
        // display.
        GameScreen.hud.setLevelText("" + this.level);

        // Every slot starts inactive, so the isAlive checks elsewhere see empty pools until
        // something is acquired.
        this.shots.deactivateAll();
        this.bullets.deactivateAll();
        this.enemies.deactivateAll();
        this.effects.deactivateAll();
        this.items.deactivateAll();
        if (isOpponent)
        {
            // The automatically steered side gets a random loadout. wingman and shieldLvl are 0 to
            // 3 inclusive. variant runs from planeLevels[plane] up to planeLevels + 5, capped at
            // planeLevelCaps[plane]; e.g. planeLevels 3 and planeLevelCaps 6 give 3 to 6. laserLvl uses the
            // same scheme with petLevels and petLevelCaps, and is 0 when the player has no pet.
            int wingman = MathUtils.random(0, 3);
            int shieldLvl = MathUtils.random(0, 3);
            int variant = MathUtils.random(GameAssets.planeLevels[GameAssets.selectedPlane], GameAssets.planeLevels[GameAssets.selectedPlane] + 5 <= GameAssets.planeLevelCaps[GameAssets.selectedPlane] ? GameAssets.planeLevels[GameAssets.selectedPlane] + 5 : GameAssets.planeLevelCaps[GameAssets.selectedPlane]);
            int laserLvl = GameAssets.selectedPet < 0 ? 0 : MathUtils.random(GameAssets.petLevels[GameAssets.selectedPet], GameAssets.petLevels[GameAssets.selectedPet] + 5 <= GameAssets.petLevelCaps[GameAssets.selectedPet] ? GameAssets.petLevels[GameAssets.selectedPet] + 5 : GameAssets.petLevelCaps[GameAssets.selectedPet]);
            // The random wingman value takes the place that selectedPlane has for the player's
            // side. It goes both to the spawn's last argument and to setup's first argument.
            this.player.spawn(GameAssets.baseWidth / 2, 90.0F, 0.0F, 0.0F, 10, 0, 0, (int)GameAssets.interpolate(true, wingman, 0));
            this.player.setup(wingman, variant, shieldLvl, laserLvl);
            // Sets the number of detonations tryEvade may spend, 2 to 5 inclusive. The player's
            // side is not given any here.
            this.burstsLeft = MathUtils.random(2, 5);
        }
        else
        {
            // Same spawn point as the opponent, half the base width across and 90 up, with the
            // chosen plane passed through interpolate.
            this.player.spawn(GameAssets.baseWidth / 2, 90.0F, 0.0F, 0.0F, 10, 0, 0, (int)GameAssets.interpolate(true, GameAssets.selectedPlane, 0));
            // A negative selectedPet gives laser level 0 rather than indexing petLevels.
            this.player.setup(GameAssets.selectedPlane, GameAssets.planeLevels[GameAssets.selectedPlane], GameAssets.selectedPet, GameAssets.selectedPet >= 0 ? GameAssets.petLevels[GameAssets.selectedPet] : 0);
        }
    }

    // Returns 1 when an enemy is in reach of the given position, 2 for a bullet, 0 otherwise
    private int checkCollision(float targetX, float targetY, float ratio)
    {
        // A candidate spot is tested by placing the player's box at targetX, targetY and comparing
        // the distance between centres with the two sizes added together, divided by ratio.
        // Enemies are checked before bullets, so an enemy overlap reports 1 even when a bullet
        // also overlaps. For example, sizes 20 and 30 with ratio 2 give a reach of 25, so a centre
        // distance of 24 counts as a hit.
        for (int i = 0; i < this.enemies.getCapacity(); i++)
        {
            this.hitTarget = this.enemies.get(i);
            if (!this.hitTarget.isAlive())
            {
                continue;
            }
            // Centre of the player's box at the target minus the centre of the enemy.
            float dx = targetX + this.player.width2 / 2.0F - this.hitTarget.getX() - this.hitTarget.width / 2.0F;
            float dy = targetY + this.player.height2 / 2.0F - this.hitTarget.getY() - this.hitTarget.height / 2.0F;
            if ((this.player.size + this.hitTarget.getSize()) / ratio > Math.hypot(dx, dy))
            {
                return 1;
            }
        }
        for (int i = 0; i < this.bullets.getCapacity(); i++)
        {
            this.hitTarget = this.bullets.get(i);
            if (!this.hitTarget.isAlive())
            {
                continue;
            }
            float dx = targetX + this.player.width2 / 2.0F - this.hitTarget.getX() - this.hitTarget.width / 2.0F;
            float dy = targetY + this.player.height2 / 2.0F - this.hitTarget.getY() - this.hitTarget.height / 2.0F;
            // Bullets are measured with the full combined size, whatever ratio is passed.
            if ((this.player.size + this.hitTarget.getSize()) / 1 > Math.hypot(dx, dy))
            {
                return 2;
            }
        }
        return 0;
    }

    /**
     * Starts the result sequence run by draw2. Only the player's side rerolls opponentTimer,
     * to 10 to 30.
     */
    public void startResult()
    {
        if (!this.isOpponent)
        {
            // Only the player's side plays the sound and pauses music tracks 1 and 2.
            GameAssets.playSound(6);
            GameAssets.musics[1].pause();
            GameAssets.musics[2].pause();
        }
        if (GameAssets.versusMode)
        {
            // Counted on every call, from either side.
            GameAssets.matchCount++;
            if (!this.isOpponent)
            {
                GameAssets.opponentTimer = MathUtils.random(10, 30);
            }
        }
        // Setting it to 1 starts draw2's frame count, and it also stops scrolling in drawFrame.
        this.resultCounter = 1;
    }

    /**
     * Seconds left before the next shielded dodge pick; it counts down by real frame time.
     */
    float resistKill;
    /**
     * moveX and moveY say whether each axis is still walking toward newX and newY. When both are
     * false, act picks a new target on the next tick.
     */
    boolean moveX;
    boolean moveY;
    /**
     * Set by the decision logic in act; it makes the transform start when motionTimer runs out.
     */
    boolean transformPending;
    float newX;
    float newY;
    /**
     * Step sizes per tick along each axis, chosen again at every new target.
     */
    float velocityX = 10.0F;
    float velocityY;
    /**
     * Seconds until horizontal movement is held again while the ship is neither attacking nor in
     * planeForm.
     */
    float moveTimer;
    float motionTimer;
    /**
     * Updates the pools and then the player each tick. On the opponent's side, once kind is no
     * longer -1 and riseState has reached 2, it also paces transform decisions and either picks a
     * new target point or steps toward the current one.
     */
    @Override
    public void act(float deltaTime)
    {
        // Shots move before bullets and enemies, so collisions seen by the turret's update use
        // positions from this same tick.
        this.shots.updateAll();
        this.bullets.updateAll();
        this.enemies.updateAll();
        this.effects.updateAll();
        this.items.updateAll();
        this.player.update();
        // Automatic steering of the computer-controlled ship
        if ((this.isOpponent) && (this.kind >= 0))
        {
            // Steering starts only once riseState has reached 2.
            if (this.player.riseState >= 2)
            {
                // motionTimer paces the decisions and counts down by real frame time from Gdx, not
                // by the act argument. When it expires with transformPending set, the transform starts.
                if (this.motionTimer > 0.0F)
                {
                    this.motionTimer -= Gdx.graphics.getDeltaTime();
                    if (this.motionTimer <= 0.0F)
                    {
                        if (this.transformPending)
                        {
                            this.player.startTransform();
                        }
                    }
                }
                else if (this.player.charging)
                {
                    // While charging in planeForm there is about a 10 in 101 chance to queue a
                    // transform, then a wait of 2 to 5 seconds.
                    if (this.player.planeForm)
                    {
                        if (MathUtils.random(100) < 10.0F)
                        {
                            this.transformPending = true;
                        }
                        this.motionTimer = MathUtils.random(2, 5);
                    }
                }
                else if (this.player.attacking)
                {
                    // Attacking outside planeForm always queues a transform after 2 to 5 seconds.
                    if (!this.player.planeForm)
                    {
                        this.transformPending = true;
                        this.motionTimer = MathUtils.random(2, 5);
                    }
                }
                else
                {
                    // Otherwise any queued transform is dropped, a new one is queued about 10
                    // times in 101, and the next decision waits 15 to 30 seconds.
                    this.transformPending = false;
                    if (MathUtils.random(100) < 10.0F)
                    {
                        this.transformPending = true;
                    }
                    this.motionTimer = MathUtils.random(15, 30);
                }
                // Both axes finished or abandoned, so pick a new target from the current position.
                // Otherwise the branch below steps toward the existing one.
                if ((!this.moveX) && (!this.moveY))
                {
                    this.newX = this.player.x;
                    this.newY = this.player.y;
                    this.moveX = true;
                    this.moveY = true;
                    // Not charging gives a horizontal speed of 2 to 6; charging gives 1 to 2.
                    this.velocityX = MathUtils.random(!this.player.charging ? 2 : 1, this.player.charging ? 2 : 6);
                    this.velocityY = MathUtils.random(2, 5);
                    // Outside an attack the ship hunts targets above it. During an attack it
                    // dashes to the opposite edge instead.
                    if (!this.player.attacking)
                    {
                        if (!this.player.planeForm)
                        {
                            // When neither attacking nor planeForm, every 5 to 10 seconds one pick
                            // holds horizontal movement by zeroing velocityX and clearing moveX.
                            if (this.moveTimer <= 0.0F)
                            {
                                this.moveTimer = MathUtils.random(5, 10);
                                this.velocityX = 0.0F;
                                this.moveX = false;
                            }
                            else
                            {
                                this.moveTimer -= Gdx.graphics.getDeltaTime();
                            }
                        }
                        // 800 is the highest point a target may sit at. The enemy loop takes the
                        // first live enemy in pool order that lies above the ship's top, then
                        // stops.
                        float targetY = 800.0F;
                        for (int i = 0; i < this.enemies.getCapacity(); i++)
                        {
                            this.hitTarget = this.enemies.get(i);
                            if ((!this.hitTarget.isAlive()) || (this.hitTarget.getY() < this.newY + this.player.height2) || (targetY < this.hitTarget.getY()))
                            {
                                continue;
                            }
                            targetY = this.hitTarget.getY();
                            // Aims at a random x across the target's width rather than its left
                            // edge.
                            this.newX = (this.hitTarget.getX() + MathUtils.random(0.0F, this.hitTarget.width));
                            break;
                        }
                        // Only an item no higher than the enemy already chosen (or 800) qualifies,
                        // and it replaces the enemy's x.
                        for (int i = 0; i < this.items.getCapacity(); i++)
                        {
                            this.hitTarget = this.items.get(i);
                            if ((!this.hitTarget.isAlive()) || (this.hitTarget.getY() < this.newY + this.player.height2) || (targetY < this.hitTarget.getY()))
                            {
                                continue;
                            }
                            targetY = this.hitTarget.getY();
                            this.newX = (this.hitTarget.getX() + MathUtils.random(0.0F, this.hitTarget.width));
                            break;
                        }
                        // From above the bottom, the ship moves to just under the target when the
                        // gap is between 0 and 100 and otherwise drops to 0. For example, with
                        // height2 80, a target at 150 gives newY 70, and a target at 300 gives
                        // 220, which is out of range, so newY becomes 0.
                        if (this.newY > 0.0F)
                        {
                            if ((targetY - this.player.height2 > 0.0F) && (targetY - this.player.height2 < 100.0F))
                            {
                                this.newY = (targetY - this.player.height2);
                            }
                            else
                            {
                                this.newY = 0.0F;
                            }
                        }
                        else
                        {
                            // From the bottom the ship climbs only when the target is within that
                            // 0 to 100 band.
                            if ((targetY - this.player.height2 > 0.0F) && (targetY - this.player.height2 < 100.0F))
                            {
                                this.newY = (targetY - this.player.height2);
                            }
                        }
                        // While shielded, about every 5 to 10 seconds there is a near even chance
                        // of jumping to a random height of 200 to 600. During the level-end banner
                        // such a height is chosen at every pick.
                        if ((this.player.shielded) || (this.endCounter > 0))
                        {
                            if (this.player.shielded)
                            {
                                if (this.resistKill <= 0.0F)
                                {
                                    if (MathUtils.random(100) < 50.0F)
                                    {
                                        this.newY = MathUtils.random(200, 600);
                                    }
                                    this.resistKill = MathUtils.random(5, 10);
                                }
                                else
                                {
                                    this.resistKill -= Gdx.graphics.getDeltaTime();
                                }
                            }
                            else
                            {
                                this.newY = MathUtils.random(200, 600);
                            }
                        }
                    }
                    else
                    {
                        // Attack dashes are much faster, 20 to 30 across and 10 to 20 up, and end
                        // between heights 200 and 400.
                        this.velocityX = MathUtils.random(20, 30);
                        this.velocityY = MathUtils.random(10, 20);
                        this.newY = MathUtils.random(200, 400);
                        if (this.newX < GameAssets.baseWidth / 2)
                        {
                            // A target in the left half sends the ship to a 100-wide band at the
                            // right edge, and otherwise to a band at the left. For example,
                            // baseWidth 480 and width2 100 give 330 to 430 here, which the clamp
                            // below trims to 380.
                            this.newX = MathUtils.random(GameAssets.baseWidth - this.player.width2 / 2.0F - 100.0F, GameAssets.baseWidth - this.player.width2 / 2.0F);
                        }
                        else
                        {
                            float f2 = -this.player.width2 / 2.0F + 100.0F;
                            this.newX = MathUtils.random(-this.player.width2 / 2.0F, f2);
                        }
                    }
                    // Clamps the target so the ship stays between 0 and baseWidth minus its width.
                    if (this.newX < -this.player.width2 / 2.0F)
                    {
                        this.newX = 0.0F;
                    }
                    if (this.newX > GameAssets.baseWidth - this.player.width2)
                    {
                        this.newX = (GameAssets.baseWidth - this.player.width2);
                    }
                    // A target spot that overlaps anything at full reach is dropped by clearing
                    // both axes, so the next tick picks again. This check is skipped while
                    // shielded or attacking.
                    if ((!this.player.shielded) && (!this.player.attacking) && (checkCollision(this.newX, this.newY, 1.0F) != 0))
                    {
                        this.moveX = false;
                        this.moveY = false;
                    }
                }
                else
                {
                    // Each axis moves one velocity step per tick and tests the next spot at half
                    // reach. With nothing there, it steps and snaps to the target instead of
                    // overshooting. A bullet makes it slow to 3 and aim 3 units back the other
                    // way, and an enemy stops that axis.
                    if (this.moveX)
                    {
                        if (this.newX < this.player.getX())
                        {
                            int i = checkCollision(this.player.getX() - this.velocityX, this.player.getY(), 2.0F);
                            if (i == 0)
                            {
                                // For example, x 100, newX 90 and velocityX 6 give 94 on the first
                                // tick. The next step reaches 88, below the target, so x snaps to
                                // 90.
                                this.player.x -= this.velocityX;
                                if (this.newX > this.player.x)
                                {
                                    this.player.x = this.newX;
                                }
                            }
                            else if (i == 2)
                            {
                                // Backing off from a bullet: the new target lies on the side the
                                // ship came from.
                                this.velocityX = 3.0F;
                                this.newX = (this.player.getX() + this.velocityX);
                            }
                            else
                            {
                                // Blocked by an enemy, so this axis gives up until the next pick.
                                this.moveX = false;
                            }
                        }
                        else if (this.newX > this.player.getX())
                        {
                            // Mirror of the leftward step, moving right.
                            int i = checkCollision(this.player.getX() + this.velocityX, this.player.getY(), 2.0F);
                            if (i == 0)
                            {
                                this.player.x += this.velocityX;
                                if (this.newX < this.player.x)
                                {
                                    this.player.x = this.newX;
                                }
                            }
                            else if (i == 2)
                            {
                                this.velocityX = 3.0F;
                                this.newX = (this.player.getX() - this.velocityX);
                            }
                            else
                            {
                                this.moveX = false;
                            }
                        }
                        else
                        {
                            this.moveX = false;
                        }
                    }
                    // The vertical axis follows the same rules as the horizontal one.
                    if (this.moveY)
                    {
                        if (this.newY < this.player.getY())
                        {
                            int i = checkCollision(this.player.getX(), this.player.getY() - this.velocityY, 2.0F);
                            if (i == 0)
                            {
                                this.player.y -= this.velocityY;
                                if (this.newY > this.player.y)
                                {
                                    this.player.y = this.newY;
                                }
                            }
                            else if (i == 2)
                            {
                                this.velocityY = 3.0F;
                                this.newY = (this.player.getY() + this.velocityY);
                            }
                            else
                            {
                                this.moveY = false;
                            }
                        }
                        else if (this.newY > this.player.getY())
                        {
                            int i = checkCollision(this.player.getX(), this.player.getY() + this.velocityY, 2.0F);
                            if (i == 0)
                            {
                                this.player.y += this.velocityY;
                                if (this.newY < this.player.y)
                                {
                                    this.player.y = this.newY;
                                }
                            }
                            else if (i == 2)
                            {
                                this.velocityY = 3.0F;
                                this.newY = (this.player.getY() - this.velocityY);
                            }
                            else
                            {
                                this.moveY = false;
                            }
                        }
                        else
                        {
                            this.moveY = false;
                        }
                    }
                    // If the ship has ended up past the left edge it is put back at 0 and both
                    // axes reset, which forces a new pick.
                    if (this.player.x < 0.0F)
                    {
                        this.player.x = 0.0F;
                        this.moveX = false;
                        this.moveY = false;
                    }
                }
            }
        }
    }

    public int getScore()
    {
        return this.score;
    }

    // Coins earned from score, diamonds and hits
    public int coinsEarned()
    {
        // Integer division, so the fraction is dropped. For example, score 5000, diamonds 3 and
        // kills 200 give (5000 + 600) / 1000 = 5.
        return (this.score + this.diamonds * this.kills) / 1000;
    }

    /**
     * Also arms 50 ticks of follow-up bursts in drawFrame.
     */
    public void detonate()
    {
        // Enemies are burst rather than silently removed, while bullets are simply cleared.
        this.enemies.burstAll();
        this.bullets.deactivateAll();
        this.respawnTimer = 50;
    }

    /**
     * Set once in the constructor. It decides automatic steering, the 40% alpha, and whether
     * sounds and music change.
     */
    public boolean isOpponent;

    public int star;
    /**
     * Counts down in drawFrame from the 50 set by detonate. A follow-up burst fires whenever the
     * count is a multiple of 5: at 45, 40 and so on down to 0, ten in all.
     */
    int respawnTimer;
    /**
     * Per-tick timing work for the stage: follow-up bursts, scroll speed and counters, the ship's
     * rise and scale, and the star streaks.
     */
    public void drawFrame() {
        if (this.respawnTimer > 0)
        {
            this.respawnTimer -= 1;
            if (this.respawnTimer % 5 == 0)
            {
                // If the effects pool has no free slot, this tick's burst is skipped entirely,
                // including the enemy burst and the bullet clearing.
                this.effect = this.effects.acquire();
                if (this.effect != null)
                {
                    if (!this.isOpponent)
                    {
                        GameAssets.playSound(1);
                    }
                    this.enemies.burstAll();
                    this.bullets.deactivateAll();
                    // The effect appears at a random spot at least 100 in from each screen edge.
                    this.effect.spawn(MathUtils.random(100, GameAssets.baseWidth - 100), MathUtils.random(100, GameAssets.baseHeight - 100), 0.0F, 0.0F, 100, 0, 8, 5);
                }
            }
        }
        // Scrolling needs the map from prepare, and stops once the result sequence starts or
        // while freezeTimer is positive.
        if ((this.textures != null) && (this.resultCounter <= 0))
        {
            if (this.freezeTimer <= 0)
            {
                // A positive counter means the lead-in is over and the map scrolls. Otherwise the
                // counter is still climbing toward zero.
                if (this.speedCounter > 0)
                {
                    // More than three tiles left means a long stretch, so the speed builds up. For
                    // example, going from 1 to 30 at 0.25 per tick takes 116 ticks. Near the end
                    // it eases back to 1.
                    if (this.mapTiles.size() > 3)
                    {
                        if (this.speedFactor < this.maxSpeedFactor)
                        {
                            this.speedFactor += 0.25F;
                        }
                    }
                    else if (this.speedFactor > 1.0F) {
                        this.speedFactor -= 0.25F;
                        if (this.speedFactor < 1.0F)
                        {
                            this.speedFactor = 1.0F;
                        }
                    }
                    // Before the ship has risen to 430, the speed is spent raising it instead of
                    // scrolling. The early return also skips the star streaks for that tick.
                    if ((this.player.riseState == 0) && (this.player.riseHeight < 430))
                    {
                        this.player.riseHeight = ((int)(this.player.riseHeight + this.speedFactor));
                        return;
                    }
                    // The int cast drops the fraction, so a speedFactor of 1.25 adds only 1 here.
                    this.speedCounter = ((int)(this.speedCounter + this.speedFactor));
                    // The overlay moves with the map only until it has fallen a full screen below;
                    // draw then anchors it again.
                    if (this.scrollTop >= -GameAssets.baseHeight)
                    {
                        this.scrollTop = ((int)(this.scrollTop - this.speedFactor));
                    }
                    // draw adds a screen height back each time the bottom tile leaves the screen.
                    this.scrollOffset = ((int)(this.scrollOffset - this.speedFactor));
                    // Scale grows from the 0.5 set in prepare by 0.005 per tick once
                    // speedCounter passes wh/2, reaching 1 after 100 ticks.
                    if ((this.player.scale < 1.0F)
                            && (this.speedCounter > GameAssets.baseHeight / 2))
                    {
                        this.player.scale += 0.005F;
                        if (this.player.scale > 1.0F)
                        {
                            this.player.scale = 1.0F;
                        }
                    }
                }
                else
                {
                    // At a speedFactor of 1 the counter climbs from -100 to 0 in 100 ticks.
                    this.speedCounter = ((int)(this.speedCounter + this.speedFactor));
                    // The start sound and the turret effect fire once the counter is within one
                    // step of passing zero.
                    if (this.speedCounter + this.speedFactor > 0.0F)
                    {
                        if (!this.isOpponent)
                        {
                            GameAssets.playSound(0);
                        }
                        this.player.addEffect();
                    }
                }
                // Streaks only run while attacking. Each row holds x, y and length, and the
                // streaks fall 50 per tick.
                if ((this.player.attacking) && (this.endCounter >= 0))
                {
                    if (this.stars == null)
                    {
                        // A new array starts with every value at zero. The first step moves each y
                        // to -50, which is below minus a zero length, so every streak is placed on
                        // that same tick.
                        this.stars = new int[5][3];
                    }
                    for (int i = 0; i < this.stars.length; i++)
                    {
                        this.stars[i][1] -= 50;
                        if (this.stars[i][1] < -this.stars[i][2])
                        {
                            // A streak is placed again at a random x 30 in from the edges, between
                            // one and one and a half screen heights up, with a length of 100 to
                            // 400.
                            this.stars[i][0] = MathUtils.random(30, GameAssets.baseWidth - 30);
                            this.stars[i][1] = (GameAssets.baseHeight + MathUtils.random(GameAssets.baseHeight / 2));
                            this.stars[i][2] = MathUtils.random(100, 400);
                        }
                    }
                }
            }
        }
    }

    /**
     * Direct horizontal move. It clears any leftover velocity so the turret's own motion does not
     * add to it, and lets up to half the ship go past either edge. For example, width2 100 and
     * baseWidth 480 keep x between -50 and 430.
     */
    public void moveX(float amount)
    {
        this.player.velocityX = 0.0F;
        this.player.x += amount;
        if (this.player.x < -this.player.width2 / 2.0F)
        {
            this.player.x = (-this.player.width2 / 2.0F);
        }
        if (this.player.x > GameAssets.baseWidth - this.player.width2 / 2.0F)
        {
            this.player.x = (GameAssets.baseWidth - this.player.width2 / 2.0F);
        }
    }

    /**
     * Vertical counterpart of moveX, with the same half-ship margin at the bottom and top.
     */
    public void moveY(float amount)
    {
        this.player.velocityY = 0.0F;
        this.player.y += amount;
        if (this.player.y < -this.player.height2 / 2.0F)
        {
            this.player.y = (-this.player.height2 / 2.0F);
        }
        if (this.player.y > GameAssets.baseHeight - this.player.height2 / 2.0F)
        {
            this.player.y = (GameAssets.baseHeight - this.player.height2 / 2.0F);
        }
    }

    /**
     * Draws in layers: map tiles, streaks, the overlay and the first-level image, then the pools
     * and ship, the status gauges, the hit flash, the charge banner and the level-end panel, and
     * finally the result screen from draw2.
     */
    @Override
    public void draw(SpriteBatch batch, float parentAlpha)
    {
        if (this.isOpponent)
        {
            // The dimmed colour is set on the shared batch, so everything drawn after it for this
            // side is at 40%.
            batch.setColor(1.0F, 1.0F, 1.0F, 0.4F);
        }
        // Tiles go from last to first, each one screen height above the previous one, starting at
        // scrollOffset for tile 0.
        for (int i = this.mapTiles.size() - 1; i >= 0; i--)
        {
            batch.draw(this.textures[this.mapTiles.get(i)], 0.0F, this.scrollOffset + GameAssets.baseHeight * i);
            // Where tile i and the tile above it differ, and the overlay is parked off screen, the
            // overlay is anchored 230 below the top of tile i so that it covers the seam as it
            // scrolls in.
            if ((i < this.mapTiles.size() - 1) && (this.mapTiles.get(i) != this.mapTiles.get(i + 1)) && ((this.scrollTop <= -GameAssets.baseHeight) || (this.scrollTop > GameAssets.baseHeight)))
            {
                this.scrollTop = (this.scrollOffset + GameAssets.baseHeight * i + GameAssets.baseHeight - 230);
            }
            // Once tile 0 has fully left the bottom, the offset moves up a screen height. A tile
            // is removed only while more than three remain, so after that the same tiles keep
            // wrapping.
            if ((i == 0) && (this.scrollOffset + GameAssets.baseHeight * i <= -GameAssets.baseHeight))
            {
                this.scrollOffset += GameAssets.baseHeight;
                if (this.mapTiles.size() > 3)
                {
                    this.mapTiles.remove(0);
                    if (this.kind >= 0)
                    {
                        if (this.mapTiles.size() == 4)
                        {
                            // Four tiles left after a removal ends the attack, once kind has left
                            // -1.
                            this.player.setAttacking(false);
                        }
                    }
                    // kind cycles -1, 0, 1, 0, 1 and so on; prepare uses it to pick which
                    // texture slot receives the next background.
                    if (this.mapTiles.size() == 3)
                    {
                        // Runs only on the removal that leaves exactly three tiles, so kind moves
                        // on once per stretch.
                        switch (this.kind)
                        {
                            case -1: this.kind = 0; break;
                            case 0: this.kind = 1; break;
                            case 1: this.kind = 0;
                        }
                    }
                }
            }
        }
        if (this.player.attacking && this.endCounter >= 0 && this.stars != null)
        {
            for (int i = 0; i < this.stars.length; i++)
            {
                // Each streak is a 5-wide strip of image 27, stretched to its stored length.
                batch.draw(AnimationCache.images[27], this.stars[i][0], this.stars[i][1], 5.0F, this.stars[i][2]);
            }
        }
        if (this.scrollTop > -GameAssets.baseHeight)
        {
            // textures[3] is the overlay positioned by scrollTop.
            batch.draw(this.textures[3], 0.0F, this.scrollTop);
            if (this.isOpponent) {
                batch.draw(this.textures[3], 0.0F, this.scrollTop);
                batch.draw(this.textures[3], 0.0F, this.scrollTop);
            }
        }
        if (this.kind == -1)
        {
            // The image sits at the top during the lead-in, then slides down by speedCounter as
            // scrolling proceeds.
            batch.draw(this.textures[2], 29.0F, this.speedCounter < 0 ? 0 : -this.speedCounter);
        }
        // The order sets the layering: enemies, items, shots, the ship, bullets, the ship's
        // effects, then effects on top.
        this.enemies.drawAll(batch);
        this.items.drawAll(batch);
        this.shots.drawAll(batch);
        this.player.draw2(batch);
        this.bullets.drawAll(batch);
        this.player.drawEffects(batch);
        this.effects.drawAll(batch);
        // Created once; the offset is fixed on the first draw, 200 in versus mode and 160
        // otherwise.
        if (this.barRegion == null)
        {
            // 200 from the top in versus mode, 160 otherwise.
            if (GameAssets.versusMode)
            {
                this.barOffset = 200;
            }
            else
            {
                this.barOffset = 160;
            }
            this.barRegion = new TextureRegion(AnimationCache.images[21]);
        }
        // Each active status gets a gauge, stacked 70 apart downward from the offset. The fill
        // height is time scaled to 73 rows against duration. For example, auraTime 5 of
        // auraDuration 10 gives 36 (36.5 truncated), so 73 - 36 = 37 rows are kept.
        if (this.player.aura)
        {
            batch.draw(AnimationCache.images[17], 0.0F, GameAssets.baseHeight - this.barOffset);
            int progress = (int)(this.player.auraTime * 73.0F / this.player.auraDuration);
            this.barRegion.setRegion(this.barRegion, 0, this.barRegion.getRegionHeight() - 73 + progress, this.barRegion.getRegionWidth(), 73 - progress);
            batch.draw(this.barRegion, 0.0F, GameAssets.baseHeight - this.barOffset);
        }
        if (this.player.shielded)
        {
            batch.draw(AnimationCache.images[18], 0.0F, GameAssets.baseHeight - this.barOffset - 70);
            int progress = (int)(this.player.shieldTime * 73.0F / this.player.shieldDuration);
            this.barRegion.setRegion(this.barRegion, 0, this.barRegion.getRegionHeight() - 73 + progress, this.barRegion.getRegionWidth(), 73 - progress);
            batch.draw(this.barRegion, 0.0F, GameAssets.baseHeight - this.barOffset - 70);
        }
        if (this.player.burning)
        {
            batch.draw(AnimationCache.images[19], 0.0F, GameAssets.baseHeight - this.barOffset - 140);
            int progress = (int)(this.player.burnTime * 73.0F / this.player.burnDuration);
            this.barRegion.setRegion(this.barRegion, 0, this.barRegion.getRegionHeight() - 73 + progress, this.barRegion.getRegionWidth(), 73 - progress);
            batch.draw(this.barRegion, 0.0F, GameAssets.baseHeight - this.barOffset - 140);
        }
        if (this.player.frozen)
        {
            batch.draw(AnimationCache.images[20], 0.0F, GameAssets.baseHeight - this.barOffset - 210);
            int progress = (int)(this.player.frozenTime * 73.0F / this.player.frozenDuration);
            this.barRegion.setRegion(this.barRegion, 0, this.barRegion.getRegionHeight() - 73 + progress, this.barRegion.getRegionWidth(), 73 - progress);
            batch.draw(this.barRegion, 0.0F, GameAssets.baseHeight - this.barOffset - 210);
        }
        // This fifth gauge reads the shared shield timer in GameAssets rather than the turret, so
        // it shows on both sides.
        if (GameAssets.shieldTimeLeft > 0.0F)
        {
            batch.draw(AnimationCache.images[28], 0.0F, GameAssets.baseHeight - this.barOffset - 280);
            int progress = (int)(GameAssets.shieldTimeLeft * 73.0F / GameAssets.shieldTimeFull);
            this.barRegion.setRegion(this.barRegion, 0, this.barRegion.getRegionHeight() - 73 + progress, this.barRegion.getRegionWidth(), 73 - progress);
            batch.draw(this.barRegion, 0.0F, GameAssets.baseHeight - this.barOffset - 280);
        }
        // Full-screen flash, one frame per unit of hitFlash.
        if (this.player.hitFlash > 0.0F)
        {
            this.player.hitFlash -= 1.0F;
            batch.draw(AnimationCache.images[26], 0.0F, 0.0F);
        }
        // chargeState 1 slides the banner left 40 per frame until it reaches 0, then moves to
        // state 2 and plays a sound on the player's side. State 2 pins the banner and adds an
        // image and a particle effect. State 3 keeps sliding it left. For example, bannerX 400
        // reaches 0 after 10 frames.
        if (this.player.chargeState > 0)
        {
            batch.draw(AnimationCache.images[22], this.player.bannerX, GameAssets.baseHeight - 400);
            if (this.player.chargeState == 1)
            {
                this.player.bannerX -= 40.0F;
                if (this.player.bannerX <= 0.0F)
                {
                    this.player.bannerX = 0.0F;
                    this.player.chargeState = 2;
                    if (!this.isOpponent)
                    {
                        GameAssets.playSound(4);
                    }
                }
            }
            else if (this.player.chargeState == 3)
            {
                this.player.bannerX -= 40.0F;
            }
            else if (this.player.chargeState == 2)
            {
                this.player.bannerX = 0.0F;
                batch.draw(AnimationCache.images[23], 123.0F, GameAssets.baseHeight - 400 + 128);
                // Loaded once and kept until dispose.
                if (this.fireParticles == null)
                {
                    this.fireParticles = new ParticleEffect();
                    this.fireParticles.load(Gdx.files.internal("img/hieuung/jd"), Gdx.files.internal("img/hieuung"));
                    this.fireParticles.setPosition(160.0F, GameAssets.baseHeight - 400 + 160);
                }
                // The particles advance by real frame time rather than by the draw argument.
                this.fireParticles.draw(batch, Gdx.graphics.getDeltaTime());
            }
        }
        if (this.endCounter > 0)
        {
            if (this.panel == null)
            {
                this.panel = new NinePatch(GameAssets.addRegions[0], 132, 132, 64, 64);
            }
            // endCounter advances one step per draw. At 2 it clears the bullets, and at 199 the
            // player's side plays a sound. From 200 on the panel is drawn, with alpha rising
            // from 0.4 at 200 to 1 near 230 and falling again after 270, back to 0.4 at 300.
            this.endCounter += 1;
            if (this.endCounter < 200)
            {
                if (this.endCounter == 2)
                {
                    this.bullets.deactivateAll();
                }
                if ((this.endCounter == 199) && (!this.isOpponent))
                {
                    GameAssets.playSound(7);
                }
            }
            else
            {
                if (this.endCounter < 230)
                {
                    // For example, 200 gives 1 + 0.02 × (-30) = 0.4 and 229 gives 0.98. After 270,
                    // the next line brings 300 back to 0.4.
                    batch.setColor(1.0F, 1.0F, 1.0F, 1.0F + 0.02F * (this.endCounter - 230));
                }
                if (this.endCounter > 270)
                {
                    batch.setColor(1.0F, 1.0F, 1.0F, 1.0F - 0.02F * (this.endCounter - 270));
                }
                batch.draw(GameAssets.baseRegion, 0.0F, 0.0F, GameAssets.baseWidth, GameAssets.baseHeight);
                this.panel.draw(batch, 0.0F, 250.0F, GameAssets.baseWidth, 300.0F);
                batch.draw(GameAssets.titleRegions[0], GameAssets.baseWidth / 2 + 0 - GameAssets.titleRegions[0].getRegionWidth() / 2, 530.0F);
                batch.draw(GameAssets.captionRegions[0], GameAssets.baseWidth / 2 + 0 - GameAssets.captionRegions[0].getRegionWidth() / 2, 538.0F);
                batch.draw(AnimationCache.images[8], GameAssets.baseWidth / 2 + 0 - 220, 410.0F);
                // The level number is centred beside image 8.
                GameAssets.numFont.drawMultiLine(batch, "" + this.level, GameAssets.baseWidth / 2 + 0 - 170 + 157, 430.0F, 0.0F, BitmapFont.HAlignment.CENTER);
                if (this.endCounter > 300)
                {
                    // Parking at -120 ends the sequence, because every check wants a value above
                    // zero; prepare then extends the map for the next stretch.
                    this.endCounter = -120;
                    // The next stretch starts in attack mode, which draws the streaks, before
                    // prepare lengthens the map.
                    this.player.charging = false;
                    this.player.setAttacking(true);
                    prepare();
                }
            }
        }
        // Drawn last so that the result screen covers everything else.
        draw2(batch);
    }

    /**
     * Slot 1 is the sea and slot 3 the overlay drawn at scrollTop. Slots 0 and 2 take turns
     * holding the background, with slot 2 first holding the image drawn while kind is -1.
     */
    private Texture[] textures;
    /**
     * Created on the first attacking tick in drawFrame.
     */
    int[][] stars;
    /**
     * Detonations left for tryEvade; only the opponent's branch of the constructor fills it.
     */
    int burstsLeft;
    /**
     * Built from image 21 on the first draw and trimmed per gauge.
     */
    TextureRegion barRegion;
    int barOffset = 160;
    ParticleEffect fireParticles;
    /**
     * Starts a full screen below the view so that the overlay stays hidden until draw anchors it.
     */
    int scrollTop = -GameAssets.baseHeight;
    /**
     * Y of the bottom tile.
     */
    private int scrollOffset;
    /**
     * Texture slot numbers, from the bottom tile upward. draw removes tiles from the front, and
     * prepare adds them at the back.
     */
    private Vector<Integer> mapTiles = new Vector<>();
    /**
     * The first call, with kind -1, creates all four textures, halves the turret scale and lays
     * tiles 1, 1, 0, 0, 0, where slot 1 is the sea. Later calls need that array to exist already.
     * They reload slot 1 and put a random background (1 to 4) into slot 2 for kind 0, or slot 0
     * otherwise, so the background still on screen in the other slot stays loaded. mapTiles must
     * then be non-empty: its last tile is replaced by 10 sea tiles (20 in versus mode) followed
     * by three of the new background.
     */
    public void prepare()
    {
        // The field initializer already creates the list; this only guards a null.
        if (this.mapTiles == null)
        {
            this.mapTiles = new Vector<>();
        }
        // On the first call the array does not exist yet, so nothing is disposed.
        if ((this.textures != null) && (this.textures[1] != null))
        {
            this.textures[1].dispose();
        }
        if (this.kind != -1)
        {
            this.textures[1] = new Texture(Gdx.files.internal("img/mapfull/sea.jpg"));
            // The old background in the target slot is released before it is replaced, which
            // relies on the array from the first call.
            this.textures[(this.kind == 0 ? 2 : 0)].dispose();
            this.textures[(this.kind == 0 ? 2 : 0)] = new Texture(Gdx.files.internal("img/mapfull/bg" + MathUtils.random(1, 4) + ".jpg"));
            // Later stretches scroll at up to 15 per tick instead of 30.
            this.maxSpeedFactor = 15.0F;
            // Drops the last tile before the new sea and background tiles are added.
            this.mapTiles.remove(this.mapTiles.size() - 1);
            for (int i = 0; i < 10; i++)
            {
                // Versus mode adds a second sea tile on each pass, giving 20 instead of 10.
                this.mapTiles.add(Integer.valueOf(1));
                if (GameAssets.versusMode)
                {
                    this.mapTiles.add(Integer.valueOf(1));
                }
            }
            this.mapTiles.add(Integer.valueOf(this.kind == 0 ? 2 : 0));
            this.mapTiles.add(Integer.valueOf(this.kind == 0 ? 2 : 0));
            this.mapTiles.add(Integer.valueOf(this.kind == 0 ? 2 : 0));
            return;
        }
        // The first call starts the turret at half size; drawFrame grows it back to 1.
        this.player.scale = 0.5F;
        this.textures = new Texture[4];
        this.textures[0] = new Texture(Gdx.files.internal("img/mapfull/bg" + MathUtils.random(1, 4) + ".jpg"));
        this.textures[1] = new Texture(Gdx.files.internal("img/mapfull/sea.jpg"));
        this.textures[2] = new Texture(Gdx.files.internal("img/mapfull/hm.png"));
        this.textures[3] = new Texture(Gdx.files.internal("img/mapfull/tc.png"));
        // The first stretch may scroll at up to 30 per tick.
        this.maxSpeedFactor = 30.0F;
        // Two sea tiles at the bottom, then three of the first background.
        this.mapTiles.add(Integer.valueOf(1));
        this.mapTiles.add(Integer.valueOf(1));
        this.mapTiles.add(Integer.valueOf(0));
        this.mapTiles.add(Integer.valueOf(0));
        this.mapTiles.add(Integer.valueOf(0));
    }

    /**
     * Moves on to the next level: it updates the counter and HUD, resets the turret's timers,
     * clears bullets and items, bursts the enemies, and on the player's side switches from music
     * track 2 to track 1.
     */
    public void nextLevel()
    {
        this.level += 1;

        MessageUtil.onLevelUp();
        GameScreen.hud.setLevelText("" + this.level);
        this.player.loadHitBullets();
        this.player.timer = 0;
        // Derived from health. For example, maxHealth 200 gives 20.
        this.player.chargeTimer2 = (this.player.maxHealth / 10.0F);
        this.bullets.deactivateAll();
        this.enemies.burstAll();
        this.items.deactivateAll();
        if (!this.isOpponent)
        {
            GameAssets.musics[2].stop();
            GameAssets.playMusic(1);
        }
    }

    /**
     * Starts the turret's transform right away, without the delay used by the steering in act.
     */
    public void triggerTransform()
    {
        this.player.startTransform();
    }

    // Result screen shown after the match ends
    private void draw2(SpriteBatch batch)
    {
        // Nothing is drawn before frame 200. At frame 199 only the player's side plays the
        // sound and submits the score, once.
        if (this.resultCounter > 0)
        {
            // Shares the panel with the level-end banner, whichever creates it first.
            if (this.panel == null)
            {
                this.panel = new NinePatch(GameAssets.addRegions[0], 132, 132, 64, 64);
            }
            // In versus mode the totals are written to GameAssets on every frame of the sequence:
            // the opponent's side sets gemCount, the other sets coinCount and score.
            if (GameAssets.versusMode)
            {
                if (this.isOpponent)
                {
                    GameAssets.gemCount = this.score;
                }
                else
                {
                    GameAssets.coinCount = this.score;
                    GameAssets.score = coinsEarned();
                }
            }
            // Counts without a limit; the panel keeps drawing every frame from 200 on.
            this.resultCounter += 1;

            if (this.resultCounter < 200)
            {
                if ((this.resultCounter == 199) && (!this.isOpponent))
                {
                    GameAssets.playSound(8);
                    MessageUtil.submitScore(this.score);
                }
                return;
            }
            if (this.resultCounter < 230)
            {
                // Fades in from 0.4 at 200 to 0.98 at 229. From 230 on, the colour is no longer
                // set here.
                batch.setColor(1.0F, 1.0F, 1.0F, 1.0F + 0.02F * (this.resultCounter - 230));
            }
            batch.draw(GameAssets.baseRegion, 0.0F, 0.0F, GameAssets.baseWidth, GameAssets.baseHeight);
            // Versus mode shows only the dim backdrop. The panel holds four rows 75 apart:
            // kills, diamonds, score and coins.
            if (!GameAssets.versusMode)
            {
                // Panel, title and caption sit above the four stat rows.
                this.panel.draw(batch, 0.0F, 220.0F, GameAssets.baseWidth, 420.0F);
                batch.draw(GameAssets.titleRegions[0], GameAssets.baseWidth / 2 + 0 - GameAssets.titleRegions[0].getRegionWidth() / 2, 620.0F);
                batch.draw(GameAssets.captionRegions[11], GameAssets.baseWidth / 2 + 0 - GameAssets.captionRegions[11].getRegionWidth() / 2, 628.0F);
                for (int n = 0; n < 4; n++)
                {
                    // Row backgrounds at heights 530, 455, 380 and 305, with each label and value
                    // placed 40 above its row.
                    batch.draw(GameAssets.addRegions[1], 25.0F, 530 - n * 75);
                }
                // Sets the text colour on the shared font before the labels are drawn.
                GameAssets.mainFont.setColor(0.25490198F, 0.8039216F, 1.0F, 1.0F);
                GameAssets.mainFont.drawMultiLine(batch, "B\u1eafn \u0111\u01b0\u1ee3c", 80.0F, 570.0F);
                GameAssets.mainFont.drawMultiLine(batch, "" + this.kills, 250.0F, 570.0F);
                GameAssets.mainFont.drawMultiLine(batch, "Kim c\u01b0\u01a1ng", 80.0F, 495.0F);
                GameAssets.mainFont.drawMultiLine(batch, "" + this.diamonds, 250.0F, 495.0F);
                GameAssets.mainFont.drawMultiLine(batch, "\u0110i\u1ec3m", 80.0F, 420.0F);
                GameAssets.mainFont.drawMultiLine(batch, "" + this.score, 250.0F, 420.0F);
                GameAssets.mainFont.drawMultiLine(batch, "Xu", 80.0F, 345.0F);
                GameAssets.mainFont.drawMultiLine(batch, "" + coinsEarned(), 250.0F, 345.0F);
                // centerPressed adds to 24 to select the pressed image; the width for centring
                // always comes from image 24.
                batch.draw(AnimationCache.images[24 + this.centerPressed], GameAssets.baseWidth / 2 - AnimationCache.images[24].getRegionWidth() / 2, 250.0F);
                // The left button uses slots 0 and 1 and the right button slots 2 and 3, both at
                // height 180, with the right one aligned to the right edge.
                batch.draw(GameAssets.sideButtonRegions[0 + this.leftPressed], 0.0F, 180.0F);
                batch.draw(GameAssets.sideButtonRegions[2 + this.rightPressed], GameAssets.baseWidth - GameAssets.sideButtonRegions[2 + this.rightPressed].getRegionWidth(), 180.0F);
            }
        }
    }
}
