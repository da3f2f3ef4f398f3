/*
 * Stand-in for AndEngine's IEntity: what the entity modifiers change.
 */
package org.andengine.entity;

public interface IEntity {

	public void setPosition(float pX, float pY);

	public void setX(float pX);

	public void setY(float pY);

	public void setScale(float pScaleX, float pScaleY);

	public void setRotation(float pRotation);

	public void setAlpha(float pAlpha);
}
