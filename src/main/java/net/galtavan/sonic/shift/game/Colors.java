/*
 * Two shared opaque colours; green fills the timer bar's one-pixel texture.
 */
package net.galtavan.sonic.shift.game;

import com.badlogic.gdx.graphics.Color;

public final class Colors {

	public static final Color darkGray = new Color(0.15f, 0.15f, 0.15f, 1f);
	public static final Color green = new Color(0.3f, 0.8f, 0.3f, 1f);

	private Colors() {
	}
}
