/*
 * Declares a configuration that is put together through the nested fluent builder and then started
 * with init(). Each builder method returns the builder, so calls can be chained before build()
 * yields the configuration.
 */
package com.nd.uc.account.interfaces;

import android.content.Context;

import java.util.Map;

import rx.functions.Func2;

public interface IConfiguration {

    void init();

    interface IConfigurationBuilder {
        IConfigurationBuilder withAppId(String appId);

        IConfigurationBuilder withContext(Context context);

        IConfigurationBuilder withAgreementBaseUrl(String agreementBaseUrl);

        IConfigurationBuilder setOnTokenChangedListener(ITokenAdapter.OnTokenInfoChangedListener onTokenInfoChangedListener);

        IConfigurationBuilder setOnCheckSensitiveWordFunc2(Func2<String, String, Boolean> onCheckSensitiveWordFunc2);

        IConfigurationBuilder withBaseUrl(String baseUrl);

        IConfigurationBuilder withAccountType(String accountType);

        IConfigurationBuilder withParamsMap(Map<String, Object> params);

        /**
         * Takes the injection id and its timeout in a single call, so the two are always set as a
         * pair.
         */
        IConfigurationBuilder configDegradeStrategy(int injectionId, long timeout);

        IConfiguration build();


    }
}
