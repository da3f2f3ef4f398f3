/*
 * Plays the popcorn scene by touch: oil onto the pan, the burner knob, the corn packet, then next
 * to the decorate scene. After set waits it checks sprite frames, alphas, scales, positions and
 * the music array. The overridden openPopcorn stores the scene and the pan's centre, which serves
 * as the drop point for every helper. Other tests check the order the scene keeps: no knob before
 * oil, one knob press only, no pour from a short drop and one pour from a drag that moves on over
 * the pan.
 */
package com.bravevel.popcorn.maker.kids.cooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bravevel.popcorn.maker.kids.cooking.manager.SceneManager;
import com.bravevel.popcorn.maker.kids.cooking.scene.MakePopCornScene;

import android.view.MotionEvent;

import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;

/** Oil, burner, packet and next on the popcorn scene, played by touch. */
public class MakePopCornTest extends GameTestCase {
	private MakePopCornScene scene;
	/**
	 * Set by openPopcorn; every helper below needs both fields.
	 */
	private float[] pan;

	private AnimatedSprite sprite(String name) {
		return field(scene, name);
	}

	@Override
	protected MakePopCornScene openPopcorn() {
		scene = super.openPopcorn();
		pan = centre(sprite("fryingPan"));
		return scene;
	}

	private void dragToPan(String name) {
		drag(sprite(name), pan[0], pan[1]);
	}

	/** Drags the sprite onto the pan and, after a pause, moves the finger on over the pan. */
	private void dragOnOverThePan(String name, long pause) {
		// The second move, one pixel further, comes after the drop has started, so a test can
		// check that it starts no second pour.
		float[] from = centre(sprite(name));
		touch(MotionEvent.ACTION_DOWN, from[0], from[1]);
		touch(MotionEvent.ACTION_MOVE, pan[0], pan[1]);
		idle(pause);
		touch(MotionEvent.ACTION_MOVE, pan[0] + 1, pan[1]);
		touch(MotionEvent.ACTION_UP, pan[0] + 1, pan[1]);
	}

	private void pourOil() {
		dragToPan("oilBottle");
		// 4500 ms covers the pour and the knob growing in, which takes about 4.4 s.
		idle(4500);
	}

	private void lightBurner() {
		tap(sprite("burnerOnOffButton"));
		// 5500 ms lets the oil boil and the packet arrive.
		idle(5500);
	}

	/**
	 * Checks a range of frames, since the exact frame depends on where the animation has reached.
	 */
	private static void assertFrame(AnimatedSprite s, int from, int to) {
		int frame = s.getCurrentTileIndex();
		assertTrue("frame " + frame, frame >= from && frame <= to);
	}

	/**
	 * For example, width(50) is 360 on a camera 720 wide.
	 */
	private float width(float percent) {
		return game.getCamera().getWidth() * percent / 100;
	}

	@Test
	public void oilPoursOntoThePanThenTheKnobGrowsIn() {
		openPopcorn();
		dragToPan("oilBottle");
		// At 100 ms the bottle is swapped for its pouring animation on frames 2 to 3 and music 3
		// plays; by 2.1 s the oil is opaque on frames 9 to 12 while the knob is still at scale 0;
		// by 4.5 s the animation is gone and the knob is at scale 1.
		idle(100);
		assertFalse(sprite("oilBottle").isVisible());
		assertTrue(sprite("oilBottleForAnim").isVisible());
		assertFrame(sprite("oilBottleForAnim"), 2, 3);
		assertTrue(game.getMusic()[3].isPlaying());
		idle(2000);
		assertEquals(1, sprite("oil").getAlpha(), 0.001);
		assertFrame(sprite("oil"), 9, 12);
		assertEquals(0, sprite("burnerOnOffButtonContainer").getScaleX(), 0.001);
		idle(2400);
		assertFalse(sprite("oilBottleForAnim").isVisible());
		assertEquals(1, sprite("burnerOnOffButtonContainer").getScaleX(), 0.001);
	}

	@Test
	public void burnerTurnsLightsTheFlameThenTheOilBoilsAndThePacketComes() {
		openPopcorn();
		pourOil();
		// The click is paused first, so its playing after the tap proves that the tap played it.
		game.getMusic()[1].pause();
		tap(sprite("burnerOnOffButton"));
		assertTrue(game.getMusic()[1].isPlaying());
		assertTrue(game.getMusic()[2].isPlaying());
		idle(1100);
		// After 1.1 s the knob has turned to 120 degrees and the flame runs on frames 7 to 8; 4.4
		// s later the oil has moved on to frames 13 to 15 and the packet sits at half the width.
		assertEquals(120, sprite("burnerOnOffButton").getRotation(), 0.001);
		assertTrue(sprite("flame").isAnimationRunning());
		assertFrame(sprite("flame"), 7, 8);
		assertFrame(sprite("oil"), 9, 12);
		idle(4400);
		assertFrame(sprite("oil"), 13, 15);
		assertEquals(width(50), sprite("popCornDotPacket").getX(), 0.01);
	}

	@Test
	public void packetPoursThePopcornPopsAndTheNextButtonComes() {
		openPopcorn();
		pourOil();
		lightBurner();
		dragToPan("popCornDotPacket");
		// The packet is swapped for its pouring animation on frames 32 to 33 and the dots begin to
		// show; by 2 s the animation is gone and the cover sits at 1 percent.
		idle(100);
		assertFalse(sprite("popCornDotPacket").isVisible());
		assertFrame(sprite("popCornDotAnim"), 32, 33);
		assertTrue(sprite("dot").getAlpha() > 0);
		idle(1900);
		assertFalse(sprite("popCornDotAnim").isVisible());
		assertEquals(width(1), sprite("cover").getX(), 0.01);
		// By about 9 s the popcorn is opaque on frame 19, the flame is hidden, the knob is back at
		// 0 and next is at 70 percent.
		idle(7000);
		assertEquals(19, sprite("popCorn").getCurrentTileIndex());
		assertEquals(1, sprite("popCorn").getAlpha(), 0.001);
		assertFalse(sprite("flame").isVisible());
		assertEquals(0, sprite("burnerOnOffButton").getRotation(), 0.001);
		assertEquals(width(70), sprite("nextButton").getX(), 0.01);
	}

	@Test
	public void nextEmptiesThePopcornSceneAndShowsDecorate() {
		openPopcorn();
		pourOil();
		lightBurner();
		dragToPan("popCornDotPacket");
		idle(9000);
		tap(sprite("nextButton"));
		idle(100);
		assertEquals(0, scene.getChildCount());
		assertSame(game.getDecorateScene(), game.getEngine().getScene());
		assertSame(game.getDecorateScene(), SceneManager.getInstance().getCurrentScene());
	}

	@Test
	public void knobCannotBePressedBeforeTheOil() {
		openPopcorn();
		// Without oil, a tap on the knob neither turns it, lights the flame nor plays music 2.
		tap(sprite("burnerOnOffButton"));
		idle(1100);
		assertEquals(0, sprite("burnerOnOffButton").getRotation(), 0.001);
		assertFalse(sprite("flame").isAnimationRunning());
		assertFalse(game.getMusic()[2].isPlaying());
	}

	@Test
	public void burnerIsPressedOnlyOnce() {
		openPopcorn();
		pourOil();
		tap(sprite("burnerOnOffButton"));
		idle(500);
		// Music 2 is paused so that a second press would show by playing it again; the rotation
		// stays at 120.
		game.getMusic()[2].pause();
		tap(sprite("burnerOnOffButton"));
		idle(600);
		assertFalse(game.getMusic()[2].isPlaying());
		assertEquals(120, sprite("burnerOnOffButton").getRotation(), 0.001);
	}

	@Test
	public void bottleDroppedShortOfThePanPoursNothing() {
		openPopcorn();
		float[] bottle = centre(sprite("oilBottle"));
		// Dropping the bottle at a third of its own centre height keeps it off the pan, so nothing
		// pours and the knob does not grow in.
		drag(sprite("oilBottle"), bottle[0], bottle[1] / 3);
		idle(4500);
		assertTrue(sprite("oilBottle").isVisible());
		assertEquals(0, sprite("oil").getAlpha(), 0.001);
		assertFalse(game.getMusic()[3].isPlaying());
		assertEquals(0, sprite("burnerOnOffButtonContainer").getScaleX(), 0.001);
	}

	@Test
	public void aDragGoingOnOverThePanPoursOnlyOnce() {
		openPopcorn();
		// Moving on over the pan starts no second pour: the bottle animation ends on time, and the
		// packet animation likewise.
		dragOnOverThePan("oilBottle", 1000);
		idle(2600);
		assertFalse(sprite("oilBottleForAnim").isVisible());
		idle(1500);
		lightBurner();
		dragOnOverThePan("popCornDotPacket", 500);
		idle(600);
		assertFalse(sprite("popCornDotAnim").isVisible());
	}
}
