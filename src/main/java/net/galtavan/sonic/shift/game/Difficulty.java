package net.galtavan.sonic.shift.game;

/**
 * Difficulty curves by streak: each grows with the streak and levels off.
 */
public final class Difficulty {

	/**
	 * The timer bar's speed, the share of the bar spent per second: 1/20 at the first level,
	 * toward 1/8.
	 */
	public static float timerSpeed(int streak) {
		return 0.125f - 0.075f / streak;
	}

	/**
	 * The lowest column scroll speed in px/s: 150 at the first level, toward 400.
	 */
	public static float minColumnSpeed(int streak) {
		return 400f - 250f / streak;
	}

	/**
	 * The highest column scroll speed in px/s: 400 at the first level, toward 800.
	 */
	public static float maxColumnSpeed(int streak) {
		return 800f - 400f / streak;
	}

	private Difficulty() {
	}
}
