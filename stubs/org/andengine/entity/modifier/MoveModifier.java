/*
 * Stand-in for AndEngine's MoveModifier: moves the entity on both axes.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveModifier extends EntityModifier {

	public MoveModifier(float pDuration, float pFromX, float pToX, float pFromY,
			float pToY) {
		super(pDuration, null, null, pFromX, pToX, pFromY, pToY);
	}

	@Override
	protected void onSetValues(IEntity pItem, float[] pValues) {
		pItem.setPosition(pValues[0], pValues[1]);
	}
}
