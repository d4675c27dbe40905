/*
 * Checks AnimatedSprite against a Graphics that logs its calls: clipping and shifting for anchors,
 * choosing images from a grid, frame stepping by delay, by byte lists, by durations and by
 * offsets, loop counts, the renderer hook, and loading images. Named images print as one letter,
 * so drawn() can pick out the frames that were drawn.
 */
package app.game;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

import render.ImageRenderer;

public class AnimatedSpriteTest
{
  /** An image of a given size that prints as its name. */
  static class Named extends Image
  {
    private final String name;
    private final int width;
    private final int height;

    Named(String name, int width, int height) {
      this.name = name;
      this.width = width;
      this.height = height;
    }

    public int getWidth() { return this.width; }
    public int getHeight() { return this.height; }
    public String toString() { return this.name; }
  }

  /**
   * Ten-by-ten images named by letter from a onwards.
   */
  private static Image[] images(int count) {
    Image[] images = new Image[count];
    for (int i = 0; i < count; i++) {
      images[i] = new Named(String.valueOf((char) ('a' + i)), 10, 10);
    }
    return images;
  }

  /** The names of the images drawn, in order. */
  private static String drawn(RecordingGraphics g) {
    StringBuffer names = new StringBuffer();
    // Image names are the only one-character words; clip and coordinate words are longer.
    String[] words = g.log.toString().split(" ");
    for (int i = 0; i < words.length; i++) {
      if (words[i].length() == 1) names.append(words[i]);
    }
    return names.toString();
  }

  @Test
  public void sheetIsClippedToTheCellAndShiftedForEachAnchor() {
    // 96x128 cut into 4 columns and 4 rows gives 24x32 cells.
    AnimatedSprite sprite = new AnimatedSprite(new Named("s", 96, 128), 4, 4);
    RecordingGraphics g = new RecordingGraphics();
    // Cell (1,2) at TOP|LEFT (20): clip to the 24x32 cell at 50,60, and shift the sheet left by
    // 1*24 and up by 2*32, giving 26,-4.
    sprite.draw(g, 50, 60, Graphics.TOP | Graphics.LEFT, 1, 2);
    assertEquals("clip 50,60,24,32 s 26,-4,20 ", g.log.toString());

    g = new RecordingGraphics();
    // Clip top-left is 50-12, 60-16 = 38,44; the sheet keeps the centre anchor (3), so its centre
    // goes to 38-24+48 = 62 and 44-64+64 = 44.
    sprite.draw(g, 50, 60, Graphics.HCENTER | Graphics.VCENTER, 1, 2);
    assertEquals("clip 38,44,24,32 s 62,44,3 ", g.log.toString());

    g = new RecordingGraphics();
    // BASELINE alone logs nothing, neither clip nor image.
    sprite.draw(g, 50, 60, Graphics.BASELINE, 1, 2);
    assertEquals("", g.log.toString());
  }

  @Test
  public void eachCellOfAnImageGridDrawsItsOwnImage() {
    // Four images as a 2x2 grid, indexed row * columns + column: (1,0) is b and (0,1) is c.
    AnimatedSprite sprite = new AnimatedSprite(images(4), 2, 2);
    RecordingGraphics g = new RecordingGraphics();
    sprite.draw(g, 0, 0, 20, 0, 0);
    sprite.draw(g, 0, 0, 20, 1, 0);
    sprite.draw(g, 0, 0, 20, 0, 1);
    sprite.draw(g, 0, 0, 20, 1, 1);
    assertEquals("abcd", drawn(g));
  }

  // A delay or duration of -1 lets every draw step on; 60000 holds the frame.
  @Test
  public void framesStepByDelayBytesDurationsAndOffsets() throws Exception {
    // One column and three rows; with column stepping off, the frames step down the rows.
    AnimatedSprite sprite = new AnimatedSprite(images(3), 1, 3);
    sprite.setAdvanceColumns(false);
    sprite.setFrameDelay(-1);
    RecordingGraphics g = new RecordingGraphics();
    for (int i = 0; i < 4; i++) sprite.draw(g, 0, 0, 20);
    assertEquals("abca", drawn(g));
    // Each draw shows the current frame and then may step, so the fourth draw's step makes b next;
    // with 60000, b then holds.
    sprite.setFrameDelay(60000);
    sprite.draw(g, 0, 0, 20);
    sprite.draw(g, 0, 0, 20);
    assertEquals("abcabb", drawn(g));

    sprite = new AnimatedSprite(images(3), 3, 1);
    sprite.setFrameDelay(-1);
    g = new RecordingGraphics();
    // Frames come from the byte list, so b (frame 1) never shows.
    for (int i = 0; i < 3; i++) sprite.drawWithBytes(g, 0, 0, 20, new byte[] { 2, 0 });
    assertEquals("aca", drawn(g));

    sprite = new AnimatedSprite(images(3), 3, 1);
    g = new RecordingGraphics();
    // Each frame's own duration decides whether the draw after it steps: a (-1) steps on, b
    // (60000) holds.
    for (int i = 0; i < 3; i++) sprite.drawWithDurations(g, 0, 0, 20, new int[] { -1, 60000, -1 });
    assertEquals("abb", drawn(g));
    // reset starts over from the first frame, so the next two draws give a then b.
    sprite.reset();
    for (int i = 0; i < 2; i++) sprite.drawWithDurations(g, 0, 0, 20, new int[] { -1, 60000, -1 });
    assertEquals("abbab", drawn(g));

    sprite = new AnimatedSprite(images(3), 3, 1);
    g = new RecordingGraphics();
    // Frames come from the bytes and hold by the durations: the walk reaches c and stays there.
    for (int i = 0; i < 3; i++) sprite.drawWithBytesAndDurations(g, 0, 0, 20, new byte[] { 2, 1 }, new int[] { -1, 60000 });
    assertEquals("acc", drawn(g));

    sprite = new AnimatedSprite(images(3), 3, 1);
    sprite.setFrameDelay(-1);
    g = new RecordingGraphics();
    // Each frame gets its own offset, and the clip moves with it: a at 10+1,10+2, then b at
    // 10+3,10+4.
    byte[][] offsets = { { 1, 2 }, { 3, 4 }, { 5, 6 } };
    sprite.drawWithOffsets(g, 10, 10, 20, offsets);
    sprite.drawWithOffsets(g, 10, 10, 20, offsets);
    assertEquals("clip 11,12,10,10 a 11,12,20 clip 13,14,10,10 b 13,14,20 ", g.log.toString());
  }

  @Test
  public void loopCountStopsDrawingUntilResetOrSetAgain() {
    AnimatedSprite sprite = new AnimatedSprite(images(2), 2, 1);
    sprite.setFrameDelay(-1);
    // Loop count 1 lets the two frames play twice, abab; the last two of the six draws show
    // nothing.
    sprite.setLoopCount(1);
    RecordingGraphics g = new RecordingGraphics();
    for (int i = 0; i < 6; i++) sprite.draw(g, 0, 0, 20);
    assertEquals("abab", drawn(g));
    sprite.reset();
    sprite.draw(g, 0, 0, 20);
    // setLoopCount also starts over from the first frame, so the sixth draw shows a again, not b.
    sprite.setLoopCount(1);
    sprite.draw(g, 0, 0, 20);
    assertEquals("ababaa", drawn(g));
  }

  @Test
  public void rendererDrawsOnlyWhenSetAndDirectDrawIsOff() {
    final StringBuffer rendered = new StringBuffer();
    AnimatedSprite sprite = new AnimatedSprite(images(1), 1, 1);
    RecordingGraphics g = new RecordingGraphics();
    // Direct draw off with no renderer set still draws through Graphics.
    sprite.setDirectDraw(false);
    sprite.draw(g, 0, 0, 20);
    assertEquals("a", drawn(g));

    sprite.setFrameRenderer(new ImageRenderer() {
      public void drawImage(Graphics graphics, Image image, int x, int y, int anchor) {
        rendered.append(image);
      }
    });
    sprite.setDirectDraw(false);
    // With a renderer set, the image goes to it instead of g: g's log keeps only the first draw's
    // a.
    sprite.draw(g, 0, 0, 20);
    assertEquals("a", drawn(g));
    assertEquals("a", rendered.toString());
  }

  @Test
  public void loadImagesLeavesNullWhereAnImageIsMissing() {
    RecordingGraphics.startEmulator();
    // Index 3 loads a 96-wide sheet; index 4 has no resource and stays null instead of failing the
    // whole load.
    Image[] images = AnimatedSprite.loadImages("/player", 5);
    assertEquals(96, images[3].getWidth());
    assertNull(images[4]);
  }
}
