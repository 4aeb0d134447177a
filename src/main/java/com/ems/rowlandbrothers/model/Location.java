/*
 * One branch location with separate address lines, a full address, contact details, coordinates
 * kept as strings, and a nested location type. It also serves as its own list envelope.
 */
package com.ems.rowlandbrothers.model;

public class Location extends BaseModel<Location> {
	public String id;
	public String name;
	public String town;
	public String email;
	public String county;
	public String address_1;
	public String address_2;
	public String address_3;
	public String full_address;
	public String longitude;
	public String latitude;
	public String postcode;
	public String telephone;
	public Field ext_fax;
	public FieldLocation ext_location_type;

}
