package render;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws a sprite's image in place of Graphics.drawImage when the sprite's direct drawing is off.
 */
public interface ImageRenderer
{
  /**
   * Gets the same arguments Graphics.drawImage would have been given.
   */
  void drawImage(Graphics g, Image image, int x, int y, int anchor);
}
