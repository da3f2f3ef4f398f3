/*
 * Stand-in for AndEngine's MusicFactory: opens the asset, so a missing one fails, and makes a Music
 * that keeps state only.
 */
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public class MusicFactory {

	public static Music createMusicFromAsset(MusicManager pMusicManager,
			Context pContext, String pAssetPath) throws IOException {
		pContext.getAssets().open(pAssetPath).close();
		return new Music();
	}
}
