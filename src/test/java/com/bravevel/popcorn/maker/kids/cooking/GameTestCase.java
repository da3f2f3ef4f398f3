package com.bravevel.popcorn.maker.kids.cooking;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.bravevel.popcorn.maker.kids.cooking.scene.MakePopCornScene;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the game as Android does. Touches go to the render view as a player's would, and time
 * passes by the main looper's clock.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestCase {
	protected ActivityController<Game> controller;
	protected Game game;

	@Before
	public void startGame() {
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		controller = Robolectric.buildActivity(Game.class).setup();
		game = controller.get();
		background.runAll();
	}

	/** The splash's 3 s, then the menu's buttons grow in. */
	protected void showMenu() {
		idle(6000);
	}

	/** Presses the menu's start button and waits for the popcorn scene. */
	protected MakePopCornScene openPopcorn() {
		showMenu();
		tap(field(game.getMenuScene(), "startButton"));
		idle(300);
		return game.getMakePopCornScene();
	}

	/** Plays the popcorn scene through to the decorate scene, its ingredient buttons in place. */
	protected void playToDecorate() {
		Object popcorn = openPopcorn();
		float[] pan = centre(field(popcorn, "fryingPan"));
		drag(field(popcorn, "oilBottle"), pan[0], pan[1]);
		idle(5000);
		tap(field(popcorn, "burnerOnOffButton"));
		idle(5500);
		drag(field(popcorn, "popCornDotPacket"), pan[0], pan[1]);
		idle(9000);
		tap(field(popcorn, "nextButton"));
		idle(4500);
	}

	protected static void idle(long milliseconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
	}

	/** A private field of the game's objects: what is on the screen. */
	@SuppressWarnings("unchecked")
	protected static <T> T field(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Touches the screen at x, y in camera pixels; a finger can't reach beyond the screen. */
	protected void touch(int action, float x, float y) {
		assertTrue("off screen: " + x + ", " + y, x >= 0 && x < game.getCamera().getWidth()
				&& y >= 0 && y < game.getCamera().getHeight());
		View view = game.findViewById(R.id.xmllayoutRenderSurfaceView);
		float scaleX = view.getWidth() / game.getCamera().getWidth();
		float scaleY = view.getHeight() / game.getCamera().getHeight();
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * scaleX, y * scaleY, 0));
	}

	/** The sprite's centre on the screen. */
	protected static float[] centre(Sprite sprite) {
		float[] point = { sprite.getWidth() / 2, sprite.getHeight() / 2 };
		sprite.getLocalToSceneMatrix().mapPoints(point);
		return point;
	}

	protected void tap(Sprite sprite) {
		float[] point = centre(sprite);
		touch(MotionEvent.ACTION_DOWN, point[0], point[1]);
		touch(MotionEvent.ACTION_UP, point[0], point[1]);
	}

	protected void drag(Sprite sprite, float toX, float toY) {
		float[] point = centre(sprite);
		touch(MotionEvent.ACTION_DOWN, point[0], point[1]);
		touch(MotionEvent.ACTION_MOVE, toX, toY);
		touch(MotionEvent.ACTION_UP, toX, toY);
	}
}
