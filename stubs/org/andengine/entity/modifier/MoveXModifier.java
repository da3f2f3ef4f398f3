/*
 * Stand-in for AndEngine's MoveXModifier: moves the entity along x.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveXModifier extends EntityModifier {

	public MoveXModifier(float pDuration, float pFromX, float pToX) {
		super(pDuration, null, null, pFromX, pToX);
	}

	public MoveXModifier(float pDuration, float pFromX, float pToX,
			IEaseFunction pEaseFunction) {
		super(pDuration, null, pEaseFunction, pFromX, pToX);
	}

	public MoveXModifier(float pDuration, float pFromX, float pToX,
			IEntityModifierListener pListener) {
		super(pDuration, pListener, null, pFromX, pToX);
	}

	@Override
	protected void onSetValues(IEntity pItem, float[] pValues) {
		pItem.setX(pValues[0]);
	}
}
