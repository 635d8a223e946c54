/*
 * Common base for screens. show builds a fresh Stage on the game's viewport and routes input first
 * to that stage, then to the screen itself as an InputAdapter for events the stage leaves
 * unhandled.
 */
package net.galtavan.sonic.shift.game2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import net.galtavan.sonic.shift.SonicShiftGame;
import net.galtavan.sonic.shift.game.Colors;

public abstract class BaseScreen extends InputAdapter implements Screen {

	protected SonicShiftGame game;
	protected Stage stage;
	public boolean shown = false;
	
	public BaseScreen(SonicShiftGame game) {
		this.game = game;
	}
	
	@Override
	public void dispose() {
		stage.dispose();
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void render(float delta) {
		stage.act();

		// Clear the screen
		Gdx.gl.glClearColor(Colors.darkGray.r, Colors.darkGray.g, Colors.darkGray.b, 1.0f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height);
	}

	@Override
	public void resume() {
	}

	@Override
	public void show() {
		// stage is null until show runs, so render, resize and dispose need show first.
		stage = new Stage(game.viewport);
        // Keeps the back key from going to the system, so the screen can handle it.
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setInputProcessor(new InputMultiplexer(stage, this));
		shown = true;
	}

}
