/*
 * Shows to-do items as rows with a title, details rendered from HTML and a check box. Items are
 * read from this class's own list field rather than from the base adapter's storage. Ticking a box
 * sets the item's isCheck and commits the value to preferences under the item's id, so the state
 * persists.
 */
package com.ems.rowlandbrothers.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ems.rowlandbrothers.R;
import com.ems.rowlandbrothers.model.TodoList;
import com.sydabex.common.ConfigManager;

import java.util.List;

/**
 * To-do rows with a tick; a tick is stored with ConfigManager under the item's id.
 */
public class TodoListAdapter extends ArrayAdapter<TodoList> {
	private final int rowLayout;
	private final ConfigManager configManager;
	private List<TodoList> list;

	public TodoListAdapter(Context context, int rowLayout, List<TodoList> list) {
		super(context, rowLayout, list);
		this.rowLayout = rowLayout;
		this.list = list;
		configManager = new ConfigManager(context);
	}

	public void setList(List<TodoList> list) {
		this.list = list;
	}

	/**
	 * Count and items come from the list field, which setList replaces.
	 */
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public TodoList getItem(int position) {
		return list.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(rowLayout, null);
		}
		final TodoList item = list.get(position);
		((TextView) convertView.findViewById(R.id.txtTitle)).setText(item.title.data);
		((TextView) convertView.findViewById(R.id.txtDetail)).setText(Html.fromHtml(item.details.data));
		CheckBox check = (CheckBox) convertView.findViewById(R.id.checkTodo);
		// The listener is cleared before setChecked because a recycled row still carries the
		// previous item's listener. Without this, setChecked would write this item's state under
		// the other item's id.
		check.setOnCheckedChangeListener(null);
		check.setChecked(item.isCheck);
		check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				item.isCheck = isChecked;
				configManager.putBoolean(item.id, isChecked);
				configManager.commit();
			}
		});
		return convertView;
	}
}
