/*
 * Contract for submitting a censor request bean together with a token and getting back the
 * detection result, with failures surfacing as DaoException.
 */
package com.nd.android.censorsdk.service;

import com.nd.android.censorsdk.bean.CensorWordPostBean;
import com.nd.android.censorsdk.bean.CensorWordResultBean;
import com.nd.smartcan.frame.exception.DaoException;

public interface CensorWordService {
	CensorWordResultBean getCensorWord(CensorWordPostBean bean, String token) throws DaoException;
}
