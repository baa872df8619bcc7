/*
 * libGDX game whose only job on creation is to open the main screen.
 */
package acoustic.guitar.simple;

import acoustic.guitar.simple.screens.MainScreen;

import com.badlogic.gdx.Game;

public class Guitar extends Game {


	@Override
	public void create() {
		setScreen(new MainScreen(this));
	}
}
