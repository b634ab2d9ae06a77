/*
 * A bottom-anchored dialog with one wheel for picking a string from a list passed in the
 * arguments. loadArguments reads the title, list and preselected text before the view is built,
 * and turns the text into a start index. Scrolling stores the wheel position in selectedIndex, and
 * confirm reports the item at that index, together with the index itself, to the listener.
 */
package com.torroren.business.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.wheel.OnWheelScrollListener;

import com.torroren.business.R;
import com.torroren.business.view.wheelview.WheelView;

import java.util.ArrayList;

import app.popup.WheelTextAdapter;

import app.util.FormatUtils;

public class ScheduleTypeDialog extends DialogFragment implements View.OnClickListener {
	
	/**
	 * Holds the text to preselect; it is matched against the list, not used as an index.
	 */
	public static final String SELECT_ITEM_KEY = "select_item";
	
	/**
	 * Holds the list, read back as a Serializable.
	 */
	public static final String LIST_KEY = "list";
	
	public String title;
	
	/**
	 * Stays 0 when the preselected text is missing or not found in the list.
	 */
	public int selectedIndex;
	
	public ArrayList<String> items;
	
	public WheelTextAdapter adapter;
	
	public OnItemSelectedListener listener;

	
	@Override
	public void onClick(View v) {
		// Confirm reports only when both a listener and a list exist; every click then dismisses.
		switch (v.getId()) {
		case R.id.pop_window_confirm:
			if (listener != null && items != null) {
				String selectedItem = (String) adapter.getItemText(selectedIndex);
				listener.onItemSelected(selectedItem, selectedIndex);
			}
			break;
		}
		dismiss();
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			Bundle savedInstanceState) {
		loadArguments();
		
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = View.inflate(getActivity(), R.layout.dialog_list_date, null);
		view.findViewById(R.id.pop_window_cancel).setOnClickListener(this);
		view.findViewById(R.id.pop_window_confirm).setOnClickListener(this);
		
		((TextView) view.findViewById(R.id.pop_window_title)).setText(title);
		WheelView wheel = (WheelView) view.findViewById(R.id.wv_list);
		
		adapter = new WheelTextAdapter(getActivity(), items);
		wheel.setViewAdapter(adapter);
		wheel.setCurrentItem(selectedIndex);
		wheel.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) { }
			@Override
			public void onScrollingFinished(WheelView wheel) {
				// The index updates only once scrolling finishes, and confirm reads whatever was
				// stored last.
				selectedIndex = wheel.getCurrentItem();
			}
		});
		
		final Window window = getDialog().getWindow();
		if (window != null) {
			window.setWindowAnimations(R.style.dialog_bottom_anim);
		}
		
		return view;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Applied after super.onStart has shown the dialog: full width, wrapped height, anchored
		// at the bottom.
		Window window = getDialog().getWindow();
		if (window != null) {
			window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.WRAP_CONTENT);
			window.setGravity(Gravity.BOTTOM);
			window.setBackgroundDrawableResource(R.color.white);
		}
	}
	
	private void loadArguments() {
		Bundle data = getArguments();
		if (data != null) {
			// nullToEmpty lets the equals check below run on a missing selection without a null
			// check.
			title = FormatUtils.nullToEmpty(data.getString("title"));
			String selected = FormatUtils.nullToEmpty(data.getString(SELECT_ITEM_KEY));
			items = (ArrayList<String>) data.getSerializable(LIST_KEY);
			if (items == null) {
				return;
			}
			// The first match wins, so with duplicate texts the earliest is preselected.
			for (int i = 0; i < items.size(); i++) {
				if (selected.equals(items.get(i))) {
					selectedIndex = i;
					break;
				}
			}
		}
	}
	
	public void setOnItemSelectedListener(OnItemSelectedListener l) {
		this.listener = l;
	}
	
	public interface OnItemSelectedListener {
		void onItemSelected(String selectedItem, int selectedIndex);
	}
}
