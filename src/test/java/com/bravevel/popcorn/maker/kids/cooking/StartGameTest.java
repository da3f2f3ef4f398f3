/*
 * Launches the Game activity under Robolectric, runs its queued background work, then advances the
 * main looper's clock and checks that the engine shows the menu scene.
 */
package com.bravevel.popcorn.maker.kids.cooking;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the game as Android does, lets the splash run and prints the scene shown after it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGameTest {

	@Test
	public void startShowsTheMenuAfterTheSplash() {
		PausedExecutorService background = new PausedExecutorService();
		// AsyncTasks now wait on this executor until runAll, so the scene can be read before their
		// work has run.
		ShadowPausedAsyncTask.overrideExecutor(background);
		Game game = Robolectric.buildActivity(Game.class).setup().get();
		System.out.println("Shown at start: " + game.getEngine().getScene());
		background.runAll();
		// Runs the main-looper tasks that fall due within the next four seconds, moving its clock
		// forward by that much.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		System.out.println("Shown after the splash: " + game.getEngine().getScene());
		assertSame(game.getMenuScene(), game.getEngine().getScene());
	}
}
