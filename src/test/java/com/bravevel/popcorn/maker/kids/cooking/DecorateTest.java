/*
 * Drives the decorate scene with GameTestCase's touches and clock, and reads its sprites by field
 * name through reflection. Each test first plays the popcorn scene through to decoration. It then
 * opens palettes with the ingredient buttons, picks items and drags pieces. After next, it checks
 * save, share, more and eat against the written PNG, the latest toast and the started intents. The
 * sprite helpers depend on the scene's field names, so renaming one of those fields makes a lookup
 * fail with an AssertionError.
 */
package com.bravevel.popcorn.maker.kids.cooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bravevel.popcorn.maker.kids.cooking.spritetouch.GameAnimatedSprite;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The decorate scene, played as a player does: palettes, decorations, basket, then
 * save, share, more and eat.
 */
public class DecorateTest extends GameTestCase {
	/**
	 * Palette i is opened by ingredientContainer[i] and its items are the array field named
	 * PALETTES[i], so pick(1, 2) taps chilliSos[2].
	 */
	private static final String[] PALETTES = { "masala", "chilliSos", "choclate", "fruit" };
	/**
	 * Toast text expected whenever a save actually writes the PNG.
	 */
	private static final String SAVED = "Picture is saved in directry Demo Studio";
	/**
	 * Set by decorate, which every test must call before any sprite helper; it is typed Object
	 * because the helpers reach it only through field.
	 */
	private Object scene;

	private GameAnimatedSprite sprite(String name) {
		return field(scene, name);
	}

	/**
	 * The explicit type argument is needed because field's T cannot be inferred through the array
	 * index.
	 */
	private GameAnimatedSprite sprite(String name, int i) {
		return GameTestCase.<GameAnimatedSprite[]>field(scene, name)[i];
	}

	/**
	 * A live list of the scene's pieces, so its size changes as picks add pieces and the basket
	 * removes them.
	 */
	private List<GameAnimatedSprite> list(String name) {
		return field(scene, name);
	}

	/**
	 * The file that save and share write; failedCaptureBringsTheButtonsBack turns its folder into
	 * a plain file so that writing fails.
	 */
	private static File png() {
		return new File(Environment.getExternalStorageDirectory(), "Demo Studio/PopCornGame.png");
	}

	private void decorate() {
		playToDecorate();
		scene = game.getDecorateScene();
	}

	/**
	 * 500 ms lets the palette finish opening.
	 */
	private void open(int palette) {
		tap(sprite("ingredientContainer", palette));
		idle(500);
	}

	/**
	 * The 50 ms lets the pick take effect; overlaysReplaceAndPiecesStack shows that a pick also
	 * closes the palette, leaving its scale at 0.
	 */
	private void pick(int palette, int item) {
		open(palette);
		tap(sprite(PALETTES[palette], item));
		idle(50);
	}

	/**
	 * 1500 ms lets the containers and buttons reach the places that
	 * nextSwapsDecoratingForTheFinalButtons checks.
	 */
	private void finish() {
		decorate();
		tap(sprite("nextButton"));
		idle(1500);
	}

	/**
	 * 100 ms covers the capture and file write that follow save, share or eat.
	 */
	private void tapAndIdle(String button) {
		tap(sprite(button));
		idle(100);
	}

	/**
	 * True only when save, share and eat all show; the more button is not part of this check.
	 */
	private boolean buttonsShown() {
		return sprite("saveButton").isVisible() && sprite("shareButton").isVisible()
				&& sprite("eatButton").isVisible();
	}

	/**
	 * Read again after each bite, because biting changes the bitmap that the eat view shows.
	 */
	private Bitmap eaten() {
		return ((BitmapDrawable) game.getViewForEat().getDrawable()).getBitmap();
	}

	@Test
	public void ingredientButtonOpensOnlyItsPalette() {
		decorate();
		View banner = ((ViewGroup) game.findViewById(R.id.lay_admob_banner)).getChildAt(0);
		for (int i = 0; i < 4; i++) {
			// Button i sits at getSize("w", 10 + 21 * i), that is at 10, 31, 52 and 73.
			assertEquals(game.getSize("w", 10 + 21 * i), sprite("ingredientContainer", i).getX(), 0.5f);
		}
		open(0);
		float[] button = centre(sprite("ingredientContainer", 2));
		// Held down, button 2 shows tile 28 and hides the banner; on release it shows tile 27, and
		// only itemContainer[2] grows to scale 1, although palette 0 was open before.
		touch(MotionEvent.ACTION_DOWN, button[0], button[1]);
		assertEquals(28, sprite("ingredientContainer", 2).getCurrentTileIndex());
		assertEquals(View.INVISIBLE, banner.getVisibility());
		touch(MotionEvent.ACTION_UP, button[0], button[1]);
		assertEquals(27, sprite("ingredientContainer", 2).getCurrentTileIndex());
		idle(500);
		for (int i = 0; i < 4; i++) {
			assertEquals(i == 2 ? 1 : 0, sprite("itemContainer", i).getScaleX(), 0.01f);
		}
		// Palette 2's close button shrinks all four containers and brings the banner back.
		tap(sprite("closeButton", 2));
		for (int i = 0; i < 4; i++) {
			assertEquals(0, sprite("itemContainer", i).getScaleX(), 0.01f);
		}
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	public void overlaysReplaceAndPiecesStack() {
		decorate();
		// The masala overlay is a single sprite, so the second pick replaces the first and leaves
		// frame 46.
		pick(0, 1);
		pick(0, 3);
		assertTrue(sprite("masalaOnPlate").isVisible());
		assertEquals(46, sprite("masalaOnPlate").getCurrentTileIndex());
		assertEquals(0, sprite("itemContainer", 0).getScaleX(), 0.01f);
		pick(2, 1);
		pick(2, 1);
		List<GameAnimatedSprite> pieces = list("choclateOnPlateList");
		// Two chocolate picks stack on a list that already holds six entries, so they become
		// indexes 6 and 7, both attached and showing tile 24.
		assertEquals(8, pieces.size());
		for (int i = 6; i < 8; i++) {
			assertTrue(pieces.get(i).hasParent());
			assertEquals(24, pieces.get(i).getCurrentTileIndex());
		}
		float x = pieces.get(6).getX();
		// The dragged piece's position becomes the finger point less getSize of 10 on each axis,
		// while piece 6 beneath it does not move.
		drag(pieces.get(7), 200, 300);
		assertEquals(200 - game.getSize("w", 10), pieces.get(7).getX(), 0.5f);
		assertEquals(300 - game.getSize("h", 10), pieces.get(7).getY(), 0.5f);
		assertEquals(x, pieces.get(6).getX(), 0);
	}

	@Test
	public void pieceDroppedInTheBasketIsRemoved() {
		decorate();
		pick(3, 0);
		pick(3, 1);
		List<GameAnimatedSprite> pieces = list("fruitOnPlateList");
		GameAnimatedSprite kept = pieces.get(6), binned = pieces.get(7);
		float[] basket = centre(sprite("basket"));
		// Dropping piece 7 on the basket's centre detaches it and removes it from the list,
		// leaving piece 6 at index 6 and still attached.
		drag(binned, basket[0], basket[1]);
		idle(100);
		assertFalse(binned.hasParent());
		assertEquals(7, pieces.size());
		assertSame(kept, pieces.get(6));
		assertTrue(kept.hasParent());
	}

	@Test
	public void nextSwapsDecoratingForTheFinalButtons() {
		finish();
		// After next, the basket and the next button go to getSize("w", -30) across and
		// getSize("h", 130) down, and all eight containers drop to that same height.
		float away = game.getSize("h", 130);
		for (String moved : new String[] { "basket", "nextButton" }) {
			assertEquals(game.getSize("w", -30), sprite(moved).getX(), 0.5f);
			assertEquals(away, sprite(moved).getY(), 0.5f);
		}
		for (int i = 0; i < 4; i++) {
			assertEquals(away, sprite("itemContainer", i).getY(), 0.5f);
			assertEquals(away, sprite("ingredientContainer", i).getY(), 0.5f);
		}
		String[] buttons = { "eatButton", "saveButton", "shareButton", "moreButton" };
		// Across positions of eat, save, share and more, in the order of the buttons array.
		int[] x = { 30, 15, 41, 66 };
		for (int i = 0; i < 4; i++) {
			assertEquals(game.getSize("w", x[i]), sprite(buttons[i]).getX(), 0.5f);
		}
	}

	@Test
	public void saveWritesTheTopOfTheScreenWithoutItsButtons() {
		finish();
		tap(sprite("saveButton"));
		// The buttons are hidden at once on the tap, before the capture, so they do not appear in
		// the picture.
		assertFalse(sprite("saveButton").isVisible() || sprite("shareButton").isVisible()
				|| sprite("eatButton").isVisible());
		idle(100);
		Bitmap saved = BitmapFactory.decodeFile(png().getPath());
		// The capture is 320 by 263, the top of the screen; the pixels at the hidden buttons'
		// centres hold the same colour in both places, not the buttons.
		assertEquals(320, saved.getWidth());
		assertEquals(263, saved.getHeight());
		for (String hidden : new String[] { "saveButton", "shareButton" }) {
			float[] at = centre(sprite(hidden));
			assertEquals(0xFFCDE8F6, saved.getPixel((int) at[0], (int) at[1]));
		}
		assertEquals(0xFFFFFFFF, saved.getPixel(160, 200));
		assertTrue(buttonsShown());
		assertEquals(SAVED, ShadowToast.getTextOfLatestToast());
		// After the file is deleted, a second save writes nothing and shows a different toast.
		assertTrue(png().delete());
		tapAndIdle("saveButton");
		assertFalse(png().exists());
		assertEquals("Pic has been saved in directory Example Works", ShadowToast.getTextOfLatestToast());
	}

	private void assertSharedPng() {
		// Share starts a chooser that wraps a SEND intent of type image/png, with the PNG's file
		// URI as its stream.
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		assertEquals(Uri.fromFile(png()), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void shareSendsTheCapturedPng() {
		finish();
		tapAndIdle("shareButton");
		assertEquals(263, BitmapFactory.decodeFile(png().getPath()).getHeight());
		assertTrue(buttonsShown());
		assertSharedPng();
		assertTrue(png().delete());
		// With the PNG deleted, a second share writes no file but still sends the same intent.
		tapAndIdle("shareButton");
		assertFalse(png().exists());
		assertSharedPng();
	}

	@Test
	public void moreOpensTheStoreOrElseTheWebAddress() throws Exception {
		finish();
		tap(sprite("moreButton"));
		assertEquals(3, sprite("moreButton").getCurrentTileIndex());
		Intent store = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Uri.parse("market://search?q=demostudio&hl=en"), store.getData());
		// With activity checking on, starting an intent that no activity handles fails; the store
		// link has none, so the second tap falls back to the http address, which the browser
		// registered here accepts.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ComponentName browser = new ComponentName("web.browser", "web.browser.Browser");
		ShadowPackageManager packages = shadowOf(game.getPackageManager());
		packages.addActivityIfNotPresent(browser);
		IntentFilter http = new IntentFilter(Intent.ACTION_VIEW);
		http.addCategory(Intent.CATEGORY_DEFAULT);
		http.addDataScheme("http");
		packages.addIntentFilterForActivity(browser, http);
		tap(sprite("moreButton"));
		Intent web = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals(Uri.parse("http://play.google.com/store/search?q=demostudio&hl=en"), web.getData());
	}

	private void bite(float x, float y) {
		// Sends only ACTION_DOWN, straight to the eat view in its own pixels; that is enough for a
		// bite.
		game.getViewForEat().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	@Test
	public void eatShowsTheCaptureAndEachTouchBitesIt() {
		decorate();
		// One overlay and one piece are placed so that eating has something to hide.
		pick(0, 1);
		pick(2, 0);
		tap(sprite("nextButton"));
		idle(1500);
		tapAndIdle("eatButton");
		// Eat hides the final buttons, the overlay, the popcorn and the piece, and shows the eat
		// view with a bitmap equal to the written PNG.
		for (String gone : new String[] { "eatButton", "saveButton", "shareButton", "moreButton",
				"masalaOnPlate", "popCorn" }) {
			assertFalse(gone, sprite(gone).isVisible());
		}
		assertFalse(list("choclateOnPlateList").get(6).isVisible());
		assertEquals("Now Start Eat", ShadowToast.getTextOfLatestToast());
		ImageView eat = game.getViewForEat();
		assertEquals(View.VISIBLE, eat.getVisibility());
		assertTrue(eaten().sameAs(BitmapFactory.decodeFile(png().getPath())));
		assertEquals(0xFFEDB52E, eaten().getPixel(220, 240));
		// A bite makes pixels near the touch transparent but leaves 220, 240 opaque; a second bite
		// clears that point too, and the first bite stays cleared.
		bite(160, 250);
		assertEquals(0, Color.alpha(eaten().getPixel(160, 250)));
		assertEquals(0xFFEDB52E, eaten().getPixel(220, 240));
		bite(220, 240);
		assertEquals(0, Color.alpha(eaten().getPixel(160, 250)));
		assertEquals(0, Color.alpha(eaten().getPixel(220, 240)));
	}

	@Test
	public void eatAfterSaveShowsTheSavedPicture() {
		finish();
		tapAndIdle("saveButton");
		// The modified time stays 1000 through eat, showing that eat reuses the saved file and
		// does not write it again.
		assertTrue(png().setLastModified(1000));
		tapAndIdle("eatButton");
		assertEquals(1000, png().lastModified());
		assertEquals(View.VISIBLE, game.getViewForEat().getVisibility());
		assertTrue(eaten().sameAs(BitmapFactory.decodeFile(png().getPath())));
	}

	@Test
	public void tagLetterPicksTheCategoryAndDigitTheFrame() {
		decorate();
		// Picking from palette 1 swaps the masala overlay for the sauce overlay on frame 50.
		pick(1, 2);
		assertFalse(sprite("masalaOnPlate").isVisible());
		assertTrue(sprite("sosOnPlate").isVisible());
		assertEquals(50, sprite("sosOnPlate").getCurrentTileIndex());
		// Palette 3's item adds only a fruit piece with frame 21, leaving the chocolate list at 6,
		// and palette 2's item then adds chocolate frame 28 while fruit stays at 7.
		pick(3, 4);
		assertEquals(6, list("choclateOnPlateList").size());
		assertEquals(21, list("fruitOnPlateList").get(6).getCurrentTileIndex());
		pick(2, 5);
		assertEquals(7, list("fruitOnPlateList").size());
		assertEquals(28, list("choclateOnPlateList").get(6).getCurrentTileIndex());
	}

	@Test
	public void saveAfterShareWritesThePng() {
		finish();
		tapAndIdle("shareButton");
		// Unlike a second save, a save after share and deletion writes the PNG again and shows the
		// saved toast.
		assertTrue(png().delete());
		tapAndIdle("saveButton");
		assertTrue(png().exists());
		assertEquals(SAVED, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void failedCaptureBringsTheButtonsBack() throws Exception {
		finish();
		File folder = png().getParentFile();
		// Replacing the folder with a plain file makes the capture fail: each button still hides
		// on the tap and shows again 100 ms later, with no toast and no started activity.
		assertTrue(folder.delete() && folder.createNewFile());
		for (String button : new String[] { "saveButton", "shareButton" }) {
			tap(sprite(button));
			assertFalse(buttonsShown());
			idle(100);
			assertTrue(button, buttonsShown());
		}
		assertNull(ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(game).getNextStartedActivity());
	}
}
