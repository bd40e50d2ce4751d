/*
 * Declares the search screen's lifecycle and activity-result events that a listener registered
 * through ISearchHandler receives.
 */
package com.nd.sdp.android.common.search_widget.view;

import android.content.Intent;

public interface ISearchActivityCallback {
	void onSearchActivityCreate();

	void onSearchActivityResume();

	void onSearchActivityStart();

	void onSearchActivityResult(int requestCode, int resultCode, Intent data);

	void onSearchActivityPause();

	void onSearchActivityStop();

	void onSearchActivityDestroy();
}
