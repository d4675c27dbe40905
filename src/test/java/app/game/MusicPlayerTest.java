/*
 * Checks that setVolume clamps to 0..100 and stores the value as byte 1 of the musicVol store, and
 * that the first play takes a stored volume.
 */
package app.game;

import static org.junit.Assert.*;

import org.junit.Test;

public class MusicPlayerTest
{
  @Test
  public void volumeIsClampedStoredAndReadBackOnFirstPlay() {
    RecordingGraphics.startEmulator();
    MusicPlayer.setVolume(150);
    assertEquals(100, MusicPlayer.getVolume());
    // The -1 default shows the value came from the store, not the fallback.
    assertEquals(100, Settings.readByte("musicVol", (byte) -1, 1));
    MusicPlayer.setVolume(-5);
    assertEquals(0, MusicPlayer.getVolume());
    assertEquals(0, Settings.readByte("musicVol", (byte) -1, 1));
    MusicPlayer.setVolume(55);
    assertEquals(55, Settings.readByte("musicVol", (byte) -1, 1));

    // As if stored by an earlier run: the first player created reads it.
    Settings.writeByte("musicVol", (byte) 40, 1);
    MusicPlayer.play("/music.mid", 1);
    assertEquals(40, MusicPlayer.getVolume());
    assertTrue(MusicPlayer.isPlaying());
    MusicPlayer.release();
  }
}
