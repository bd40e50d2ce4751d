/*
 * Keeps one process-wide registry that maps each template code string to the handler object that
 * turns that template's data into a view model. The static initializer creates one instance of
 * each handler and registers it under every code the handler reports, so a handler that answers
 * several codes is shared by all of them. Lookups go through the single enum constant and fall
 * back to the entry stored under the unknown-template key when a code has no handler.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.analy;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype.ITempAnalysisData;
import com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype.TempAAnalysisData;
import com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype.TempChanelBAnalysisData;
import com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype.TempDAnalysisData;
import com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype.TempEAnalysisData;
import com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype.TempFAnalysisData;
import com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype.TempGAnalysisData;
import com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype.TempHAnalysisData;
import com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype.TempSAnalysisData;
import com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype.TempTAnalysisData;
import com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype.TempUAnalysisData;
import com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype.TempVAnalysisData;
import com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype.TempWAnalysisData;
import com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype.TempXAnalysisData;
import com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype.TempYAnalysisData;
import com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype.TempZAnalysisData;
import com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype.UnknowAnalysisData;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum TempAnalysisDataFactory implements ITempAnalysisDataFactory {
    INSTANCE;

    /**
     * Shared by every lookup and registration; a later put for the same code replaces the earlier
     * handler.
     */
    private static Map<String, ITempAnalysisData> sTempAnalysisDataMap = new HashMap<>();

    static {
        List<ITempAnalysisData> iTempAnalysisDatas = new ArrayList<>();
        iTempAnalysisDatas.add(new TempAAnalysisData());
        iTempAnalysisDatas.add(new TempEAnalysisData());
        iTempAnalysisDatas.add(new TempFAnalysisData());
        iTempAnalysisDatas.add(new TempDAnalysisData());
        iTempAnalysisDatas.add(new TempZAnalysisData());
        iTempAnalysisDatas.add(new TempYAnalysisData());
        iTempAnalysisDatas.add(new TempXAnalysisData());
        iTempAnalysisDatas.add(new TempWAnalysisData());
        iTempAnalysisDatas.add(new TempVAnalysisData());
        iTempAnalysisDatas.add(new TempUAnalysisData());
        iTempAnalysisDatas.add(new TempTAnalysisData());
        iTempAnalysisDatas.add(new TempSAnalysisData());
        iTempAnalysisDatas.add(new TempHAnalysisData());
        iTempAnalysisDatas.add(new TempGAnalysisData());
        // Registration order matters for duplicate codes: a handler added later in this list wins.
        // TempChanelBAnalysisData is added last, so it overrides any earlier handler that reports
        // one of its codes.
        iTempAnalysisDatas.add(new UnknowAnalysisData());
        //批量注册
        iTempAnalysisDatas.add(new TempChanelBAnalysisData());

        for (ITempAnalysisData iTaData : iTempAnalysisDatas) {
            for (String tempCode : iTaData.getTempCodes()) {
                registerTempAnalysisData(tempCode, iTaData);
            }
        }
    }

    /**
     * Java creates the enum constant before it initializes the static map field and runs the
     * static block. Code added here that reads sTempAnalysisDataMap would therefore see null.
     */
    TempAnalysisDataFactory() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Public, so other code can add or replace a handler after class initialization; the change is
     * visible to all later lookups.
     */
    public static void registerTempAnalysisData(@NonNull String tempCode, @NonNull ITempAnalysisData generator) {
        sTempAnalysisDataMap.put(tempCode, generator);
    }

    @Override
    public ITempAnalysisData getTempAnalysisData(@Nullable String tempCode) {
        // A null code is a valid HashMap key, so it simply misses here and takes the fallback
        // path; if nothing is registered under "Temp_unknow", the method returns null.
        ITempAnalysisData generator = sTempAnalysisDataMap.get(tempCode);
        if (generator == null) {
            generator = sTempAnalysisDataMap.get("Temp_unknow");
        }
        return generator;
    }
}
