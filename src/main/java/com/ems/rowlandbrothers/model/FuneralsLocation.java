/*
 * Cemetery name, contacts, full address and coordinates, with the latitude and longitude kept as
 * strings.
 */
package com.ems.rowlandbrothers.model;

public class FuneralsLocation {
	public int id;
	public String name;
	public String email;
	public Field ext_fax;
	public String telephone;
	public String longitude;
	public String latitude;
	public String full_address;
}
