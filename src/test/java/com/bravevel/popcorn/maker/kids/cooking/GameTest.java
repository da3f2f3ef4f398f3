/*
 * Checks the game from launch through the splash to the menu, then its buttons, the back-key
 * dialogs and pause and resume, using GameTestCase's clock and touches. Tests read private fields
 * of the menu and the game by reflection, and read the sound setting from the Data preferences.
 * Their timings follow the splash of about 3 s, after which the menu's buttons grow in.
 */
package com.bravevel.popcorn.maker.kids.cooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bravevel.popcorn.maker.kids.cooking.manager.SceneManager;
import com.bravevel.popcorn.maker.kids.cooking.scene.MenuScene;
import com.bravevel.popcorn.maker.kids.cooking.scene.SplashScene;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.andengine.audio.music.Music;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start, the splash, the menu and what the game does around its scenes.
 */
public class GameTest extends GameTestCase {

	@Test
	public void startShowsTheSplashAndPlaysTheTheme() {
		// A soundInfo of 1 is stored before a fresh launch, which then holds 0 and still plays the
		// theme.
		game.getSharedPreferences("Data", Context.MODE_PRIVATE).edit()
				.putInt("soundInfo", 1).commit();
		game = Robolectric.buildActivity(Game.class).setup().get();

		assertEquals(0, game.getSharedPreferences().getInt("soundInfo", -1));
		// The camera is exactly as wide as the display in pixels.
		assertEquals(game.getResources().getDisplayMetrics().widthPixels,
				game.getCamera().getWidth(), 0);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
				game.getRequestedOrientation());
		SplashScene splash = (SplashScene) game.getEngine().getScene();
		Sprite background = (Sprite) splash.getChildByIndex(0);
		// The splash's first child is a sprite using the first splash region.
		assertSame(game.getSplashResourceRegion()[0], background.getTextureRegion());
		Music theme = game.getMusic()[0];
		assertTrue(theme.isPlaying() && theme.isLooping());
		assertEquals(0.2f, theme.getVolume(), 0);
		AdView banner = (AdView) ((ViewGroup) game
				.findViewById(R.id.lay_admob_banner)).getChildAt(0);
		// The banner is the first child of lay_admob_banner and loads with the ad unit id from the
		// resources; the interstitial is loading as well.
		assertEquals(game.getString(R.string.add_mob_id), banner.getAdUnitId());
		assertTrue(banner.isLoading());
		assertTrue(((InterstitialAd) field(game, "adMobInterstitial")).isLoading());
	}

	@Test
	public void splashLoadsTheScenesThenShowsTheMenu() {
		// The splash builds the scenes: no menu exists at launch, popcorn and decorate exist after
		// 300 ms, the splash is still shown at 2900 ms, and by 3200 ms the menu is set through
		// SceneManager and the splash has been emptied.
		assertNull(game.getMenuScene());
		idle(300);
		assertNotNull(game.getMakePopCornScene());
		assertNotNull(game.getDecorateScene());
		SplashScene splash = (SplashScene) game.getEngine().getScene();
		idle(2600);
		assertSame(splash, game.getEngine().getScene());
		idle(300);
		assertSame(game.getMenuScene(), game.getEngine().getScene());
		assertSame(game.getMenuScene(), SceneManager.getInstance().getCurrentScene());
		assertEquals(0, splash.getChildCount());
	}

	@Test
	public void menuButtonsGrowInAndPulseWhileTheTitleTurns() {
		idle(3100);
		MenuScene menu = game.getMenuScene();
		// The menu background is on tile 4 and the start button starts at scale 0; 3 s later the
		// title is at scale 1 and start pulses near 1 with unequal x and y scales, and a second
		// after that the title has turned part of a full circle.
		assertEquals(4, ((AnimatedSprite) field(menu, "menuBg")).getCurrentTileIndex());
		Sprite start = field(menu, "startButton");
		Sprite title = field(menu, "gameTitle");
		assertEquals(0, start.getScaleX(), 0);
		idle(3000);
		assertEquals(1, title.getScaleX(), 0);
		assertEquals(1, start.getScaleX(), 0.11f);
		assertNotEquals(start.getScaleX(), start.getScaleY(), 0.01f);
		idle(1000);
		assertTrue(title.getRotation() > 0 && title.getRotation() < 360);
	}

	@Test
	public void soundButtonMutesAndUnmutes() {
		showMenu();
		AnimatedSprite sound = field(game.getMenuScene(), "soundButton");
		// The first tap mutes (tile 3, soundInfo 1, theme stopped); the second unmutes (tile 2,
		// soundInfo 2, theme playing).
		tap(sound);
		assertEquals(3, sound.getCurrentTileIndex());
		assertEquals(1, game.getSharedPreferences("Data", Context.MODE_PRIVATE)
				.getInt("soundInfo", -1));
		assertFalse(game.getMusic()[0].isPlaying());
		tap(sound);
		assertEquals(2, sound.getCurrentTileIndex());
		assertEquals(2, game.getSharedPreferences().getInt("soundInfo", -1));
		assertTrue(game.getMusic()[0].isPlaying());
	}

	@Test
	public void noClickSoundWhileMuted() {
		showMenu();
		Sprite sound = field(game.getMenuScene(), "soundButton");
		tap(sound);
		Music click = game.getMusic()[1];
		// The click follows the state before the tap: the first tap, made unmuted, plays it; the
		// second, made while muted, does not, although it unmutes; the third plays it again.
		assertTrue(click.isPlaying());
		click.pause();
		tap(sound);
		assertFalse(click.isPlaying());
		tap(sound);
		assertTrue(click.isPlaying());
	}

	@Test
	public void startButtonOpensThePopcornScene() {
		showMenu();
		MenuScene menu = game.getMenuScene();
		AnimatedSprite start = field(menu, "startButton");
		tap(start);
		// Start shows tile 1 at once and the popcorn scene within 250 ms, while the menu keeps its
		// children until they are cleared within the next 3 s.
		assertEquals(1, start.getCurrentTileIndex());
		idle(250);
		assertSame(game.getMakePopCornScene(), game.getEngine().getScene());
		assertTrue(menu.getChildCount() > 0);
		idle(3000);
		assertEquals(0, menu.getChildCount());
	}

	@Test
	public void backShowsNoDialogDuringTheSplash() {
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_BACK));
		// Back during the splash shows no dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void backOnTheMenuAsksToQuitAndCancelCloses() {
		showMenu();
		AlertDialog dialog = pressBack();
		// On the menu, back asks with a Yes button, and the negative button closes the dialog and
		// leaves the menu shown.
		assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(10);
		assertFalse(dialog.isShowing());
		assertSame(game.getMenuScene(), game.getEngine().getScene());
	}

	@Test
	public void backWhileEatingReturnsToTheMenu() {
		playToDecorate();
		tap(field(game.getDecorateScene(), "nextButton"));
		idle(1500);
		tap(field(game.getDecorateScene(), "eatButton"));
		idle(100);
		assertEquals(View.VISIBLE, game.getViewForEat().getVisibility());
		AlertDialog dialog = pressBack();
		assertEquals("No", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
		// While eating, the positive button returns to the menu: the eat view is hidden, the HUD
		// is empty, the menu is rebuilt and the decorate scene is emptied.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(100);
		assertEquals(View.INVISIBLE, game.getViewForEat().getVisibility());
		assertEquals(0, game.getHud().getChildCount());
		assertSame(game.getMenuScene(), game.getEngine().getScene());
		assertTrue(game.getMenuScene().getChildCount() > 0);
		assertEquals(0, game.getDecorateScene().getChildCount());
	}

	@Test
	public void pauseStopsTheThemeAndResumePlaysItUnlessMuted() {
		showMenu();
		// Pause stops the theme and resume restarts it, but after a mute a pause and resume leave
		// it stopped.
		controller.pause();
		assertFalse(game.getMusic()[0].isPlaying());
		controller.resume();
		assertTrue(game.getMusic()[0].isPlaying());
		tap(field(game.getMenuScene(), "soundButton"));
		controller.pause().resume();
		assertFalse(game.getMusic()[0].isPlaying());
	}

	private AlertDialog pressBack() {
		// After back, 10 ms lets the dialog appear; the latest dialog must be showing.
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_BACK));
		idle(10);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}
}
