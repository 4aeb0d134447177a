package com.sydabex.sharetwitter;

import java.io.File;

/**
 * A tweet: its message, and the image file posted with it when the share asks for one.
 */
public class GTwitter {
	public String message;
	public File file;

	public GTwitter(String message) {
		this.message = message;
	}
}
