/*
 * Shows a pull-to-refresh list of funerals, newest first. The constructor fills it from the list
 * cached on App, if there is one, and each successful refresh replaces it with the server's list.
 * Both paths run the same steps. parseDate turns each item's year-month-day text into a Date and
 * rewrites that text as day-month-year. The list is then sorted by that Date and reversed before
 * the adapter gets it.
 */
package com.ems.rowlandbrothers.view.funerals;

import android.content.Context;

import com.dg.libs.rest.callbacks.HttpCallback;
import com.dg.libs.rest.domain.ResponseStatus;
import com.ems.rowlandbrothers.App;
import com.ems.rowlandbrothers.R;
import com.ems.rowlandbrothers.adapter.FuneralsAdapter;
import com.ems.rowlandbrothers.http.HttpGet;
import com.ems.rowlandbrothers.model.BaseModel;
import com.ems.rowlandbrothers.model.Funerals;
import com.ems.template.pulltorefresh.PullToRefreshBase;
import com.ems.template.pulltorefresh.PullToRefreshListView;
import com.ems.template.stackview.PageView;
import com.ems.template.stackview.StackView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class FuneralsView extends StackView implements HttpCallback<BaseModel<?>>,PullToRefreshBase.OnRefreshListener {

	private Context context;
	private List<Funerals> listFunerals;
	private PullToRefreshListView pullListView;
	private FuneralsAdapter adapter;

	public FuneralsView(Context context, PageView parent) {
		super(context, parent);
		this.context = context;
		setContentView(R.layout.view_funerals);
		listFunerals = new ArrayList<Funerals>();
		pullListView = (PullToRefreshListView) findViewById(R.id.lvFunerals);
		pullListView.setOnRefreshListener(this);
		pullListView.setShowLastUpdatedText(true);
		// Without a cached list the view starts empty. With one, the cached items themselves are
		// parsed, sorted and reordered in place, because parseDate returns the list it was given.
		if (App.funerals != null && App.funerals.matches != null) {
			listFunerals = App.funerals.matches;
		}
		try {
			List<Funerals> list = parseDate(listFunerals);
			Collections.sort(list, new Comparator<Funerals>() {
				@Override
				public int compare(Funerals lhs, Funerals rhs) {
					return lhs.getDate().compareTo(rhs.getDate());
				}
			});
			// An ascending sort followed by a reverse gives descending order, so the latest date
			// comes first.
			Collections.reverse(list);
			adapter = new FuneralsAdapter(context, R.layout.view_funerals_item,list);
			pullListView.getAdapterView().setAdapter(adapter);
		} catch (ParseException e) {
			e.printStackTrace();
			// An unreadable date leaves the list unsorted, but it still shows and can be refreshed.
			adapter = new FuneralsAdapter(context, R.layout.view_funerals_item, listFunerals);
			pullListView.getAdapterView().setAdapter(adapter);
		}
		
	}
	/**
	 * Parses each item's ext_date into its date field and rewrites ext_date
	 * in day-month-year form. An item that already has its date was done before.
	 * @param funerals
	 * @throws ParseException
	 */
	private List<Funerals> parseDate(List<Funerals> funerals) throws ParseException {
		String formatReceive = "yyyy-MM-dd";
		String formatSend = "dd-MM-yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(formatReceive);
		SimpleDateFormat sdf2 = new SimpleDateFormat(formatSend);
		Date currentDate = new Date();
		for (int i = 0; i < funerals.size(); i++) {
			// An item that has a date was already converted, and its ext_date now reads
			// day-month-year, so parsing it again with the year-first pattern would misread it.
			// Skipping it lets repeated calls on the shared cached list leave it unchanged.
			if(funerals.get(i).date != null){
				continue;
			}
			if(funerals.get(i) .ext_date == null){
				funerals.get(i).ext_date = "0000-00-00";
			}
			// A ParseException leaves the loop at this item: earlier items keep their new values
			// and later ones stay unparsed.
			currentDate = sdf.parse(funerals.get(i).ext_date);
			funerals.get(i).date = currentDate;
			funerals.get(i).setExt_date(sdf2.format(currentDate));
			
		}
		return funerals;
	}

	@Override
	public void onRefresh() {
		// The request runs in the background and reports back to onSuccess or onHttpError on this
		// view.
		HttpGet httpGet = new HttpGet(context, this, Funerals.class, "http://app.backend.example/api/81/item-list/");
		httpGet.executeAsync();
	}

	@Override
	public void onSuccess(BaseModel<?> model) {
		// The refresh indicator stops first, so it also ends when the reply carries no list.
		pullListView.onRefreshComplete();
		if (model != null && model.matches != null) {
			listFunerals  = (List<Funerals>) model.matches;
			try {
				List<Funerals> list = parseDate(listFunerals);
				Collections.sort(list, new Comparator<Funerals>() {
					@Override
					public int compare(Funerals lhs, Funerals rhs) {
						return lhs.getDate().compareTo(rhs.getDate());
					}
				});
				Collections.reverse(list);
				// After a parse failure the catch skips this step, so the adapter keeps showing
				// the previous list.
				adapter.setList(list);
				adapter.notifyDataSetChanged();
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
		}
	}

	@Override
	public void onHttpError(ResponseStatus responseCode) {
		pullListView.onRefreshComplete();
	}
}
