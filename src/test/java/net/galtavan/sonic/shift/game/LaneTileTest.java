/*
 * Checks findTargetLane against the lane table, tracing upward and downward travel from one tile
 * and including one point above the top lane.
 */
package net.galtavan.sonic.shift.game;

import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class LaneTileTest {

	private final LaneTile tile = new LaneTile(7, new BaseDrawable());

	@Test
	public void aStoppedTileSettlesOnTheNextLaneInItsDirection() {
		tile.setY(300);
		assertEquals(440, tile.findTargetLane(150));
		assertEquals(240, tile.findTargetLane(-150));

		// On a lane, both comparisons include equality, so the tile keeps 440 whichever way it
		// moves.
		tile.setY(440);
		assertEquals(440, tile.findTargetLane(150));
		assertEquals(440, tile.findTargetLane(-150));
	}

	@Test
	public void aTilePastTheLastLaneHasNone() {
		// 1300 lies above the top lane, 1240, so moving up finds none.
		tile.setY(1300);
		assertEquals(-1, tile.findTargetLane(150));
		assertEquals(1240, tile.findTargetLane(-150));
	}
}
