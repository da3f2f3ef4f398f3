/*
 * Stand-in for AndEngine's Entity. Position is the top-left corner, y down, in the parent's pixels;
 * scale and rotation turn about the centre. onManagedUpdate runs the entity modifiers, the update
 * handlers and the children, so a subclass that overrides it and calls super keeps them. drawTo
 * draws the visible entities on a Canvas, through their parents' transforms and alpha.
 */
package org.andengine.entity;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity {
	protected float mX;
	protected float mY;
	protected float mWidth;
	protected float mHeight;
	private float mScaleX = 1;
	private float mScaleY = 1;
	private float mRotation;
	private float mAlpha = 1;
	private boolean mVisible = true;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity() {
	}

	public Entity(float pX, float pY, float pWidth, float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	@Override
	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	@Override
	public void setX(float pX) {
		mX = pX;
	}

	@Override
	public void setY(float pY) {
		mY = pY;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setSize(float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getScaleX() {
		return mScaleX;
	}

	public float getScaleY() {
		return mScaleY;
	}

	public void setScale(float pScale) {
		setScale(pScale, pScale);
	}

	@Override
	public void setScale(float pScaleX, float pScaleY) {
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	public float getRotation() {
		return mRotation;
	}

	@Override
	public void setRotation(float pRotation) {
		mRotation = pRotation;
	}

	public float getAlpha() {
		return mAlpha;
	}

	@Override
	public void setAlpha(float pAlpha) {
		mAlpha = pAlpha;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(boolean pVisible) {
		mVisible = pVisible;
	}

	/**
	 * Culling only saves drawing time on a GPU; here it changes nothing.
	 */
	public void setCullingEnabled(boolean pCullingEnabled) {
	}

	public boolean hasParent() {
		return mParent != null;
	}

	public Entity getParent() {
		return mParent;
	}

	public void attachChild(Entity pEntity) {
		if (pEntity.hasParent()) {
			throw new IllegalStateException("pEntity already has a parent");
		}
		pEntity.mParent = this;
		mChildren.add(pEntity);
	}

	public boolean detachChild(Entity pEntity) {
		if (!mChildren.remove(pEntity)) {
			return false;
		}
		pEntity.mParent = null;
		return true;
	}

	public void detachChildren() {
		for (Entity child : mChildren) {
			child.mParent = null;
		}
		mChildren.clear();
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public Entity getChildByIndex(int pIndex) {
		return mChildren.get(pIndex);
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		return mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		mUpdateHandlers.clear();
	}

	public void registerEntityModifier(IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	/**
	 * Visible, opaque, unscaled and unturned again.
	 */
	public void reset() {
		mVisible = true;
		mAlpha = 1;
		mScaleX = 1;
		mScaleY = 1;
		mRotation = 0;
	}

	public void onUpdate(float pSecondsElapsed) {
		onManagedUpdate(pSecondsElapsed);
	}

	/* Copies are walked, since modifiers and handlers may change these lists as they run. */
	protected void onManagedUpdate(float pSecondsElapsed) {
		for (IEntityModifier modifier : new ArrayList<IEntityModifier>(mEntityModifiers)) {
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished()) {
				mEntityModifiers.remove(modifier);
			}
		}
		for (IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		for (Entity child : new ArrayList<Entity>(mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * The engine's draw pass over the visible entities, after each update.
	 */
	public void onDraw(Camera pCamera) {
		if (mVisible) {
			onManagedDraw(pCamera);
		}
	}

	protected void onManagedDraw(Camera pCamera) {
		for (Entity child : new ArrayList<Entity>(mChildren)) {
			child.onDraw(pCamera);
		}
	}

	public void drawTo(Canvas pCanvas, float pParentAlpha) {
		if (!mVisible) {
			return;
		}
		final float alpha = pParentAlpha * mAlpha;
		pCanvas.save();
		pCanvas.concat(getLocalToParentMatrix());
		draw(pCanvas, alpha);
		for (Entity child : mChildren) {
			child.drawTo(pCanvas, alpha);
		}
		pCanvas.restore();
	}

	/**
	 * Draws the entity itself in its own pixels, from (0, 0) to its size.
	 */
	protected void draw(Canvas pCanvas, float pAlpha) {
	}

	private Matrix getLocalToParentMatrix() {
		final Matrix matrix = new Matrix();
		matrix.setTranslate(mX, mY);
		matrix.preRotate(mRotation, mWidth / 2, mHeight / 2);
		matrix.preScale(mScaleX, mScaleY, mWidth / 2, mHeight / 2);
		return matrix;
	}

	public Matrix getLocalToSceneMatrix() {
		final Matrix matrix = mParent == null ? new Matrix() : mParent
				.getLocalToSceneMatrix();
		matrix.preConcat(getLocalToParentMatrix());
		return matrix;
	}
}
