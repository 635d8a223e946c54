package net.galtavan.sonic.shift.game;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * A digit tile of a scrolling column.
 */
public final class LaneTile extends Image {

	/**
	 * The digit shown.
	 */
	public int digit;

	private boolean active = false;

	public LaneTile(int digit, Drawable drawable) {
		super(drawable);
		this.digit = digit;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isActive() {
		return active;
	}

	/**
	 * The lane a stopped tile settles on: the next one in its direction of travel (up when speed
	 * is positive), or -1 past the last lane. Tiles and lanes are both 200 apart, so exactly one
	 * tile of a column settles on each lane.
	 */
	public int findTargetLane(float speed) {
		if (speed > 0) {
			for (int i = 0; i < LanePositions.lanes.length; i++) {
				if (LanePositions.lanes[i] >= getY()) return LanePositions.lanes[i];
			}
		} else {
			for (int i = LanePositions.lanes.length - 1; i >= 0; i--) {
				if (LanePositions.lanes[i] <= getY()) return LanePositions.lanes[i];
			}
		}
		return -1;
	}

}
