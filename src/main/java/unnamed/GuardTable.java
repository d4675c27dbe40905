package unnamed;

/**
 * The program's own consistency table. Player2 reads keys[8]..keys[13] and AnimatedSprite
 * keys[18] and keys[19]; each method returns at once unless its key field equals its entry.
 * Entries that no class reads are 0.
 */
public class GuardTable
{
  /**
   * Positions match the indexes named above; changing an entry makes its reader return at once.
   */
  public static int[] keys = { 0, 0, 0, 0, 0, 0, 0, 0,
    14523, 25374, 2637, 11473, 23702, 47458,
    0, 0, 0, 0,
    20279, 2637 };
}
