/*
 * Keeps an owner and a mark for each of 40 board cells in static arrays shared across the game,
 * with -1 meaning free.
 */
package game.player;

/*
 * 地图格子：每格的归属与标记，-1 表示空闲
 */
public class BoardService {

	static int[] owners = freeCells();
	static int[] marks = freeCells();

	private static int[] freeCells() {
		int[] cells = new int[40];
		for (int i = 0; i < cells.length; i++) {
			cells[i] = -1;
		}
		return cells;
	}

	/**
	 * No range check: a cell outside 0..39 throws ArrayIndexOutOfBoundsException.
	 */
	public static void setOwner(byte cell, int owner) {
		owners[cell] = owner;
	}

	public static void setMark(byte cell, int mark) {
		marks[cell] = mark;
	}

	public static void reset(byte cell) {
		owners[cell] = -1;
		marks[cell] = -1;
	}
}
