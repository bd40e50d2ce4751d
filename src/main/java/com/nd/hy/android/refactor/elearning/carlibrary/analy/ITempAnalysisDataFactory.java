/*
 * Contract for resolving a template code, possibly null, to the handler that builds its view
 * model.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.analy;

import android.support.annotation.Nullable;

import com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype.ITempAnalysisData;

public interface ITempAnalysisDataFactory {

    ITempAnalysisData getTempAnalysisData(@Nullable String templateType);
}
