/*
 * Shared response envelope with an item count, a status string and the list of matches.
 */
package com.ems.rowlandbrothers.model;

import java.io.Serializable;
import java.util.ArrayList;

public class BaseModel<T> implements Serializable {
	public int total;
	public String status;	
	public ArrayList<T> matches;
}
