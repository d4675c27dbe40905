/*
 * Keeps one shared MIDI player as static state, driven by static calls. play releases any earlier
 * player, builds a new one from a resource path, applies the loop count and stored volume, and
 * starts it unless music is paused. setVolume clamps the level to 0 through 100; at 0 it stops and
 * pauses, otherwise it resumes, and it saves the level under "musicVol". createPlayer reads that
 * setting back once. Media errors are swallowed throughout, so a failure stays silent.
 */
package app.game;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.midlet.MIDlet;

public class MusicPlayer
{
  private static Player player;
  private static byte volume = 100;
  private static boolean volumeLoaded;

  private static boolean vibrationEnabled;

  /**
   * Set by setVolume at zero, so later play calls prepare the track without starting it.
   */
  private static boolean paused = false;

  private static VolumeControl volumeControl;

  /**
   * True only while the track is actually sounding.
   */
  public static final boolean isPlaying() { return player != null && player.getState() == Player.STARTED; } 

  public static final byte getVolume() { return volume; } 

  /**
   * Loads the resource as a MIDI stream and realizes it so its VolumeControl can be fetched; it
   * returns null on any failure.
   */
  private static final Player createPlayer(String path) {
    try {
      Player newPlayer = Manager.createPlayer("".getClass()
        .getResourceAsStream(path), "audio/midi");
      newPlayer.realize();
      volumeControl = (VolumeControl)newPlayer.getControl("VolumeControl");

      // The stored volume is read once, on the first player created.
      if ((!volumeLoaded) && (Settings.has("musicVol"))) {
        volume = Settings.readByte("musicVol", volume, 1);
        volumeLoaded = true;
      }

      return newPlayer; } catch (Throwable t)
    {
    }
    return null;
  }

  public static final void stop()
  {
    if (player == null) {
      return;
    }

    try
    {
      // A player that is already stopped is left alone.
      if (player.getState() != Player.PREFETCHED)
        player.stop();
    }
    catch (Exception ignored)
    {
    }
  }

  public static final void play(String path, int loopCount)
  {
    try
    {
      release();

      // If createPlayer returns null, the next call throws and the catch absorbs it, so no track
      // plays.
      player = createPlayer(path);
      player.prefetch();
      player.setLoopCount(loopCount);
      volumeControl.setLevel(volume);

      if (!paused)
        player.start();
    }
    catch (Throwable ignored)
    {
    }
  }

  public static final void setVolume(int level) {
    if (level >= 100) {
      volume = 100;
      resume();
      paused = false;
    }
    else if (level <= 0) {
      volume = 0;
      stop();
      paused = true;
    } else {
      volume = (byte)level;
      resume();
      paused = false;
    }

    if (volumeControl != null) {
      volumeControl.setLevel(volume);
    }

    Settings.writeByte("musicVol", volume, 1);
  }

  public static final void resume()
  {
    if (player == null) {
      return;
    }

    try
    {
      // Starts the player unless it is already started.
      if (player.getState() != Player.STARTED)
        player.start();
    }
    catch (Exception ignored)
    {
    }
  }

  /**
   * Stops and deallocates only a started player, then closes it and clears the field, so later
   * calls see no player.
   */
  public static final void release()
  {
    if (player == null) {
      return;
    }

    try
    {
      if (player.getState() == Player.STARTED) {
        player.stop();
        player.deallocate();
      }
      player.close();
      player = null;
    }
    catch (Throwable ignored)
    {
    }
  }

  /**
   * Vibrates only while vibrationEnabled is true, passing the duration to Display.vibrate.
   */
  public static final void vibrate(MIDlet midlet, int duration)
  {
    if (vibrationEnabled)
      Display.getDisplay(midlet).vibrate(duration);
  }
}
