package net.galtavan.sonic.shift.lang;

/**
 * How a round ended; COMPLETE is judged again by comparing the sum with the target.
 */
public final class RoundResult {

	public static final int COMPLETE = 0;
	public static final int LESS = 1;
	public static final int MORE = 2;
	public static final int TIME_OUT = 3;

	private RoundResult() {
	}
}
