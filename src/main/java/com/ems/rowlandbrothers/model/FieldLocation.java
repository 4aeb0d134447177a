/*
 * Id and name pair nested inside a location.
 */
package com.ems.rowlandbrothers.model;

public class FieldLocation {
	public int id;
	public String name;
}
