package unnamed;

import spark.Spark;

/** Holds the debris fragments, keeping inactive ones for reuse */
public final class DebrisManager {
  private final java.util.ArrayList debris = new java.util.ArrayList();
  private final Spark spark;
  
  public DebrisManager(Spark spark) {
    this.spark = spark;
  }
  
  /** Updates all active fragments and deactivates the ones whose time has passed
   * @param frameAdvances Amount frame advances since last draw
   */
  public final void update(int frameAdvances) {
    java.util.ListIterator iter = this.debris.listIterator();
    Debris temp;
    
    while(iter.hasNext()) {
      temp = (Debris)iter.next();
      
      if(temp.active) {
        temp.update(frameAdvances);
        // A fragment that reached solid pixels has expireTime 0, so it ends here.
        if(this.spark.time >= temp.expireTime) {
          temp.active = false;
        }
      }
    }
  }
  
  /** Activates a fragment, reusing an inactive one if possible */
  public final void spawn(double x, double y, double angle, double speed, int red, int green, int blue, long lifeTime) {
    Debris d;
    java.util.ListIterator iter = this.debris.listIterator();
    
    SEARCH_LOOP:{
      while(iter.hasNext()) {
        d = (Debris)iter.next();
        
        if(!d.active) {
          break SEARCH_LOOP;
        }
      }
      
      d = new Debris(this.spark);
      this.debris.add(d);
    }
    
    d.active = true;
    d.posX = x;
    d.posY = y;
    d.angle = angle;
    d.speed = speed;
    d.red = red;
    d.green = green;
    d.blue = blue;
    d.expireTime = this.spark.time + lifeTime;
  }
  
  /** Draws all active fragments */
  public final void draw() {
    java.util.ListIterator iter = this.debris.listIterator();
    Debris temp;
    
    while(iter.hasNext()) {
      temp = (Debris)iter.next();
      
      if(temp.active) {
        temp.draw();
      }
    }
  }
}
