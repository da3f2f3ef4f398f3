/*
 * Runs the popcorn-cooking step as a chain of animations set off by touch: dragging the oil bottle
 * onto the pan pours oil and reveals the burner button, tapping the burner lights the flame and,
 * four seconds later, slides in the corn packet, and dragging the packet onto the pan drops the
 * kernels, moves the cover over and pops the corn before the next button slides in. Every sprite
 * is cut from one tiled region, and all of them hang off this scene except the pan contents and
 * the burner button, which is a child of its own container. Touches arrive through the
 * SpriteClickHandler callbacks, keyed by the string each sprite is tagged with in
 * performActionsOnSprite. Animation ends are routed through GameAnimationListener ids, so each
 * step starts only when the one before it has finished. createResource must run before
 * createScene, because createScene reads activity and the regions it sets.
 */
package com.bravevel.popcorn.maker.kids.cooking.scene;

import com.bravevel.popcorn.maker.kids.cooking.Game;
import com.bravevel.popcorn.maker.kids.cooking.interfaces.SpriteClickHandler;
import com.bravevel.popcorn.maker.kids.cooking.manager.ResourcesManager;
import com.bravevel.popcorn.maker.kids.cooking.manager.SceneManager;
import com.bravevel.popcorn.maker.kids.cooking.spritetouch.GameAnimatedSprite;
import com.bravevel.popcorn.maker.kids.cooking.spritetouch.GameSprite;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseExponentialOut;

public class MakePopCornScene extends Scene implements SpriteClickHandler {
	private Game activity;
	/**
	 * Set only by createResource, so getPopCornSceneInstance returns null until that has run.
	 */
	private static MakePopCornScene instance;
	private TiledTextureRegion popCornScreenRegion;
	private TiledTextureRegion bgRegion;

	public static MakePopCornScene getPopCornSceneInstance() {
		return instance;
	}

	public void createResource() {
		instance = this;
		activity = Game.getGameInstance();
		// Background region, loaded as a single 1x1 tile from its own image.
		bgRegion = this.getResourceManager().getTiledRegion(320, 480,
				"gfx/make_popcorn_screen/make_bg_1.png", 1, 1);
		// Every other sprite in the scene takes its frames from this XML-described region and
		// picks its frame with animate.
		popCornScreenRegion = this.getResourceManager().getAnimatedRegion(
				"gfx/make_popcorn_screen/", "make_pop_corn.xml",
				new int[1], 39);
	}

	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}

	/**************************** get TextureRegion ****************************************/

	public TiledTextureRegion getMakePopCornResource() {
		return popCornScreenRegion;
	}

	/********************************* CreateScene *****************************************/
	public void createScene() {
		// Order matters. Later attachments draw on top, so bg goes first and cover comes after the
		// pan. fryingPan must exist before oil, dot and popCorn, which attach to it as children.
		actionsOnScene();
		bg();
		lamp();
		flame();
		fryingPan();
		oilBottle();
		oilBottleForAnim();
		burnerOnOffButton();
		oil();
		popCornDotPacket();
		popCornDotAnim();
		dot();
		popCorn();
		cover();
		nextButton();
		activity.admobInterstial();
	}

	/*********************************** All Actions **************************************/

	private void actionsOnScene() {
		// reset clears state left over from an earlier showing, so createScene can be called each
		// time the player reaches this step.
		reset();
		this.setCullingEnabled(true);
		// Front-to-back traversal means the topmost sprite gets a touch first. The two binding
		// flags keep move events going to the sprite that took the action-down, which the drag
		// handling in moveParticularSprite relies on.
		this.setOnAreaTouchTraversalFrontToBack();
		this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);
		// clear the menu scene once this scene has been shown for a while
		this.registerEntityModifier(new DelayModifier(3,
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {

					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						getSceneManager().clearCurrentScene(
								activity.getMenuScene());
					}
				}));

	}

	/********************************* All elements ***********************************/
	private GameAnimatedSprite bg;
	private GameAnimatedSprite lamp;
	private GameAnimatedSprite flame;
	private GameAnimatedSprite fryingPan;
	private GameAnimatedSprite oilBottle;
	private GameAnimatedSprite oilBottleForAnim;
	private GameAnimatedSprite burnerOnOffButton;
	private GameAnimatedSprite oil;
	private GameAnimatedSprite popCornDotAnim;
	private GameAnimatedSprite popCornDotPacket;
	private GameAnimatedSprite nextButton;
	private GameAnimatedSprite dot;
	private GameAnimatedSprite popCorn;
	private GameAnimatedSprite cover;
	/**
	 * Parent of burnerOnOffButton. It starts at scale 0, which hides the button as well, and
	 * appearSprite scales it up once the oil animation ends.
	 */
	private GameAnimatedSprite burnerOnOffButtonContainer;

	/*********************************** next button ***********************************/
	private void nextButton() {
		// Created at a negative x and only moved into view by the popCornAnim branch of
		// GameAnimationListener.
		nextButton = activity.getAnimatedSprite(-120, 0,
				25, 15, popCornScreenRegion);
		this.attachChild(nextButton);
		// The sprite is already attached, so performActionsOnSprite only tags it and sets the
		// click handler.
		performActionsOnSprite(nextButton, "nextButton");
		this.registerTouchArea(nextButton);
		nextButton.animate(new long[] { 1 }, new int[] { 37 });
	}

	/************************************* pop Corn in pan ****************************/
	private void popCorn() {
		// Attached to fryingPan, so the offsets are relative to the pan. It stays at alpha 0 until
		// moveCover fades it in.
		popCorn = activity.getAnimatedSprite(11, 7, 80,
				50, popCornScreenRegion);
		fryingPan.attachChild(popCorn);
		popCorn.setAlpha(0);
	}

	/********************************* Cover Of fryingpan **************************/

	private void cover() {
		// Starts off to the left and is slid over the pan by moveCover after the dot animation.
		cover = activity.getAnimatedSprite(-100, 37, 98,
				66, popCornScreenRegion);
		this.attachChild(cover);
		cover.animate(new long[] { 1 }, new int[] { 6 });
	}

	/************************************ Dots Over Pan ***************************/

	private void dot() {
		dot = activity.getAnimatedSprite(9, 7, 80, 50,
				popCornScreenRegion);
		fryingPan.attachChild(dot);
		dot.setAlpha(0);
	}

	/************************************* Dot Anim With Packet ********************/

	private void popCornDotAnim() {
		popCornDotAnim = activity.getAnimatedSprite(25,
				45, 60, 37, popCornScreenRegion);
		this.attachChild(popCornDotAnim);
		// Hidden overlay that plays the pouring frames when the packet is dropped on the pan.
		popCornDotAnim.setVisible(false);
	}

	/*********************** Packet Of Dot **************************************************/

	private void popCornDotPacket() {
		// The packet is a touch area from the moment it is created, but it only slides into reach
		// when boilOil's delay finishes.
		popCornDotPacket = activity.getAnimatedSprite(130,
				0, 33, 20, popCornScreenRegion);
		this.attachChild(popCornDotPacket);
		performActionsOnSprite(popCornDotPacket, "popCornDotPacket");
		this.registerTouchArea(popCornDotPacket);
		popCornDotPacket.animate(new long[] { 1 }, new int[] { 35 });
	}
	/************************** move Pop Corn Dot Packet to right **********************************/

	private void movePopCornDotPacket(GameAnimatedSprite sprite) {
		// Slides the packet over 1 second from wherever it is to activity.getSize("w", 50).
		sprite
				.registerEntityModifier(new MoveXModifier(1, sprite
						.getX(), activity.getSize("w", 50)));
	}

	/***************** Oil **************************************/

	private void oil() {
		oil = activity.getAnimatedSprite(0, 0, 100, 70,
				popCornScreenRegion);
		fryingPan.attachChild(oil);
		oil.setAlpha(0);
	}

	/************************************* Burner button ***************************/
	private void burnerOnOffButton() {
		burnerOnOffButtonContainer = this.activity
				.getAnimatedSprite(33.5f, 16, 33, 20, popCornScreenRegion);
		this.attachChild(burnerOnOffButtonContainer);
		burnerOnOffButtonContainer.animate(new long[] { 1 }, new int[] { 0 });
		burnerOnOffButton = this.activity
				.getAnimatedSprite(0, 0, 33, 20, popCornScreenRegion);
		// Being a child of the container, the button is scaled and placed with it. The hasParent
		// check in performActionsOnSprite then leaves it attached there.
		burnerOnOffButtonContainer.attachChild(burnerOnOffButton);
		performActionsOnSprite(burnerOnOffButton, "burnerOnOffButton");
		this.registerTouchArea(burnerOnOffButton);
		burnerOnOffButton.animate(new long[] { 1 }, new int[] { 1 });
		// Scale 0 hides both container and button until appearSprite runs after the oil has been
		// poured.
		burnerOnOffButtonContainer.setScale(0);
	}

	/******************************** Oil Bottle For Anim ********************/

	private void oilBottleForAnim() {
		oilBottleForAnim = activity.getAnimatedSprite(25,
				45, 60, 37, popCornScreenRegion);
		this.attachChild(oilBottleForAnim);
		oilBottleForAnim.setVisible(false);
	}

	/********************************* Perform Actions On Sprite **************************/

	private void performActionsOnSprite(final GameAnimatedSprite sprite, String distinguesh) {
		// The tag set here is the currentObject string that identifyClickButton and
		// moveParticularSprite compare against.
		sprite.updateCurrentObject(distinguesh);
		sprite.setClickHandler(this);
		// Skips attaching sprites that already have a parent. This keeps burnerOnOffButton inside
		// its container and stops nextButton and the packet from being attached twice.
		if (!sprite.hasParent())
		this.attachChild(sprite);
	}

	/*************************** Oil Bottle ****************************************/

	private void oilBottle() {
		oilBottle = activity.getAnimatedSprite(50, 11,
				30, 20, popCornScreenRegion);
		this.performActionsOnSprite(oilBottle, "oilBottle");
		this.registerTouchArea(oilBottle);
		oilBottle.animate(new long[] { 1 }, new int[] { 34 });
	}

	/*********************************** Lamp ***********************************/
	private void lamp() {
		lamp = activity.getAnimatedSprite(1, 37, 98, 66,
				popCornScreenRegion);
		this.attachChild(lamp);
		lamp.animate(new long[] { 1 }, new int[] { 5 });
	}

	/*********************************** flame ***********************************/
	private void flame() {
		// Attached with no frame chosen. identifyClickButton starts its two-frame loop when the
		// burner is tapped.
		flame = activity.getAnimatedSprite(1, 37, 98, 66,
				popCornScreenRegion);
		this.attachChild(flame);
	}

	/********************************** frying pan ********************************/

	private void fryingPan() {
		fryingPan = activity.getAnimatedSprite(1, 37, 98,
				66, popCornScreenRegion);
		this.attachChild(fryingPan);
		fryingPan.animate(new long[] { 1 }, new int[] { 4 });
	}

	/*********************************** BG ***********************************/
	private void bg() {
		bg = activity.getAnimatedSprite(0, 0, 100, 100,
				bgRegion);
		this.attachChild(bg);
		bg.animate(new long[] { 1 }, new int[] { 0 });
	}

	/******************************* move to next screen *******************************/

	private void moveToNextScreen() {
		// Clears this scene through the scene manager, then builds the decorate scene before
		// switching to it, so the new scene has its sprites when it is shown.
		getSceneManager().clearCurrentScene(
				getSceneManager().getCurrentScene());
		this.activity.getDecorateScene().createScene();
		getSceneManager().setScene(activity.getDecorateScene());
	}

	/**************************** get scene manager *****************************/

	private SceneManager getSceneManager() {
		return SceneManager.getInstance();
	}

	@Override
	public void identifyClickButton(TouchEvent pSceneTouchEvent,
			String currentObject) {

		// A soundInfo value of 1 mutes sound. Any other value, including the default 0, plays the
		// click on every tap.
		if (activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
			// click sound
			activity.getMusic()[1].seekTo(0);
			activity.getMusic()[1].play();
		}
		if (currentObject.equals("nextButton")) {
			moveToNextScreen();
		} else if (currentObject.equals("burnerOnOffButton")) {
			if (activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
				activity.getMusic()[2].play();
			}
			// Unregistered at once so a second tap cannot start another rotation, flame loop or
			// boilOil delay.
			this.unregisterTouchArea(burnerOnOffButton);
			burnerOnOffButton
					.registerEntityModifier(new RotationModifier(1, 0, 120));
			flame.animate(new long[] { 100, 100 }, new int[] { 7, 8 });
			boilOil();
		}
	}

	/**
	 * Unused overload for plain GameSprite. This scene only drags GameAnimatedSprite objects.
	 */
	@Override
	public void moveParticularSprite(TouchEvent pSceneTouchEvent,
			GameSprite sprite, String currentObject) {
	}

	@Override
	public void stopDesireFunction(String currentObject) {

	}

	private void boilOil() {
		// Waits 4 seconds after the burner is lit, then loops oil frames 13 to 15 and slides the
		// packet in.
		this.registerEntityModifier(new DelayModifier(4,
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {

					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						oil.animate(new long[] { 100, 100, 100 }, new int[] {
								13, 14, 15 }, true);
						movePopCornDotPacket(popCornDotPacket);
					}
				}));
	}

	@Override
	public void moveParticularSprite(TouchEvent pSceneTouchEvent,
			final GameAnimatedSprite sprite, String currentObject) {
		if (currentObject.equals("popCornDotPacket")) {
			// Follows the finger, shifted by activity.getSize("w", 15) and activity.getSize("h",
			// 14) from the touch point.
			sprite.setPosition(pSceneTouchEvent.getX()
					- activity.getSize("w", 15), pSceneTouchEvent.getY()
					- activity.getSize("h", 14));
			// Move events can keep arriving after the drop because of move binding. The isVisible
			// guard makes the drop run only once, since the sprite is hidden here.
			if (sprite.isVisible() && sprite.collidesWith(fryingPan)) {
				sprite.setVisible(false);
				this.unregisterTouchArea(sprite);
				popCornDotAnim.setVisible(true);
				// Plays frames 32 and 33 at 160 ms each, repeating with loop count 9.
				popCornDotAnim.animate(new long[] { 160, 160 }, new int[] { 32,
						33 }, 9);
				dot.registerEntityModifier(new AlphaModifier(2, 0, 1));
				// Plays once, without looping. Its "dotAnim" finish leaves the dot on frame 25 and
				// starts moveCover.
				dot.animate(new long[] { 300, 300, 300 }, new int[] {16,  24, 25 },
						false, new GameAnimationListener("dotAnim"));
			}
		} else if (currentObject.equals("oilBottle")) {
			sprite.setPosition(pSceneTouchEvent.getX()
					- activity.getSize("w", 15), pSceneTouchEvent.getY()
					- activity.getSize("h", 14));

			if (sprite.isVisible() && sprite.collidesWith(fryingPan)) {
				if (activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
					activity.getMusic()[3].play();
				}
				sprite.setVisible(false);
				this.unregisterTouchArea(sprite);
				oilBottleForAnim.setVisible(true);
				// Loop count 15. onAnimationStarted fades the oil in and plays frames 9 to 12, and
				// onAnimationFinished brings in the burner button.
				oilBottleForAnim.animate(new long[] { 100, 100 }, new int[] {
						2, 3 }, 15, new GameAnimationListener("oilBottleAnim"));
			}
		}
	}

	/**
	 * One listener class serves three animations and picks its branch by the id given to the
	 * constructor. An id that matches no branch does nothing.
	 */
	public class GameAnimationListener implements AnimatedSprite.IAnimationListener{
		private String spriteId;
		
		public GameAnimationListener(String id) {
			this.spriteId = id;
		}
		@Override
		public void onAnimationStarted(
				AnimatedSprite pAnimatedSprite,
				int pInitialLoopCount) {
			if(spriteId.equals("oilBottleAnim")) {
				// Fades the oil in over 2 seconds while frames 9 to 12 play once at 700 ms each.
				oil.registerEntityModifier(new AlphaModifier(2,0,1));
				oil.animate(new long[]{700,700,700,700},new int[]{9,10,11,12},false);
			}
		}
		@Override
		public void onAnimationFrameChanged(
				AnimatedSprite pAnimatedSprite,
				int pOldFrameIndex, int pNewFrameIndex) {
		}
		@Override
		public void onAnimationLoopFinished(
				AnimatedSprite pAnimatedSprite,
				int pRemainingLoopCount, int pInitialLoopCount) {
			
		}
		@Override
		public void onAnimationFinished(
				AnimatedSprite pAnimatedSprite) {
			
			if(spriteId.equals("oilBottleAnim")) {
				oilBottleForAnim.setVisible(false);
				appearSprite(burnerOnOffButtonContainer, 0.1f);
			}
			else if(spriteId.equals("dotAnim")) {
				dot.animate(new long[]{2},new int[]{25},false);
				popCornDotAnim.setVisible(false);
				moveCover();
			}
			else if(spriteId.equals("popCornAnim")) {
				flame.setVisible(false);
				burnerOnOffButton.registerEntityModifier(new RotationModifier(1, 120, 0));
				oil.animate(new long[]{100},new int[]{15},false);
				// Ends the sequence. The flame goes out, the knob turns back, the oil holds frame
				// 15, and the next button eases in to activity.getSize("w", 70).
				nextButton.registerEntityModifier(new MoveXModifier(1,nextButton.getX(),activity.getSize("w", 70),EaseExponentialOut.getInstance()));
			}
		}
	}
	
	private void appearSprite(GameAnimatedSprite sprite, float duration) {
		// The sprite must already be at scale 0. After the delay it grows from 0 to 1 over 1
		// second with a bounce.
		sprite.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(duration), new ScaleModifier(1f, 0f,1f,EaseBounceOut.getInstance())));
	}
	
	private void moveCover() {
		// The cover slides to activity.getSize("w", 1) over 1 second. Only when it arrives do the
		// kernels fade out and the popping starts.
		cover.registerEntityModifier(new MoveXModifier(1,cover.getX(),activity.getSize("w", 1),new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(
					IModifier<IEntity> pModifier,
					IEntity pItem) {
				
			}
			@Override
			public void onModifierFinished(
					IModifier<IEntity> pModifier,
					IEntity pItem) {
				dot.registerEntityModifier(new AlphaModifier(3,1,0));
				popCorn.registerEntityModifier(new AlphaModifier(2,0,1));
				// Nine frames take 100 + 8 × 700 = 5700 ms. The "popCornAnim" id then runs the
				// final step.
				popCorn.animate(new long[]{100,700,700,700,700,700,700,700,700},new int[]{26,27,28,29,30,31,17,18,19},false,new GameAnimationListener("popCornAnim"));
			}
		}));

	}
}
