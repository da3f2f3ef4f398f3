/*
 * Stand-in for AndEngine's BlackPawnTextureAtlasBuilder: places the regions in rows, left to right,
 * keeping the border spacing from the atlas's edges, the source spacing between regions and the
 * padding around each.
 */
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.List;

import org.andengine.opengl.texture.region.TextureRegion;

public class BlackPawnTextureAtlasBuilder<S, T> implements ITextureAtlasBuilder<S, T> {
	private final int mBorderSpacing;
	private final int mSourceSpacing;
	private final int mSourcePadding;

	public BlackPawnTextureAtlasBuilder(int pBorderSpacing, int pSourceSpacing,
			int pSourcePadding) {
		mBorderSpacing = pBorderSpacing;
		mSourceSpacing = pSourceSpacing;
		mSourcePadding = pSourcePadding;
	}

	@Override
	public void build(int pWidth, int pHeight, List<TextureRegion> pRegions)
			throws TextureAtlasBuilderException {
		int x = mBorderSpacing;
		int y = mBorderSpacing;
		int rowHeight = 0;
		for (TextureRegion region : pRegions) {
			final int width = (int) region.getWidth() + 2 * mSourcePadding;
			final int height = (int) region.getHeight() + 2 * mSourcePadding;
			if (x + width > pWidth - mBorderSpacing) {
				x = mBorderSpacing;
				y += rowHeight + mSourceSpacing;
				rowHeight = 0;
			}
			if (x + width > pWidth - mBorderSpacing
					|| y + height > pHeight - mBorderSpacing) {
				throw new TextureAtlasBuilderException("A " + width + "x"
						+ height + " source does not fit in the atlas");
			}
			region.setTexturePosition(x + mSourcePadding, y + mSourcePadding);
			x += width + mSourceSpacing;
			rowHeight = Math.max(rowHeight, height);
		}
	}
}
