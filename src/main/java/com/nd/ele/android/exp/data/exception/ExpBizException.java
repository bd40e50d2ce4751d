/*
 * A business exception for the exam data layer, built either with a given message or with a
 * default text.
 */
package com.nd.ele.android.exp.data.exception;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.ele.common.widget.model.CommonBizException;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 考试业务异常
 */
public class ExpBizException extends CommonBizException {

    public ExpBizException() {
        // The default message is looked up from the string resource esv_fail_unknown_error when
        // the exception is constructed.
        super(AppContextUtil.getString(R.string.esv_fail_unknown_error));
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public ExpBizException(String message) {
        super(message);
    }
}
