/*
 * Moves a single-pixel debris particle and ends its time when it lands on a solid tile. Update
 * advances along angle with sine for X and cosine for Y, so angle 0 heads toward increasing Y. It
 * then runs the same tile-mask test as bullets, and a hit zeroes expireTime instead of clearing
 * active. Draw fills one pixel in the stored RGB color, offset by the player's view.
 */
package unnamed;

import java.awt.Rectangle;

import spark.Spark;

public final class Debris {
  double posX;
  double posY;
  
  double angle;
  double speed;
  
  long expireTime;
  
  int red;
  int green;
  int blue;
  
  boolean active;
  
  private final Spark spark;
  
  
  Debris(Spark spark) {
    this.spark = spark;
  }

  public final void update(int frameAdvances) {
    
    this.posX += Math.sin(this.angle)*this.speed*frameAdvances;
    this.posY += Math.cos(this.angle)*this.speed*frameAdvances;
    
    int tileX = (int)(this.posX/16);
    int tileY = (int)(this.posY/16);

    // Tile column and row 0 and anything past 255 are never tested, so debris there keeps flying.
    if((tileX > 0) & (tileY > 0) & (tileX < 256) & (tileY < 256)) {
        int curTile = this.spark.world.map.tiles[tileY * this.spark.world.map.width + tileX];
        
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
                  this.expireTime = 0;
                }
        }
    }
  }
  
  public final void draw() {
    
    int x = (int)this.posX - (int)(this.spark.player.posX - this.spark.player.viewOffsetX);
    int y = (int)this.posY - (int)(this.spark.player.posY - this.spark.player.viewOffsetY);
    
    this.spark.renderer.setColor(this.red, this.green, this.blue, 255);
    
    this.spark.renderer.fillRect(x, y, 1.0f, 1.0f);
  }
}
