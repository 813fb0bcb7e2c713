package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.newdawn.slick.Color;
import org.newdawn.slick.Image;

public class GameTest {
  
  @Test
  public void startUpdatesAndDrawsEveryPartEachFrame() throws Exception {
    Game game = new Game();
    game.spark.bullets.spawn(100, 40, 0, 0, 0, 0);
    game.spark.missiles.spawn(100, 56, 0, 0);
    game.spark.explosionEffects.spawn(100, 100, 0, 0);
    
    game.run(1, 16);
    game.spark.render(null, null);
    assertEquals(16, game.spark.time);
    // The bullet and the missile have moved; the explosion and the missile's trail puff too.
    assertEquals(4, game.images.size());
    assertEquals(99, game.images.get(0)[0]);
    assertEquals(101, game.images.get(1)[0]);
    // The map's solid tiles, the animated one on its wall frame.
    assertEquals(154, game.rects.size());
    
    game.run(1, 500);
    game.drawn(game.spark.world::draw);
    assertEquals(153, game.rects.size());
  }
  
  @Test
  public void everythingIsDrawnRelativeToThePlayersView() throws Exception {
    Game game = new Game();
    List<float[]> shots = new ArrayList<>();
    game.spark.world.shotSprite = new Image() {
      @Override
      public void draw(float x, float y, Color filter) {
        shots.add(new float[] {x, y});
      }
    };
    game.spark.player.posX = 400;
    game.spark.player.posY = 300;
    
    // The view starts at (80, 60).
    game.spark.bullets.spawn(200, 100, 0, 0, 0, 0);
    game.spark.missiles.spawn(200, 120, 0, 0);
    game.spark.explosionEffects.spawn(200, 140, 0, 0);
    game.spark.debris.spawn(200, 160, 0, 0, 255, 0, 0, 100);
    game.spark.shots.spawn(200, 180, 0, 0);
    game.spark.render(null, null);
    
    assertArrayEquals(new int[] {118, 38, 3, 756}, game.images.get(0));
    assertArrayEquals(new int[] {117, 57, 6, 586}, game.images.get(1));
    assertArrayEquals(new int[] {122, 82, 12, 604}, game.images.get(2));
    assertArrayEquals(new float[] {120, 100}, game.rects.get(game.rects.size() - 1), 0);
    assertArrayEquals(new float[] {120, 120}, shots.get(0), 0);
  }
  
  /** Kinetic bullets at 8 px a frame; a live one is drawn. */
  @Test
  public void collisions() throws Exception {
    Game game = new Game();
    
    // Row 0, column 0 and tile indices from 256 never collide.
    game.spark.bullets.spawn(100, 8, 0, 0, 0, 1);
    game.spark.bullets.spawn(8, 100, 0, 0, Math.PI / 2, 1);
    game.spark.bullets.spawn(4104, 472, 0, 0, 0, 1);
    game.run(3, 16);
    assertEquals(3, game.drawn(game.spark.bullets::draw).size());
    
    // The animated tile at (320, 400) collides on its wall frame, not on its empty one.
    game = new Game();
    game.spark.bullets.spawn(328, 384, 0, 0, Math.PI / 2, 1);
    game.run(3, 16);
    assertTrue(game.drawn(game.spark.bullets::draw).isEmpty());
    game.spark.time = 500;
    game.spark.bullets.spawn(328, 384, 0, 0, Math.PI / 2, 1);
    game.run(3, 16);
    assertEquals(1, game.drawn(game.spark.bullets::draw).size());
    
    // Where the tile mask is transparent, the wall of column 10 lets a bullet through.
    for(int y=0; y < 16; y++) {
      for(int x=16; x < 32; x++) {
        game.spark.tileMask.setRGB(x, y, 0);
      }
    }
    game.spark.bullets.spawn(200, 248, 0, 0, Math.PI, 1);
    game.run(6, 16);
    assertEquals(150, game.drawn(game.spark.bullets::draw).get(1)[0]);
  }
  
  @Test
  public void shippedMapTurretTilesBecomeTurretsOfTheirTeam() throws Exception {
    UnitList units = new Game().spark.units;
    // Tile 2728 at (20, 5) and tile 2729 at (30, 15).
    assertEquals(0, units.getTeam(64));
    assertEquals(328, units.getX(64), 0);
    assertEquals(88, units.getY(64), 0);
    assertEquals(1, units.getTeam(65));
    assertEquals(488, units.getX(65), 0);
    assertEquals(248, units.getY(65), 0);
  }
}
