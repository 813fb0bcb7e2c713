package unnamed;

import spark.Spark;

/**
 * The 64 unit slots, none null. Ids from 64 up are turrets: id 64 + l is world.turrets.get(l).
 */
public final class UnitList {
  final Unit[] data = new Unit[64];
  private final Spark spark;
  
  public UnitList(Spark spark) {
    this.spark = spark;
    for(int i=0; i < this.data.length; i++) {
      this.data[i] = new Unit();
    }
  }
  
  private final Unit get(int id) {
    return id < 64 ? this.data[id] : (Unit)this.spark.world.turrets.get(id - 64);
  }
  
  public final float getX(int id) {
    return this.get(id).x;
  }
  
  public final float getY(int id) {
    return this.get(id).y;
  }
  
  public final int getTeam(int id) {
    return this.get(id).team;
  }
}
