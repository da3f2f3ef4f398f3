package com.bravevel.popcorn.maker.kids.cooking.interfaces;

import com.bravevel.popcorn.maker.kids.cooking.spritetouch.GameAnimatedSprite;
import com.bravevel.popcorn.maker.kids.cooking.spritetouch.GameSprite;

import org.andengine.input.touch.TouchEvent;

/**
 * Receives the touches of GameSprite and GameAnimatedSprite, keyed by the sprite's current object.
 */
public interface SpriteClickHandler {

	/**
	 * Action down on a sprite.
	 */
	public void identifyClickButton(TouchEvent pSceneTouchEvent,
			String currentObject);

	/**
	 * Action up on a sprite.
	 */
	public void stopDesireFunction(String currentObject);

	/**
	 * Action move on a simple sprite.
	 */
	public void moveParticularSprite(TouchEvent pSceneTouchEvent,
			GameSprite sprite, String currentObject);

	/**
	 * Action move on an animated sprite.
	 */
	public void moveParticularSprite(TouchEvent pSceneTouchEvent,
			GameAnimatedSprite sprite, String currentObject);
}
