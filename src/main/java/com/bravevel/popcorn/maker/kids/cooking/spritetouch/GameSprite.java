/*
 * A static sprite with the same touch forwarding as the animated variant. Press, release and drag
 * each go to the SpriteClickHandler along with the string tag set by updateCurrentObject. It also
 * carries a fruit category string and a deleted flag, which are only stored and returned here, so
 * their meaning comes from the callers.
 */
package com.bravevel.popcorn.maker.kids.cooking.spritetouch;

import com.bravevel.popcorn.maker.kids.cooking.Game;
import com.bravevel.popcorn.maker.kids.cooking.interfaces.SpriteClickHandler;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class GameSprite extends Sprite {

	private String currentObject;
	private SpriteClickHandler clickHander;
	private String fruitType;
	private boolean isDeleted;

	/**
	 * Read from Game once, when each sprite is constructed, not when it is touched.
	 */
	Game activity=Game.getGameInstance();

	// ===========================================================
	// Constructors
	// ===========================================================

	public GameSprite(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion,
			VertexBufferObjectManager pSpriteVertexBufferObject) {
		super(pX, pY, pWidth, pHeight, pTextureRegion,
				pSpriteVertexBufferObject);
	}

	public GameSprite(float pX, float pY, TextureRegion pTextureRegion,
			VertexBufferObjectManager pSpriteVertexBufferObject) {
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject);
	}

	@Override
	public boolean onAreaTouched(TouchEvent event, float X, float Y) {

		// Each event enters at most one branch. If no handler has been set, the first touch throws
		// NullPointerException. Other actions still return true, so the event is consumed.
		if (event.isActionDown()) {
			getClickHander().identifyClickButton(event,getCurrentObject());
		} else if (event.isActionUp()) {

			getClickHander().stopDesireFunction(getCurrentObject());
		} else if (event.isActionMove()) {
			getClickHander().moveParticularSprite(event, this,
					getCurrentObject());
		}
		return true;
	}

	// ===========================================================
	// general getter and setter
	// ===========================================================

	public void updateCurrentObject(String currentObj) {
		setCurrentObject(currentObj);

	}

	public String getCurrentObject() {
		return currentObject;
	}

	private void setCurrentObject(String currentObject) {
		this.currentObject = currentObject;
	}

	public void setClickHandler(SpriteClickHandler clickHander) {
		// Alias of setClickHander; both write the same field, so the last call wins.
		setClickHander(clickHander);
	}

	public SpriteClickHandler getClickHander() {
		return this.clickHander;
	}

	public void setClickHander(SpriteClickHandler clickHander) {
		this.clickHander = clickHander;
	}

	/**
	 * it set the category of fruit
	 * 
	 * @param type
	 */
	public void setFruitType(String type) {

		// Stored as given, null included, with no check against any list of categories.
		this.fruitType = type;

	}

	/**
	 * gets the category of fruit
	 * 
	 * @return fruit category
	 */
	public String getFruitType() {
		return this.fruitType;

	}
	/**
	 * 
	 * @return isDeleted
	 */
	public boolean isDeleted() {
		return isDeleted;
	}
	/**
	 * sets deleted sprite
	 * @param isDeleted
	 */
	public void setDeleted(boolean isDeleted) {
		
		// Only sets the flag; the sprite stays attached and keeps forwarding touches, so callers
		// must check isDeleted themselves.
		this.isDeleted = isDeleted;
	}
}
