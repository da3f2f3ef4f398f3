/*
 * Stand-in for AndEngine's ScaleModifier: scales both axes, together or each on its own span.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class ScaleModifier extends EntityModifier {

	public ScaleModifier(float pDuration, float pFromScale, float pToScale,
			IEaseFunction pEaseFunction) {
		this(pDuration, pFromScale, pToScale, pFromScale, pToScale, pEaseFunction);
	}

	public ScaleModifier(float pDuration, float pFromScaleX, float pToScaleX,
			float pFromScaleY, float pToScaleY, IEaseFunction pEaseFunction) {
		super(pDuration, null, pEaseFunction, pFromScaleX, pToScaleX,
				pFromScaleY, pToScaleY);
	}

	@Override
	protected void onSetValues(IEntity pItem, float[] pValues) {
		pItem.setScale(pValues[0], pValues[1]);
	}
}
