package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class BulletTest {
  
  @Test
  public void kineticBulletStopsAtWallAndIsReused() throws Exception {
    Game game = new Game();
    // 8 px a frame toward the wall of column 10, which ends at x 176.
    game.spark.bullets.spawn(200, 248, 1, 1, Math.PI, 1);
    game.run(3, 16);
    assertEquals(174, game.drawn(game.spark.bullets::draw).get(0)[0]);
    game.run(1, 16);
    assertTrue(game.drawn(game.spark.bullets::draw).isEmpty());
    
    game.spark.bullets.spawn(200, 248, 1, 1, Math.PI, 1);
    assertEquals(1, Game.size(game.spark.bullets, "bullets"));
  }
  
  @Test
  public void hitsOnTheLocalUnitAreReported() throws Exception {
    Game game = new Game();
    game.connect();
    game.spark.units.data[1].team = 1;
    
    // Unit 1's kinetic, then pulse, bullet into the local unit, whose box starts at (320, 240).
    game.spark.bullets.spawn(300, 250, 1, 1, 0, 1);
    game.run(4, 16);
    game.spark.bullets.spawn(310, 250, 1, 1, 0, 0);
    game.run(6, 16);
    assertEquals(Arrays.asList("hit 0 1 1 1", "hit 0 0 1 1"), game.sent());
    assertTrue(game.drawn(game.spark.bullets::draw).isEmpty());
  }
  
  @Test
  public void turretKineticBulletTakesTurretSpeedAndRange() throws Exception {
    Game game = new Game();
    game.spark.units.data[2].turret = true;
    game.spark.bullets.spawn(24, 40, 0, 0, 0, 1);
    game.spark.bullets.spawn(24, 56, 2, 0, 0, 1);
    
    // 400 time units: the unit's bullet flies 200 of its 320, the turret's 100 of its 200.
    game.run(1, 400);
    List<int[]> drawn = game.drawn(game.spark.bullets::draw);
    assertEquals(222, drawn.get(0)[0]);
    assertEquals(122, drawn.get(1)[0]);
    
    game.run(1, 400);
    drawn = game.drawn(game.spark.bullets::draw);
    assertEquals(1, drawn.size());
    assertEquals(54, drawn.get(0)[1]);
    
    game.run(1, 400);
    assertTrue(game.drawn(game.spark.bullets::draw).isEmpty());
  }
}
