/*
 * Collects SDK settings through a builder, checks the required ones in build(), and applies them
 * when init() is called. init binds URLs into GlobalHttpConfig, creates the Dagger components from
 * the parameters, registers an optional token listener and loads the current user. It then
 * installs an IMember backed by the authentication manager and starts HTTP security setup.
 * createCmp is called before every later step in init reads a component from NdUcDagger.
 */
package com.nd.uc.account.internal;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.datalayer.interfaces.IMember;
import com.nd.smartcan.datalayer.tools.MemberWrapper;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.uc.account.interfaces.IConfiguration;
import com.nd.uc.account.interfaces.ICurrentUser;
import com.nd.uc.account.interfaces.ITokenAdapter;
import com.nd.uc.account.internal.bean.entity.ConfigurationParams;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.util.ParamUtil;

import java.util.Map;

import rx.functions.Func2;

public class Configuration implements IConfiguration
{
	/**
	 * This is the same object the builder holds, not a copy, so builder calls made after build()
	 * still change this configuration.
	 */
	private ConfigurationParams mParams;

	private Configuration(final ConfigurationParams params) {
		mParams = params;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	};

	@Override
	public void init() {
		configBaseUrl(mParams);
		NdUcDagger.instance.createCmp(mParams);
		// The listener is optional; without it no token-change callback is registered on the token
		// adapter.
		if (mParams.getOnTokenInfoChangedListener() != null) {
			NdUcDagger.instance.getNdUcCmp().getAuthenticationManager().getTokenAdapter()
					.addOnTokenInfoChangedListener(mParams.getOnTokenInfoChangedListener());
		}

		NdUcDagger.instance.getNdUcCmp().getAuthenticationManager().initCurrentUser();
		initIMember();
		initHttpSecurity();
	}

	private void initIMember() {
		// The anonymous IMember looks up the current user on every call instead of caching it, so
		// logins and logouts after init show up immediately.
		MemberWrapper.instance().setImplement(new IMember() {
			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			@Override
			public boolean isLogin() {
				return NdUcDagger.instance.getIAuthenticationManager().getCurrentUser() != null;
			}

			@Override
			public String memberSeq() {
				ICurrentUser currentUser = NdUcDagger.instance.getIAuthenticationManager().getCurrentUser();
				// With no current user this returns an empty string; otherwise it returns the user
				// id as decimal text, so id 12345 gives "12345". getId returns the same value.
				return currentUser == null ? "" : String.valueOf(currentUser.getCurrentUserId());
			}

			@Override
			public String getId() {
				return memberSeq();
			}
		});
	}

	private void initHttpSecurity()
	{
		final HttpSecurityHelper httpSecurityHelper = NdUcDagger.instance.getCommonCmp().getHttpSecurityHelper();
		httpSecurityHelper.initHttpSecurity();
	}

	private void configBaseUrl(final ConfigurationParams params)
	{
		// build() has already rejected a null or empty base URL, so the contains() call below
		// cannot hit null.
		final String baseUrl = params.getBaseUrl();
		GlobalHttpConfig.bindArgument(Const.HTTP_CONFIG_KEY_BASE_URL, baseUrl);
        GlobalHttpConfig.bindArgument(Const.HTTP_CONFIG_KEY_AGREEMENT_BASE_URL, params.getAgreementUrl());
		// The fast SMS login base is chosen by a substring test: a base URL containing "beta"
		// anywhere gets the beta gateway, and every other base URL gets the production gateway.
		GlobalHttpConfig.bindArgument(Const.HTTP_CONFIG_KEY_SMS_LOGIN_FAST, (baseUrl.contains("beta") ?
			"https://gateway.beta.example/v1.1" :
            "https://gateway.prod.example" + "/v1.1"));
	}

	public static ConfigurationBuilder builder() {
		return new ConfigurationBuilder();
	}

	public static class ConfigurationBuilder implements IConfigurationBuilder
	{
		ConfigurationParams mParams;

		private ConfigurationBuilder() {
			mParams = new ConfigurationParams();
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		};

		@Override
		public IConfigurationBuilder withBaseUrl(String baseUrl) {
			// Strips at most one trailing slash, so "a/b/" becomes "a/b" but "a/b//" becomes
			// "a/b/". A null baseUrl throws NullPointerException here.
			if (baseUrl.endsWith("/")) {
				baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
			}

			mParams.setBaseUrl(baseUrl);
			return this;
		}

		@Override
		public IConfigurationBuilder withContext(Context context) {
			mParams.setContext(context);
			return this;
		}

		@Override
		public IConfigurationBuilder withAppId(final String appId) {
			mParams.setAppId(appId);
			return this;
		}

        @Override
        public IConfigurationBuilder withAccountType(final String accountType) {
            mParams.setAccountType(accountType);
            return this;
        }

		@Override
		public IConfigurationBuilder withAgreementBaseUrl(final String agreementBaseUrl) {
			mParams.setAgreementUrl(agreementBaseUrl);
			return this;
		}

		@Override
		public IConfigurationBuilder setOnTokenChangedListener(final ITokenAdapter.OnTokenInfoChangedListener onTokenChangedListener) {
			mParams.setOnTokenInfoChangedListener(onTokenChangedListener);
			return this;
		}

		@Override
		public IConfigurationBuilder configDegradeStrategy(int allowErrorCount, long intervalTime) {
			mParams.setAllowErrorCount(allowErrorCount);
			mParams.setIntervalTime(intervalTime);
			return this;
		}

		@Override
		public IConfigurationBuilder setOnCheckSensitiveWordFunc2(final Func2<String, String, Boolean> func2) {
			mParams.setOnCheckSensitiveWordFunc2(func2);
			return this;
		}

		@Override
		public IConfigurationBuilder withParamsMap(final Map<String, Object> paramsMap) {
			// Only "direct_boot" is read from the map and other entries are ignored; a missing key
			// sets direct boot to false, overwriting any earlier value.
			mParams.setDirectBoot(ParamUtil.getBoolean(paramsMap, "direct_boot", false));
			return this;
		}

		@Override
		public IConfiguration build() {
			// Checks run in the order context, base URL, account type, and only the first one
			// missing is reported. App id, agreement URL, listeners and degrade settings are not
			// checked.
			if (mParams.getContext() == null) {
				throw new IllegalArgumentException("Context must be set!");
			}

			if (TextUtils.isEmpty(mParams.getBaseUrl())) {
				throw new IllegalArgumentException("BaseUrl must be set!");
			}

            if (TextUtils.isEmpty(mParams.getAccountType())) {
                throw new IllegalArgumentException("AccountType must be set!");
            }

			return new Configuration(mParams);
		}
	}


}
