/*
 * Stand-in for AndEngine's RotationModifier: turns the entity, in degrees, about its centre.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class RotationModifier extends EntityModifier {

	public RotationModifier(float pDuration, float pFromRotation,
			float pToRotation) {
		super(pDuration, null, null, pFromRotation, pToRotation);
	}

	@Override
	protected void onSetValues(IEntity pItem, float[] pValues) {
		pItem.setRotation(pValues[0]);
	}
}
