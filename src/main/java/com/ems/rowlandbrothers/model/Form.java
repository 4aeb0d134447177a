/*
 * Name, email, phone and message fields, carried inside the shared response envelope.
 */
package com.ems.rowlandbrothers.model;

public class Form extends BaseModel<Form> {
	public String name;
	public String email;
	public String phone;
	public String message;
}
