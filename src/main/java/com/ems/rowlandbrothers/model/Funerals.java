/*
 * Model for a funeral entry with title, details, message, image and cemetery location, and it also
 * serves as its own list envelope. ext_date keeps the date text as received, while date is a
 * separate Date field; nothing here converts between the two.
 */
package com.ems.rowlandbrothers.model;

import java.util.Date;

public class Funerals extends BaseModel<Funerals> {
	public String id;
	public Field title;
	public Field details;
	public String ext_date;
	public Date date;
	public Field ext_message;
	public FieldImage ext_image;
	public FuneralsLocation ext_cemetery_address;
	
	public String getExt_date() {
		return ext_date;
	}
	public void setExt_date(String ext_date) {
		this.ext_date = ext_date;
	}
	public Date getDate() {
		return date;
	}
	public void setDate(Date date) {
		this.date = date;
	}
	
}
