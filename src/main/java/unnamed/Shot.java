package unnamed;

import org.newdawn.slick.Color;
import org.newdawn.slick.Image;

import spark.Spark;

/**
 * The short-lived tracer of a unit's or a turret's shot. It stays where it was fired, pointing
 * along its angle, and fades out as current counts down from fade.
 */
public final class Shot {
  double posX;
  double posY;
  double originX;
  double originY;
  
  double angle;
  
  int shooterId;
  int colorIndex;
  
  Image sprite;
  int fade;
  int current;
  
  float red;
  float green;
  float blue;
  
  boolean alive;
  
  float life;
  
  private final Spark spark;
  
  Shot(Spark spark) {
    this.spark = spark;
  }
  
  public final void update(int frameAdvance) {
    // A spent shot stays in ShotManager's list for the next spawn. life is left as it is.
    this.current -= frameAdvance;
    if(this.current < 0) {
      this.alive = false;
    }
  }
  
  public final void draw() {
    // The sprite is centred on the position and turned about its centre.
    int screenX = (int)this.posX - (int)(this.spark.player.posX - this.spark.player.viewOffsetX) - this.sprite.getWidth() / 2;
    int screenY = (int)this.posY - (int)(this.spark.player.posY - this.spark.player.viewOffsetY) - this.sprite.getHeight() / 2;
    
    this.sprite.setRotation((float)Math.toDegrees(this.angle));
    this.sprite.draw(screenX, screenY, new Color(this.red, this.green, this.blue, (float)this.current / this.fade));
  }
}
