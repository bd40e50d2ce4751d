/*
 * Turns a tracked, uncancelled back-key release into moving the whole task to the background
 * instead of finishing the activity, and reports the key as consumed; any other event or null
 * input returns false.
 */
package com.nd.component.defaultBusiness;

import android.app.Activity;
import android.view.KeyEvent;

import com.nd.component.ICallForKeyCodeBack;
import com.nd.smartcan.core.restful.LogHandler;

public class CallForKeyCodeBackIsHomeImp implements ICallForKeyCodeBack {
	@Override
	public boolean callForKeyCodeBack(Activity activity, KeyEvent event) {
		boolean isConsume = true;
		do {
			if (activity == null || event == null) {
				isConsume = false;
				break;
			}

			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_UP
					&& event.isTracking() && !event.isCanceled()) {
				// A failure here is only logged, and the event still counts as consumed.
				try {
					activity.moveTaskToBack(true);
				} catch (Exception e) {
					LogHandler
							.e("CallForKeyCodeBackIsHomeImp",
									"activity.moveTaskToBack(true) error "
											+ e.getMessage());
				}
				break;
			}
			isConsume = false;
		} while (false);

		return isConsume;
	}

}
