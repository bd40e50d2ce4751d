/*
 * Maps network-layer exceptions to NdUcSdkException in a fixed order. The HTTP status is checked
 * first, so the network, server-error and rate-limit ranges get fixed error codes with the status
 * description. Failing that, the ExtraErrorInfo code and the exception message are used; with no
 * extra info, the input is wrapped as it is. The Exception overloads dispatch on runtime type and
 * wrap anything else directly.
 */
package com.nd.uc.account.internal.util;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.restful.Status;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.NdUcSdkException;

/**
 * 错误信息转换类
 */
public final class ExceptionUtil {
    private ExceptionUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static NdUcSdkException resourceException2NdUcSdkException(ResourceException input) {
        // The status mapping wins even when extra error info is present: a 503 becomes
        // NDUC/SERVICE_INTERNAL_ERROR whatever code the extra info holds.
        NdUcSdkException e = createNdUcSdkExceptionByStatus(input.getStatus(), input);
        if (null != e) {
            return e;
        }
        ExtraErrorInfo extraErrorInfo = input.getExtraErrorInfo();
        if (extraErrorInfo == null) {
            return new NdUcSdkException(input);
        }

        return new NdUcSdkException(extraErrorInfo.getCode(), input.getMessage(), input);
    }

    /**
     * Returns null for a null status or for any code outside 1000–1099, 500–599 and 429, such as
     * 404, and the caller then falls back to the extra error info. Both ends of each range count
     * as inside it.
     */
    private static NdUcSdkException createNdUcSdkExceptionByStatus(Status httpStatus, Throwable input) {
        if (httpStatus != null) {
            int httpCode = httpStatus.getCode();
            if (httpCode >= 1000 && httpCode <= 1099) {
                return new NdUcSdkException("UC/NETWORK_ERROR", httpStatus.getDescription(), input);
            }
            if (httpCode >= 500 && httpCode <= 599) {
                return new NdUcSdkException("NDUC/SERVICE_INTERNAL_ERROR", httpStatus.getDescription(), input);
            }
            if (httpCode == 429) {
                return new NdUcSdkException("NDUC/TOO_MANY_REQUEST_ERROR", httpStatus.getDescription(), input);
            }
        }
        return null;
    }

    /**
     * The instanceof check lets a ResourceException held in an Exception variable still reach the
     * status mapping, which overload resolution alone would not do.
     */
    public static NdUcSdkException resourceException2NdUcSdkException(Exception input) {
        NdUcSdkException e;
        if (input instanceof ResourceException) {
            e = resourceException2NdUcSdkException((ResourceException) input);
        } else {
            e = new NdUcSdkException(input);
        }
        return e;
    }

    public static NdUcSdkException daoException2NdUcSdkException(DaoException input) {
        // Same steps as the ResourceException version, applied to the DaoException's status and
        // extra error info; input must not be null.
        NdUcSdkException e = createNdUcSdkExceptionByStatus(input.getStatus(), input);
        if (null != e) {
            return e;
        }
        ExtraErrorInfo extraErrorInfo = input.getExtraErrorInfo();
        if (extraErrorInfo == null) {
            return new NdUcSdkException(input);
        }
        return new NdUcSdkException(extraErrorInfo.getCode(), input.getMessage(), input);
    }

    /**
     * Runtime-type dispatch, as in the ResourceException overload, so a DaoException passed as
     * Exception is still mapped by status.
     */
    public static NdUcSdkException daoException2NdUcSdkException(Exception input) {
        NdUcSdkException e;
        if (input instanceof DaoException) {
            e = daoException2NdUcSdkException((DaoException) input);
        } else {
            e = new NdUcSdkException(input);
        }
        return e;
    }
}
