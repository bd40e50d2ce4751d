/*
 * Adapts a ResourceException to the proxy layer's ProxyException, answering each accessor from the
 * wrapped exception.
 */
package com.nd.android.im.common.im_appfactoryimpl;

import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.ResourceException;

public class ResourceExceptionWrapper extends ProxyException {

    private ResourceException mException;

    ResourceExceptionWrapper(ResourceException pException) {

        super(pException);

        mException = pException;

        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getCode() {

        // The numeric code comes from the wrapped exception's status object.
        return mException.getStatus().getCode();

    }

    @Override
    public String getMessage() {

        return mException.getMessage();

    }

    @Override
    public String getErrorCode() {

        ExtraErrorInfo info = mException.getExtraErrorInfo();

        // Null when the exception carries no extra error info, otherwise that info's own code.
        return null == info ? null : info.getCode();
    }

}
