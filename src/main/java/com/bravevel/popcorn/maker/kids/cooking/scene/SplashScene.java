/*
 * Shows one background sprite, then after three seconds hands control to the menu scene.
 * createResource must run before createScene, because it stores the static instance and the Game
 * reference used by createScene, splashBg and the timer callback. Without it those calls fail on a
 * null activity.
 */
package com.bravevel.popcorn.maker.kids.cooking.scene;

import com.bravevel.popcorn.maker.kids.cooking.Game;
import com.bravevel.popcorn.maker.kids.cooking.manager.SceneManager;
import com.bravevel.popcorn.maker.kids.cooking.spritetouch.GameSprite;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;

public class SplashScene extends Scene {
	private static SplashScene instance;

	private Game activity;
	private GameSprite splashBg;

	public static SplashScene getSplashSceneInstance() {
		return instance;
	}

	/**
	 * Gets game Instance
	 */
	public void createResource() {
		// Until this runs, getSplashSceneInstance returns null.
		instance = this;
		activity = Game.getGameInstance();
	}

	/**
	 * Creates whole splash screen
	 */
	public void createScene() {

		reset();
		setCullingEnabled(true);

		splashBg();

		moveToMenuScreen();

		activity.admobInterstial();

	}

	/**
	 * make delay to move on menu screen
	 */
	private void moveToMenuScreen() {
		// The callback unregisters its own handler the first time it fires, so the switch happens
		// once. It clears this scene, builds the menu scene, and only then sets it, so the menu is
		// complete before it is shown.
		this.registerUpdateHandler(new TimerHandler(3.0f,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						unregisterUpdateHandler(pTimerHandler);
						getSceneManager().clearCurrentScene(SplashScene.this);
						activity.getMenuScene().createScene();
						getSceneManager().setScene(activity.getMenuScene());
					}
				}));

	}

	/**
	 * @return the shared SceneManager
	 */
	private SceneManager getSceneManager() {
		return SceneManager.getInstance();
	}

	/**
	 * this create background on splash screen
	 */
	 
	private void splashBg() {
		
		splashBg = activity.getSimpleSprite(0, 0,100, 100, activity.getSplashResourceRegion()[0]);
		this.attachChild(splashBg);
	}
}
