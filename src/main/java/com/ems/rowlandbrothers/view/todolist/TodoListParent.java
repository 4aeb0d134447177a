package com.ems.rowlandbrothers.view.todolist;

import com.ems.template.stackview.AbsStackView;
import com.ems.template.stackview.PageView;
import com.ems.template.viewpager.activity.BaseViewActivity;

public class TodoListParent extends PageView {

	public TodoListParent(BaseViewActivity activity) {
		super(activity);
	}

	@Override
	public AbsStackView onCreateMainView() {
		// Each call creates a new view and hands it this page along with the context.
		return new TodoListView(getContext(), this);
	}

	@Override
	public String getTitle() {
		return "TO DO LIST";
	}

}
