package unnamed;

import spark.Spark;

/** Holds the unit and turret shots, keeping spent ones for reuse */
public final class ShotManager {
  /**
   * Holds every Shot created so far. A shot whose life drops below zero while alive is removed
   * here; spawn reuses the ones left in the list with alive cleared.
   */
  private final java.util.ArrayList shots = new java.util.ArrayList();
  private final Spark spark;

  public ShotManager(Spark spark) {
    this.spark = spark;
  }
  
  /** Updates all alive shots and removes the ones that ran out
   * @param frameAdvance Amount frame advances since last draw
   */
  public final void update(int frameAdvance) {
    
    // Only alive shots advance. Removing through the iterator keeps the loop valid while the list
    // shrinks.
    java.util.ListIterator iter = this.shots.listIterator();
    
    Shot temp;
    
    while(iter.hasNext()) {
      temp = (Shot)iter.next();
      
      if(temp.alive) {
        temp.update(frameAdvance);
        if(temp.life < 0) {
          iter.remove();
        }
        
      }
    }
  }
  
  /** Returns a reference to an alive Shot object, reusing a dead one if possible.
   * @param x Starting x
   * @param y Starting y
   * @param angle Direction of flight in radians
   * @param shooterId Index of the unit that fired this shot
   */
  public final Shot spawn(double x, double y, double angle, int shooterId) {
    Shot s;

    java.util.ListIterator iter = this.shots.listIterator();

    // Breaking out of this block leaves s on the first dead shot and skips creating one. Reaching
    // the end of the loop means none is free, so a new shot is appended.
    SEARCH_LOOP:{
      while(iter.hasNext()) {
        s = (Shot)iter.next();
        
        if(!s.alive) {
          break SEARCH_LOOP;
        }
      }

      s = new Shot(this.spark);
      this.shots.add(s);
    }
    
    // Init the shot
    s.alive = true;
    s.posX = x;
    s.posY = y;
    s.originX = x;
    s.originY = y;
    s.angle = angle;
    
    // shooterId is a unit index, and its color slot comes from getTeam. Indices 60 and up
    // are never treated as turrets, so units.data is not read for them and they get the plain shot
    // sprite.
    s.colorIndex = this.spark.units.getTeam(shooterId);
    
    s.shooterId = shooterId;
    
    // Check for turrets
    if((shooterId < 60) && this.spark.units.data[shooterId].turret) {
      s.sprite = this.spark.world.turretShotSprite;
      s.fade = this.spark.world.turretShotFade;
    }
    else   {
      s.sprite = this.spark.world.shotSprite;
      s.fade = this.spark.world.shotFade;
    }

    // The fade counter starts full on every spawn, including reuse.
    s.current = s.fade;
    
    // Init shot color
    switch(s.colorIndex) {
      // A color index outside 0 to 3 leaves red, green and blue unchanged, so a reused shot keeps
      // its previous color.
      case 0:
        org.newdawn.slick.Color c = new org.newdawn.slick.Color(this.spark.settings.teamColor0);
        s.red = c.r;
        s.green = c.g;
        s.blue = c.b;
        break;
      case 1:
        c = new org.newdawn.slick.Color(this.spark.settings.teamColor1);
        s.red = c.r;
        s.green = c.g;
        s.blue = c.b;
        break;
      case 2:
        c = new org.newdawn.slick.Color(this.spark.settings.teamColor2);
        s.red = c.r;
        s.green = c.g;
        s.blue = c.b;
        break;
      case 3:
        c = new org.newdawn.slick.Color(this.spark.settings.teamColor3);
        s.red = c.r;
        s.green = c.g;
        s.blue = c.b;
        break;
    }
    
    return s;
  }

  /** Draws all alive shots */
  public final void draw() {

    java.util.ListIterator iter = this.shots.listIterator();

    Shot temp;
    
    while(iter.hasNext()) {
      temp = (Shot)iter.next();

      if(temp.alive) {
        temp.draw();
      }
    }
  }
}
