package unnamed;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;

/**
 * Draws on the frame's Graphics: parts of the sprite sheet, and filled rectangles.
 */
public class Renderer {
  public Image sheet;
  public Graphics graphics;
  
  public void drawImage(int x1, int y1, int x2, int y2, int sx1, int sy1, int sx2, int sy2) {
    this.graphics.drawImage(this.sheet, x1, y1, x2, y2, sx1, sy1, sx2, sy2);
  }
  
  public void setColor(int r, int g, int b, int a) {
    this.graphics.setColor(new Color(r, g, b, a));
  }
  
  public void fillRect(float x, float y, float w, float h) {
    this.graphics.fillRect(x, y, w, h);
  }
}
