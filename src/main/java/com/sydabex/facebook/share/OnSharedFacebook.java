package com.sydabex.facebook.share;

/**
 * Told whether a post reached Facebook.
 */
public interface OnSharedFacebook {
	void onShared(boolean isShared);
}
