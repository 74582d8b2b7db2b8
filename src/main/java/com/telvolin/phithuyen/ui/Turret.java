/*
 * Runs the player's ship in a battle stage: timed firing from table-driven patterns, side pets
 * that trail it and fire mirrored shots, collision with enemy bullets and enemies, timed status
 * effects, and the wave schedule that ends in a boss charge. setup builds the main and pet
 * patterns, spawn loads the level wave rows and measures the sprite, and update, which reads all
 * of these, runs once per frame. In update the ship first plays a rise-in, then waits out
 * riseTimer, and only then fights. Status setters swap the active pattern by rebuilding it with a
 * shifted key. draw2 also finishes transforms, flipping planeForm and rebuilding the pattern, so
 * the form change only happens while the ship is being drawn.
 */
package com.telvolin.phithuyen.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.telvolin.phithuyen.assets.GameAssets;
import com.telvolin.phithuyen.data.BulletData;
import com.telvolin.phithuyen.data.DataCache;
import com.telvolin.phithuyen.data.ExtraTable;
import com.telvolin.phithuyen.data.LevelData;
import com.telvolin.phithuyen.data.PatternTable;

import java.util.Vector;

public final class Turret extends GameObject
{
	/**
	 * maxHealth caps the hit-point regain in update; width2 and height2 are set in spawn from the
	 * first plane frame; update fights and draw2 draws effects only once scale reaches 1.
	 */
	public float maxHealth, width2, height2, scale;
	/**
	 * Per pet, index 0 is left and 1 is right: [current x, current y, anchor x offset from the
	 * ship's x, anchor y offset from the ship's y, width, height].
	 */
	float[][] sideOffsets;
	/**
	 * patternBullets and sideBullets are the main and pet firing schedules, hitBullets the level's
	 * wave timetable, and burstBullets the rows of the wave being spawned.
	 */
	Vector burstBullets, patternBullets, hitBullets, sideBullets;
	BulletData currentBullet;
	/**
	 * Position of a wave's first row; the later rows of that wave are placed relative to it.
	 */
	float burstX, burstY;
	/**
	 * Seconds to wait after the rise before combat begins; when it runs out, timer restarts at
	 * zero so the wave timetable counts from the start of the fight.
	 */
	public float riseTimer;
	public boolean charging, attacking;
	/**
	 * chargeState goes from 0 to 1 after 2 s of charging; at 4 s a state of 2 bursts all effects
	 * and becomes 3.
	 */
	int chargeState, unusedState, type2, sideType;
	public int level;
	public int sideLevel;
	public boolean planeForm;
	/**
	 * A boss is announced (the warning banner) or being fought. The game music keeps playing
	 * through the warning; musics[2] starts when the boss spawns.
	 */
	public boolean bossWarning, bossFight;
	boolean shielded, aura, burning, frozen, transforming;
	/**
	 * Rightward shift of the shadows that draw2 paints under the ship and pets.
	 */
	int spriteOffset;
	/**
	 * riseHeight lifts the plane sprite during the rise; riseState is 0 while climbing, 1 while
	 * dropping back and 2 once done.
	 */
	public int riseHeight, riseState;
	/**
	 * Frames of regain left; each frame adds one hit point to variant until maxHealth.
	 */
	public float chargeTimer2;
	float chargeTime;
	/**
	 * Times and durations are in seconds and counted down in update; hitFlash is set to 10 on each
	 * damaging hit.
	 */
	float auraTime, auraDuration, burnTime, burnDuration, frozenTime, frozenDuration, shieldTime, shieldDuration, bannerX, hitFlash;
	/**
	 * shotCounter counts attacking frames so an enemy is tried every third one; baseSize is the
	 * collision size used when neither shielded nor attacking.
	 */
	int shotCounter, baseSize;
	ParticleEffectPool.PooledEffect auraEffect, shieldEffect, particle;
	/**
	 * Dust effects added by addEffect, drawn and released in drawEffects.
	 */
	public Array burstEffects;

	/**
	 * sideType -1 means no pets, which skips both pet movement and pet drawing; patternBullets and
	 * hitBullets stay unset until setup and spawn run.
	 */
	public Turret(BattleStage world2)
	{
		width2 = 132;
		height2 = 145;
		scale = 0.5f;
		sideOffsets = new float[2][6];
		burstX = 0;
		burstY = 0;
		riseTimer = 1;
		charging = false;
		attacking = false;
		chargeState = 0;
		unusedState = 0;
		type2 = 0;
		level = 1;
		sideType = -1;
		sideLevel = 1;
		planeForm = true;
		shielded = false;
		aura = false;
		burning = false;
		frozen = false;
		spriteOffset = 50;
		riseHeight = 0;
		riseState = 0;
		burstEffects = new Array();
		world = world2;
	}

	// Collects the firing pattern rows whose first column matches the key
	private void buildPattern(int key)
	{
		// Each table row is [key, interval, offsetX, offsetY, velocityX, velocityY, variant,
		// scale, type]; keys are compared as floats, so the int key must match exactly.
		PatternTable patterns = DataCache.cache.patterns;
		boolean primary = planeForm;
		int patternType = type2;
		float keyValue = key;
		Vector result = new Vector();
		// Selects the primary or secondary table from the current form. This is why the pattern is
		// rebuilt after a transform flips planeForm.
		if (primary) {
			for (int row = 0; row < patterns.primary[patternType].length; row++) {
				if (patterns.primary[patternType][row][0] == keyValue) {
					BulletData data = new BulletData();
					data.interval = (int) patterns.primary[patternType][row][1];
					data.offsetX = patterns.primary[patternType][row][2];
					data.offsetY = patterns.primary[patternType][row][3];
					data.velocityX = patterns.primary[patternType][row][4];
					data.velocityY = patterns.primary[patternType][row][5];
					data.variant = (int) patterns.primary[patternType][row][6];
					data.scale = (int) patterns.primary[patternType][row][7];
					data.type = (int) patterns.primary[patternType][row][8];
					data.delay = 0;
					// resetDelay is set from the row's index in the whole table, not its place in
					// the result, so a first match at table row 3 with interval 200 still gets
					// resetDelay 200; only table row 0 keeps the default.
					if (row > 0) {
						data.resetDelay = data.interval;
					}
					result.add(data);
				}
			}
		} else {
			for (int row = 0; row < patterns.secondary[patternType].length; row++) {
				if (patterns.secondary[patternType][row][0] == keyValue) {
					BulletData data = new BulletData();
					data.interval = (int) patterns.secondary[patternType][row][1];
					data.offsetX = patterns.secondary[patternType][row][2];
					data.offsetY = patterns.secondary[patternType][row][3];
					data.velocityX = patterns.secondary[patternType][row][4];
					data.velocityY = patterns.secondary[patternType][row][5];
					data.variant = (int) patterns.secondary[patternType][row][6];
					data.scale = (int) patterns.secondary[patternType][row][7];
					data.type = (int) patterns.secondary[patternType][row][8];
					data.delay = 0;
					if (row > 0) {
						data.resetDelay = data.interval;
					}
					result.add(data);
				}
			}
		}
		// Replacing the vector discards the countdown state of the old pattern, so firing restarts
		// with fresh delays after every rebuild.
		patternBullets = result;
	}

	/**
	 * Runs each frame while charging: a 5 s countdown that shows the warning at 2 s, clears
	 * effects at 4 s and spawns the boss at 5 s.
	 */
	private void updateCharge()
	{
		if (charging && chargeTime < 5)
		{
			chargeTime += Gdx.graphics.getDeltaTime();
			if (chargeTime > 2 && chargeState == 0)
			{
				chargeState = 1;
				bossWarning = true;
				bannerX = GameAssets.baseWidth;
			}
			if (chargeTime >= 4 && chargeState == 2)
			{
				world.effects.burstAll();
				if (!world.isOpponent)
				{
					GameAssets.sounds[4].stop();
				}
				chargeState = 3;
			}
			// Only the frame that carries chargeTime to 5 or beyond gets here, because the outer
			// test needs chargeTime below 5.
			if (chargeTime >= 5)
			{
				spare = world.enemies.acquire();
				if (spare != null)
				{
					GameAssets.musics[1].stop();
					GameAssets.playMusic(2);
					bossWarning = false;
					bossFight = true;
					// Boss spawns at the top centre moving down at 2; its type cycles 10 to 13
					// with the stage level, e.g. level 6 gives (5 % 4) + 10 = 11, and its health
					// is 50000 × level.
					spare.spawn(GameAssets.baseWidth / 2, GameAssets.baseHeight, 0, -2, 180, 0, (world.level - 1) % 4 + 10, 50000 * world.level);
				}
			}
		}
	}

	// Plays the rise-in movement; returns true once it has finished
	private boolean updateRise()
	{
		// Returns false while scale is below 1, so update neither fights nor counts riseTimer
		// before the sprite is full size.
		boolean ready = false;
		if (scale >= 1)
		{
			if (riseState < 2)
			{
				if (riseState == 0)
				{
					// The int cast makes this add 3 per frame: 0, 3, … 432, so the climb ends
					// after 144 frames once the height passes 430.
					riseHeight = (int) (3.3 + riseHeight);
					if (riseHeight > 430)
					{
						riseState = 1;
					}
					return ready;
				}
				// Drops 10 per frame on the way back: 432, 422, … 2, then -8 is clamped to 0 and
				// the rise is done.
				riseHeight -= 10;
				if (riseHeight > 0)
				{
					return ready;
				}
				riseHeight = 0;
				riseState = 2;
				// Both sides return true from here; only the player side plays the landing sound.
				if (!world.isOpponent)
				{
					GameAssets.playSound(9);
					return true;
				}
			}
			ready = true;
		}
		return ready;
	}

	@Override
	public final void update()
	{
		super.update();
		if (alive)
		{
			int i;
			// Regain stops at maxHealth; hitting the cap also clears the remaining frames.
			if (chargeTimer2 > 0)
			{
				variant++;
				chargeTimer2--;
				if (variant > maxHealth)
				{
					variant = (int) maxHealth;
					chargeTimer2 = 0;
				}
			}
			// When world.kind is negative the ship only plays its rise and never fights, fires or
			// spawns waves.
			if (world.kind < 0)
			{
				updateRise();
			} else if (updateRise())
			{
				if (!(riseTimer > 0))
				{
					// Shielded or attacking, the collision circle grows to width2, which sweeps
					// away more enemies.
					if (!shielded && !attacking)
					{
						size = baseSize;
					}
					else
					{
						size = (int) width2;
					}
					if (!attacking && !shielded)
					{
						i = 0;
						// Circle test against live enemy bullets; break stops after the first hit,
						// so at most one bullet is handled per frame.
						while (i < world.bullets.getCapacity())
						{
							spare = world.bullets.get(i);
							if (spare.isAlive())
							{
								// Hit when centres are closer than half the summed sizes, e.g.
								// sizes 60 and 20 hit inside 40 units; the ship's centre is x +
								// width2/2, y + height2/2.
								float cradius = (size + spare.getSize()) / 2;
								double dist = Math.hypot(x + width2 / 2 - spare.getX(), y + height2 / 2 - spare.getY() - spare.height / 2.0f);
								if (cradius > dist)
								{
									System.out.println("击中了");
									// While GameAssets.shieldTimeLeft is above zero, contact destroys
									// the other object but does no damage. The value is counted
									// down in seconds further below.
									if (!shielded && GameAssets.shieldTimeLeft <= 0)
									{
										// On the opponent side, tryEvade gets the damage amount
										// and can cancel the hit.
										boolean hurt = true;
										if (world.isOpponent && world.tryEvade(spare.variant))
										{
											hurt = false;
										}
										if (hurt)
										{
											// The bullet's variant is its damage; reaching zero
											// bursts the ship and starts the result screen.
											variant -= spare.variant;
											hitFlash = 10;
											if (variant <= 0)
											{
												burst(1);
												world.startResult();
											}
										}
									}
									// The bullet is destroyed even when the shield window or an
									// evade kept it from doing damage.
									spare.burst(0);
									break;
								} else
								{
									i++;
								}
							} else
							{
								i++;
							}
						}
						i = 0;
						// Enemy contact always destroys the enemy and, unless blocked or evaded,
						// costs a flat 100 hit points.
						while (i < world.enemies.getCapacity())
						{
							spare = world.enemies.get(i);
							if (spare.isAlive())
							{
								float cradius = (size + (spare.getSize())) / 2;
								double dist = Math.hypot(x + width2 / 2 - spare.getX() - spare.width / 2.0f, y + height2 / 2 - spare.getY() - spare.height / 2.0f);
								if (cradius > dist)
								{
									spare.burst(1);
									if (!shielded && GameAssets.shieldTimeLeft <= 0)
									{
										boolean hurt = true;
										if (world.isOpponent && world.tryEvade(100))
										{
											hurt = false;
										}
										if (hurt)
										{
											variant -= 100;
											hitFlash = 10;
											if (variant <= 0)
											{
												burst(1);
												world.startResult();
											}
										}
									}
									break;
								} else
								{
									i++;
								}
							} else
							{
								i++;
							}
						}
					} else
					{
						// Shielded or attacking, touching enemies are destroyed at no cost and
						// enemy bullets are not checked at all.
						i = 0;
						while (i < world.enemies.getCapacity())
						{
							spare = world.enemies.get(i);
							if (spare.isAlive())
							{
								float cradius = (size + (spare.getSize())) / 2;
								double dist = Math.hypot(x + width2 / 2 - spare.getX() - spare.width / 2.0f, y + height2 / 2 - spare.getY() - spare.height / 2.0f);
								if (cradius > dist)
								{
									spare.burst(1);
									break;
								} else
								{
									i++;
								}
							} else
							{
								i++;
							}
						}
					}
					if (sideType >= 0)
					{
						// The two side pets follow their anchor points, faster when further away
						for (i = 0; i < 2; i++)
						{
							// Example: anchor 180 to the right snaps the pet to 100 behind it; a
							// gap of 70 moves it 5 to 10, 30 moves 2 to 5, and under 10 moves 0 to
							// 1 per frame.
							if (sideOffsets[i][0] < x + sideOffsets[i][2])
							{
								if (x + sideOffsets[i][2] - sideOffsets[i][0] > 100)
								{
									sideOffsets[i][0] = x + sideOffsets[i][2] - 100;
								} else if (x + sideOffsets[i][2] - sideOffsets[i][0] > 50)
								{
									sideOffsets[i][0] += MathUtils.random(5, 10);
								} else if (x + sideOffsets[i][2] - sideOffsets[i][0] > 10)
								{
									sideOffsets[i][0] += MathUtils.random(2, 5);
								} else
								{
									sideOffsets[i][0] += MathUtils.random(0, 1);
								}
							} else if (sideOffsets[i][0] > x + sideOffsets[i][2])
							{
								if (x + sideOffsets[i][2] - sideOffsets[i][0] < -100)
								{
									sideOffsets[i][0] = x + sideOffsets[i][2] + 100;
								} else if (x + sideOffsets[i][2] - sideOffsets[i][0] < -50)
								{
									sideOffsets[i][0] -= MathUtils.random(5, 10);
								} else if (x + sideOffsets[i][2] - sideOffsets[i][0] < -10)
								{
									sideOffsets[i][0] -= MathUtils.random(2, 5);
								} else
								{
									sideOffsets[i][0] -= MathUtils.random(0, 1);
								}
							}
							if (sideOffsets[i][1] < y + sideOffsets[i][3])
							{
								if (y + sideOffsets[i][3] - sideOffsets[i][1] > 100)
								{
									sideOffsets[i][1] = y + sideOffsets[i][3] - 100;
								} else if (y + sideOffsets[i][3] - sideOffsets[i][1] > 50)
								{
									sideOffsets[i][1] += MathUtils.random(5, 10);
								} else if (y + sideOffsets[i][3] - sideOffsets[i][1] > 10)
								{
									sideOffsets[i][1] += MathUtils.random(2, 5);
								} else
								{
									sideOffsets[i][1] += MathUtils.random(0, 1);
								}
							} else if (sideOffsets[i][1] > y + sideOffsets[i][3])
							{
								if (y + sideOffsets[i][3] - sideOffsets[i][1] < -100)
								{
									sideOffsets[i][1] = y + sideOffsets[i][3] + 100;
								} else if (y + sideOffsets[i][3] - sideOffsets[i][1] < -50)
								{
									sideOffsets[i][1] -= MathUtils.random(5, 10);
								} else if (y + sideOffsets[i][3] - sideOffsets[i][1] < -10)
								{
									sideOffsets[i][1] -= MathUtils.random(2, 5);
								} else
								{
									sideOffsets[i][1] -= MathUtils.random(0, 1);
								}
							}
						}
						// Same schedule as the main pattern below, but each firing spawns one shot
						// per pet.
						for (i = 0; i < sideBullets.size(); i++)
						{
							BulletData cpb = (BulletData) sideBullets.get(i);
							if (i == 0)
							{
								if (cpb.delay + cpb.interval > 0)
								{
									cpb.delay -= 1000 * Gdx.graphics.getDeltaTime();
									continue;
								}
								for (int j = 1; j < sideBullets.size(); j++)
								{
									BulletData nbp = (BulletData) sideBullets.get(j);
									nbp.delay = nbp.resetDelay;
									nbp.interval = 0;
								}
								cpb = (BulletData) sideBullets.get(i);
							} else if (cpb.delay > 0)
							{
								if (cpb.delay > 1)
								{
									cpb.delay -= 1000 * Gdx.graphics.getDeltaTime();
									if (cpb.delay == 1)
									{
										cpb.delay -= 1000 * Gdx.graphics.getDeltaTime();
									}
								}
								continue;
							}
							cpb.delay = 1;
							for (int j = 0; j < 2; j++)
							{
								spare = world.shots.acquire();
								if (spare != null)
								{
									// The right pet mirrors the left: offsetX is negated and
									// velocityX times (1 - 2j) flips sign; shots leave from the
									// pet's horizontal centre at its top edge plus offsetY.
									spare.spawn((j == 0 ? cpb.offsetX : -cpb.offsetX) + (sideOffsets[j][4] / 2 + sideOffsets[j][0]),
											sideOffsets[j][1] + sideOffsets[j][5] + cpb.offsetY, cpb.velocityX * (1 - j * 2), cpb.velocityY,
											cpb.variant, 0, cpb.type, cpb.scale);
								}
							}
						}
					}
					// Entry 0 paces the cycle: its delay counts down in milliseconds until delay +
					// interval reaches zero, e.g. about 500 ms for interval 500.
					for (i = 0; i < patternBullets.size(); i++)
					{
						BulletData bp = (BulletData) patternBullets.get(i);
						if (i == 0)
						{
							if (bp.delay + bp.interval > 0)
							{
								bp.delay -= 1000 * Gdx.graphics.getDeltaTime();
								continue;
							}
							// Starting a cycle arms every later entry with its resetDelay, so each
							// fires once per cycle that many milliseconds after entry 0.
							for (int j = 1; j < patternBullets.size(); j++)
							{
								BulletData nbp = (BulletData) patternBullets.get(j);
								nbp.delay = nbp.resetDelay;
								nbp.interval = 0;
							}
							bp = (BulletData) patternBullets.get(i);
						} else if (bp.delay > 0)
						{
							if (bp.delay > 1)
							{
								bp.delay -= 1000 * Gdx.graphics.getDeltaTime();
								if (bp.delay == 1)
								{
									bp.delay -= 1000 * Gdx.graphics.getDeltaTime();
								}
							}
							continue;
						}
						// Setting delay to 1 marks the entry as fired; for entry 0 it also starts
						// the next countdown from 1.
						bp.delay = 1;
						spare = world.shots.acquire();
						if (spare != null)
						{
							// Main shots leave from the ship's horizontal centre at its top edge,
							// shifted by the row's offsets.
							spare.spawn(x + width2 / 2 + bp.offsetX, y + height2 + bp.offsetY, bp.velocityX, bp.velocityY,
									bp.variant, 0, bp.type, bp.scale);
						}
					}
					if (attacking)
					{
						// A negative endCounter is a wait before attack spawning begins, counted
						// up one per frame.
						if (world.endCounter < 0)
						{
							world.endCounter++;
						} else
						{
							shotCounter++;
							if (shotCounter % 3 == 0)
							{
								spare = world.enemies.acquire();
								if (spare != null)
								{
									// Random level 0 to world.level + 2; only levels present in
									// the level table spawn, at a random x near the top with
									// downward speed 15 to 18 and health level × 100.
									int level = MathUtils.random(0, world.level + 2);
									if (DataCache.cache.levels.byKey.get("" + level) != null)
									{
										spare = world.enemies.acquire();
										if (spare != null)
										{
											spare.spawn(MathUtils.random(100, GameAssets.baseWidth - 100), GameAssets.baseHeight, 0, -15 - MathUtils.random(3), 50, 0, level, level * 100);
										}
									}
								}
							}
						}
					} else if (charging)
					{
						updateCharge();
					} else
					{
						for (i = 0; i < hitBullets.size(); i++)
						{
							BulletData hit = (BulletData) hitBullets.get(i);
							// A wave row fires while timer lies strictly between its start and end
							// and this frame crosses a multiple of its interval, e.g. interval
							// 2000, timer 5990, frame 16 ms: 1990 + 16 ≥ 2000.
							if (timer > hit.delay && timer < hit.resetDelay
									&& timer % hit.interval + 1000 * Gdx.graphics.getDeltaTime() >= hit.interval)
							{
								// A negative type or a timer past 90000 starts the boss charge;
								// the wave for this row is still spawned below.
								if (hit.type < 0 || timer > 90000)
								{
									charging = true;
									chargeState = 0;
									chargeTime = 0;
								}
								burstBullets = DataCache.cache.levels.rowsFor(hit.type);
								for (int j = 0; j < burstBullets.size(); j++)
								{
									spare = world.enemies.acquire();
									if (spare != null)
									{
										currentBullet = (BulletData) burstBullets.get(j);
										if (j == 0)
										{
											// The first row sets the anchor with a random
											// horizontal spread up to randomRange; later rows add
											// their offsets to it, and each scale is multiplied by
											// the hit row's scale.
											burstX = currentBullet.offsetX + MathUtils.random(currentBullet.randomRange);
											burstY = currentBullet.offsetY;
										}
										spare.spawn(j == 0 ? burstX : burstX + currentBullet.offsetX,
												j == 0 ? burstY : burstY + currentBullet.offsetY, currentBullet.velocityX,
												currentBullet.velocityY, currentBullet.variant, 0, currentBullet.type,
												currentBullet.scale * hit.scale);
									}
								}
							}
						}
					}
					if (scale >= 1 && riseTimer <= 0)
					{
						float delta;
						if (aura)
						{
							delta = Gdx.graphics.getDeltaTime();
							auraTime -= delta;
							if (auraTime <= 0)
							{
								setAura(false, 0);
							}
						}
						// The global shieldTimeLeft is counted down first; the ship's own
						// shieldTime only runs once it is zero, and the shield is not removed
						// while attacking.
						if (shielded || attacking || GameAssets.shieldTimeLeft > 0)
						{
							if (GameAssets.shieldTimeLeft > 0)
							{
								float delta2 = Gdx.graphics.getDeltaTime();
								GameAssets.shieldTimeLeft -= delta2;
								if (GameAssets.shieldTimeLeft <= 0)
								{
									shieldTime = 0;
								}
							} else
							{
								delta = Gdx.graphics.getDeltaTime();
								shieldTime -= delta;
								if (shieldTime <= 0 && !attacking)
								{
									setShield(false, 0);
								}
							}
						}
						if (burning)
						{
							delta = Gdx.graphics.getDeltaTime();
							burnTime -= delta;
							if (burnTime <= 0)
							{
								setBurning(false, 0);
							}
						}
						if (frozen)
						{
							delta = Gdx.graphics.getDeltaTime();
							frozenTime -= delta;
							if (frozenTime <= 0)
							{
								setFrozen(false, 0);
							}
						}
					}
				} else
				{
					// Counting down the pre-combat wait; timer is reset at zero so waves are timed
					// from the fight's start.
					riseTimer -= Gdx.graphics.getDeltaTime();
					if (riseTimer <= 0)
					{
						timer = 0;
					}
				}
			}
		}
	}

	@Override
	public final void spawn(float x, float y, float dx, float dy, int variant, int hitType, int size, int health)
	{
		// Loads the wave timetable before anything else, since update reads hitBullets every
		// frame.
		loadHitBullets();
		width2 = GameAssets.planeAnimations[type2].getKeyFrame(0).getRegionWidth() * GameAssets.spriteScale;
		height2 = GameAssets.planeAnimations[type2].getKeyFrame(0).getRegionHeight() * GameAssets.spriteScale;
		maxHealth = health;
		// x is shifted by half the width so the given x becomes the ship's centre.
		super.spawn(x - width2 / 2, y, dx, dy, variant, hitType, size, health);
		baseSize = this.size;
		if (world.isOpponent)
		{
			// On the opponent side the collision size is a fifth, e.g. 100 becomes 20.
			this.size = baseSize = this.size / 5;
		}
	}

	public final void setup(int type, int level, int side, int sideType2)
	{
		type2 = type;
		this.level = level;
		sideType = side;
		sideLevel = sideType2;
		// The main pattern is keyed by level; the pet pattern below uses the extras table keyed by
		// sideLevel, with the same column layout.
		buildPattern(this.level);
		if (sideType >= 0)
		{
			int sideLevelKey = sideLevel;
			ExtraTable extras = DataCache.cache.extras;
			int sideTypeKey = sideType;
			float keyValue = sideLevelKey;
			Vector result = new Vector();
			for (int row = 0; row < extras.rows[sideTypeKey].length; row++) {
				if (extras.rows[sideTypeKey][row][0] == keyValue) {
					BulletData data = new BulletData();
					data.interval = (int) extras.rows[sideTypeKey][row][1];
					data.offsetX = extras.rows[sideTypeKey][row][2];
					data.offsetY = extras.rows[sideTypeKey][row][3];
					data.velocityX = extras.rows[sideTypeKey][row][4];
					data.velocityY = extras.rows[sideTypeKey][row][5];
					data.variant = (int) extras.rows[sideTypeKey][row][6];
					data.scale = (int) extras.rows[sideTypeKey][row][7];
					data.type = (int) extras.rows[sideTypeKey][row][8];
					data.delay = 0;
					if (row > 0) {
						data.resetDelay = data.interval;
					}
					result.add(data);
				}
			}
			sideBullets = result;
			sideOffsets[0][4] = GameAssets.petAnimations[sideType].getKeyFrame(0).getRegionWidth() * GameAssets.spriteScale;
			sideOffsets[0][5] = GameAssets.petAnimations[sideType].getKeyFrame(0).getRegionHeight() * GameAssets.spriteScale;
			// Left pet anchors just left of the ship and the right pet at its right edge, both
			// width2/2 above the ship's y; these use width2 and height2 as they are when setup
			// runs.
			sideOffsets[0][2] = 0 - sideOffsets[0][4];
			sideOffsets[0][3] = width2 / 2;
			// Pets start off screen below, at the left and right edges, and then fly in through
			// the follow code in update.
			sideOffsets[0][0] = 0;
			sideOffsets[0][1] = -height2;
			sideOffsets[1][4] = sideOffsets[0][4];
			sideOffsets[1][5] = sideOffsets[0][5];
			sideOffsets[1][2] = 0 + width2;
			sideOffsets[1][3] = width2 / 2;
			sideOffsets[1][0] = GameAssets.baseWidth;
			sideOffsets[1][1] = -height2;
		}
	}

	@Override
	public final void draw2(SpriteBatch batch)
	{
		if (alive)
		{
			// Shadows first
			batch.setColor(0, 0, 0, 0.4f);
			if (transforming)
			{
				batch.draw(GameAssets.transformAnimations[type2].getKeyFrame(elapsed), x + width2 / 2 + spriteOffset - width2 / 4, y, width2 / 2, height2 / 2);
			} else if (planeForm)
			{
				// The plane shadow only appears from scale 0.7 up, drawn at half size and lifted
				// by riseHeight like the sprite.
				if (scale >= 0.7)
				{
					TextureRegion keyFrame = GameAssets.planeAnimations[type2].getKeyFrame(elapsed);
					batch.draw(keyFrame, x + width2 / 2 + spriteOffset - width2 / 4 + width2 / 2 - width2 * scale / 2,
							y + riseHeight - height2 / 2 + height2 * scale / 2, width2 / 2 * scale, height2 / 2 * scale);
				}
			} else
			{
				batch.draw(GameAssets.robotAnimations[type2].getKeyFrame(elapsed), x + width2 / 2 + spriteOffset - width2 / 4, y, width2 / 2, height2 / 2);
			}
			// Pets are drawn only when they are fought with, matching update, which moves them
			// only then.
			if (sideType >= 0 && world.kind >= 0)
			{
				batch.draw(GameAssets.petAnimations[sideType].getKeyFrame(elapsed), sideOffsets[0][0] + sideOffsets[0][4] / 2 + spriteOffset - sideOffsets[0][4]
						/ 4, sideOffsets[0][1], sideOffsets[0][4] / 2, sideOffsets[0][5] / 2);
				batch.draw(GameAssets.petAnimations[sideType].getKeyFrame(elapsed), sideOffsets[1][0] + sideOffsets[1][4] / 2 + spriteOffset - sideOffsets[1][4]
						/ 4, sideOffsets[1][1], sideOffsets[1][4] / 2, sideOffsets[1][5] / 2);
			}
			batch.setColor(1, 1, 1, 1);
			if (sideType >= 0 && world.kind >= 0)
			{
				batch.draw(GameAssets.petAnimations[sideType].getKeyFrame(elapsed), sideOffsets[0][0], sideOffsets[0][1], sideOffsets[0][4], sideOffsets[0][5]);
				batch.draw(GameAssets.petAnimations[sideType].getKeyFrame(elapsed), sideOffsets[1][0], sideOffsets[1][1], sideOffsets[1][4], sideOffsets[1][5]);
			}
			if (transforming)
			{
				batch.draw(GameAssets.transformAnimations[type2].getKeyFrame(elapsed), x, y, width2, height2);
				// Finishing the transform flips the form and rebuilds the pattern so the other
				// table applies; until then draw2 returns early and the ship sprite and effects
				// are skipped.
				if (GameAssets.transformAnimations[type2].isAnimationFinished(elapsed))
				{
					planeForm = !planeForm;
					buildPattern(level);
					elapsed = 0;
					transforming = false;
				} else
				{
					return;
				}
			}
			if (planeForm)
			{
				TextureRegion keyFrame = GameAssets.planeAnimations[type2].getKeyFrame(elapsed);
				// The plane is scaled about its centre and lifted by riseHeight during the rise.
				batch.draw(keyFrame, x + width2 / 2 - width2 * scale / 2, y + riseHeight - height2 / 2 + height2
						* scale / 2, width2 * scale, height2 * scale);
			} else
			{
				batch.draw(GameAssets.robotAnimations[type2].getKeyFrame(elapsed), x, y, width2, height2);
			}
			// Effects are drawn under the same condition that update uses to count their timers
			// down.
			if (scale >= 1 && riseTimer <= 0)
			{
				float delta;
				if (aura)
				{
					auraEffect.setPosition(x + width2 / 2, y + height2 / 2);
					delta = Gdx.graphics.getDeltaTime();
					auraEffect.draw(batch, delta);
				}
				if (shielded || attacking || GameAssets.shieldTimeLeft > 0)
				{
					// The shield effect is obtained here on demand, because the shieldTimeLeft window
					// shows it without setShield.
					if (shieldEffect == null)
					{
						shieldEffect = GameAssets.hdPool.obtain();
					}
					shieldEffect.setPosition(x + width2 / 2, y + height2 / 2);
					delta = Gdx.graphics.getDeltaTime();
					shieldEffect.draw(batch, delta);
				}
			}
		}
	}

	public final void setAttacking(boolean attacking)
	{
		// Starting an attack resets the spawn cadence; ending it closes the boss fight and moves
		// the stage to its next level.
		this.attacking = attacking;
		if (attacking)
		{
			shotCounter = 0;
		} else
		{
			bossFight = false;
			world.nextLevel();
		}
	}

	public final void setAura(boolean aura, float time)
	{
		// Turning off frees auraEffect, so it expects an effect obtained by an earlier call that
		// turned the aura on.
		if (!aura)
		{
			this.aura = false;
			auraEffect.free();
		} else
		{
			auraDuration = time;
			auraTime = auraDuration;
			// Renewing an active aura only resets its time and keeps the same effect.
			if (!this.aura)
			{
				auraEffect = GameAssets.ctPool.obtain();
				this.aura = true;
			}
		}
	}

	public final void drawEffects(SpriteBatch batch)
	{
		int i;
		if (burstEffects.size != 0)
		{
			for (i = 0; i < burstEffects.size; i++)
			{
				((ParticleEffect) burstEffects.get(i)).draw(batch, Gdx.graphics.getDeltaTime());
			}
			for (i = 0; i < burstEffects.size; i++)
			{
				// Each effect is placed at the ship's horizontal centre, lifted by riseHeight.
				particle = (ParticleEffectPool.PooledEffect) burstEffects.get(i);
				particle.setPosition(x + width2 / 2, y + riseHeight);
				// Completed effects are dropped from the list and go back to their pool.
				if (particle.isComplete())
				{
					particle.free();
					burstEffects.removeIndex(i);
				}
			}
		}
	}

	public final void setBurning(boolean burning, float time)
	{
		if (!burning)
		{
			buildPattern(level);
			this.burning = false;
		} else
		{
			// Burning does not start while frozen; when it starts, the pattern keyed by level + 2
			// is used.
			if (!this.burning && !frozen)
			{
				this.burning = true;
				buildPattern(level + 2);
			}
			// Duration is renewed on every call, even when the burning flag was already set.
			burnDuration = time;
			burnTime = burnDuration;
		}
	}

	public final void setShield(boolean shielded, float time)
	{
		if (!shielded)
		{
			this.shielded = false;
			shieldEffect.free();
			shieldEffect = null;
		} else
		{
			shieldDuration = time;
			shieldTime = time;
			if (!this.shielded)
			{
				// An effect that draw already obtained stays in use.
				if (shieldEffect == null)
					shieldEffect = GameAssets.hdPool.obtain();
				this.shielded = true;
			}
		}
	}

	public final void setFrozen(boolean frozen, float time)
	{
		int maxLevel = 30;
		if (!frozen)
		{
			buildPattern(level);
			this.frozen = false;
		} else
		{
			if (!this.frozen)
			{
				this.frozen = true;
				// The frozen pattern is keyed by level + 5 capped at 30, e.g. level 27 gives 30
				// and level 10 gives 15.
				buildPattern(level + 5 < maxLevel ? level + 5 : maxLevel);
			}
			// Freezing clears the burning flag directly, so its countdown stops without setBurning
			// rebuilding the base pattern.
			burning = false;
			frozenDuration = time;
			frozenTime = frozenDuration;
		}
	}

	public final void addEffect()
	{
		// Dust effect taken from its pool; drawEffects frees it back when complete.
		ParticleEffectPool.PooledEffect effect = GameAssets.dustPool.obtain();
		burstEffects.add(effect);
	}

	public final void loadHitBullets()
	{
		LevelData levels = DataCache.cache.levels;
		Vector result = new Vector();
		// Each level row is [start, end, interval, type, scale], stored in BulletData's delay,
		// resetDelay, interval, type and scale fields, which update reads in that sense.
		for (int row = 0; row < levels.rows.length; row++) {
			BulletData data = new BulletData();
			data.delay = (int) levels.rows[row][0];
			data.resetDelay = (int) levels.rows[row][1];
			data.interval = (int) levels.rows[row][2];
			data.type = (int) levels.rows[row][3];
			data.scale = (int) levels.rows[row][4];
			result.add(data);
		}
		hitBullets = result;
	}

	public final void startTransform()
	{
		// Calls during a running transform are ignored; elapsed is reset so draw2 plays the
		// sequence from its start.
		if (!transforming)
		{
			if (!world.isOpponent)
			{
				GameAssets.playSound(6);
			}
			transforming = true;
			addEffect();
			elapsed = 0;
			// The play mode depends on the current form, so one transform animation serves both
			// directions.
			if (!planeForm)
			{
				GameAssets.transformAnimations[type2].setPlayMode(1);
			} else
			{
				GameAssets.transformAnimations[type2].setPlayMode(0);
			}
		}
	}
}
