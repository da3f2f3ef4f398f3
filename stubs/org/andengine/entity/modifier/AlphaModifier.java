/*
 * Stand-in for AndEngine's AlphaModifier: fades the entity.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class AlphaModifier extends EntityModifier {

	public AlphaModifier(float pDuration, float pFromAlpha, float pToAlpha) {
		super(pDuration, null, null, pFromAlpha, pToAlpha);
	}

	@Override
	protected void onSetValues(IEntity pItem, float[] pValues) {
		pItem.setAlpha(pValues[0]);
	}
}
