/*
 * A data string paired with its format string, as parsed from JSON.
 */
package com.ems.rowlandbrothers.model;

public class Field {
	public String data;
	public String format;

}
