/*
 * Checks that a byte setting round-trips through RMS, is overwritten in place, and falls back to
 * the default when the record or the store is missing.
 */
package app.game;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class SettingsTest
{
  @BeforeClass
  public static void emulator() {
    RecordingGraphics.startEmulator();
  }

  @Test
  public void writtenByteIsReadBackAndOverwritten() {
    Settings.writeByte("testByte", (byte) 42, 1);
    assertTrue(Settings.has("testByte"));
    assertEquals(42, Settings.readByte("testByte", (byte) 7, 1));
    Settings.writeByte("testByte", (byte) -3, 1);
    assertEquals(-3, Settings.readByte("testByte", (byte) 7, 1));
    // Record 3 was never written, so the default 7 comes back.
    assertEquals(7, Settings.readByte("testByte", (byte) 7, 3));
  }

  @Test
  public void defaultWhenNothingIsStored() {
    // Nothing ever creates this store, so has fails to open it.
    assertFalse(Settings.has("neverWritten"));
    assertEquals(9, Settings.readByte("neverWritten", (byte) 9, 1));
  }
}
