/*
 * Each handler reports the template codes it serves and its view type id, and builds a view model
 * from raw data and template metadata.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype;

import com.nd.hy.android.refactor.elearning.carlibrary.temp.TempData;
import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;

import java.util.List;

public interface ITempAnalysisData {
    List<String> getTempCodes();

    int genTempId();

    TempViewModel getViewTempModel(Object baseResource, TempData tempData);

}
