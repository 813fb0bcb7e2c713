package unnamed;

import spark.Spark;

/**
 * The local player: its unit slot, and the view that follows that unit.
 */
public final class Player {
  public int unitIndex;
  
  public float posX;
  public float posY;
  
  // Half the screen, so the player's unit is at the centre of the view.
  public float viewOffsetX = 320.0f;
  public float viewOffsetY = 240.0f;
  
  public Player(Spark spark) {
    // The local unit stands at the map's centre, on team 0.
    Unit u = spark.units.data[this.unitIndex];
    u.active = true;
    u.x = spark.world.map.width << 3;
    u.y = (spark.world.map.tiles.length / spark.world.map.width) << 3;
    this.posX = u.x;
    this.posY = u.y;
  }
}
