/*
 * Builds and runs the popcorn decorating screen, where the player opens one of four ingredient
 * trays, taps items to put them on the plate, drags plate items into a basket to remove them, then
 * saves, shares or "eats" a screenshot of the result. createResource must run before createScene,
 * because createScene reads the activity, the regions and the other scene's texture that
 * createResource stores. Every tappable sprite gets a tag string and this scene as its click
 * handler, so all taps arrive in identifyClickButton, which dispatches on the tag. Eating swaps
 * the engine view for an image view whose bitmap loses a circle at each touch.
 */
package com.bravevel.popcorn.maker.kids.cooking.scene;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.bravevel.popcorn.maker.kids.cooking.Game;
import com.bravevel.popcorn.maker.kids.cooking.interfaces.SpriteClickHandler;
import com.bravevel.popcorn.maker.kids.cooking.manager.ResourcesManager;
import com.bravevel.popcorn.maker.kids.cooking.spritetouch.GameAnimatedSprite;
import com.bravevel.popcorn.maker.kids.cooking.spritetouch.GameSprite;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseExponentialOut;

public class DecorateScene extends Scene implements SpriteClickHandler,
		View.OnTouchListener {
	/**
	 * Set in createResource; every builder and click branch dereferences it, so createScene before
	 * createResource fails.
	 */
	private Game activity;
	/**
	 * ingredient and ingredientContainer are the four tray buttons along the top; itemContainer
	 * holds the four pop-up trays, each with its own closeButton.
	 */
	private GameAnimatedSprite bg, nextButton, popCorn, popCornPlate,
			ingredient[], itemContainer[], closeButton[], ingredientContainer[];
	private GameAnimatedSprite choclate[], fruit[], chilliSos[], masala[];
	/**
	 * makePopCornSceneResource is borrowed from MakePopCornScene, so that scene's resources must
	 * be loaded first; the next button and the popcorn use frames from it.
	 */
	private TiledTextureRegion basketRegion, bgRegion, decorateScreenRegion,
			makePopCornSceneResource;
	private GameAnimatedSprite basket, masalaOnPlate, sosOnPlate, saveButton,
			shareButton, moreButton, eatButton;
	/**
	 * shouldRun turns on the removal sweep in onManagedUpdate at the first tray tap.
	 * saveButtonClick and shareButtonClick are set when a capture starts and cleared only if it
	 * fails. While either is set, eating reuses the saved file instead of capturing again.
	 */
	private boolean shouldRun, saveButtonClick, shareButtonClick;
	private MakePopCornScene makePopCornScene;
	/**
	 * Both plate lists start with the six menu sprites of their tray (indexes 0 to 5); sprites
	 * placed on the plate are appended after them, which is why several loops act only on indexes
	 * above 5.
	 */
	private List<GameAnimatedSprite> choclateOnPlateList;
	private ArrayList<GameAnimatedSprite> fruitOnPlateList;
	private File pictureFolder;
	/**
	 * The picture being eaten: loaded from the saved PNG, then replaced by a new bitmap after each
	 * bite.
	 */
	private Bitmap image;
	private static DecorateScene instance;

	/**
	 * Returns null until createResource has run on some instance; the latest instance to run it
	 * wins.
	 */
	public static DecorateScene getDecorateSceneInstance() {
		return instance;
	}

	public void createResource() {
		instance = this;
		activity = Game.getGameInstance();
		makePopCornScene = MakePopCornScene.getPopCornSceneInstance();
		makePopCornSceneResource = makePopCornScene.getMakePopCornResource();
		// The 89 by 89 and 320 by 480 arguments, and the single frame, are passed as given to the
		// resources manager.
		basketRegion = getResourceManager().getTiledRegion(89, 89,
				"gfx/decorate_screen/basket.png", 1, 1);
		bgRegion = getResourceManager().getTiledRegion(320, 480,
				"gfx/decorate_screen/ui_bg_1.png", 1, 1);
		decorateScreenRegion = getResourceManager().getAnimatedRegion(
				"gfx/decorate_screen/", "decorate_screen.xml", new int[1],
				52);
	}

	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}

	private void makeDirectory() {
		// Every capture writes PopCornGame.png into this folder, and sharePic and
		// setImageToImageView rebuild the same path by hand, so renaming it means changing all
		// three.
		pictureFolder = new File(Environment.getExternalStorageDirectory()
				+ "/Demo Studio");
		if (!pictureFolder.exists()) {
			pictureFolder.mkdir();
		}
	}

	/**
	 * Order matters: the lists must exist before fruit and choclate add to them, and itemContainer
	 * must run before the four item builders that attach into it. Attach order sets drawing order,
	 * so the background goes first and the popcorn comes after the plate and masala, while sauce
	 * and basket draw on top.
	 */
	public void createScene() {
		makeDirectory();
		actionsOnScene();
		initializeVariable();
		bg();
		nextButton();
		ingredientContainer();
		itemContainer();
		masala();
		chilliSos();
		choclate();
		fruit();
		popCornPlate();
		masalaOnPlate();
		popCorn();
		sosOnPlate();
		basket();
		finalButton();
		eatButton();
		activity.admobInterstial();
	}

	private void eatButton() {
		eatButton = activity.getAnimatedSprite(-130.0f, 57.0f, 40.0f, 18.0f,
				decorateScreenRegion);
		// Attached to the HUD rather than the scene, so it is not a scene child like the other
		// result buttons.
		activity.getHud().attachChild(eatButton);
		eatButton.animate(new long[] { 1 }, new int[] { 36 });
		performActionsOnSprite(eatButton, "eatButton");
		registerTouchArea(eatButton);
	}

	private void finalButton() {
		// The three result buttons start at x -100 and stay out of view until moveToNextScreen
		// slides them to their final x.
		saveButton = activity.getAnimatedSprite(-100.0f, 15.0f, 20.0f, 13.0f,
				decorateScreenRegion);
		attachChild(saveButton);
		saveButton.animate(new long[] { 1 }, new int[] { 4 });
		performActionsOnSprite(saveButton, "saveButton");
		registerTouchArea(saveButton);
		shareButton = activity.getAnimatedSprite(-100.0f, 15.0f, 20.0f, 13.0f,
				decorateScreenRegion);
		attachChild(shareButton);
		shareButton.animate(new long[] { 1 }, new int[] { 6 });
		performActionsOnSprite(shareButton, "shareButton");
		registerTouchArea(shareButton);

		moreButton = activity.getAnimatedSprite(-100.0f, 15.0f, 20.0f, 13.0f,
				decorateScreenRegion);
		attachChild(moreButton);
		moreButton.animate(new long[] { 1 }, new int[] { 2 });
		performActionsOnSprite(moreButton, "moreButton");
		registerTouchArea(moreButton);

	}

	private void nextButton() {
		// No attachChild here: performActionsOnSprite attaches it because it has no parent yet.
		nextButton = activity.getAnimatedSprite(70.0f, 1.0f, 27.0f, 15.0f,
				makePopCornSceneResource);
		performActionsOnSprite(nextButton, "nextButton");
		registerTouchArea(nextButton);
		nextButton.animate(new long[] { 1 }, new int[] { 37 });
	}

	private void actionsOnScene() {
		reset();
		// Front-to-back traversal gives a tap to the topmost touch area first. Binding on down and
		// move keeps a drag going to the sprite it started on, even when the finger slides past
		// its edge.
		setCullingEnabled(true);
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	private void initializeVariable() {
		choclateOnPlateList = new ArrayList<GameAnimatedSprite>();
		fruitOnPlateList = new ArrayList<GameAnimatedSprite>();
		shouldRun = false;
		saveButtonClick = false;
		shareButtonClick = false;
	}

	private void basket() {
		basket = activity.getAnimatedSprite(0.0f, 77.0f, 15.0f, 12.0f,
				basketRegion);
		attachChild(basket);
		basket.animate(new long[] { 1 }, new int[] { 0 });
	}

	private void sosOnPlate() {
		sosOnPlate = activity.getAnimatedSprite(7.0f, 42.0f, 80.0f, 48.0f,
				decorateScreenRegion);
		attachChild(sosOnPlate);
		// Hidden until a sauce is chosen; the 0.5 alpha lets the popcorn beneath show through.
		sosOnPlate.setVisible(false);
		sosOnPlate.setAlpha(0.5f);
	}

	private void masalaOnPlate() {
		masalaOnPlate = activity.getAnimatedSprite(7.0f, 42.0f, 80.0f, 48.0f,
				decorateScreenRegion);
		attachChild(masalaOnPlate);
		masalaOnPlate.setVisible(false);
	}

	private void popCorn() {
		popCorn = activity.getAnimatedSprite(5.0f, 40.0f, 90.0f, 53.0f,
				makePopCornSceneResource);
		attachChild(popCorn);
		popCorn.animate(new long[] { 2 }, new int[] { 19 });
	}

	private void popCornPlate() {
		popCornPlate = activity.getAnimatedSprite(5.0f, 40.0f, 90.0f, 53.0f,
				decorateScreenRegion);
		attachChild(popCornPlate);
		popCornPlate.animate(new long[] { 1 }, new int[] { 42 });
	}

	private void fruit() {
		fruit = new GameAnimatedSprite[6];
		for (int i = 0; i < fruit.length; i++) {
			// Lays the items out in two columns and three rows inside the tray, for example i = 3
			// gives column 1 and row 1: x 21 + 32 = 53, y 11 + 15 = 26.
			fruit[i] = activity.getAnimatedSprite(21 + (i % 2) * 32,
					11 + (i / 2) * 15, 22.00f, 13.0f, decorateScreenRegion);
			itemContainer[3].attachChild(fruit[i]);
			fruit[i].animate(new long[] { 1 }, new int[] { 17 + i });
			// The tag's second character 'f' routes taps to the fruit branch, and its first
			// character is the index, so "3ffffffruit" places frame 17 + 3 = 20 on the plate. The
			// tag format works only while i stays a single digit.
			performActionsOnSprite(fruit[i], i + "ffffffruit");
			registerTouchArea(fruit[i]);
			// These six menu sprites are the first entries of fruitOnPlateList; the nextButton
			// branch unregisters them along with the plate copies.
			fruitOnPlateList.add(fruit[i]);
		}
	}

	private void choclate() {
		choclate = new GameAnimatedSprite[6];
		for (int i = 0; i < choclate.length; i++) {
			choclate[i] = activity.getAnimatedSprite(21 + (i % 2) * 32,
					11 + (i / 2) * 15, 22.00f, 13.0f, decorateScreenRegion);
			itemContainer[2].attachChild(choclate[i]);
			choclate[i].animate(new long[] { 1 }, new int[] { 23 + i });
			// Second character 'a' selects the chocolate branch, which copies frame 23 + index
			// onto the plate.
			performActionsOnSprite(choclate[i], i + "aaaaaaawesonChoclate");
			registerTouchArea(choclate[i]);
			choclateOnPlateList.add(choclate[i]);
		}
	}

	private void chilliSos() {
		chilliSos = new GameAnimatedSprite[4];
		for (int i = 0; i < chilliSos.length; i++) {
			// Four sauces in two rows of two, with a row step of 18 instead of 15.
			chilliSos[i] = activity.getAnimatedSprite(20 + (i % 2) * 32,
					11 + (i / 2) * 18, 22.00f, 13.0f, decorateScreenRegion);
			itemContainer[1].attachChild(chilliSos[i]);
			chilliSos[i].animate(new long[] { 1 }, new int[] { 13 + i });
			// Second character 's' selects the sauce branch, which shows frame 48 + index on
			// sosOnPlate.
			performActionsOnSprite(chilliSos[i], i + "sssssosChilli");
			registerTouchArea(chilliSos[i]);
		}
	}

	private void masala() {
		masala = new GameAnimatedSprite[5];
		for (int i = 0; i < masala.length; i++) {
			masala[i] = activity.getAnimatedSprite(23 + (i % 2) * 29,
					11 + (i / 2) * 15, 22.00f, 13.0f, decorateScreenRegion);
			itemContainer[0].attachChild(masala[i]);
			masala[i].animate(new long[] { 1 }, new int[] { 8 + i });
			// Second character 'm' selects the masala branch, which shows frame 43 + index on
			// masalaOnPlate.
			performActionsOnSprite(masala[i], i + "mmmmmasala");
			registerTouchArea(masala[i]);
		}
	}

	private void itemContainer() {
		// Tray i holds masala for 0, sauce for 1, chocolate for 2 and fruit for 3, matching the
		// index taken from the tapped tray button's tag.
		itemContainer = new GameAnimatedSprite[4];
		closeButton = new GameAnimatedSprite[4];
		for (int i = 0; i < itemContainer.length; i++) {
			itemContainer[i] = activity.getAnimatedSprite(2.0f, 35.0f, 96.0f,
					65.0f, decorateScreenRegion);
			// Scale 0 hides the tray; the ingredient tap scales it up and the close button scales
			// it back to 0.
			itemContainer[i].setScale(0.0f);
			activity.getHud().attachChild(itemContainer[i]);
			itemContainer[i].animate(new long[] { 1 }, new int[] { 41 });
			closeButton[i] = activity.getAnimatedSprite(67.0f, -4.0f, 35.0f,
					13.0f, decorateScreenRegion);
			itemContainer[i].attachChild(closeButton[i]);
			// All four close buttons share one tag, and the close branch collapses every tray, not
			// just its own.
			performActionsOnSprite(closeButton[i], "ccccccclose");
			registerTouchArea(closeButton[i]);
			closeButton[i].animate(new long[] { 1 }, new int[] { 38 });
		}
	}

	private void performActionsOnSprite(GameAnimatedSprite sprite,
			String distinguesh) {
		sprite.updateCurrentObject(distinguesh);
		sprite.setClickHandler(this);
		// Sprites already attached to a tray, tray button or the HUD keep that parent; only free
		// sprites go onto the scene.
		if (!sprite.hasParent()) {
			attachChild(sprite);
		}
	}

	private void moveToSprite(GameAnimatedSprite sprite, float toX,
			float delay) {
		// The third argument is the move's duration in seconds. The start is the current x and the
		// end is toX run through getSize, with a bounce at the end.
		sprite.registerEntityModifier(new MoveXModifier(delay, sprite.getX(),
				activity.getSize("w", toX), EaseBounceOut.getInstance()));
	}

	private void ingredientContainer() {
		ingredientContainer = new GameAnimatedSprite[4];
		ingredient = new GameAnimatedSprite[4];

		for (int i = 0; i < ingredientContainer.length; i++) {
			ingredientContainer[i] = activity.getAnimatedSprite(-10.0f, 13.0f,
					26.0f, 17.0f, decorateScreenRegion);
			performActionsOnSprite(ingredientContainer[i], i
					+ "iiiiingredientContainer");
			registerTouchArea(ingredientContainer[i]);
			ingredientContainer[i].animate(new long[] { 1 }, new int[] { 27 });
			// Duration i + 1 staggers the arrivals: button 0 reaches x 10 after one second, and
			// button 3 reaches x 10 + 63 = 73 after four seconds.
			moveToSprite(ingredientContainer[i], 10 + (i * 21), i + 1);
		}

		for (int i = 0; i < ingredient.length; i++) {
			ingredient[i] = activity.getAnimatedSprite(3.4f, 0.8f, 20.00f,
					15.0f, decorateScreenRegion);
			ingredientContainer[i].attachChild(ingredient[i]);
			ingredient[i].animate(new long[] { 1 }, new int[] { 31 + i });
			// Ingredient 1 alone is given a slightly larger size and a smaller offset inside its
			// container.
			if (i == 1) {
				ingredient[i].setSize(activity.getSize("w", 22.0f),
						activity.getSize("h", 16.0f));
				ingredient[i].setPosition(activity.getSize("w", 2.5f),
						activity.getSize("h", 0.6f));
			}
		}
	}

	private void bg() {
		bg = activity.getAnimatedSprite(0.0f, 0.0f, 100.0f, 100.0f, bgRegion);
		attachChild(bg);
		bg.animate(new long[] { 1 }, new int[] { 0 });
	}

	/**
	 * Re-enables touch on plate copies only (index above 5), undoing the unregistering done when a
	 * tray opened; the six menu sprites keep the touch areas they registered at build time.
	 */
	private void registerPlateFruit() {
		if (choclateOnPlateList.size() > 0) {
			for (int i = 0; i < choclateOnPlateList.size(); i++) {
				if (i > 5)
					registerTouchArea(choclateOnPlateList.get(i));
			}
		}
		if (fruitOnPlateList.size() > 0) {
			for (int i = 0; i < fruitOnPlateList.size(); i++) {
				if (i > 5)
					registerTouchArea(fruitOnPlateList.get(i));
			}
		}
	}

	private void moveToNextScreen() {
		// Slides the decorating controls away with one-second moves to getSize("h", 130) while the
		// result buttons bounce in to x 15, 30, 41 and 66.
		basket.registerEntityModifier(new MoveModifier(1.0f, basket.getX(),
				activity.getSize("w", -30.0f), basket.getY(), activity.getSize(
						"h", 130.0f)));
		nextButton.registerEntityModifier(new MoveModifier(1.0f, nextButton
				.getX(), activity.getSize("w", -30.0f), nextButton.getY(),
				activity.getSize("h", 130.0f)));
		for (int i = 0; i < itemContainer.length; i++) {
			itemContainer[i]
					.registerEntityModifier(new MoveYModifier(1.0f,
							itemContainer[i].getY(), activity.getSize("h",
									130.0f)));
			ingredient[i].registerEntityModifier(new MoveYModifier(1.0f,
					ingredient[i].getY(), activity.getSize("h", 130.0f)));
			ingredientContainer[i].registerEntityModifier(new MoveYModifier(
					1.0f, ingredientContainer[i].getY(), activity.getSize("h",
							130.0f)));
		}
		moveToSprite(eatButton, 30, 0.3f);
		moveToSprite(saveButton, 15, 0.3f);
		moveToSprite(shareButton, 41, 0.3f);
		moveToSprite(moreButton, 66, 0.3f);
	}

	private void sharePic() {
		// Runs on the update thread, after the capture callback, and starts a share chooser for
		// the PNG that the capture wrote.
		activity.runOnUpdateThread(new Runnable() {
			public void run() {
				File picture = new File(Environment.getExternalStorageDirectory()
						+ "/Demo Studio/PopCornGame.png");
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(picture));
				sendIntent.setType("image/png");
				activity.startActivity(Intent.createChooser(sendIntent,
						"Picture Share"));
			}
		});
	}

	/**
	 * mode is "eatPic", "takePic" or "share". Callers hide the buttons so they are not in the
	 * picture. The callbacks show them again, except after a successful eat capture, where they
	 * stay hidden.
	 */
	private void captureImage(final String mode) {
		// Each mode overwrites the same file, so a later capture replaces the picture that share
		// or eat will read.
		final String fileName = pictureFolder.getAbsolutePath() + "/PopCornGame.png";
		ScreenCapture firstSnapShot = new ScreenCapture();
		// The capture entity is attached to the scene and never detached, so each capture adds one
		// more child.
		attachChild(firstSnapShot);
		// Captures the full width but only getSize("h", 56) of the height.
		firstSnapShot.capture((int) activity.getSize("w", 100.0f),
				(int) activity.getSize("h", 56.0f), fileName,
				new ScreenCapture.IScreenCaptureCallback() {
					@Override
					public void onScreenCaptured(String pFilePath) {
						if (mode.equals("eatPic")) {
							activity.toastOnUIThread("Now Start Eat");
							// The same hiding steps as the eat branch of identifyClickButton: the
							// plate toppings and popcorn vanish, leaving the picture as the only
							// thing left to eat.
							for (int i = 0; i < fruitOnPlateList.size(); i++) {
								fruitOnPlateList.get(i).setVisible(false);
							}
							for (int i = 0; i < choclateOnPlateList
									.size(); i++) {
								choclateOnPlateList.get(i).setVisible(
										false);
							}
							masalaOnPlate.setVisible(false);
							sosOnPlate.setVisible(false);
							popCorn.setVisible(false);
							setImageToImageView();
						} else {
							// moreButton is not shown again here, because save and share never
							// hide it.
							saveButton.setVisible(true);
							shareButton.setVisible(true);
							eatButton.setVisible(true);
							if (mode.equals("share")) {
								sharePic();
							} else {
								activity.toastOnUIThread("Picture is saved in directry Demo Studio");
							}
						}
					}

					@Override
					public void onScreenCaptureFailed(String pFilePath,
							Exception pException) {
						// Nothing was written, so the next save, share or eat captures again.
						saveButtonClick = false;
						shareButtonClick = false;
						if (mode.equals("eatPic")) {
							// The eat click hid and unregistered all four buttons, so a failed eat
							// capture brings them back to make retrying possible.
							moreButton.setVisible(true);
							registerTouchArea(moreButton);
							registerTouchArea(eatButton);
							registerTouchArea(saveButton);
							registerTouchArea(shareButton);
						}
						saveButton.setVisible(true);
						shareButton.setVisible(true);
						eatButton.setVisible(true);
					}
				});
	}

	private void setVisibleInvisibleToImageView(final int visibility) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				// View visibility may only change on the UI thread, hence the runOnUiThread
				// wrapper.
				activity.getViewForEat().setVisibility(visibility);
			}
		});
	}

	private void setImageToImageView() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The Handler is created on the UI thread, so the decode and the view setup also
				// run there, 10 ms later.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						setVisibleInvisibleToImageView(View.VISIBLE);
						// Reads the file the last capture wrote; it also becomes the starting
						// bitmap that each bite cuts from.
						image = BitmapFactory.decodeFile(Environment
								.getExternalStorageDirectory()
								+ "/Demo Studio" + "/PopCornGame.png");
						activity.getViewForEat().setImageBitmap(image);
						// From here on, touches on the image view reach onTouch and bite the
						// picture.
						activity.getViewForEat().setOnTouchListener(
								DecorateScene.this);
					}
				}, 10);
			}
		});
	}

	@Override
	public void identifyClickButton(TouchEvent event, String currentObject) {
		// The click sound plays unless the soundInfo preference is 1; seekTo(0) restarts it if it
		// is still playing.
		if (activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
			activity.getMusic()[1].seekTo(0);
			activity.getMusic()[1].play();
		}
		activity.visibleAdmob();
		if (currentObject.equals("moreButton")) {
			moreButton.animate(new long[] { 1 }, new int[] { 3 });
			try {
				// Opens the store app search and, when no app handles market links, falls back to
				// the same search in a browser.
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://search?q=demostudio&hl=en")));
			} catch (ActivityNotFoundException e) {
				activity.startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/search?q=demostudio&hl=en")));
			}
		} else if (currentObject.equals("eatButton")) {
			moreButton.setVisible(false);
			saveButton.setVisible(false);
			shareButton.setVisible(false);
			eatButton.setVisible(false);
			unregisterTouchArea(moreButton);
			unregisterTouchArea(eatButton);
			unregisterTouchArea(saveButton);
			unregisterTouchArea(shareButton);
			// If a save or share capture has already started, its file is reused and eating begins
			// at once; otherwise a new capture runs first and the eat steps continue in its
			// success callback.
			if (saveButtonClick || shareButtonClick) {
				activity.toastOnUIThread("Now Start Eat");
				for (int i = 0; i < fruitOnPlateList.size(); i++) {
					fruitOnPlateList.get(i).setVisible(false);
				}
				for (int i = 0; i < choclateOnPlateList.size(); i++) {
					choclateOnPlateList.get(i).setVisible(false);
				}
				masalaOnPlate.setVisible(false);
				sosOnPlate.setVisible(false);
				popCorn.setVisible(false);
				setImageToImageView();
			} else {
				captureImage("eatPic");
			}
		} else if (currentObject.equals("saveButton")) {
			// The first save tap hides the buttons and captures; later taps only show a toast and
			// do not capture again unless a failed capture cleared the flag.
			if (!saveButtonClick) {
				saveButtonClick = true;
				saveButton.animate(new long[] { 1 }, new int[] { 5 });
				saveButton.setVisible(false);
				shareButton.setVisible(false);
				eatButton.setVisible(false);
				captureImage("takePic");
			} else {
				activity.toastOnUIThread("Pic has been saved in directory Example Works");
			}
		} else if (currentObject.equals("shareButton")) {
			if (!shareButtonClick) {
				shareButtonClick = true;
				shareButton.animate(new long[] { 1 }, new int[] { 7 });
				saveButton.setVisible(false);
				shareButton.setVisible(false);
				eatButton.setVisible(false);
				captureImage("share");
			} else {
				// Repeat share taps resend the existing file without capturing again.
				sharePic();
			}
		} else if (currentObject.equals("nextButton")) {
			// Unregisters every entry, including the six menu sprites, so nothing on the trays or
			// plate can be tapped or dragged after moving on.
			if (choclateOnPlateList.size() > 0) {
				for (int i = 0; i < choclateOnPlateList
						.size(); i++) {
					unregisterTouchArea(choclateOnPlateList.get(i));
				}
			}
			if (fruitOnPlateList.size() > 0) {
				for (int i = 0; i < fruitOnPlateList.size(); i++) {
					unregisterTouchArea(fruitOnPlateList.get(i));
				}
			}
			moveToNextScreen();
		} else if (currentObject.equals("ccccccclose")) {
			for (int i = 0; i < itemContainer.length; i++) {
				itemContainer[i].setScale(0.0f);
			}
		} else {
			// Any other tag is routed by its second character; for tray buttons the first
			// character is the tray index, so "2iiiiingredientContainer" opens tray 2.
			if (currentObject.substring(1, 2).equals("i")) {
				activity.invisibleAdmob();
				shouldRun = true;
				// While a tray is open, plate copies stop taking touches so a tap on the tray
				// cannot start a drag underneath it; choosing an item re-registers them via
				// registerPlateFruit.
				if (choclateOnPlateList.size() > 0) {
					for (int i = 0; i < choclateOnPlateList
							.size(); i++) {
						if (i > 5)
							unregisterTouchArea(choclateOnPlateList
									.get(i));
					}
				}
				if (fruitOnPlateList.size() > 0) {
					for (int i = 0; i < fruitOnPlateList
							.size(); i++) {
						if (i > 5)
							unregisterTouchArea(fruitOnPlateList
									.get(i));
					}
				}
				int index = 0;
				if (currentObject.substring(1, 2).equals("i")) {
					index = Integer.parseInt(currentObject
							.substring(0, 1));
				} else {
					index = Integer.parseInt(currentObject
							.substring(0, 2));
				}

				for (int i = 0; i < itemContainer.length; i++) {
					itemContainer[i].setScale(0.0f);
				}
				itemContainer[index]
						.registerEntityModifier(new ScaleModifier(0.4f, 0.0f,
								1.0f, EaseExponentialOut.getInstance()));
				// Frame 28 marks the tapped tray button; stopDesireFunction restores frame 27 on
				// all four.
				ingredientContainer[index].animate(new long[] { 1 },
						new int[] { 28 });
			} else if (currentObject.substring(1, 2).equals("m")) {
				registerPlateFruit();
				int index = 0;

				if (currentObject.substring(1, 2).equals("m")) {
					index = Integer.parseInt(currentObject
							.substring(0, 1));
				} else {
					index = Integer.parseInt(currentObject
							.substring(0, 2));
				}

				for (int i = 0; i < itemContainer.length; i++) {
					itemContainer[i].setScale(0.0f);
				}
				// Only one masala shows at a time: a new choice replaces the frame, so tapping
				// masala 2 shows frame 45.
				masalaOnPlate.setVisible(true);
				masalaOnPlate.animate(new long[] { 1 },
						new int[] { 43 + index });
			} else if (currentObject.substring(1, 2).equals("s")) {
				registerPlateFruit();
				int index = 0;

				if (currentObject.substring(1, 2).equals("s")) {
					index = Integer.parseInt(currentObject
							.substring(0, 1));
				} else {
					index = Integer.parseInt(currentObject
							.substring(0, 2));
				}

				for (int i = 0; i < itemContainer.length; i++) {
					itemContainer[i].setScale(0.0f);
				}
				sosOnPlate.setVisible(true);
				sosOnPlate.animate(new long[] { 1 },
						new int[] { 48 + index });
			} else if (currentObject.substring(1, 2).equals("a")) {
				registerPlateFruit();
				int index = 0;
				if (currentObject.substring(1, 2).equals("a")) {
					index = Integer.parseInt(currentObject
							.substring(0, 1));
				} else {
					index = Integer.parseInt(currentObject
							.substring(0, 2));
				}

				for (int i = 0; i < itemContainer.length; i++) {
					itemContainer[i].setScale(0.0f);
				}
				// Each tap adds a new draggable copy at the same spot; its tag "choclateOnPlate"
				// has 'h' as second character, so tapping it triggers no branch, only dragging.
				GameAnimatedSprite choclateOnPlate = activity
						.getAnimatedSprite(5.0f, 40.0f, 23.00f, 15.0f,
								decorateScreenRegion);
				performActionsOnSprite(choclateOnPlate, "choclateOnPlate");
				registerTouchArea(choclateOnPlate);
				choclateOnPlate.animate(new long[] { 1 },
						new int[] { 23 + index });
				choclateOnPlateList.add(choclateOnPlate);
			} else if (currentObject.substring(1, 2).equals("f")) {
				registerPlateFruit();
				int index = 0;
				if (currentObject.substring(1, 2).equals("f")) {
					index = Integer.parseInt(currentObject
							.substring(0, 1));
				} else {
					index = Integer.parseInt(currentObject
							.substring(0, 2));
				}

				for (int i = 0; i < itemContainer.length; i++) {
					itemContainer[i].setScale(0.0f);
				}
				GameAnimatedSprite fruitOnPlate = activity.getAnimatedSprite(
						5.0f, 40.0f, 25.0f, 17.0f, decorateScreenRegion);
				performActionsOnSprite(fruitOnPlate, "fruitOnPlate");
				registerTouchArea(fruitOnPlate);
				fruitOnPlate.animate(new long[] { 1 },
						new int[] { 17 + index });
				fruitOnPlateList.add(fruitOnPlate);
			}
		}
	}

	@Override
	public void stopDesireFunction(String currentObject) {
		// Runs when a tap ends, judging by the tray-button check; it resets every tray button to
		// frame 27, not just the touched one.
		if (currentObject.substring(1, 2).equals("i")) {
			for (int i = 0; i < itemContainer.length; i++) {
				ingredientContainer[i].animate(new long[] { 1 },
						new int[] { 27 });
			}
		}
	}

	@Override
	public void moveParticularSprite(TouchEvent event,
			final GameSprite gameSprite, String currentObject) {
	}

	@Override
	public void moveParticularSprite(TouchEvent event, GameAnimatedSprite sprite,
			String currentObject) {
		if (currentObject.equals("choclateOnPlate")
				|| currentObject.equals("fruitOnPlate")) {
			// Puts the sprite's top-left 10 units up and left of the finger, so the finger sits
			// inside it while dragging.
			sprite.setPosition(event.getX() + activity.getSize("w", -10.0f),
					event.getY() + activity.getSize("h", -10.0f));
			if (sprite.collidesWith(basket)) {
				// Only marks the sprite; the removal itself happens in the next onManagedUpdate
				// pass.
				sprite.setDeleted(true);
			}
		}
	}

	private void unregisterAndDetachChild(final GameAnimatedSprite sprite) {
		unregisterTouchArea(sprite);
		// The detach is queued on the update thread instead of running in the middle of the
		// current update pass over the children.
		activity.runOnUpdateThread(new Runnable() {
			public void run() {
				detachChild(sprite);
			}
		});
	}

	@Override
	public void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// Iterates backwards so removing an entry does not shift the indexes still to be visited.
		if (shouldRun) {
			if (choclateOnPlateList.size() > 0) {
				for (int i = choclateOnPlateList.size() - 1; i > 0; i--) {
					GameAnimatedSprite sprite = choclateOnPlateList
							.get(i);
					if (sprite.isDeleted()) {
						choclateOnPlateList.remove(sprite);
						unregisterAndDetachChild(sprite);
					}
				}
			}
			if (fruitOnPlateList.size() > 0) {
				for (int i = fruitOnPlateList.size() - 1; i > 0; i--) {
					GameAnimatedSprite sprite = fruitOnPlateList.get(i);
					if (sprite.isDeleted()) {
						fruitOnPlateList.remove(sprite);
						unregisterAndDetachChild(sprite);
					}
				}
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Each touch-down takes one bite at the touch point, whose view coordinates are used
			// directly as bitmap pixel coordinates.
			activity.getViewForEat().setImageBitmap(
					getBittenBitmap(image, event.getX(), event.getY()));
		}
		// Returning true consumes the gesture, so the view keeps getting the events that follow
		// the down.
		return true;
	}

	// Cuts a transparent circle out of the bitmap at the touched point.
	public Bitmap getBittenBitmap(Bitmap bitmap, float x, float y) {
		// The image field is replaced before drawing, while the parameter still holds the previous
		// picture, so bites pile up: each call starts from the bitten result of the last.
		image = Bitmap.createBitmap(image.getWidth(), image.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(image);

		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		paint.setAntiAlias(false);
		// The circle has to be drawn first: with SRC_OUT the picture is kept only where the canvas
		// is still empty, so the circle's area, with radius getSize("w", 4.16), comes out
		// transparent.
		canvas.drawCircle(x, y, activity.getSize("w", 4.160f), paint);
		// draw bitmap
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
		canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
		return image;
	}
}
