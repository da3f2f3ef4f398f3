/*
 * An animated sprite that forwards its touches to a SpriteClickHandler, tagging each one with a
 * string the caller assigns. Callers set the handler and the tag after construction. onAreaTouched
 * then routes press, release and drag to the handler's three methods. The deleted flag is only
 * stored and returned here.
 */
package com.bravevel.popcorn.maker.kids.cooking.spritetouch;

import com.bravevel.popcorn.maker.kids.cooking.interfaces.SpriteClickHandler;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class GameAnimatedSprite extends AnimatedSprite {

	private String currentObject;
	private boolean isDeleted;

	private SpriteClickHandler animatedSpriteclickHander;

	// ===========================================================
	// Constructors
	// ===========================================================

	public GameAnimatedSprite(float pX, float pY, float pWidth, float pHeight,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager vertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion,
				vertexBufferObjectManager);
	}

	public GameAnimatedSprite(float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager vertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, vertexBufferObjectManager);
	}

	@Override
	public boolean onAreaTouched(TouchEvent event, float X, float Y) {
		// At most one branch runs per event, and other action types reach no handler. A handler
		// must be set first, because a null handler throws NullPointerException on the first
		// touch.
		if (event.isActionDown()) {
			getClickHander().identifyClickButton(event, getCurrentObject());
		} else if (event.isActionUp()) {

			getClickHander().stopDesireFunction(getCurrentObject());
		} else if (event.isActionMove()) {
			getClickHander().moveParticularSprite(event, this,
					getCurrentObject());

		}
		// Every touch is reported as handled, including actions no branch matched.
		return true;
	}

	// ===========================================================
	// general getter and setter
	// ===========================================================

	public void updateCurrentObject(String currentObj) {
		// This is the only public way to change the tag, since the setter is private. A null tag
		// is passed on to the handler unchanged.
		setCurrentObject(currentObj);

	}

	public String getCurrentObject() {
		return currentObject;
	}

	private void setCurrentObject(String currentObject) {
		this.currentObject = currentObject;
	}

	/**
	 * Has the same effect as setClickHander; both names write the one field.
	 */
	public void setClickHandler(SpriteClickHandler clickHander) {
		setClickHander(clickHander);
	}

	public SpriteClickHandler getClickHander() {
		return animatedSpriteclickHander;
	}

	public void setClickHander(SpriteClickHandler clickHander) {
		this.animatedSpriteclickHander = clickHander;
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

		this.isDeleted = isDeleted;
	}
}
