/*
 * Animates a sprite from either one sheet image cut into a grid of columns by rows, or an array of
 * separate images indexed as column + columns * row. Each public draw method clips the Graphics to
 * one frame around the anchor point and draws the current frame. It then calls one of four private
 * advance methods, which move the column (or the row, when column advance is off) on a fixed
 * delay, on per-frame durations, or in the order of an explicit byte sequence. Completed passes
 * are counted only when a loop count is set, and drawing stops once that count is exceeded. reset
 * and setLoopCount rewind the animation.
 */
package app.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import render.ImageRenderer;
import unnamed.GuardTable;

public class AnimatedSprite
{
  /**
   * With the single-image constructor this holds one sheet; otherwise it holds one image per
   * frame, indexed column + columns * row, so on a 4-column grid the cell at column 1, row 2 is
   * element 9.
   */
  private Image[] frames;
  /**
   * In the single-image case this is set once from the sheet size; in the array case drawImageAt
   * overwrites it with the current frame's width on every draw.
   */
  private int frameWidth;
  private int frameHeight;
  /**
   * Zero means loop forever: cycles are then never counted, so the cycleCount > loopCount stop
   * test in the draw helpers never fires.
   */
  private byte loopCount;
  /**
   * Grows each time the column, row or sequence wraps, but only while loopCount is non-zero. With
   * loopCount 2, drawing stops after the third wrap takes this to 3.
   */
  private byte cycleCount;
  /**
   * Position in the byte sequence given to the sequence-driven draw methods; it wraps to 0 at the
   * sequence length.
   */
  private byte sequenceIndex;

  /**
   * Index into the durations array for the frame now showing; it is cleared whenever the animation
   * wraps.
   */
  private byte durationIndex;
  /**
   * Time in milliseconds of the last frame step; the advance methods compare the current time
   * minus this against the wait.
   */
  private long lastFrameTime;
  /**
   * Fixed wait in milliseconds used by advanceFrame and advanceFrameByBytes; at 0 the frame moves
   * on any draw call made at least one millisecond after the last step.
   */
  private int frameDelay;
  private byte columns;
  private byte rows;
  private byte column;
  private byte row;
  /**
   * When true the animation walks across the columns of the current row; when false it walks down
   * the rows of the current column.
   */
  private boolean advanceColumns = true;
  private boolean singleImage;
  /**
   * True draws straight to Graphics; false routes drawing through frameRenderer.
   */
  private boolean directDraw;
  private ImageRenderer frameRenderer;
  /**
   * When false, the frame height and width are swapped before the clip rectangle is computed.
   */
  private boolean transposed;
  // Must equal GuardTable.keys[18] and GuardTable.keys[19]; otherwise every method does nothing.
  public static int integrityKeyA = 20279;
  public static int integrityKeyB = 2637;

  /**
   * Frame sizes are not taken here; drawImageAt reads them from each image at draw time. With a
   * non-positive grid dimension the constructor returns early, leaving frames null and the grid at
   * 0.
   */
  public AnimatedSprite(Image[] frames, int columns, int rows)
  {
    this.directDraw = true;
    this.transposed = true;
    this.frameDelay = 0;
    this.loopCount = 0;

    if ((columns <= 0) || (rows <= 0))
      return;
    this.frames = frames;
    this.singleImage = false;

    this.columns = (byte)columns;
    this.rows = (byte)rows;

    this.lastFrameTime = System.currentTimeMillis();
  }

  /**
   * Cuts one sheet into equal cells: a 96 by 64 sheet with 4 columns and 2 rows gives 24 by 32
   * frames, and integer division drops any remainder.
   */
  public AnimatedSprite(Image frame, int columns, int rows)
  {
    this.directDraw = true;
    this.transposed = true;
    this.frameDelay = 0;
    this.loopCount = 0;

    if ((columns <= 0) || (rows <= 0))
      return;
    this.frames = new Image[1];
    this.frames[0] = frame;
    this.singleImage = true;

    this.columns = (byte)columns;
    this.rows = (byte)rows;

    this.frameWidth = (frame.getWidth() / columns);
    this.frameHeight = (frame.getHeight() / rows);
    this.lastFrameTime = System.currentTimeMillis();
  }

  /**
   * Steps one cell once more than frameDelay ms have passed since the last step. Past the last
   * column (or row) it wraps to 0 and, if a loop count is set, counts a pass, so 3 columns run 0,
   * 1, 2, 0.
   */
  private void advanceFrame() {
    if (integrityKeyA != GuardTable.keys[18]) return;

    if (System.currentTimeMillis() - this.lastFrameTime > this.frameDelay)
    {
      if (this.advanceColumns)
      {
        this.column = (byte)(this.column + 1);

        if (this.column >= this.columns)
        {
          if (this.loopCount != 0) { this.cycleCount = (byte)(this.cycleCount + 1);
          }

          this.column = 0;
        }
      }
      else
      {
        this.row = (byte)(this.row + 1);

        if (this.row >= this.rows)
        {
          if (this.loopCount != 0) { this.cycleCount = (byte)(this.cycleCount + 1);
          }

          this.row = 0;
        }
      }

      this.lastFrameTime = System.currentTimeMillis();
    }
  }

  /**
   * Copies the next sequence entry into the column (or row) instead of stepping, so the sequence
   * fixes the cell order, e.g. {0, 1, 2, 1}. The index moves after the read and the pass is
   * counted when it reaches the length, so the last entry is still shown before the wrap.
   */
  private void advanceFrameByBytes(byte[] sequence) {
    if (integrityKeyA != GuardTable.keys[18]) return;

    if (System.currentTimeMillis() - this.lastFrameTime > this.frameDelay)
    {
      if (this.advanceColumns)
        this.column = sequence[(this.sequenceIndex++)];
      else {
        this.row = sequence[(this.sequenceIndex++)];
      }

      if (this.sequenceIndex >= sequence.length)
      {
        if (this.loopCount != 0) { this.cycleCount = (byte)(this.cycleCount + 1);
        }
        this.sequenceIndex = 0;
      }

      this.lastFrameTime = System.currentTimeMillis();
    }
  }

  /**
   * Waits durations[durationIndex] ms for the current frame, so durations needs one entry per cell
   * along the advancing axis. Both indices return to 0 together on the wrap.
   */
  private void advanceFrameByDurations(int[] durations) {
    if (integrityKeyB != GuardTable.keys[19]) return;

    if (System.currentTimeMillis() - this.lastFrameTime > durations[this.durationIndex])
    {
      this.durationIndex = (byte)(this.durationIndex + 1);

      if (this.advanceColumns)
      {
        this.column = (byte)(this.column + 1);
        if (this.column >= this.columns) {
          if (this.loopCount != 0) { this.cycleCount = (byte)(this.cycleCount + 1);
          }
          this.column = 0;
          this.durationIndex = 0;
        }
      }
      else {
        this.row = (byte)(this.row + 1);
        if (this.row >= this.rows) {
          if (this.loopCount != 0) { this.cycleCount = (byte)(this.cycleCount + 1);
          }
          this.row = 0;
          this.durationIndex = 0;
        }
      }

      this.lastFrameTime = System.currentTimeMillis();
    }
  }

  /**
   * Lets the sequence pick the cell and durations give the wait, both indexed by the same step
   * count, so durations needs at least as many entries as the sequence.
   */
  private void advanceFrameByBytesAndDurations(byte[] sequence, int[] durations) {
    if (integrityKeyA != GuardTable.keys[18]) return;

    if (System.currentTimeMillis() - this.lastFrameTime > durations[this.durationIndex])
    {
      this.durationIndex = (byte)(this.durationIndex + 1);

      if (this.advanceColumns)
        this.column = sequence[(this.sequenceIndex++)];
      else {
        this.row = sequence[(this.sequenceIndex++)];
      }

      if (this.sequenceIndex >= sequence.length)
      {
        if (this.loopCount != 0) { this.cycleCount = (byte)(this.cycleCount + 1);
        }
        this.sequenceIndex = 0;
        this.durationIndex = 0;
      }

      this.lastFrameTime = System.currentTimeMillis();
    }
  }

  public int getFrameHeight() {
    if (integrityKeyA != GuardTable.keys[18]) return 0; return this.frameHeight;
  }
  public int getFrameWidth() {
    if (integrityKeyA != GuardTable.keys[18]) return 0; return this.frameWidth;
  }

  /**
   * Appends ".png" to the name and loads it as a resource; any exception is swallowed and null is
   * returned, so callers must handle null.
   */
  public static final Image loadImage(String name) {
    if (integrityKeyB != GuardTable.keys[19]) return null;
    try
    {
      return Image.createImage(new StringBuffer().append(name).append(".png").toString());
    } catch (Exception e) {
    }
    return null;
  }

  /**
   * Loads name + index for indexes 0 to count - 1, so "run" with count 3 loads run0.png, run1.png
   * and run2.png. A missing file leaves null in its slot instead of failing the whole load.
   */
  public static final Image[] loadImages(String name, int count)
  {
    if (integrityKeyA != GuardTable.keys[18]) return null;

    Image[] images = new Image[count];

    for (int j = 0; j < count; j++)
    {
      images[j] = loadImage(new StringBuffer().append(name).append(j).toString());
    }
    return images;
  }

  /**
   * Shows a fixed cell without advancing the animation. Both indices are reduced modulo the grid
   * size, so col 5 on a 4-column grid shows column 1.
   */
  public void draw(Graphics g, int x, int y, int anchor, int col, int row)
  {
    if (integrityKeyA != GuardTable.keys[18]) return;
    setColumn(col);
    setRow(row);

    if (this.singleImage)
      drawAnchored(g, this.frames, x, y, anchor);
    else
      drawImageAt(g, this.frames, x, y, anchor);
  }

  /**
   * Offsets are indexed by the current cell number, column + columns * row, and shift the position
   * frame by frame. The frame is drawn before the step, so the offset always matches the frame
   * just drawn.
   */
  public void drawWithOffsetsAndTimings(Graphics g, int x, int y, int anchor, byte[][] offsets, byte[] seq, int[] durations)
  {
    if (integrityKeyB != GuardTable.keys[19]) return;

    if (this.singleImage)
    {
      drawAnchored(g, this.frames, x + offsets[(this.column + this.columns * this.row)][0], y + offsets[(this.column + this.columns * this.row)][1], anchor);
      advanceFrameByBytesAndDurations(seq, durations);
    }
    else
    {
      drawImageAt(g, this.frames, x + offsets[(this.column + this.columns * this.row)][0], y + offsets[(this.column + this.columns * this.row)][1], anchor);
      advanceFrameByBytesAndDurations(seq, durations);
    }
  }

  /**
   * As above, but each frame's wait comes from durations instead of a sequence.
   */
  public void drawWithOffsetsAndDurations(Graphics g, int x, int y, int anchor, byte[][] offsets, int[] durations)
  {
    if (integrityKeyB != GuardTable.keys[19]) return;

    if (this.singleImage)
    {
      drawAnchored(g, this.frames, x + offsets[(this.column + this.columns * this.row)][0], y + offsets[(this.column + this.columns * this.row)][1], anchor);
      advanceFrameByDurations(durations);
    }
    else
    {
      drawImageAt(g, this.frames, x + offsets[(this.column + this.columns * this.row)][0], y + offsets[(this.column + this.columns * this.row)][1], anchor);
      advanceFrameByDurations(durations);
    }
  }

  /**
   * As above, but cell order comes from the byte sequence and timing from frameDelay.
   */
  public void drawWithOffsetsAndBytes(Graphics g, int x, int y, int anchor, byte[][] offsets, byte[] seq)
  {
    if (integrityKeyA != GuardTable.keys[18]) return;

    if (this.singleImage)
    {
      drawAnchored(g, this.frames, x + offsets[(this.column + this.columns * this.row)][0], y + offsets[(this.column + this.columns * this.row)][1], anchor);
      advanceFrameByBytes(seq);
    }
    else
    {
      drawImageAt(g, this.frames, x + offsets[(this.column + this.columns * this.row)][0], y + offsets[(this.column + this.columns * this.row)][1], anchor);
      advanceFrameByBytes(seq);
    }
  }

  /**
   * Offset-shifted draw that steps through cells in order on frameDelay.
   */
  public void drawWithOffsets(Graphics g, int x, int y, int anchor, byte[][] offsets)
  {
    if (integrityKeyA != GuardTable.keys[18]) return;

    if (this.singleImage)
    {
      drawAnchored(g, this.frames, x + offsets[(this.column + this.columns * this.row)][0], y + offsets[(this.column + this.columns * this.row)][1], anchor);
      advanceFrame();
    }
    else
    {
      drawImageAt(g, this.frames, x + offsets[(this.column + this.columns * this.row)][0], y + offsets[(this.column + this.columns * this.row)][1], anchor);
      advanceFrame();
    }
  }

  /**
   * Draws at the given point without offsets; the sequence orders the cells and durations time
   * them.
   */
  public void drawWithBytesAndDurations(Graphics g, int x, int y, int anchor, byte[] seq, int[] durations)
  {
    if (integrityKeyB != GuardTable.keys[19]) return;

    if (this.singleImage)
    {
      drawAnchored(g, this.frames, x, y, anchor);
      advanceFrameByBytesAndDurations(seq, durations);
    }
    else
    {
      drawImageAt(g, this.frames, x, y, anchor);
      advanceFrameByBytesAndDurations(seq, durations);
    }
  }

  public void drawWithDurations(Graphics g, int x, int y, int anchor, int[] durations)
  {
    if (integrityKeyA != GuardTable.keys[18]) return;

    if (this.singleImage)
    {
      drawAnchored(g, this.frames, x, y, anchor);
      advanceFrameByDurations(durations);
    }
    else
    {
      drawImageAt(g, this.frames, x, y, anchor);
      advanceFrameByDurations(durations);
    }
  }

  public void drawWithBytes(Graphics g, int x, int y, int anchor, byte[] seq)
  {
    if (integrityKeyA != GuardTable.keys[18]) return;

    if (this.singleImage)
    {
      drawAnchored(g, this.frames, x, y, anchor);
      advanceFrameByBytes(seq);
    }
    else
    {
      drawImageAt(g, this.frames, x, y, anchor);
      advanceFrameByBytes(seq);
    }
  }

  /**
   * Plain animated draw: the current frame is drawn, then advanced on frameDelay.
   */
  public void draw(Graphics g, int x, int y, int anchor) {
    if (integrityKeyA != GuardTable.keys[18]) return;

    if (this.singleImage)
    {
      drawAnchored(g, this.frames, x, y, anchor);
      advanceFrame();
    }
    else
    {
      drawImageAt(g, this.frames, x, y, anchor);
      advanceFrame();
    }
  }

  /**
   * Handles the image-array case. It refreshes frameWidth and frameHeight from the current image,
   * so frames of different sizes each get a matching clip, then draws that image. It returns
   * without drawing once cycleCount exceeds loopCount.
   */
  private void drawImageAt(Graphics g, Image[] images, int x, int y, int anchor)
  {
    if (integrityKeyB != GuardTable.keys[19]) return;

    if (this.cycleCount > this.loopCount)
      return;
    this.frameWidth = images[(this.column + this.columns * this.row)].getWidth();
    this.frameHeight = images[(this.column + this.columns * this.row)].getHeight();

    if (this.transposed)
      setClipForAnchor(g, x, y, anchor, this.frameWidth, this.frameHeight);
    else
      setClipForAnchor(g, x, y, anchor, this.frameHeight, this.frameWidth);

    // frameRenderer is reached only when directDraw is false, which setDirectDraw permits only
    // with a renderer set.
    if (this.directDraw)
      g.drawImage(images[(this.column + this.columns * this.row)], x, y, anchor);
    else
      this.frameRenderer.drawImage(g, images[(this.column + this.columns * this.row)], x, y, anchor);
  }

  // Draws one cell of a sprite sheet: the whole sheet is shifted so the current cell lands under the clip.
  private void drawAnchored(Graphics g, Image[] images, int x, int y, int anchor)
  {
    // After clipping to the frame rectangle, each case subtracts column * frameWidth and row *
    // frameHeight from the sheet position. For TOP|LEFT with 24-wide frames at column 2, the sheet
    // is drawn at x - 48.
    if (integrityKeyB != GuardTable.keys[19]) return;

    if (this.cycleCount > this.loopCount) return;

    if (this.transposed)
      setClipForAnchor(g, x, y, anchor, this.frameWidth, this.frameHeight);
    else {
      setClipForAnchor(g, x, y, anchor, this.frameHeight, this.frameWidth);
    }

    switch (anchor) {
    case Graphics.TOP | Graphics.LEFT:
      if (this.directDraw)
        g.drawImage(images[0], x - this.column * this.frameWidth, y - this.row * this.frameHeight, anchor);
      else
        this.frameRenderer.drawImage(g, images[0], x - this.column * this.frameWidth, y - this.row * this.frameHeight, anchor);
      break;
    // A vertically centred anchor would centre the whole sheet on y, so half the sheet height is
    // added and half a frame height subtracted to centre the cell instead. A 64-high sheet with
    // 32-high frames shifts y by +16.
    case Graphics.VCENTER | Graphics.LEFT:
      if (this.directDraw)
        g.drawImage(images[0], x - this.column * this.frameWidth, y - this.row * this.frameHeight + (images[0].getHeight() >> 1) - (this.frameHeight >> 1), anchor);
      else
        this.frameRenderer.drawImage(g, images[0], x - this.column * this.frameWidth, y - this.row * this.frameHeight + (images[0].getHeight() >> 1) - (this.frameHeight >> 1), anchor);
      break;
    case Graphics.VCENTER | Graphics.HCENTER:
      if (this.directDraw)
        g.drawImage(images[0], x - this.column * this.frameWidth + (images[0].getWidth() >> 1) - (this.frameWidth >> 1), y - this.row * this.frameHeight + (images[0].getHeight() >> 1) - (this.frameHeight >> 1), anchor);
      else
        this.frameRenderer.drawImage(g, images[0], x - this.column * this.frameWidth + (images[0].getWidth() >> 1) - (this.frameWidth >> 1), y - this.row * this.frameHeight + (images[0].getHeight() >> 1) - (this.frameHeight >> 1), anchor);
      break;
    // A right anchor puts the sheet's right edge on x, so adding frameWidth * (columns - 1) brings
    // the current cell's right edge to x. With 4 columns of 24, the sheet moves +72 before column
    // * 24 is subtracted.
    case Graphics.VCENTER | Graphics.RIGHT:
      if (this.directDraw)
        g.drawImage(images[0], x - this.column * this.frameWidth + this.frameWidth * (this.columns - 1), y - this.row * this.frameHeight + (images[0].getHeight() >> 1) - (this.frameHeight >> 1), anchor);
      else
        this.frameRenderer.drawImage(g, images[0], x - this.column * this.frameWidth + this.frameWidth * (this.columns - 1), y - this.row * this.frameHeight + (images[0].getHeight() >> 1) - (this.frameHeight >> 1), anchor);
      break;
    case Graphics.TOP | Graphics.RIGHT:
      if (this.directDraw)
        g.drawImage(images[0], x - this.column * this.frameWidth + this.frameWidth * (this.columns - 1), y - this.row * this.frameHeight, anchor);
      else
        this.frameRenderer.drawImage(g, images[0], x - this.column * this.frameWidth + this.frameWidth * (this.columns - 1), y - this.row * this.frameHeight, anchor);
      break;
    // Bottom anchors apply the same correction vertically with frameHeight * (rows - 1).
    case Graphics.BOTTOM | Graphics.LEFT:
      if (this.directDraw)
        g.drawImage(images[0], x - this.column * this.frameWidth, y - this.row * this.frameHeight + this.frameHeight * (this.rows - 1), anchor);
      else
        this.frameRenderer.drawImage(g, images[0], x - this.column * this.frameWidth, y - this.row * this.frameHeight + this.frameHeight * (this.rows - 1), anchor);
      break;
    case Graphics.TOP | Graphics.HCENTER:
      if (this.directDraw)
        g.drawImage(images[0], x - this.column * this.frameWidth + (images[0].getWidth() >> 1) - (this.frameWidth >> 1), y - this.row * this.frameHeight, anchor);
      else
        this.frameRenderer.drawImage(g, images[0], x - this.column * this.frameWidth + (images[0].getWidth() >> 1) - (this.frameWidth >> 1), y - this.row * this.frameHeight, anchor);
      break;
    case Graphics.BOTTOM | Graphics.HCENTER:
      if (this.directDraw)
        g.drawImage(images[0], x - this.column * this.frameWidth + (images[0].getWidth() >> 1) - (this.frameWidth >> 1), y - this.row * this.frameHeight + this.frameHeight * (this.rows - 1), anchor);
      else
        this.frameRenderer.drawImage(g, images[0], x - this.column * this.frameWidth + (images[0].getWidth() >> 1) - (this.frameWidth >> 1), y - this.row * this.frameHeight + this.frameHeight * (this.rows - 1), anchor);
      break;
    case Graphics.BOTTOM | Graphics.RIGHT:
      if (this.directDraw)
        g.drawImage(images[0], x - this.column * this.frameWidth + this.frameWidth * (this.columns - 1), y - this.row * this.frameHeight + this.frameHeight * (this.rows - 1), anchor);
      else
        this.frameRenderer.drawImage(g, images[0], x - this.column * this.frameWidth + this.frameWidth * (this.columns - 1), y - this.row * this.frameHeight + this.frameHeight * (this.rows - 1), anchor);
      break;
    // Any other anchor draws nothing, and setClipForAnchor leaves the clip unchanged for it as
    // well.
    default:
      break;
    }
  }

  /**
   * Rewinds every counter and restarts the timer, which also lets drawing resume after the loop
   * count was used up.
   */
  public void reset() {
    if (integrityKeyB != GuardTable.keys[19]) return;
    this.cycleCount = 0;
    this.lastFrameTime = System.currentTimeMillis();
    this.sequenceIndex = 0;
    this.durationIndex = 0;
    this.column = 0;
    this.row = 0;
  }

  /**
   * Takes the remainder by the column count; Java's % keeps the sign, so a negative col gives a
   * negative column.
   */
  public void setColumn(int col) {
    if (integrityKeyB != GuardTable.keys[19]) return;
    this.column = (byte)(col % this.columns);
  }

  public void setRow(int rowIndex) {
    if (integrityKeyB != GuardTable.keys[19]) return;
    this.row = (byte)(rowIndex % this.rows);
  }

  public void setAdvanceColumns(boolean advance) {
    if (integrityKeyA != GuardTable.keys[18]) return;
    this.advanceColumns = advance;
  }

  /**
   * Turns an anchor point into the top-left corner of a w by h rectangle and sets it as the clip.
   * setClip replaces the clip rather than intersecting it. VCENTER|HCENTER at (100, 50) with 24 by
   * 32 gives the clip (88, 34, 24, 32).
   */
  private void setClipForAnchor(Graphics g, int x, int y, int anchor, int w, int h)
  {
    if (integrityKeyB != GuardTable.keys[19]) {
      return; }

    switch (anchor) {
    case Graphics.TOP | Graphics.LEFT:
      g.setClip(x, y, w, h);
      break;
    case Graphics.VCENTER | Graphics.LEFT:
      g.setClip(x, y - h / 2, w, h);
      break;
    case Graphics.VCENTER | Graphics.HCENTER:
      g.setClip(x - w / 2, y - h / 2, w, h);
      break;
    case Graphics.VCENTER | Graphics.RIGHT:
      g.setClip(x - w, y - h / 2, w, h);
      break;
    case Graphics.TOP | Graphics.RIGHT:
      g.setClip(x - w, y, w, h);
      break;
    case Graphics.BOTTOM | Graphics.LEFT:
      g.setClip(x, y - h, w, h);
      break;
    case Graphics.TOP | Graphics.HCENTER:
      g.setClip(x - w / 2, y, w, h);
      break;
    case Graphics.BOTTOM | Graphics.HCENTER:
      g.setClip(x - w / 2, y - h, w, h);
      break;
    case Graphics.BOTTOM | Graphics.RIGHT:
      g.setClip(x - w, y - h, w, h);
      break;
    default:
      break;
    }
  }

  /**
   * Calls reset first, so the new limit starts counting from zero passes; the count is stored as a
   * byte.
   */
  public void setLoopCount(int count) {
    if (integrityKeyB != GuardTable.keys[19]) return;
    reset();
    this.loopCount = (byte)count;
  }

  public void setFrameDelay(int delay) {
    if (integrityKeyA != GuardTable.keys[18]) return;
    this.frameDelay = delay;
  }

  /**
   * Without a renderer, direct drawing is forced on, so the renderer path is never taken with
   * frameRenderer null.
   */
  public void setDirectDraw(boolean direct) {
    if (integrityKeyA != GuardTable.keys[18]) return;

    if (this.frameRenderer != null)
      this.directDraw = direct;
    else
      this.directDraw = true;
  }

  /**
   * Setting a renderer does not switch drawing to it; setDirectDraw(false) must follow.
   */
  public void setFrameRenderer(ImageRenderer renderer)
  {
    if (integrityKeyB != GuardTable.keys[19]) return;

    if (renderer != null)
      this.frameRenderer = renderer;
    else
      this.frameRenderer = null;
  }
}
