/*
 * Gson model for one advice entry, also used as its own list envelope.
 */
package com.ems.rowlandbrothers.model;

public class Advice extends BaseModel<Advice> {
	public String id;
	public Field title;
	public Field description;
}
