package spark;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.BasicGame;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.particles.ConfigurableEmitter;
import org.newdawn.slick.particles.ParticleSystem;

import unnamed.BulletManager;
import unnamed.DebrisManager;
import unnamed.ExplosionManager;
import unnamed.HitHandler;
import unnamed.MissileManager;
import unnamed.Network;
import unnamed.Player;
import unnamed.Renderer;
import unnamed.Settings;
import unnamed.ShotManager;
import unnamed.Sound;
import unnamed.UnitList;
import unnamed.World;

/**
 * The game: its world, units and managers, updated and drawn each frame. Time is in milliseconds.
 */
public class Spark extends BasicGame {
  public Settings settings;
  public World world;
  public UnitList units;
  public Player player;
  public HitHandler hitHandler;
  public Network network;
  public Sound sound;
  public Renderer renderer;
  
  // The masks that Hitbox reads: the tile mask is 40 tiles wide, the unit mask is at x 256, y 0.
  public BufferedImage unitMask;
  public BufferedImage tileMask;
  
  public long time;
  
  public BulletManager bullets;
  public MissileManager missiles;
  public ShotManager shots;
  public ExplosionManager explosionEffects;
  // Sprite puffs that stand in for the particle trails when particles are off.
  public ExplosionManager trails;
  public DebrisManager debris;
  
  public java.util.HashMap emitters = new java.util.HashMap();
  public ParticleSystem particleSystem;
  
  /** Builds all that needs no display. */
  public Spark() throws IOException {
    super("Spark");
    
    this.settings = new Settings();
    this.world = new World(this, "data/map.txt");
    this.units = new UnitList(this);
    this.player = new Player(this);
    this.hitHandler = new HitHandler(this);
    this.network = new Network(this);
    this.sound = new Sound(this);
    this.renderer = new Renderer();
    
    this.unitMask = ImageIO.read(new File("data/unitmask.png"));
    this.tileMask = ImageIO.read(new File("data/tilemask.png"));
    
    this.bullets = new BulletManager(this);
    this.missiles = new MissileManager(this);
    this.shots = new ShotManager(this);
    this.explosionEffects = new ExplosionManager(this);
    this.trails = new ExplosionManager(this);
    this.debris = new DebrisManager(this);
    
    this.emitters.put("missiletrail1", new ConfigurableEmitter("missiletrail1"));
    this.emitters.put("missiletrail2", new ConfigurableEmitter("missiletrail2"));
    // The particle image loads when the system first updates or renders.
    this.particleSystem = new ParticleSystem("data/particle.png");
  }
  
  /** Loads what needs the display, and connects to the game's server. */
  @Override
  public void init(GameContainer gc) throws SlickException {
    this.renderer.sheet = new Image("data/sprites.png");
    this.world.loadSprites();
    this.sound.load();
    this.network.connect();
  }
  
  @Override
  public void update(GameContainer gc, int delta) throws SlickException {
    this.time += delta;
    
    this.world.update();
    this.bullets.update(delta);
    this.missiles.update(delta);
    this.shots.update(delta);
    this.explosionEffects.update();
    this.trails.update();
    this.debris.update(delta);
    
    if(this.settings.particles) {
      this.particleSystem.update(delta);
    }
  }
  
  @Override
  public void render(GameContainer gc, Graphics g) throws SlickException {
    this.renderer.graphics = g;
    
    this.world.draw();
    this.bullets.draw();
    this.missiles.draw();
    this.shots.draw();
    this.explosionEffects.draw();
    this.trails.draw();
    this.debris.draw();
    
    if(this.settings.particles) {
      this.particleSystem.render(-(int)(this.player.posX - this.player.viewOffsetX), -(int)(this.player.posY - this.player.viewOffsetY));
    }
  }
  
  public static void main(String[] args) throws Exception {
    AppGameContainer container = new AppGameContainer(new Spark(), 640, 480, false);
    container.setTargetFrameRate(60);
    // Under Xvfb the window never has the focus, and without this Slick draws nothing.
    container.setAlwaysRender(true);
    container.start();
  }
}
