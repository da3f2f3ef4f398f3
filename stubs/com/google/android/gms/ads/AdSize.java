/*
 * Stand-in for the AdMob SDK's AdSize.
 */
package com.google.android.gms.ads;

public final class AdSize {
	/* Full width, with a height that depends on the screen. */
	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
