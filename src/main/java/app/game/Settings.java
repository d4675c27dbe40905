package app.game;

import javax.microedition.rms.RecordStore;

/**
 * Small values kept across restarts in MIDP RMS: each setting is a record store of its own name,
 * and the value a byte in one of its records (record ids count from 1).
 */
public class Settings
{
  public static final boolean has(String name) {
    try {
      // Opening without create fails when the store does not exist, so a successful open means the
      // setting was written before.
      RecordStore.openRecordStore(name, false).closeRecordStore();
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * Gives defaultValue when the store or the record can't be read.
   */
  public static final byte readByte(String name, byte defaultValue, int recordId) {
    try {
      RecordStore store = RecordStore.openRecordStore(name, false);
      try {
        return store.getRecord(recordId)[0];
      } finally {
        store.closeRecordStore();
      }
    } catch (Exception e) {
      return defaultValue;
    }
  }

  /**
   * Creates the store, and the records up to recordId, where they are missing.
   */
  public static final void writeByte(String name, byte value, int recordId) {
    byte[] data = { value };
    try {
      RecordStore store = RecordStore.openRecordStore(name, true);
      try {
        // Records take ids in order, so copies of the value fill every gap up to recordId before
        // setRecord; an empty store with recordId 3 gets ids 1, 2 and 3.
        while (store.getNextRecordID() <= recordId) {
          store.addRecord(data, 0, 1);
        }
        store.setRecord(recordId, data, 0, 1);
      } finally {
        store.closeRecordStore();
      }
    } catch (Exception ignored) {
    }
  }
}
