/*
 * Keeps an int and the label showing it together, since setValue writes both; getValue matches the
 * shown text as long as nothing else sets the label.
 */
package net.galtavan.sonic.shift.game;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

/**
 * A number shown centred in a 200x200 box.
 */
public final class CounterWidget extends Group {

	private Label label;
	private int value;

	public CounterWidget(Label label, int value) {
		this.label = label;
		label.setSize(200, 200);
		label.setAlignment(Align.center);
		addActor(label);
		// Going through setValue gives the label its text from the start.
		setValue(value);
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
		label.setText(String.valueOf(value));
	}

}
