/*
 * Shows the advice list with a search box, pull-to-refresh and a detail panel that slides in over
 * the list. The list starts from App.advice and is replaced when a refresh's GET succeeds, and
 * typing in the search box filters it through the adapter. Tapping a row fills the title and a
 * WebView, then animates the list out and the panel in. The close button, or Back while showNext
 * is true, runs animation() to reverse that. showNext records whether the panel is open and
 * decides whether Back is consumed here.
 */
package com.ems.rowlandbrothers.view.advice;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dg.libs.rest.callbacks.HttpCallback;
import com.dg.libs.rest.domain.ResponseStatus;
import com.ems.rowlandbrothers.App;
import com.ems.rowlandbrothers.R;
import com.ems.rowlandbrothers.adapter.AdviceAdapter;
import com.ems.rowlandbrothers.http.HttpGet;
import com.ems.rowlandbrothers.model.Advice;
import com.ems.rowlandbrothers.model.BaseModel;
import com.ems.template.pulltorefresh.PullToRefreshBase;
import com.ems.template.pulltorefresh.PullToRefreshListView;
import com.ems.template.stackview.PageView;
import com.ems.template.stackview.StackView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class AdviceView extends StackView implements PullToRefreshBase.OnRefreshListener, HttpCallback<BaseModel<?>>, View.OnClickListener, AdapterView.OnItemClickListener {
	private HttpGet httpGet;
	private RelativeLayout btnClose;
	private TextView btnSearch, txtTitle, txtMessage;
	private ListView listView;
	private PageView parent;
	/**
	 * Backing list shared with the adapter; it starts as App.advice's matches or an empty list and
	 * is replaced on a successful refresh.
	 */
	private List<Advice> list = null;
	private AdviceAdapter adviceAdapter;
	private EditText editSearch;
	private ImageView btnClear;
	private WebView webView;
	private PullToRefreshListView pullListView;
	private RelativeLayout layoutServiceChild, groupSearch;
	private Context context;
	/**
	 * True while the detail panel is open; an item tap sets it, animation() clears it, and
	 * onKeyDown reads it.
	 */
	private boolean showNext = false;
	
	public boolean isShowNext() {
		return showNext;
	}

	public void setShowNext(boolean showNext) {
		this.showNext = showNext;
	}

	public AdviceView(Context context, PageView parent) {
		super(context, parent);
		this.context = context;
		this.parent = parent;
		setContentView(R.layout.view_advice);

		txtMessage = (TextView) findViewById(R.id.txtMessage);
		
		btnClear = (ImageView) findViewById(R.id.btnClearSearch);
		btnClear.setOnClickListener(this);
		
		groupSearch = (RelativeLayout) findViewById(R.id.groupSearch);
		
		editSearch = (EditText) findViewById(R.id.editSearch);
		
		btnSearch = (TextView) findViewById(R.id.btnSearch);
		btnSearch.setOnClickListener(this);

		txtTitle = (TextView) findViewById(R.id.txtTitleService);
		webView = (WebView) findViewById(R.id.txtDescService);
		webView.setBackgroundColor(Color.parseColor("#f5f5f5"));
		
		btnClose = (RelativeLayout) findViewById(R.id.btnCloseService);
		btnClose.setOnClickListener(this);
		
		layoutServiceChild = (RelativeLayout) findViewById(R.id.layoutServiceChild);
		
		pullListView = (PullToRefreshListView) findViewById(R.id.listViewService);
		pullListView.setOnRefreshListener(this);
		pullListView.setShowLastUpdatedText(true);
		listView = pullListView.getAdapterView();
		listView.setOnItemClickListener(this);

		Advice service = App.advice;

		// Preloaded matches are used when present; otherwise an empty list keeps the adapter
		// non-null, so txtMessage shows until a refresh fills it.
		if (service != null && service.matches != null) {
			list = service.matches;
		} else {
			list = new ArrayList<Advice>();
		}

		adviceAdapter = new AdviceAdapter(context, R.layout.view_advice_row, list);
		listView.setAdapter(adviceAdapter);
		// txtMessage is displayed whenever the adapter reports no rows.
		listView.setEmptyView(txtMessage);
		
		editSearch.addTextChangedListener(doTextWatcher());
	}

	private TextWatcher doTextWatcher() {
		return new TextWatcher(){
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				final String filter = s.toString();
				// The clear button is hidden when the text is blank or only spaces, such as "   ",
				// and shown otherwise.
				if (editSearch.getText().toString().trim().equals("")) {
					btnClear.setVisibility(View.GONE);
				}else {
					btnClear.setVisibility(View.VISIBLE);
				}
				// Only leading whitespace is stripped before filtering, so "  fun " filters on
				// "fun ".
				adviceAdapter.getFilter().filter(filter.replaceFirst("^\\s+", ""));//remove first white space
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {}

			@Override
			public void afterTextChanged(Editable s) {}
		};
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		showNext = true;
	
		// The row is read from the view's adapter at the tapped position; its title and
		// description must be non-null, or the next lines throw.
		Advice model = (Advice) adapterView.getAdapter().getItem(position);
		txtTitle.setText(model.title.data);
		// The description HTML is wrapped in a small grey font tag. Each li then gets a square
		// green bullet with its text in a grey span, and each closing li also closes that span.
		String content = "<font size='2' color='#737373'>"+model.description.data+"</font>";
		content = content.replaceAll("<li>","<li style=\"color:#129214; list-style: square\"><span style=\"color:#737373\">").replaceAll("</li>","</span></li>");							
		// The asset folder is the base URL, so relative references in the content resolve against
		// the app's assets.
		webView.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "UTF-8", "");
		
		// The list slides out to the left while the panel slides in from the right. The search bar
		// and list are hidden, and the panel made visible, only when the list animation ends.
		Animation listOut = AnimationUtils.loadAnimation(context,R.anim.anim_current_to_left);
		listOut.setAnimationListener(new Animation.AnimationListener() {				
			@Override
			public void onAnimationStart(Animation animation) {}
				
			@Override
			public void onAnimationRepeat(Animation animation) {}
					
			@Override
			public void onAnimationEnd(Animation animation) {
				// Hides the soft keyboard, which may still be open from the search box.
				hideEditText();
				groupSearch.setVisibility(View.GONE);
				pullListView.setVisibility(View.GONE);
				layoutServiceChild.setVisibility(View.VISIBLE);
			}
		});
		pullListView.startAnimation(listOut);
		layoutServiceChild.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_right_to_current));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnClearSearch:
			btnClear.setVisibility(View.GONE);
			editSearch.setText("");
			break;
		case R.id.btnCloseService:
			animation();
			showNext = false;
			break;
		default:
			break;
		}
	}
	
	/**
	 * Reverses the detail view: the search bar shows at once, the panel slides right and the list
	 * slides back in from the left. The panel is hidden and the list shown only when the slide-out
	 * ends.
	 */
	public void animation(){
		showNext = false;
		groupSearch.setVisibility(View.VISIBLE);
		Animation detailOut = AnimationUtils.loadAnimation(context,	R.anim.anim_current_to_right);
		detailOut.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {}

			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationEnd(Animation animation) {
				layoutServiceChild.setVisibility(View.GONE);
				pullListView.setVisibility(View.VISIBLE);
			}
		});
		layoutServiceChild.startAnimation(detailOut);
		pullListView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_left_to_current));
	}
	
	@Override
	public void onSuccess(BaseModel<?> model) {
			// Stops the refresh indicator whatever the payload; a null model or null matches
			// leaves the current list as it is.
			pullListView.onRefreshComplete();
			if (model != null && model.matches != null) {
				// Unchecked cast: matches is treated as Advice items because onRefresh requested
				// Advice.class.
				list = (List<Advice>) model.matches;
				adviceAdapter.setList(list);
				adviceAdapter.notifyDataSetChanged();
			}
	}

	@Override
	public void onHttpError(ResponseStatus responseCode) {
		// Any HTTP failure only ends the refresh and shows a short toast, and the list keeps its
		// old content.
		pullListView.onRefreshComplete();
		Toast.makeText(context, "The internet connection failed", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onRefresh() {
		// Each pull builds a new GET; its parsed response replaces the list in onSuccess, and
		// failures go to onHttpError.
		httpGet = new HttpGet(context, this, Advice.class, "http://backend.example/api/81/services/");
		httpGet.executeAsync();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the open detail panel and is consumed; in every other case the parent
		// handles it.
		if (keyCode == KeyEvent.KEYCODE_BACK && isShowNext()) {
			animation();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	public void hideEditText() {
		// The window token ties the hide request to the window this view belongs to.
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	    imm.hideSoftInputFromWindow(getWindowToken(), 0);
	}
	
}
