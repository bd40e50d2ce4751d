/*
 * Contract for loading the current tenant's custom word library descriptor, with failures
 * surfacing as DaoException.
 */
package com.nd.android.censorsdk.service;

import com.nd.android.censorsdk.bean.CensorWordLibraryDentryIdBean;
import com.nd.smartcan.frame.exception.DaoException;

public interface CensorWordLibService {
    CensorWordLibraryDentryIdBean getCensorWordLibraryDentryId() throws  DaoException;
}
