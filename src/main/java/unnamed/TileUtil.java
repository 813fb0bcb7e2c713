package unnamed;

/**
 * Which tiles are solid. The tile mask decides which pixels of a solid tile collide.
 */
public final class TileUtil {
  
  /** Every tile but 0 is solid, from any angle. */
  public static final boolean isSolid(int tile, double angle) {
    return tile != 0;
  }
}
