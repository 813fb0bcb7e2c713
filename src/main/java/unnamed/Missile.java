package unnamed;

import java.awt.Rectangle;

import org.newdawn.slick.particles.ConfigurableEmitter;

import spark.Spark;

/**
 * A missile moves in sub-steps and tests for collisions after each one. Its life is the remaining
 * range, reduced by the distance it moves.
 */
public final class Missile {
  double posX;
  double posY;
  private double hitX;
  private double hitY;
  private double prevX;
  private double prevY;
  
  double originX;
  double originY;
  
  double angle;
  
  float speed = 0.3f;   // Distance / frame
  private float step = 0.08f;	// Interpolation distance between checks for collisions
  private int steps = 8;	// Amount of times to step before checking for collisions
  
  int shooterId;
  int team;
  private final Spark spark;
  
  float life;
  
  private long nextTrailTime;
  
  public ConfigurableEmitter trail1 = null;
  public ConfigurableEmitter trail2 = null;
  
  Missile(Spark spark) {
    this.spark = spark;
  }

  public final void update(int frameAdvance) {
    
    // Life drops by the distance covered this update. For example, speed 0.3 with frameAdvance 16
    // uses 4.8 of the range.
    this.life -= this.speed * frameAdvance;
    
    // Particle trails are wrapped up here. MissileManager wraps them again when it removes the
    // missile.
    if(this.life < 0) {
      if(this.spark.settings.particles) {
        this.trail1.wrapUp();
        this.trail2.wrapUp();
      }
      
      return;
    }
    
    // The start position of this update is saved. The back-off loop compares it with the origin.
    this.prevX = this.posX;
    this.prevY = this.posY;
    
    // Go along step intervals and check for collisions
    for(int i=1; i <= this.steps; i++) {
      
      // The point before each sub-step is free. It is the last free point when the back-off loop
      // does not run, as in a hit during the first update.
      this.hitX = this.posX;
      this.hitY = this.posY;
      
      // Each of the steps sub-steps moves speed / steps * frameAdvance. For example, 0.3 / 8 * 16
      // gives 0.6 px, or 4.8 px over the whole update.
      if(this.spark.settings.particles) {
        this.trail1.setPosition((float)this.posX + 1, (float)this.posY, false);
        this.trail2.setPosition((float)this.posX + 1, (float)this.posY, false);
      }
      
      this.posX += Math.cos(this.angle)*this.speed/this.steps*frameAdvance;
      this.posY += Math.sin(this.angle)*this.speed/this.steps*frameAdvance;

      if(this.isBlocked()) {
        
        // Go back till there is no collision and add a little step
        
        while(!((this.prevX == this.originX) && (this.prevY == this.originY))) {
          // This only runs if the missile had left its origin before this update. prevX and prevY
          // do not change inside the loop, so it ends only at the break. It walks back in
          // step-sized moves until it reaches a free point, records that point as hitX/hitY, then
          // moves one step forward again.
          this.posX -= Math.cos(this.angle)*this.step*frameAdvance;
          this.posY -= Math.sin(this.angle)*this.step*frameAdvance;

          if(this.isBlocked()) {
            continue;
          }
          
          this.hitX = this.posX;
          this.hitY = this.posY;
          
          this.posX += Math.cos(this.angle)*this.step*frameAdvance;
          this.posY += Math.sin(this.angle)*this.step*frameAdvance;
          
          break;  // No collision, continue on to shot impact
          
        }

        // BOOM
        
        int tileX = (int)(this.posX/16);
        // Tiles are 16 px. Row and column 0 and indices of 256 or more skip all impact checks.
        int tileY = (int)(this.posY/16);

        // Becomes 1 on any unit hit, and that suppresses the tile check below.
        int checks = 0;
        if((tileX > 0) & (tileY > 0) & (tileX < 256) & (tileY < 256)) {
          // Unit hit
          for(int hitTarg = 0; hitTarg < 64; ++hitTarg) {
            // The unit at shooterId, whose team this missile carries, is never tested. Dead units
            // and units with negative health are skipped.
            if(this.spark.units.data[hitTarg].active && (hitTarg != this.shooterId) && (!this.spark.units.data[hitTarg].dead) && (this.spark.units.data[hitTarg].health >= 0)) {
              if(Hitbox.collide((int)this.posX, (int)this.posY, this.spark.unitMask, (int)this.spark.units.getX(hitTarg), (int)this.spark.units.getY(hitTarg),
                      31, 31, 256, 0, 2) != null) {
                checks = 1;

                // A hit is reported only when the struck unit is the local player's.
                if(this.spark.player.unitIndex == hitTarg) {
                  this.spark.hitHandler.missileHit(this.shooterId, this.team, (int)this.posX, (int)this.posY);
                }
              }
            }
          }

          // We missed the unit, how about the tile?
          if(checks != 1) {

            // Bit 32768 marks an animated tile. Its low 8 bits select an animatedTiles entry,
            // which is replaced by the tile id of that entry's current frame.
            int curTile = this.spark.world.map.tiles[tileY * this.spark.world.map.width + tileX];
            if((curTile & 32768) != 0) {
              curTile = this.spark.world.animatedTiles[curTile & 255].frames[this.spark.world.animatedTiles[curTile & 255].frame];
            }
            if(TileUtil.isSolid(curTile, this.angle)) {
              int tileScrX = tileX << 4;
              int tileScrY = tileY << 4;
              int srcY = (curTile / 40) << 4;
              // The tile sheet is 40 tiles wide. For example, tile 85 has its source at x = 5*16 =
              // 80 and y = 2*16 = 32.
              int srcX = (curTile % 40) << 4;

              if(Hitbox.collide((int)this.posX, (int)this.posY, this.spark.tileMask, tileScrX, tileScrY, 16, 16, srcX, srcY, 0) != null) {
                // -1 means no live turret was hit. Turret tiles 2728 to 2731 are only checked for
                // missiles fired by the local player's unit.
                int did = -1;

                // Turret tiles
                if((this.shooterId == this.spark.player.unitIndex) && (curTile >= 2728) && (curTile <= 2731)) {
                  for(int l=0; l<this.spark.world.turretCount;l++   ) {
                    Unit e = (Unit)this.spark.world.turrets.get(l);
                    if((e.team == this.team) || !(this.posX > e.x - 8) || !(this.posX < e.x + 8) || !(this.posY > e.y - 8) || !(this.posY < e.y + 8))
                      continue;
                    // Turret ids are the list index plus 64, which puts them after the 64 unit
                    // slots. Only enemy turrets within 8 px on both axes match.
                    did = l + 64;
                    if(e.health > 0.0f) {
                      this.spark.network.send(new StringBuilder().append("turrethit ").append(did).append(" 2").append(" ").append(this.spark.hitHandler.playerId).append(" ").append((int)this.posX).append(" ").append((int)this.posY).append(" ").append((float)this.angle).toString());
                      break;
                    }
                    // The first matching turret decides the result. A dead one resets did, so the
                    // explosion still plays.
                    did = -1;
                    break;
                  }
                }
                if(did == -1)   // Unless a live turret was hit
                {
                  this.spark.sound.play(8, (float)this.posX, (float)this.posY);
                  // The step pi/6 gives 12 fragments fired from the last free point; the bound
                  // stops half a step short of pi, so that rounding in the sum cannot add a 13th.
                  // Passing 2*pi - angle yields values up to 3*pi, and BulletManager.spawn wraps
                  // them. For example, angle -pi becomes 3*pi, then pi.
                  for(double angle = -Math.PI; angle < Math.PI - Math.PI / 12; angle += Math.PI / 6) {
                    this.spark.bullets.spawn((int)this.hitX, (int)this.hitY, this.shooterId, this.team, Math.PI * 2 - angle, 0);
                  }
                  this.spark.explosionEffects.spawn((int)(this.posX - 10), (int)(this.posY - 10), 0, this.team);
                }
              }
            }
          }
        }

        // A negative life ends the missile. MissileManager removes it and wraps up its trails.
        this.life = -1.0f;
        return;
      }
      
      // Sprite trails are used only when particles are off, at most one per 16 time units.
      if((this.spark.time > this.nextTrailTime) && !this.spark.settings.particles) {
        this.nextTrailTime = this.spark.time + 16;
        this.spark.trails.spawn((int)this.posX, (int)this.posY, 0, this.team);
      }
    }
  }
  
  public final void draw() {
    // The sprite is 4x4, offset by 3 px from the position.
    int screenX = (int)this.posX - (int)(this.spark.player.posX - this.spark.player.viewOffsetX) - 3;
    int screenY = (int)this.posY - (int)(this.spark.player.posY - this.spark.player.viewOffsetY) - 3;
    
    this.spark.renderer.drawImage(screenX, screenY, (screenX + 4), (screenY + 4), 6, 586, 10, 590);
  }

  /**
   * This mirrors the impact test in update, but filters units by getTeam(i) >= 0 instead of
   * health. Outside the tile bounds it never reports a block.
   */
  private final boolean isBlocked() {
        
    int tileX = (int)(this.posX/16);
    int tileY = (int)(this.posY/16);
    int curTile;

    if((tileX > 0) & (tileY > 0) & (tileX < 256) & (tileY < 256)) {
      // Unit hit
      for(int i=0; i<64; i++) {
        if(this.spark.units.data[i].active && (i != this.shooterId) && (!this.spark.units.data[i].dead) && (this.spark.units.getTeam(i) >= 0)) {

          if(Hitbox.collide((int)this.posX, (int)this.posY, this.spark.unitMask, (int)this.spark.units.getX(i), (int)this.spark.units.getY(i), 31, 31, 256, 0, 2) != null) {

            return true;
          }
        }
      }

      // We missed the unit, how about the tile?
      curTile = this.spark.world.map.tiles[tileY * this.spark.world.map.width + tileX];
      if((curTile & 32768) != 0) {
        curTile = this.spark.world.animatedTiles[curTile & 255].frames[this.spark.world.animatedTiles[curTile & 255].frame];
      }
      if(TileUtil.isSolid(curTile, this.angle)) {
        int tileScrX = tileX << 4;
        int tileScrY = tileY << 4;
        int srcY = (curTile / 40) << 4;
        int srcX = (curTile % 40) << 4;

        Rectangle mask = Hitbox.collide((int)this.posX, (int)this.posY, this.spark.tileMask, tileScrX, tileScrY, 16, 16, srcX, srcY, 0);
        if(mask != null) {
          return true;
        }
      }
    }
    
    return false;
    
  }
}
