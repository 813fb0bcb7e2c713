package unnamed;

/**
 * A unit or a turret. Turrets stand at their tile's centre.
 */
public final class Unit {
  boolean active;
  boolean dead;
  boolean turret;
  
  float health;
  int team;
  
  float x;
  float y;
}
