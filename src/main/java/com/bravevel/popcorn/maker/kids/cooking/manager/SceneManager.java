package com.bravevel.popcorn.maker.kids.cooking.manager;

import com.bravevel.popcorn.maker.kids.cooking.Game;

import org.andengine.entity.scene.Scene;

/**
 * Shows the scenes of the game on its engine and remembers the last one shown.
 */
public class SceneManager {
	private static SceneManager instance;

	private Game activity;
	private Scene currentScene;

	/**
	 * One manager for each game, so a new game starts with no current scene.
	 */
	public static SceneManager getInstance() {
		if (instance == null || instance.activity != Game.getGameInstance()) {
			instance = new SceneManager();
			instance.activity = Game.getGameInstance();
		}
		return instance;
	}

	public void setScene(Scene scene) {
		activity.getEngine().setScene(scene);
		currentScene = scene;
	}

	/**
	 * @return the scene last set, or null before the first
	 */
	public Scene getCurrentScene() {
		return currentScene;
	}

	/**
	 * Empties the scene so that its createScene can build it again.
	 */
	public void clearCurrentScene(Scene scene) {
		scene.detachChildren();
		scene.clearTouchAreas();
		scene.clearEntityModifiers();
		scene.clearUpdateHandlers();
	}
}
