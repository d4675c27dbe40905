package app.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

/**
 * Test help: brings MicroEmulator's device up once in the test JVM (Canvas, Image and RecordStore
 * need it), and a Graphics that records the calls the game makes.
 */
public class RecordingGraphics extends Graphics
{
  /**
   * The emulator may be brought up only once per JVM; the flag and synchronized keep other test
   * classes from starting it again.
   */
  private static boolean started;
  public final StringBuffer log = new StringBuffer();

  public static synchronized void startEmulator() {
    if (!started) {
      Headless.main(new String[] { "app.game.GameMIDlet" });
      started = true;
    }
  }

  public void setClip(int x, int y, int w, int h) {
    // Tests compare these logs as whole strings, so the format and trailing spaces must stay as
    // they are.
    this.log.append("clip ").append(x).append(',').append(y).append(',').append(w).append(',').append(h).append(' ');
  }

  public void drawImage(Image image, int x, int y, int anchor) {
    this.log.append(image).append(' ').append(x).append(',').append(y).append(',').append(anchor).append(' ');
  }

  public void drawRegion(Image image, int sx, int sy, int w, int h, int transform, int x, int y, int anchor) {
    // Only the mirrored marker, image and place are logged; the source region and transform are
    // left out.
    this.log.append("mirrored ").append(image).append(' ').append(x).append(',').append(y).append(' ');
  }
}
