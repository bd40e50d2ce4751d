/*
 * A skinned SearchView whose text field submits on any editor action, including when the text is
 * empty. Every constructor ends in the three-argument one, which replaces the field's editor
 * action listener with one that calls onCustomSubmitQuery. That method hands the text to the
 * listener given to setOnQueryTextListener.
 */
package com.nd.sdp.android.common.search_widget.view;

import android.content.Context;
import android.support.v7.widget.SearchView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.nd.android.skin.compat.SkinSearchView;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 空搜索词也可以提交搜索的SearchView
 *
 *
 */
public class SearchViewSupportEmptySubmit extends SkinSearchView {

	private SearchView.OnQueryTextListener mOnQueryChangeListener;
	private SearchAutoComplete mSearchSrcTextView;


	public SearchViewSupportEmptySubmit(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mSearchSrcTextView = (SearchAutoComplete) findViewById(R.id.search_src_text);
		// Instance field initialisers run before this constructor body, so mOnEditorActionListener
		// is already non-null here.
		mSearchSrcTextView.setOnEditorActionListener(mOnEditorActionListener);
	}

	public SearchViewSupportEmptySubmit(Context context) {
		this(context, null);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public SearchViewSupportEmptySubmit(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.searchViewStyle);
	}

	private void onCustomSubmitQuery() {
		CharSequence query = mSearchSrcTextView.getText();
		// An empty text is non-null, so it is still submitted. If no listener is set or the
		// listener returns false, the keyboard is hidden and the drop-down closed. If it returns
		// true, both stay as they are.
		if (query != null
				&& !(mOnQueryChangeListener != null
				&& mOnQueryChangeListener.onQueryTextSubmit(query.toString()))) {
			setImeInvisible();
			mSearchSrcTextView.dismissDropDown();
		}
	}

	private final TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
		{
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			onCustomSubmitQuery();
			// Returning true for every action ID marks the action as handled, so the field's
			// default handling does not also run.
			return true;
		}
	};

	private void setImeInvisible() {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (null != imm) {
			imm.hideSoftInputFromWindow(getWindowToken(), 0);
		}
	}

	/**
	 * Keeps its own reference so that onCustomSubmitQuery can call the same listener the
	 * superclass received.
	 */
	@Override
	public void setOnQueryTextListener(SearchView.OnQueryTextListener listener) {
		super.setOnQueryTextListener(listener);
		mOnQueryChangeListener = listener;
	}


}
