package net.galtavan.sonic.shift.game;

/**
 * The y of each lane a stopped tile can settle on, 200 apart like the tiles; lanes[4] is the
 * middle lane, where the cursor and the target sit.
 */
public final class LanePositions {

	public static final int[] lanes = {-360, -160, 40, 240, 440, 640, 840, 1040, 1240};

	private LanePositions() {
	}
}
