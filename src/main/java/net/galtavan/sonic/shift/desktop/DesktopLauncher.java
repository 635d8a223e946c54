package net.galtavan.sonic.shift.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import net.galtavan.sonic.shift.SonicShiftGame;
import net.galtavan.sonic.shift.platform.LocalGameServices;
import net.galtavan.sonic.shift.platform.LocalPlatformServices;

/**
 * Opens the game in a desktop window, with the local stand-ins for the ad and sign-in services.
 */
public final class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Sonic Shift");
		config.setWindowedMode(960, 540);

		LocalGameServices services = new LocalGameServices();
		SonicShiftGame game = new SonicShiftGame(new LocalPlatformServices(), services);
		services.game = game;
		new Lwjgl3Application(game, config);
	}

}
