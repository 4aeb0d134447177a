/*
 * Shows a pull-to-refresh to-do list. It starts from the list cached on App and is replaced by the
 * server's list on each successful refresh. Before either list reaches the adapter, each item's
 * isCheck is set from a boolean stored in ConfigManager under the item's id, so ticks are restored
 * whenever the list is reloaded.
 */
package com.ems.rowlandbrothers.view.todolist;

import android.content.Context;
import android.widget.ListView;
import android.widget.Toast;

import com.dg.libs.rest.callbacks.HttpCallback;
import com.dg.libs.rest.domain.ResponseStatus;
import com.ems.rowlandbrothers.App;
import com.ems.rowlandbrothers.R;
import com.ems.rowlandbrothers.adapter.TodoListAdapter;
import com.ems.rowlandbrothers.http.HttpGet;
import com.ems.rowlandbrothers.model.BaseModel;
import com.ems.rowlandbrothers.model.TodoList;
import com.ems.template.pulltorefresh.PullToRefreshBase;
import com.ems.template.pulltorefresh.PullToRefreshListView;
import com.ems.template.stackview.PageView;
import com.ems.template.stackview.StackView;
import com.sydabex.common.ConfigManager;

import java.util.ArrayList;
import java.util.List;

public class TodoListView extends StackView implements PullToRefreshBase.OnRefreshListener,
		HttpCallback<BaseModel<?>> {

	private List<TodoList> list = null;
	private Context context;
	private PullToRefreshListView pullToRefreshListView;
	private ListView listView;
	private TodoListAdapter todoListAdapter;
	private HttpGet httpGet;
	private ConfigManager configManager;

	public TodoListView(Context context, PageView parent) {
		super(context, parent);
		setContentView(R.layout.view_todolist);
		this.context = context;
		this.configManager = new ConfigManager(context);
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.listViewTodolist);
		pullToRefreshListView.setOnRefreshListener(this);
		pullToRefreshListView.setShowLastUpdatedText(true);
		listView = pullToRefreshListView.getAdapterView();
		if (App.todoList != null && App.todoList.matches != null) {
			list = App.todoList.matches;
		} else {
			list = new ArrayList<TodoList>();
		}
		// An id with no stored value gets false, so that item shows unticked.
		for (TodoList item : list) {
			boolean check = configManager.getBoolean(item.id, false);
			item.isCheck = check;
		}
		todoListAdapter = new TodoListAdapter(context,
				R.layout.view_todolist_row, list);
		listView.setAdapter(todoListAdapter);
	}

	@Override
	public void onSuccess(BaseModel<?> model) {
		// The refresh indicator ends first, so it stops even when the reply has no list; in that
		// case the old list stays on screen.
		pullToRefreshListView.onRefreshComplete();
		if (model != null && model.matches != null) {
			list = (List<TodoList>) model.matches;
			for (TodoList item : list) {
				boolean check = configManager.getBoolean(item.id, false);
				item.isCheck = check;
			}
			todoListAdapter.setList(list);
			todoListAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onHttpError(ResponseStatus responseCode) {
		pullToRefreshListView.onRefreshComplete();
		// Any HTTP error ends the refresh and shows a short toast, and the current list is left as
		// it was.
		Toast.makeText(context, "The internet connection failed",
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onRefresh() {
		// Each refresh builds a new request and keeps only the latest one in httpGet; the result
		// comes back to onSuccess or onHttpError.
		httpGet = new HttpGet(context, this, TodoList.class,
				"http://app.backend.example/api/81/todo/");
		httpGet.executeAsync();
	}
}
