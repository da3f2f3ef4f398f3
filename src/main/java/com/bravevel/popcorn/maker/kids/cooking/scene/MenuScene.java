/*
 * Builds the title screen, which has a background, a sound toggle, a start button and a title that
 * bounce in one after another and then pulse or spin in endless loops. The sound toggle stores
 * soundInfo in shared preferences (1 for off, 2 for on, with unset read as 0 and treated as on),
 * which the cooking scene reads to decide whether to play effects. Pressing start shows the
 * pressed frame, then after 0.2 seconds builds the popcorn-making scene and switches to it.
 * createResource must run before createScene, since it sets activity and the region.
 */
package com.bravevel.popcorn.maker.kids.cooking.scene;

import com.bravevel.popcorn.maker.kids.cooking.Game;
import com.bravevel.popcorn.maker.kids.cooking.interfaces.SpriteClickHandler;
import com.bravevel.popcorn.maker.kids.cooking.manager.ResourcesManager;
import com.bravevel.popcorn.maker.kids.cooking.manager.SceneManager;
import com.bravevel.popcorn.maker.kids.cooking.spritetouch.GameAnimatedSprite;
import com.bravevel.popcorn.maker.kids.cooking.spritetouch.GameSprite;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceOut;

public class MenuScene extends Scene implements SpriteClickHandler {
	private Game activity;
	/**
	 * Assigned in createResource, so getMenuSceneInstance returns null before that.
	 */
	private static MenuScene instance;
	private TiledTextureRegion menuScreenRegion;

	public static MenuScene getMenuSceneInstance() {
		return instance;
	}

	public void createResource() {
		instance = this;
		activity = Game.getGameInstance();
		menuScreenRegion = this.getResourceManager().getAnimatedRegion(
				"gfx/menu_screen/", "menu_screen.xml", new int[1], 6);
	}

	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}

	/**************************** get TextureRegion ****************************************/

	public TiledTextureRegion getMenuResource() {
		return menuScreenRegion;
	}

	/********************************* CreateScene *****************************************/
	public void createScene() {
		// reset lets createScene run again on the same instance.
		reset();
		setCullingEnabled(true);
		menuBg();
		soundButton();
		startButton();
		gameTitle();
		// Title, buttons and ads are started here, and sprites attached later draw above the
		// background attached first.
		activity.showStartAp();
		activity.admobInterstial();
	}

	/***************************** animateSprite ********************************/
	private void animateSprite(GameAnimatedSprite icon, float duration) {
		// Waits duration seconds, then loops forever. x shrinks from 1.1 to 1 while y grows from 1
		// to 1.1, then the reverse, each half lasting 1.4 s, so one cycle takes 2.8 s.
		icon.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(duration), new LoopEntityModifier(
						new SequenceEntityModifier(new ScaleModifier(1.4f,
								1.1f, 1f, 1, 1.1f, EaseBounceOut.getInstance()),
								new ScaleModifier(1.4f, 1f, 1.1f, 1.1f, 1f,
										EaseBounceOut.getInstance())))));
	}

	/********************************* appear sprite **************************/

	private void appearSprite(GameAnimatedSprite sprite, float duration) {
		// Expects scale 0 beforehand. After the delay it bounces the sprite up to full size over 1
		// second.
		sprite.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(duration), new ScaleModifier(1f, 0f, 1f,
						EaseBounceOut.getInstance())));
	}

	/************************* game title ******************************/

	private void gameTitle() {
		gameTitle = activity.getAnimatedSprite(5, 2, 90,
				56, menuScreenRegion);
		this.attachChild(gameTitle);
		gameTitle.animate(new long[] { 1 }, new int[] { 5 });
		// Starting at scale 0 keeps the title hidden until appearSprite grows it at 0.3 seconds.
		gameTitle.setScale(0);
		appearSprite(gameTitle, 0.3f);
		rotateTitle();
	}

	private void rotateTitle() {
		// Repeats every 5 seconds, waiting 4 seconds and then spinning 360 degrees in 1 second.
		gameTitle.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new DelayModifier(4),
						new RotationModifier(1, 0, 360))));
	}

	/********************************* Perform Actions On Sprite **************************/

	private void performActionsOnSprite(GameAnimatedSprite sprite,
			String distinguesh) {
		sprite.updateCurrentObject(distinguesh);
		sprite.setClickHandler(this);
		// Attaches without checking for a parent, so each sprite passed here must not be attached
		// yet.
		this.attachChild(sprite);
	}

	/********************************** Sound button ****************************/
	private void soundButton() {
		soundButton = activity.getAnimatedSprite(81, 2,
				15, 10, menuScreenRegion);
		performActionsOnSprite(soundButton, "soundButton");
		this.registerTouchArea(soundButton);
		// Default 0 and stored 2 both mean sound on (frame 2). Anything else shows the muted frame
		// 3.
		if ((activity.getSharedPreferences().getInt("soundInfo", 0) == 0)
				|| (activity.getSharedPreferences().getInt("soundInfo", 0) == 2)) {
			soundButton.animate(new long[] { 1 }, new int[] { 2 });
		} else {
			soundButton.animate(new long[] { 1 }, new int[] { 3 });
		}
		soundButton.setScale(0);
		// Appears at 0.9 s and finishes growing at 1.9 s, and the pulse loop starts at 2 s.
		appearSprite(soundButton, 0.9f);
		animateSprite(soundButton, 2);
	}

	/************************************ start button *****************************/
	private void startButton() {
		startButton = activity.getAnimatedSprite(25.2f,
				62, 45, 25, menuScreenRegion);
		startButton.animate(new long[] { 1 }, new int[] { 0 });
		performActionsOnSprite(startButton, "startButton");
		this.registerTouchArea(startButton);
		startButton.setScale(0);
		appearSprite(startButton, 1.5f);
		animateSprite(startButton, 2);
	}

	/************************************ elements ******************************************************/

	private GameAnimatedSprite menuBg;
	private GameAnimatedSprite gameTitle;
	private GameAnimatedSprite soundButton;
	private GameAnimatedSprite startButton;

	/*********************************** menu bg ***********************************/
	private void menuBg() {
		menuBg = activity.getAnimatedSprite(0, 0, 100,
				100, menuScreenRegion);
		this.attachChild(menuBg);
		menuBg.animate(new long[] { 1 }, new int[] { 4 });
	}

	@Override
	public void identifyClickButton(TouchEvent pSceneTouchEvent,
			String currentObject) {
		if (activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
			// click sound
			activity.getMusic()[1].seekTo(0);
			activity.getMusic()[1].play();
		}
		if (currentObject.equals("soundButton")) {
			// Frame 2 is the on state, so pressing it mutes: it stores 1 and pauses music 0. From
			// frame 3 it stores 2 and resumes the music.
			if (soundButton.getCurrentTileIndex() == 2) {
				soundButton.animate(new long[] { 1 }, new int[] { 3 });
				activity.getEditor().putInt("soundInfo", 1);
				activity.getMusic()[0].pause();
			} else {
				soundButton.animate(new long[] { 1 }, new int[] { 2 });
				activity.getEditor().putInt("soundInfo", 2);
				activity.getMusic()[0].play();
			}
			// commit writes the choice to disk so it survives restarts and is seen by the cooking
			// scene's soundInfo checks.
			activity.getEditor().commit();
		} else if (currentObject.equals("startButton")) {
			// Shows the pressed frame. moveToNextScreen's 0.2-second delay lets this frame be
			// drawn before the scene changes.
			startButton.animate(new long[] { 1 }, new int[] { 1 });
			moveToNextScreen();
		}
	}

	/******************************* move to next screen *******************************/

	private void moveToNextScreen() {
		this.registerEntityModifier(new DelayModifier(0.2f,
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {

					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						// The popcorn scene is built first and then set, so it is complete when it
						// becomes current. That scene clears this one three seconds later.
						activity.getMakePopCornScene().createScene();
						getSceneManager()
								.setScene(activity.getMakePopCornScene());
					}
				}));
	}

	/**************************** get scene manager *****************************/

	private SceneManager getSceneManager() {
		return SceneManager.getInstance();
	}

	@Override
	public void stopDesireFunction(String currentObject) {

	}

	/**
	 * Both drag callbacks are empty because nothing on the menu can be dragged.
	 */
	@Override
	public void moveParticularSprite(TouchEvent pSceneTouchEvent,
			GameSprite sprite, String currentObject) {

	}

	@Override
	public void moveParticularSprite(
			TouchEvent pSceneTouchEvent,
			GameAnimatedSprite sprite, String currentObject) {

	}
}
