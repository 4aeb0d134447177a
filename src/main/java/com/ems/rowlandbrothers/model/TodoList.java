/*
 * Checklist item with title and details; isCheck is a flag that defaults to false.
 */
package com.ems.rowlandbrothers.model;

public class TodoList extends BaseModel<TodoList> {
	public String id;
	public Field title;
	public Field details;
	public boolean isCheck;
}
