/*
 * Callbacks a page receives for its user id list: the loaded uids, save completion, DaoException
 * errors and an operation-finished signal.
 */
package com.nd.android.reminderui.activity.viewInterface;

import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

public interface IForbidListPage {
	
    void onGetForbidUsersList(List<Long> forbidUsersList);
    
    void onSetForbidUsersList();
    
    void onError(DaoException exception);
    
    void onOpFinish();
}
