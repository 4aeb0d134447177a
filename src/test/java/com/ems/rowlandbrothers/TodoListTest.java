package com.ems.rowlandbrothers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.ListView;

import com.ems.rowlandbrothers.model.TodoList;
import com.ems.template.pulltorefresh.PullToRefreshListView;

import org.junit.Test;

public class TodoListTest extends AppTestBase {

	private static ListView list(MainActivity main) {
		return ((PullToRefreshListView) top(main, 2).findViewById(R.id.listViewTodolist)).getAdapterView();
	}

	/**
	 * Builds a fresh row view from the adapter, so the checkbox shows the item's state as the
	 * adapter binds it rather than a recycled row.
	 */
	private static CheckBox tick(ListView list, int position) {
		return (CheckBox) list.getAdapter().getView(position, null, list).findViewById(R.id.checkTodo);
	}

	@Test
	public void ticksSurviveARestartAndARefresh() throws Exception {
		ListView list = list(startMain());
		assertFalse(tick(list, 1).isChecked());
		tick(list, 1).performClick();
		assertTrue(((TodoList) list.getAdapter().getItem(1)).isCheck);

		App.todoList = (TodoList) parse(TodoList.class, "todo");
		MainActivity restarted = startMain();
		final ListView again = list(restarted);
		assertTrue(tick(again, 1).isChecked());
		assertFalse(tick(again, 0).isChecked());

		PullToRefreshListView pull = (PullToRefreshListView) top(restarted, 2).findViewById(R.id.listViewTodolist);
		// Keeps the old item so the await can tell when the refresh has swapped in a new object.
		final Object before = again.getAdapter().getItem(1);
		pull(pull);
		await(() -> again.getAdapter().getItem(1) != before);
		assertTrue(tick(again, 1).isChecked());
	}
}
