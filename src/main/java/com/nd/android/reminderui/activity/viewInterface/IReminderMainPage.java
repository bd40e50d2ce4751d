/*
 * Callbacks for the reminder main page: a batch of list items with hasNextPage and isReFresh
 * flags, DaoException errors and an operation-finished signal.
 */
package com.nd.android.reminderui.activity.viewInterface;

import com.nd.android.reminderui.bean.ReminderMainListItemInfo;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

public interface IReminderMainPage {
	
    void onSetDynamicList(List<ReminderMainListItemInfo> dynamicList, boolean hasNextPage, boolean isReFresh);
    
    void onError(DaoException exception);
    
    void onOpFinish();
}
