package unnamed;

import spark.Spark;

/**
 * Reports hits on the local player's unit to the game's server, one line a hit:
 * "hit playerId kind id team", kind 0 for pulse, 1 for kinetic and 2 for missile, which adds
 * " x y". id and team are the firing unit's.
 */
public final class HitHandler {
  int playerId;
  private final Spark spark;
  
  public HitHandler(Spark spark) {
    this.spark = spark;
    this.playerId = spark.player.unitIndex;
  }
  
  public final void pulseHit(int id, int team) {
    this.send(0, id, team, "");
  }
  
  public final void kineticHit(int id, int team) {
    this.send(1, id, team, "");
  }
  
  public final void missileHit(int id, int team, int x, int y) {
    this.send(2, id, team, " " + x + " " + y);
  }
  
  private final void send(int kind, int id, int team, String rest) {
    this.spark.network.send("hit " + this.playerId + " " + kind + " " + id + " " + team + rest);
  }
}
