package unnamed;

import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;

import spark.Spark;

/**
 * The map with its animated tiles and turrets, and the values that projectiles and shots take.
 * Speeds are distance per time unit and ranges the distance flown; turrets have their own.
 */
public final class World {
  final TileMap map = new TileMap();
  AnimatedTile[] animatedTiles;
  
  final java.util.ArrayList turrets = new java.util.ArrayList();
  int turretCount;
  
  float bulletSpeed = 0.5f;
  float bulletRange = 320.0f;
  float turretBulletSpeed = 0.25f;
  float turretBulletRange = 200.0f;
  float missileSpeed = 0.3f;
  float missileRange = 480.0f;
  float turretMissileSpeed = 0.15f;
  float turretMissileRange = 360.0f;
  
  Image shotSprite;
  Image turretShotSprite;
  int shotFade = 200;
  int turretShotFade = 300;
  
  private final Spark spark;
  
  static final class TileMap {
    int[] tiles;
    int width;
  }
  
  static final class AnimatedTile {
    int[] frames;
    int frame;
    int frameTime;
  }
  
  /**
   * Loads a map: "width height", the rows of tile ids, then one line "frameTime tile tile ..." for
   * each animation. 0 is empty. Tiles 2728 to 2731 are turrets of teams 0 to 3. An id with bit
   * 32768 set is animated by the line that its low 8 bits index.
   */
  public World(Spark spark, String file) throws java.io.IOException {
    this.spark = spark;
    
    java.util.Scanner in = new java.util.Scanner(new java.io.File(file));
    this.map.width = in.nextInt();
    this.map.tiles = new int[this.map.width * in.nextInt()];
    
    for(int i=0; i < this.map.tiles.length; i++) {
      int tile = in.nextInt();
      this.map.tiles[i] = tile;
      
      if((tile >= 2728) && (tile <= 2731)) {
        Unit t = new Unit();
        t.active = true;
        t.turret = true;
        t.health = 100.0f;
        t.team = tile - 2728;
        t.x = ((i % this.map.width) << 4) + 8;
        t.y = ((i / this.map.width) << 4) + 8;
        this.turrets.add(t);
      }
    }
    this.turretCount = this.turrets.size();
    
    java.util.ArrayList animations = new java.util.ArrayList();
    while(in.hasNextInt()) {
      AnimatedTile a = new AnimatedTile();
      a.frameTime = in.nextInt();
      String[] frames = in.nextLine().trim().split("\\s+");
      a.frames = new int[frames.length];
      for(int i=0; i < frames.length; i++) {
        a.frames[i] = Integer.parseInt(frames[i]);
      }
      animations.add(a);
    }
    this.animatedTiles = (AnimatedTile[])animations.toArray(new AnimatedTile[0]);
    in.close();
  }
  
  /** Loads the shot sprites; this needs the display. */
  public final void loadSprites() throws SlickException {
    this.shotSprite = new Image("data/shot.png");
    this.turretShotSprite = new Image("data/turretshot.png");
  }
  
  /** Advances each animated tile to the frame that the game's time has reached. */
  public final void update() {
    for(int i=0; i < this.animatedTiles.length; i++) {
      this.animatedTiles[i].frame = (int)(this.spark.time / this.animatedTiles[i].frameTime % this.animatedTiles[i].frames.length);
    }
  }
  
  /** Draws the solid tiles as grey squares, relative to the player's view. */
  public final void draw() {
    int viewX = (int)(this.spark.player.posX - this.spark.player.viewOffsetX);
    int viewY = (int)(this.spark.player.posY - this.spark.player.viewOffsetY);
    
    this.spark.renderer.setColor(96, 96, 96, 255);
    for(int i=0; i < this.map.tiles.length; i++) {
      int curTile = this.map.tiles[i];
      if((curTile & 32768) != 0) {
        curTile = this.animatedTiles[curTile & 255].frames[this.animatedTiles[curTile & 255].frame];
      }
      if(TileUtil.isSolid(curTile, 0)) {
        this.spark.renderer.fillRect(((i % this.map.width) << 4) - viewX, ((i / this.map.width) << 4) - viewY, 16, 16);
      }
    }
  }
}
