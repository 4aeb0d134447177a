/*
 * Holds six text fields of a feed post, set through the constructor and read as public fields.
 */
package com.sydabex.facebook.model;

public class ShareText {
	public String message,name,caption,link,description,picture;

	public ShareText(String message,String name,String caption, String link,
			String description, String picture) {
		super();
		this.message = message;
		this.name = name;
		this.caption = caption;
		this.link = link;
		this.description = description;
		this.picture = picture;
	}
}
