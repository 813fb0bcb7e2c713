/*
 * Owns every live missile. spawn always creates a new Missile and sets its start point, owner,
 * team, range and speed. When particles are enabled it also gives the missile two trail emitters
 * registered with the particle system. update advances each missile and drops it once its life is
 * negative, ending its trails first, and draw renders every missile in the list without a liveness
 * check.
 */
package unnamed;

import org.newdawn.slick.particles.ConfigurableEmitter;

import spark.Spark;

public final class MissileManager {
  private final java.util.ArrayList missiles = new java.util.ArrayList();
  public float speed = 0.3f;
  private final Spark spark;
  public float range = 480.0f;
  
  public MissileManager(Spark spark) {
    this.spark = spark;
  }
  
  /** Updates all missiles and removes the ones that ran out
   * @param frameAdvances Amount frame advances since last draw
   */
  public final void update(int frameAdvances) {
    
    java.util.ListIterator iter = this.missiles.listIterator();
    Missile temp;

    while(iter.hasNext()) {
      temp = (Missile)iter.next();
      
      // Update function calls set of missile if it hits something
      temp.update(frameAdvances);

      // Tested after update, so a missile that explodes this call, which sets life to -1, is
      // removed in the same pass.
      if(temp.life < 0) {
        if(this.spark.settings.particles) {
          temp.trail1.wrapUp();
          temp.trail2.wrapUp();
        }
        iter.remove();
      }
    }
  }

  public final Missile spawn(double x, double y, double angle, int shooterId) {

    Missile m = new Missile(this.spark);
    
    // Init the missile
    m.posX = x;
    m.posY = y;
    // Kept so Missile.update can skip its back-off search when a hit comes in the missile's first
    // update, while prevX and prevY still equal the origin.
    m.originX = x;
    m.originY = y;
    m.angle = angle;
    m.shooterId = shooterId;
    
    // shooterId is the firing unit's index. The missile takes that unit's team and is never tested
    // against that unit.
    m.team = this.spark.units.getTeam(shooterId);
    
    // Init trail
    if(this.spark.settings.particles) {
      // Duplicating the templates gives each missile its own emitters, so moving or wrapping them
      // up affects only its trails.
      m.trail1 = ((ConfigurableEmitter) this.spark.emitters.get("missiletrail1")).duplicate();
      m.trail2 = ((ConfigurableEmitter) this.spark.emitters.get("missiletrail2")).duplicate();
      m.trail1.setPosition((float)x + 1, (float)y, false);
      m.trail2.setPosition((float)x + 1, (float)y, false);
      m.trail1.setEnabled(true);
      m.trail2.setEnabled(true);
      // Teams 0 to 3 add a final color point in that team's color; any other team keeps the
      // template colors.
      switch(m.team) {
        case 0:
          m.trail1.addColorPoint(1.0f,new org.newdawn.slick.Color(this.spark.settings.teamColor0));
          m.trail2.addColorPoint(1.0f,new org.newdawn.slick.Color(this.spark.settings.teamColor0));
          break;
        case 1:
          m.trail1.addColorPoint(1.0f, new org.newdawn.slick.Color(this.spark.settings.teamColor1));
          m.trail2.addColorPoint(1.0f, new org.newdawn.slick.Color(this.spark.settings.teamColor1));
          break;
        case 2:
          m.trail1.addColorPoint(1.0f,new org.newdawn.slick.Color(this.spark.settings.teamColor2));
          m.trail2.addColorPoint(1.0f,new org.newdawn.slick.Color(this.spark.settings.teamColor2));
          break;
        case 3:
          m.trail1.addColorPoint(1.0f,new org.newdawn.slick.Color(this.spark.settings.teamColor3));
          m.trail2.addColorPoint(1.0f,new org.newdawn.slick.Color(this.spark.settings.teamColor3));
          break;
      }
      this.spark.particleSystem.addEmitter(m.trail1);
      this.spark.particleSystem.addEmitter(m.trail2);
    }
    // Check for turrets
    if((shooterId < 60) && this.spark.units.data[shooterId].turret) {
      m.life = this.spark.world.turretMissileRange;
      m.speed = this.spark.world.turretMissileSpeed;
    }
    else   {
      m.life = this.spark.world.missileRange;
      m.speed = this.spark.world.missileSpeed;
    }
    
    this.missiles.add(m);
    return m;
  }
    
  public final void draw() {
    java.util.ListIterator iter = this.missiles.listIterator();

    Missile m;
    
    // Draw missiles
    while(iter.hasNext()) {
      m = (Missile)iter.next();

      m.draw();
    }
  }
}
