/*
 * Shows a searchable list of Advice items: each row has a plain title, an HTML-rendered
 * description and one of two alternating grey backgrounds. Two list references are kept.
 * allModelItemsArray holds the full set, and list holds what is currently shown. The inner filter
 * searches the full set by title, and publishResults swaps list to the matches, so getCount,
 * getItem and getView all read the filtered view.
 */
package com.ems.rowlandbrothers.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.ems.rowlandbrothers.R;
import com.ems.rowlandbrothers.model.Advice;

import java.util.ArrayList;
import java.util.List;

public class AdviceAdapter extends ArrayAdapter<Advice> implements Filterable {
	private List<Advice> list;
	private Context context;
	private int textViewResourceId;
	private ModelFilter filter;
	private List<Advice> allModelItemsArray;

	public AdviceAdapter(Context context, int textViewResourceId, List<Advice> list) {
		super(context, textViewResourceId, list);
		
		// Both references start as the same list object, so nothing is filtered until the filter
		// runs.
		this.allModelItemsArray = list;
		this.context = context;
		this.textViewResourceId = textViewResourceId;
		this.list = list;
		
		// Creates the single ModelFilter up front; later getFilter calls return the same instance.
		getFilter();
	}
	
	@Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new ModelFilter();
        }
        
        return filter;
    }
	
	/**
	 * Resets both references, so any earlier filter result is dropped and later searches run over
	 * the new list.
	 */
	public void setList(List<Advice> list){
		this.list = list;
		this.allModelItemsArray = list;
	}

	@Override
	public int getCount() {
		// Reads the local list rather than the superclass storage, so the count follows the latest
		// filter result.
		return list.size();
	}

	@Override
	public Advice getItem(int position) {
		return list.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					textViewResourceId, null);
		}

		// FILL THE SCREEN
		if(position%2 ==0){
			convertView.setBackgroundColor(Color.parseColor("#F5F5F5"));
		}
		else{
			convertView.setBackgroundColor(Color.parseColor("#EFEFEF"));
		}
		
		TextView txtTitle = (TextView) convertView.findViewById(R.id.txtAdviceRow);
		txtTitle.setText(list.get(position).title.data);
		
		TextView txtDesc = (TextView) convertView.findViewById(R.id.txtAdviceDesc);
		txtDesc.setText(Html.fromHtml(list.get(position).description.data));
		
		return convertView;
	}

	
	private class ModelFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			constraint = constraint.toString().toLowerCase();
			FilterResults result = new FilterResults();
			
			// Empty search text restores the full list.
			if (constraint != null && constraint.toString().length() > 0) {
				ArrayList<Advice> filteredItems = new ArrayList<Advice>();
					for (int i = 0, l = allModelItemsArray.size(); i < l; i++) {
						Advice m = allModelItemsArray.get(i);
						// Both sides are lowercased, so matching is a case-insensitive substring
						// test on the title only; "gri" matches "Grief Support".
						if (m.title.data.toLowerCase().contains(constraint)){
							filteredItems.add(m);
						}
					}
				result.count = filteredItems.size();
				result.values = filteredItems;
			} 
			else {
				synchronized (this) {
					result.values = allModelItemsArray;
					result.count = allModelItemsArray.size();
				}
			}
			return result;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint,FilterResults results) {
			// Only list is replaced. allModelItemsArray stays the full set, so the next search
			// starts from all items, not from this result.
			list = (ArrayList<Advice>) results.values;
			notifyDataSetChanged();
		}
	}
}
