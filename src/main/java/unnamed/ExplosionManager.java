package unnamed;

import spark.Spark;

public final class ExplosionManager {
  private final java.util.ArrayList effects = new java.util.ArrayList();
  private final Spark spark;
  
  public ExplosionManager(Spark spark) {
    this.spark = spark;
  }
  
  /** Changes the explosion frame and deactivates animation after done */
  public final void update() {
    java.util.ListIterator iter = this.effects.listIterator();

    Explosion temp;
    while(iter.hasNext()) {
      temp = (Explosion)iter.next();
      
      if(temp.active) {
        
        temp.advance();
        if(temp.frame > 8) {
          temp.active = false;
        }
        
      }
      
    }
  }

  /** Activates an explosion, reusing an inactive one if possible
   * @param x X position
   * @param y Y position
   */
  public final void spawn(int x, int y, int explosionType, int team) {
    
    Explosion e;
    java.util.ListIterator iter = this.effects.listIterator();
        // Breaking out leaves e on the first inactive explosion. Otherwise a new one is appended.
        SEARCH_LOOP:{
      while(iter.hasNext()) {
        e = (Explosion)iter.next();
        
        if(!e.active) {
          break SEARCH_LOOP;
        }
      }

      e = new Explosion(this.spark);
      this.effects.add(e);
    }
    
    e.active = true;
    
    e.posX = x;
    e.posY = y;
    
    // Size is always 0, so draw uses the 5 px centering.
    e.size = 0;
    
    e.frame = 0;
    e.frameTime = 80;
    // The first frame shows for 80 time units before advance moves on.
    e.nextFrameTime = this.spark.time + e.frameTime;
  }
  
  /** Draws all active explosions */
  public final void draw() {
    java.util.ListIterator iter = this.effects.listIterator();
    Explosion temp;

    while(iter.hasNext()) {
      temp = (Explosion)iter.next();

      if(temp.active) {
        temp.draw();
      }
    }
  }
}
