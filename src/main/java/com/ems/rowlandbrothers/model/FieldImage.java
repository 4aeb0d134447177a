/*
 * Full-size image URL and thumbnail URL of an item.
 */
package com.ems.rowlandbrothers.model;

public class FieldImage {
	public String image_url;
	public String thumbnail_url;
}
