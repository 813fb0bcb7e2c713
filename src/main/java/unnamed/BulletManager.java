/*
 * Keeps a pool of Bullet objects that is never shrunk. spawn revives a dead bullet or appends a
 * new one, then sets its position, owner, team, type, angle, speed and life. update and draw visit
 * only alive bullets.
 */
package unnamed;

import spark.Spark;

public final class BulletManager {
  private final java.util.ArrayList bullets = new java.util.ArrayList();
  private final Spark spark;
  
  
  public BulletManager(Spark spark) {
    this.spark = spark;
  }
  
  /** Updates all alive bullets
   * @param frameAdvance Amount frame advances since last draw
   */
  public final void update(int frameAdvance) {
    
    java.util.ListIterator iter = this.bullets.listIterator();
    Bullet temp;
    
    while(iter.hasNext()) {
      
      temp = (Bullet)iter.next();
      
      if(temp.alive) {
        temp.update(frameAdvance);
      }
    }
  }
  
  public final void spawn(int x, int y, int shooterId, int team, double angle, int type) {
    
    Bullet b;
    java.util.ListIterator iter = this.bullets.listIterator();

            SEARCH_LOOP:
          {
    while(iter.hasNext()) {
      b = (Bullet)iter.next();
      
            if(!b.alive) {
              b.alive = true;
              break SEARCH_LOOP;
            }
    }

    // Reached only when the search loop found no dead bullet.
    b = new Bullet(this.spark);
    b.alive = true;
    this.bullets.add(b);

        
      }
    
    b.posX = x;
    b.posY = y;
    b.shooterId = shooterId;
    b.team = team;
    b.type = type;
    b.angle = angle;
    
    // One subtraction maps angles in (pi, 3pi] into (-pi, pi]; for example 3pi/2 becomes -pi/2.
    if(b.angle > Math.PI) {
      b.angle -= Math.PI * 2;
    }
    
    switch(type) {
      case 0:
        b.life = 30.0f;
        b.speed = 0.11f;
        break;
      case 1:
        // The index test comes first, so shooters at 60 and above never read units.data and always
        // use the plain bullet values.
        if((shooterId < 60) && this.spark.units.data[shooterId].turret) {
          b.speed = this.spark.world.turretBulletSpeed;
          b.life = this.spark.world.turretBulletRange;
        }
        else   {
          b.speed = this.spark.world.bulletSpeed;
          b.life = this.spark.world.bulletRange;
        }        
        break;
    }
    
  }
  
  public final void draw() {
    
    java.util.ListIterator iter = this.bullets.listIterator();
    
    Bullet temp;
    
    while(iter.hasNext()) {

      temp = (Bullet)iter.next();

      if(temp.alive) {
        temp.draw();
      }
    }
  }
}
