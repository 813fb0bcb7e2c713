package unnamed;

import org.newdawn.slick.SlickException;

import spark.Spark;

/**
 * Plays the game's sound clips where they happen, relative to the local player.
 */
public final class Sound {
  private final org.newdawn.slick.Sound[] clips = new org.newdawn.slick.Sound[9];
  private final Spark spark;
  
  public Sound(Spark spark) {
    this.spark = spark;
  }
  
  /**
   * Loads the clips. The first Slick Sound starts Slick's sound store, which loads LWJGL's native
   * library; with no sound device the clips stay silent.
   */
  public final void load() throws SlickException {
    this.clips[8] = new org.newdawn.slick.Sound("data/sound8.wav");
  }
  
  /** Plays clip id at (x, y). Before load it is silent. */
  public final void play(int id, float x, float y) {
    if(this.clips[id] != null) {
      this.clips[id].playAt(1.0f, 1.0f, x - this.spark.player.posX, y - this.spark.player.posY, 0.0f);
    }
  }
}
