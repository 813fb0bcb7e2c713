package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.newdawn.slick.Color;
import org.newdawn.slick.particles.ConfigurableEmitter;

public class MissileTest {
  
  /** Flies the game until the missile is removed, at most 40 frames of 16 time units. */
  private static void flyOut(Game game) throws Exception {
    for(int i=0; (i < 40) && !game.drawn(game.spark.missiles::draw).isEmpty(); i++) {
      game.run(1, 16);
    }
    assertTrue(game.drawn(game.spark.missiles::draw).isEmpty());
  }
  
  /** The wall of column 10 ends at x 176; the player's view starts at (0, 0). */
  @Test
  public void missileIntoWallFiresFragmentsFromTheLastFreePointAndExplodes() throws Exception {
    // One missile hits in its first update, the other a few updates into its flight.
    for(int start : new int[] {178, 200}) {
      Game game = new Game();
      game.spark.missiles.spawn(start, 248, Math.PI, 0);
      flyOut(game);
      
      List<int[]> fragments = game.drawn(game.spark.bullets::draw);
      assertEquals(12, fragments.size());
      for(int[] f : fragments) {
        assertEquals(248, f[1] + 2);
        assertTrue((f[0] + 2 >= 176) && (f[0] + 2 < 178));
      }
      assertEquals(1, game.drawn(game.spark.explosionEffects::draw).size());
    }
  }
  
  @Test
  public void localMissileIntoTurretTiles() throws Exception {
    Game game = new Game();
    game.connect();
    Unit enemy = (Unit)game.spark.world.turrets.get(1);
    
    // The live enemy turret at (488, 248) is reported, and nothing explodes.
    game.spark.missiles.spawn(460, 248, 0, 0);
    flyOut(game);
    assertEquals(Arrays.asList("turrethit 65 2 0 480 248 0.0"), game.sent());
    assertTrue(game.drawn(game.spark.explosionEffects::draw).isEmpty());
    
    // A dead one, and the own team's turret at (328, 88), explode as a wall does.
    enemy.health = 0;
    game.spark.missiles.spawn(460, 248, 0, 0);
    game.spark.missiles.spawn(328, 120, -Math.PI / 2, 0);
    flyOut(game);
    assertEquals(Arrays.asList(), game.sent());
    assertEquals(2, game.drawn(game.spark.explosionEffects::draw).size());
  }
  
  @Test
  public void missileIntoUnits() throws Exception {
    Game game = new Game();
    game.connect();
    Unit other = game.spark.units.data[1];
    other.active = true;
    other.team = 1;
    other.x = 400;
    other.y = 240;
    
    // Another unit's missile into the local player's unit, whose box starts at (320, 240).
    game.spark.missiles.spawn(300, 250, 0, 1);
    flyOut(game);
    List<String> sent = game.sent();
    assertEquals(1, sent.size());
    assertTrue(sent.get(0), sent.get(0).matches("hit 0 2 1 1 31[78] 250"));
    
    // The local unit's missile leaves its own box and stops at the other unit, unreported.
    game.spark.missiles.spawn(330, 250, 0, 0);
    game.run(8, 16);
    assertEquals(365, game.drawn(game.spark.missiles::draw).get(0)[0]);
    flyOut(game);
    assertEquals(Arrays.asList(), game.sent());
    assertTrue(game.drawn(game.spark.explosionEffects::draw).isEmpty());
  }
  
  @Test
  public void missileRangeAndTurretValues() throws Exception {
    Game game = new Game();
    game.spark.units.data[2].turret = true;
    game.spark.missiles.spawn(24, 40, 0, 0);
    game.spark.missiles.spawn(24, 56, 0, 2);
    
    // 1000 time units: the unit's missile flies 300 of its 480, the turret's 150 of its 360.
    game.run(1, 1000);
    List<int[]> drawn = game.drawn(game.spark.missiles::draw);
    assertEquals(321, drawn.get(0)[0]);
    assertEquals(171, drawn.get(1)[0]);
    
    game.run(1, 1000);
    drawn = game.drawn(game.spark.missiles::draw);
    assertEquals(1, drawn.size());
    assertEquals(53, drawn.get(0)[1]);
    
    game.run(1, 1000);
    assertTrue(game.drawn(game.spark.missiles::draw).isEmpty());
  }
  
  @Test
  public void missileTrails() throws Exception {
    Game game = new Game();
    game.spark.settings.particles = true;
    game.spark.units.data[1].team = 1;
    Missile m = game.spark.missiles.spawn(200, 248, Math.PI, 1);
    
    // Two copies of the templates, in team 1's colour, following the missile.
    Color team = new Color(game.spark.settings.teamColor1);
    for(ConfigurableEmitter trail : new ConfigurableEmitter[] {m.trail1, m.trail2}) {
      assertTrue(trail != game.spark.emitters.get("missiletrail1") && trail != game.spark.emitters.get("missiletrail2"));
      assertEquals(team, ((ConfigurableEmitter.ColorRecord)trail.colors.get(trail.colors.size() - 1)).col);
    }
    game.spark.missiles.update(16);
    assertEquals(m.posX + 1 + 0.6, m.trail1.getX(), 0.01);
    assertEquals(m.trail1.getX(), m.trail2.getX(), 0);
    assertEquals(2, game.spark.particleSystem.getEmitterCount());
    
    // They are wrapped up when the missile ends at the wall.
    for(int i=0; i < 10; i++) {
      game.spark.missiles.update(16);
    }
    java.lang.reflect.Field wrapUp = ConfigurableEmitter.class.getDeclaredField("wrapUp");
    wrapUp.setAccessible(true);
    assertTrue(wrapUp.getBoolean(m.trail1) && wrapUp.getBoolean(m.trail2));
    
    // With particles off, the missile leaves sprite puffs in trails.
    game = new Game();
    game.spark.missiles.spawn(24, 40, 0, 0);
    game.run(4, 16);
    assertEquals(2, game.drawn(game.spark.trails::draw).size());
  }
}
