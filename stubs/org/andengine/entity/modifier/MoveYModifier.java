/*
 * Stand-in for AndEngine's MoveYModifier: moves the entity along y.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveYModifier extends EntityModifier {

	public MoveYModifier(float pDuration, float pFromY, float pToY) {
		super(pDuration, null, null, pFromY, pToY);
	}

	@Override
	protected void onSetValues(IEntity pItem, float[] pValues) {
		pItem.setY(pValues[0]);
	}
}
