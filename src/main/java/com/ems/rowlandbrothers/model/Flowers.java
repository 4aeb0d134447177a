/*
 * Product item with price, title, description and image; it also serves as its own list envelope.
 */
package com.ems.rowlandbrothers.model;

public class Flowers extends BaseModel<Flowers> {
	public int id;
	public String price;
	public Field title;
	public Field description;
	public FieldImage ext_image;
}
