/*
 * Moves a straight-flying projectile and retires it when its distance budget runs out or it
 * strikes something. Each update spends speed times frameAdvance from life and steps along angle.
 * It then tests units by pixel mask and, only when no unit overlaps, the solid map tile under the
 * bullet. A hit on the local player's unit is reported to the hit handler according to type.
 */
package unnamed;

import java.awt.Rectangle;

import spark.Spark;

public final class Bullet {
  double posX;
  double posY;
  
  double angle;
  
  float speed;
  
  int shooterId;
  int team;
  int type;
    
  boolean alive;
   
  /**
   * Remaining travel distance in pixels; type 0 starts at 30 with speed 0.11, so it dies on the
   * 273rd frame unit.
   */
  float life;
  
  private final Spark spark;
  
  
  Bullet(Spark spark) {
    this.spark = spark;
  }

  public final void update(int frameAdvance) {
    
        this.life -= this.speed * frameAdvance;

    // Checked before moving, so the update that exhausts life leaves the bullet where it was.
    if(this.life < 0) {
      this.alive = false;
      return;
    }
    
    this.posX += Math.cos(this.angle)*this.speed*frameAdvance;
    this.posY += Math.sin(this.angle)*this.speed*frameAdvance;
    
    // BOOM
    
    int tileX = (int)(this.posX/16);
    // Tiles are 16 pixels square; tile row 0, column 0 and anything past 255 skip every hit test.
    int tileY = (int)(this.posY/16);
    
    int checks = 0;
    if((tileX > 0) & (tileY > 0) & (tileX < 256) & (tileY < 256)) {
      
      // Unit hit
      boolean check = false;

      // Every active, non-dead unit with health of at least 0 is tested, except the one at
      // shooterId. Any overlap sets checks to 1.
      for(int i=0; i < 64; i++) {
        
        if(this.spark.units.data[i].active && (i != this.shooterId) && (!this.spark.units.data[i].dead)) {
          if(this.spark.units.data[i].health >= 0) {
            check = Hitbox.collide((int)this.posX, (int)this.posY, this.spark.unitMask, (int)this.spark.units.getX(i), (int)this.spark.units.getY(i),
                          31, 31, 256, 0, 2) != null;

                if(check) {

                  if(i == this.spark.player.unitIndex) {
                    switch(this.type) {
                            case 0:
                              this.spark.hitHandler.pulseHit(this.shooterId, this.team);
                              break;
                            case 1:
                              this.spark.hitHandler.kineticHit(this.shooterId, this.team);
                              break;
                          }
                  }
                  checks = 1;
                }
              }
          
          }
        }
    
      // We missed the unit, how about the tile?
      
      if(checks != 1) {
        
        int curTile = this.spark.world.map.tiles[tileY * this.spark.world.map.width + tileX];
        
        // The top bit marks an animated tile; its low 8 bits pick the animation, whose current
        // frame supplies the real tile number.
        if((curTile & 32768) != 0) {
          curTile = this.spark.world.animatedTiles[curTile & 255].frames[this.spark.world.animatedTiles[curTile & 255].frame];
        }
        
        if(TileUtil.isSolid(curTile, this.angle)) {
          int tileScrX = tileX << 4;
          int tileScrY = tileY << 4;
          // The tile sheet is 40 tiles wide, so tile 85 sits at row 2, column 5, source pixels
          // (80, 32).
          int srcY = (curTile / 40) << 4;
          int srcX = (curTile % 40) << 4;
        
          Rectangle mask = Hitbox.collide((int)this.posX, (int)this.posY, this.spark.tileMask, tileScrX, tileScrY, 16, 16, srcX, srcY, 0);

          check = mask != null;
      
          if(check) {
            checks++;
          }
        }
      }
    }
    
    if(checks == 1) {
      this.life = -1.0f;
      this.alive = false;
    }
  }
  
  public final void draw() {
    int screenX = (int)this.posX - (int)(this.spark.player.posX - this.spark.player.viewOffsetX) - 2;
    int screenY = (int)this.posY - (int)(this.spark.player.posY - this.spark.player.viewOffsetY) - 2;
    
    this.spark.renderer.drawImage(screenX, screenY, (screenX + 5), (screenY + 5), 3, 756, 8, 761);

  }
}
