package com.nd.hy.android.e.train.certification.library;

import android.content.Context;

import com.nd.hy.android.e.train.certification.library.common.CmpConstants;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * The train certification component (com.nd.elearning.train). Its pages, the train list
 * ({@link CmpConstants#PAGE_TRAIN_CERTIFICATION}) and a train's page
 * ({@link CmpConstants#PAGE_TRAIN_INFO}, opened by my study and lectures with a trainId), have no
 * screens in this source: it serves no page.
 */
public class TrainCertificationComponent extends ComponentBase {

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener listener) {
    }
}
