package unnamed;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;

/**
 * Pixel-mask collision of a small square against a box whose pixels come from a mask image.
 */
public final class Hitbox {
  
  /**
   * Returns the part of the square of half-size r around (px, py) that overlaps the w x h box at
   * (boxX, boxY), if a mask pixel under that overlap is not transparent; else null. Box pixel
   * (bx, by) is mask pixel (srcX + bx, srcY + by).
   */
  public static final Rectangle collide(int px, int py, BufferedImage mask, int boxX, int boxY, int w, int h, int srcX, int srcY, int r) {
    Rectangle overlap = new Rectangle(px - r, py - r, 2*r + 1, 2*r + 1).intersection(new Rectangle(boxX, boxY, w, h));
    
    for(int y = overlap.y; y < overlap.y + overlap.height; y++) {
      for(int x = overlap.x; x < overlap.x + overlap.width; x++) {
        if((mask.getRGB(srcX + x - boxX, srcY + y - boxY) >>> 24) != 0) {
          return overlap;
        }
      }
    }
    
    return null;
  }
}
