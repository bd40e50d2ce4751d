/*
 * Declares, through the service-loader annotation, a creator that ties the system-message command
 * "sensitive" to SensitiveWordViewSupplier. The lookup uses this mapping to choose the supplier
 * class for such messages, and @Keep stops shrinking from removing the class.
 */
package com.nd.module_im.sysMsg.suppliers;

import android.support.annotation.Keep;

import com.nd.android.im.extend.interfaces.view.ISysMsgViewSupplierCreator;
import com.nd.android.im.extend.interfaces.view.ISysMsgViewSupplierExt;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

@Keep
@Service(ISysMsgViewSupplierCreator.class)
public class SysMsgViewSupplierCreator_SesintiveWord implements ISysMsgViewSupplierCreator {

    public SysMsgViewSupplierCreator_SesintiveWord() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getCmd() {
        // Must match the "sensitive" command that SensitiveWordViewSupplier.getContentForMessage
        // checks.
        return "sensitive";
    }

    @Override
    public Class<? extends ISysMsgViewSupplierExt> getSupplierClass() {
        return SensitiveWordViewSupplier.class;
    }
}
