package com.sydabex.facebook.model;

/**
 * A photo to post with its message.
 */
public class ImageShareFacebook {
	public String message;
	public byte[] image;
}
