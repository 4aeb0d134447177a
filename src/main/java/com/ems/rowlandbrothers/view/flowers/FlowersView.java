/*
 * Shows a pull-to-refresh list of flower products and opens a PaypalView for the tapped one. The
 * list starts from the shared App.flowers cache. A pull fires an asynchronous GET whose result
 * comes back through onSuccess or onHttpError, and both end the refresh spinner. Only a successful
 * response with matches replaces the adapter's list.
 */
package com.ems.rowlandbrothers.view.flowers;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dg.libs.rest.callbacks.HttpCallback;
import com.dg.libs.rest.domain.ResponseStatus;
import com.ems.rowlandbrothers.App;
import com.ems.rowlandbrothers.R;
import com.ems.rowlandbrothers.adapter.FlowersAdapter;
import com.ems.rowlandbrothers.http.HttpGet;
import com.ems.rowlandbrothers.model.BaseModel;
import com.ems.rowlandbrothers.model.Flowers;
import com.ems.template.pulltorefresh.PullToRefreshBase;
import com.ems.template.pulltorefresh.PullToRefreshListView;
import com.ems.template.stackview.PageView;
import com.ems.template.stackview.StackView;

import java.util.ArrayList;
import java.util.List;

public class FlowersView extends StackView implements HttpCallback<BaseModel<?>>, PullToRefreshBase.OnRefreshListener, AdapterView.OnItemClickListener{

	private Context context;
	private PageView parent;
	private List<Flowers> listFlower;
	private PullToRefreshListView pullListView;
	private FlowersAdapter adapter;
	
	public FlowersView(Context context,PageView parent) {
		super(context, parent);
		this.context = context;
		this.parent = parent;
		
		setContentView(R.layout.view_flowers);
		// Starts as an empty list so the adapter gets a non-null list when no cached flowers
		// exist.
		listFlower = new ArrayList<Flowers>();
		
		TextView txtSelect = (TextView) findViewById(R.id.txtSelectFlower);
		txtSelect.setText(Html.fromHtml("Select <b>Your Flowers</b>"));
		
		pullListView = (PullToRefreshListView) findViewById(R.id.lvFlower);
		pullListView.setOnRefreshListener(this);
		pullListView.setShowLastUpdatedText(true);
		
		Flowers flowers = App.flowers;
		if (flowers != null && flowers.matches != null) {
			listFlower = flowers.matches;
		}
		
		adapter = new FlowersAdapter(context, R.layout.view_flower_row, listFlower);
		pullListView.getAdapterView().setAdapter(adapter);
		pullListView.getAdapterView().setOnItemClickListener(this);
		
	}

	@Override
	public void onRefresh() {
		new HttpGet(context, this, Flowers.class, "https://services.example/api/81/product").executeAsync();
	}

	@Override
	public void onSuccess(BaseModel<?> model) {
		pullListView.onRefreshComplete();
		if (model != null && model.matches != null) {
			// The response matches are taken as Flowers, matching the Flowers.class passed to
			// HttpGet; the new list is handed to the adapter and the list is redrawn.
			listFlower = (List<Flowers>) model.matches;
			adapter.setList(listFlower);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onHttpError(ResponseStatus responseCode) {
		// On error the list already shown is left unchanged.
		pullListView.onRefreshComplete();
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		// The tapped product is pushed onto this page's stack as a PaypalView with the same parent
		// page.
		Flowers flowers = adapter.getItem(position);
		showNext(new PaypalView(context, parent, flowers));
	}
}
