/*
 * Animates one explosion sprite through its frames. advance moves to the next frame once
 * spark.time passes nextFrameTime and schedules the following one frameTime later, so a long stall
 * still advances just one frame per call. draw converts the world position to screen space, shifts
 * it by size, then looks up the frame's source rectangle and rescales it.
 */
package unnamed;

import spark.Spark;

public final class Explosion {
  int posX;
  int posY;
  
  int size;
  int frame;
  int frameTime;
  long nextFrameTime;
  
  boolean active;
  
  private final Spark spark;
  
  Explosion(Spark spark) {
    this.spark = spark;
  }

  public final void advance() {
    
    if(this.spark.time > this.nextFrameTime) {
      this.frame++;
      this.nextFrameTime = this.spark.time + this.frameTime;
    }
    
  }
  
  public final void draw() {
    
    int x = this.posX - (int)(this.spark.player.posX - this.spark.player.viewOffsetX);
    int y = this.posY - (int)(this.spark.player.posY - this.spark.player.viewOffsetY);
    
        // Size 1 and 2 share an 8-pixel shift; other sizes get none.
        switch(this.size) {
          case 0:
            x -= 5;
            y -= 5;
            break;
          case 1:
            x -= 8;
            y -= 8;
            break;
          case 2:
            x -= 8;
            y -= 8;
            break;
        }

    int tempX = 0;
    int tempY = 0;
    int tempDim = 0;
    int tempXOffs = 0;
    int tempYOffs = 0;

        switch(frame) {
          case 0:
            tempDim = 4;
            tempX = 12;
            tempY = 693;
            tempXOffs = 3;
            tempYOffs = 3;
            break;
          case 1:
            tempDim = 5;
            tempX = 17;
            tempY = 693;
            tempXOffs = 3;
            tempYOffs = 2;
            break;
          case 2:
            tempDim = 8;
            tempX = 22;
            tempY = 693;
            tempXOffs = 1;
            tempYOffs = 2;
            break;
          case 3:
            tempDim = 8;
            tempX = 32;
            tempY = 693;
            tempXOffs = 1;
            tempYOffs = 1;
            break;
          case 4:
            tempDim = 9;
            tempX = 42;
            tempY = 692;
            tempXOffs = 1;
            tempYOffs = 0;
            break;
          case 5:
            tempDim = 10;
            tempX = 53;
            tempY = 693;
            tempXOffs = 0;
            tempYOffs = 0;
            break;
          case 6:
            tempDim = 10;
            tempX = 65;
            tempY = 693;
            tempXOffs = 0;
            tempYOffs = 0;
            break;
          case 7:
            tempDim = 9;
            tempX = 76;
            tempY = 692;
            tempXOffs = 1;
            tempYOffs = 0;
            break;
          case 8:
            tempDim = 9;
            tempX = 88;
            tempY = 692;
            tempXOffs = 1;
            tempYOffs = 0;
            break;
        }

    // The table values are rescaled: for frame 2, dimension 8 becomes 13, x 22 becomes 32, y 693
    // becomes 604, and offsets (1, 2) become (3, 5).
    tempDim = (tempDim << 1) - 3;
    tempX = (tempX - 12) << 1;
    tempY = 620 + (tempY - 692) - 17;
    
    tempXOffs = tempXOffs << 1;
    tempYOffs = tempYOffs << 1;

    tempX += 12;

    tempXOffs++;
    tempYOffs++;

    // Frame 4 gets one extra pixel down on top of its table offset.
    if(this.frame == 4) {
      tempYOffs++;
    }

    x += tempXOffs;
    y += tempYOffs;
    
    // Source and destination rectangles have the same size, so the image is copied unscaled.
    this.spark.renderer.drawImage(x, y, (x + tempDim), (y + tempDim), tempX, tempY, (tempX + tempDim), (tempY + tempDim));
  }
}
