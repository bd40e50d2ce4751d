/*
 * Registers the payment JavaScript bridge with the framework: getJsModulesList hands out a single
 * new PaymentJsModule per call, and getJsInstanceList reports no instance classes.
 */
package com.nd.sdp.android.ndpayment.provider;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.js.IJsInstance;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.bridge.CommonJsInjectorProvider;

import java.util.Collections;
import java.util.List;

/**
 *
 * 提供sdp.payment JS调用module
 * 生成PaymentJsModule对象
 */
public class PaymentJsInjectorProvider implements CommonJsInjectorProvider {

    public PaymentJsInjectorProvider() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public List<IJsModule> getJsModulesList() {
        // A new module object is created on every call rather than shared.
        IJsModule paymentJsModule = new PaymentJsModule();
        return Collections.singletonList(paymentJsModule);
    }

    @Override
    public List<Class<? extends IJsInstance>> getJsInstanceList() {
        return Collections.emptyList();
    }
}
