/*
 * Gives every ISearchActivityCallback method an empty body. A listener passed to
 * ISearchHandler.addSearchActivityCallback can extend it and override only the events it needs,
 * for example just onSearchActivityResult.
 */
package com.nd.sdp.android.common.search_widget.view;

import android.content.Intent;

import com.nd.sdp.imapp.fix.ImAppFix;

public class SearchActivityCallbackAdapter implements ISearchActivityCallback {
	public SearchActivityCallbackAdapter() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public void onSearchActivityCreate() {

	}

	@Override
	public void onSearchActivityResume() {

	}

	@Override
	public void onSearchActivityStart() {

	}

	@Override
	public void onSearchActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void onSearchActivityPause() {

	}

	@Override
	public void onSearchActivityStop() {

	}

	@Override
	public void onSearchActivityDestroy() {

	}
}
