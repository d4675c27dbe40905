/*
 * Shares one Random across the game for dice rolls.
 */
package game.player;

import java.util.Random;

public class RandomUtil {

	private static final Random random = new Random();

	/**
	 * 取得 0 到 n-1 之间的随机数
	 */
	public static int nextInt(int n) {
		return random.nextInt(n);
	}
}
