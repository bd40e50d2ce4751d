package com.nd.sdp.android.centralsdk;

import com.nd.sdp.android.centralsdk.dao.IConfigCentralResultListener;
import com.nd.sdp.android.centralsdk.model.ConfigFormatCode;

import java.util.List;

/**
 * Asks the configuration center for configurations.
 */
public interface IConfigCentral {

    /**
     * The configurations of the given format codes for a business type; the answer comes through
     * the listener. With {@code netWork} false a cached answer may be used.
     */
    void getConfigListByBizType(IConfigCentralResultListener listener, List<ConfigFormatCode> formatCodes,
                                String bizType, boolean netWork);
}
