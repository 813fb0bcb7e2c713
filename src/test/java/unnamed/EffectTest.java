/*
 * Tests the effect managers through Game, which keeps what each draw call puts on the screen.
 * Shots take their sprite, fade and team colour from the firing unit or turret, fade out and are
 * reused. Explosions step through nine parts of the sprite sheet and then free their slot for the
 * next spawn. Debris ends when it reaches solid pixels or when its life runs out.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.newdawn.slick.Color;
import org.newdawn.slick.Image;

public class EffectTest {
  
  @Test
  public void shotsTakeTheirUnitsLookAndFadeOut() throws Exception {
    Game game = new Game();
    game.spark.world.shotSprite = new Image() {};
    game.spark.world.turretShotSprite = new Image() {};
    game.spark.units.data[1].team = 1;
    game.spark.units.data[2].team = 2;
    game.spark.units.data[2].turret = true;
    
    Shot unit = game.spark.shots.spawn(100, 100, 0, 1);
    Shot turret = game.spark.shots.spawn(100, 100, 0, 2);
    Color team1 = new Color(game.spark.settings.teamColor1);
    assertEquals(team1, new Color(unit.red, unit.green, unit.blue));
    assertSame(game.spark.world.shotSprite, unit.sprite);
    assertEquals(game.spark.world.shotFade, unit.fade);
    assertEquals(new Color(game.spark.settings.teamColor2), new Color(turret.red, turret.green, turret.blue));
    assertSame(game.spark.world.turretShotSprite, turret.sprite);
    assertEquals(game.spark.world.turretShotFade, turret.fade);
    
    // Shot.update ends a shot only when current drops below zero. After 300 time units the unit's
    // shot (fade 200) is at -100 and ends. The turret's shot (fade 300) is at exactly 0 and lives
    // on until one more unit takes it to -1.
    game.run(1, game.spark.world.turretShotFade);
    assertTrue(!unit.alive && turret.alive);
    game.run(1, 1);
    assertTrue(!turret.alive);
    // The spawn must hand back the spent unit shot object rather than add a new one.
    assertSame(unit, game.spark.shots.spawn(100, 100, 0, 1));
  }
  
  @Test
  public void explosionShowsNineFramesThenIsReused() throws Exception {
    Game game = new Game();
    game.spark.explosionEffects.spawn(100, 100, 0, 0);
    
    // Each frame's part of the sprite sheet starts at this x.
    int[] frames = {12, 22, 32, 52, 72, 94, 118, 140, 164};
    for(int frame : frames) {
      assertEquals(frame, game.drawn(game.spark.explosionEffects::draw).get(0)[2]);
      // Each frame lasts more than 80 time units and at most 81: the sheet x is unchanged after 80
      // and has moved on after one more.
      game.run(1, 80);
      assertEquals(frame, game.drawn(game.spark.explosionEffects::draw).get(0)[2]);
      game.run(1, 1);
    }
    assertTrue(game.drawn(game.spark.explosionEffects::draw).isEmpty());
    
    // Once all nine frames have passed, the effect is gone, and a new spawn takes its slot, so the
    // list stays at one.
    game.spark.explosionEffects.spawn(100, 100, 0, 0);
    assertEquals(1, Game.size(game.spark.explosionEffects, "effects"));
  }
  
  @Test
  public void debrisEndsAtSolidPixelsOrWhenItsTimeRunsOut() throws Exception {
    Game game = new Game();
    // Angle -pi/2 flies toward -x, at 8 px a frame, at the wall of column 10 that ends at x 176.
    game.spark.debris.spawn(200, 248, -Math.PI / 2, 0.5, 255, 0, 0, 10000);
    game.spark.debris.spawn(300, 40, Math.PI / 2, 0.5, 255, 0, 0, 100);
    game.run(3, 16);
    game.drawn(game.spark.debris::draw);
    assertEquals(2, game.rects.size());
    game.run(1, 16);
    game.drawn(game.spark.debris::draw);
    assertEquals(1, game.rects.size());
    // Only the second fragment is left: 300 plus four frames of 8 px gives x 332.
    assertEquals(332, game.rects.get(0)[0], 0);
    
    // The other flies on in open space until its 100 time units have run out.
    game.run(2, 16);
    game.drawn(game.spark.debris::draw);
    assertEquals(1, game.rects.size());
    // Seven frames of 16 bring the clock to 112, past the fragment's 100, so DebrisManager
    // deactivates it; at 96 it was still drawn.
    game.run(1, 16);
    game.drawn(game.spark.debris::draw);
    assertTrue(game.rects.isEmpty());
  }
}
