/*
 * Builds and serves the setting pages. init takes a ComponentConfig and builds five in-app pages
 * from its flags; getSettingPage later returns either those pages or pages fetched from the page
 * config service. For the root page, offline or guest users get the built-in page. Otherwise the
 * fetched page gets a privacy entry and is cached in mRootCachePage, and the built-in page is used
 * when the fetch fails or returns null. Child pages with one of four internal names come from the
 * built-in set, privacy pages are fetched and extended with permission and policy links, and other
 * names are fetched as they are. init must run before any page is requested, because the built-in
 * pages, the config and the service are only set there.
 */
package com.nd.setting.module.setting.helper;

import android.content.Context;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.setting.guide.ComponentConfig;
import com.nd.setting.guide.ComponentPageFactory;
import com.nd.setting.guide.GlobalHelper;
import com.nd.setting.models.bean.SettingCategory;
import com.nd.setting.models.bean.SettingCategoryItem;
import com.nd.setting.models.bean.SettingPage;
import com.nd.setting.models.bean.SettingPageIdentifier;
import com.nd.setting.models.services.IPageConfigService;
import com.nd.setting.models.services.ServiceFactory;
import com.nd.setting.utils.NetworkUtil2;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.bean.Agreement;

/**
 * 设置页面数据的获取：网络不可用或游客时使用内置页面，否则从服务获取，获取失败时也使用内置页面
 */
public enum SettingPageHelper {
	/**
	 * This is the single shared instance, so every caller sees the same cache, config and built-in
	 * pages.
	 */
	INSTANCE;
	
	private Context mContext;

	private static final String TAG = "SettingPageHelper";
	private IPageConfigService mService;
	private SettingPage mBuildInRootPage;
	private SettingPage mBuildInGeneralSettingsPage;
	private SettingPage mBuildInAccountSecurityPage;
	private SettingPage mBuildInAppManagementPage;
	private SettingPage mBuildInFeedbackPage;
    /**
     * Holds the root page last returned by the fetch path or the ultraPriority path; it is cleared
     * on each init so that a page built from an older config is not returned.
     */
    private SettingPage mRootCachePage;

    private ComponentConfig mConfig;

	/**
	 * 默认角色名字
	 */
	public static final String DEFAULT_ROLE = "default";

	SettingPageHelper() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	/**
	 * Must be called before getSettingPage because it sets the context, service and config that
	 * the build steps read; calling it again with a new config rebuilds and replaces all five
	 * built-in pages.
	 */
	public void init(ComponentConfig config) {
		mRootCachePage = null;
		mContext = AppFactory.instance().getApplicationContext();
		mService = ServiceFactory.INSTANCE.getPageConfigService();
        mConfig = config;

		// Runs after mConfig is assigned, because every build step reads its flags.
		createBuildInPage(mContext);
	}

	private void createBuildInPage(Context context) {
		createBuildInRootPage(context);
		createBuildInGeneralSettingsPage(context);
		createBuildInAccountSecurityPage(context);
		createBuildInAppManagementPage(context);
		createBuildInFeedbackPage(context);
	}

	/**
	 * Builds the root page from top to bottom; items are appended to whichever category was added
	 * last, so the order of these steps decides how items are grouped.
	 */
	private void createBuildInRootPage(Context context) {
		mBuildInRootPage = new SettingPage();

		// The account security entry appears when any of the three flags that fill that sub page
		// is set, so the sub page it opens gets at least one item.
		if (mConfig.isShowBindMobile() || mConfig.isShowChangePassword() || mConfig.isShowHomePage()) {
			mBuildInRootPage.addEmptyCategory().addItem(
					SettingCategoryItem
							.createSubPageItem(
									context.getString(R.string.setting_page_account_security),
									"cmp://com.nd.social.appsetting/account_security")
							.setShowInGuest(true).setShowInThirdLogin(true));
		}

		// Gated by the same two flags that fill the general settings sub page, so that page is
		// never opened empty.
		if (mConfig.isShowLanguage() || mConfig.isShowShortcut()) {
			mBuildInRootPage.addEmptyCategory().addItem(
					SettingCategoryItem
							.createSubPageItem(
									context.getString(R.string.setting_common_settings),
									"cmp://com.nd.social.appsetting/general_settings")
							.setShowInGuest(true).setShowInThirdLogin(true));
		}

		// Starts a new category for the update check item; version history, about us, inviting
		// friends, clear cache and the config's extra items are all appended to this same
		// category.
		mBuildInRootPage
				.addEmptyCategory()
				.addItem(
						SettingCategoryItem

								.createEventItem(context.getString(R.string.setting_helpupdate),
										"handler_app_update_event",
										"com.nd.social.appsetting.EVENT_FETCH_APP_VERSION_NAME")
								.setShowInGuest(true).setShowInThirdLogin(true));

		mBuildInRootPage
				.lastCategory()
				.addItem(
						SettingCategoryItem
								.createRedirectionItem(
										context.getString(R.string.setting_version_resume),
										"cmp://com.nd.social.appsetting/historyVersion")
								.setShowInGuest(true).setShowInThirdLogin(true));

        // The config may override both the about us label and its target; an empty label or an
        // empty URL falls back to the built-in string or cmp address.
        if (mConfig.isShowAboutUs()) {
            String aboutUsText = mConfig.getAboutUsText();
            if(TextUtils.isEmpty(aboutUsText)){
                aboutUsText = context.getString(R.string.setting_about_software);
            }
            mBuildInRootPage.lastCategory().addItem(
                    SettingCategoryItem.createRedirectionItem(
                            	aboutUsText,
									TextUtils.isEmpty(mConfig.getAboutUsCmpUrl()) ? "cmp://com.nd.social.appsetting/aboutUs" : mConfig.getAboutUsCmpUrl())
                            .setShowInGuest(true).setShowInThirdLogin(true));
        }

		if (mConfig.isShowInvitingFriends()) {
			mBuildInRootPage.lastCategory().addItem(
					SettingCategoryItem
							.createRedirectionItem(
									context.getString(R.string.setting_inviting_friends),
									"cmp://com.nd.social.appsetting/invitingFriends")
							.setShowInGuest(true).setShowInThirdLogin(true));
		}

		if(ComponentConfig.INSTANCE.isShowClearCache()){
			mBuildInRootPage
					.lastCategory()
					.addItem(
							SettingCategoryItem
									.createEventItem(
											context.getString(R.string.setting_clear_cache),
											"event_appsettting_get_cache_info",
											"com.nd.social.appsetting.EVENT_GET_CACHE_SIZE")
											.setShowInGuest(true).setShowInThirdLogin(true));
		}

        for (SettingCategoryItem extraItem: mConfig.getExtraAppSettingItems() ){
	        mBuildInRootPage.lastCategory().addItem(extraItem);
        }

        // The More category is added only when it would get at least one item; for example, with
        // tab config, feedback and upload log all off and no extra more items, nothing is added
        // and the privacy item below lands in the update category.
        if (mConfig.isShowTabConfig()
                || mConfig.isShowFeedback()
                || mConfig.isShowUploadLog()
                || !mConfig.getExtraMoreItems().isEmpty()) {
            mBuildInRootPage.addCategory(new SettingCategory(context.getString(R.string.setting_more)));


            if (mConfig.isShowTabConfig()) {
                mBuildInRootPage.lastCategory().addItem(
                        SettingCategoryItem.createSubPageItem(
                                context.getString(R.string.setting_page_app_management),
								"cmp://com.nd.social.appsetting/app_management")
                                .setShowInGuest(true).setShowInThirdLogin(true));
            }

            // Feedback and upload log share one entry because both items sit on the help and
            // feedback sub page built further down.
            if (mConfig.isShowFeedback() || mConfig.isShowUploadLog()) {
                mBuildInRootPage.lastCategory().addItem(
                        SettingCategoryItem.createRedirectionItem(
                                context.getString(R.string.setting_feedback),
								"cmp://com.nd.social.appsetting/help_feedback")
                                .setShowInGuest(true).setShowInThirdLogin(true));
            }

            for (SettingCategoryItem moreItem : mConfig.getExtraMoreItems()) {
                mBuildInRootPage.lastCategory().addItem(moreItem);
            }
        }


        // Privacy settings always goes into the current last category, which is the More category
        // when that was added.
        mBuildInRootPage
                .lastCategory()
                .addItem(
                        SettingCategoryItem
                                .createSubPageItem(
                                        mContext.getString(R.string.setting_privacy_settings),
                                        "cmp://com.nd.social.appsetting/subpage?page_name=privacy_SETTING")
                                .setShowInGuest(true).setShowInThirdLogin(true));

		mBuildInRootPage.addEmptyCategory();
	}

	/**
	 * Each item here matches one of the two flags that gate the root page's general settings
	 * entry.
	 */
	private void createBuildInGeneralSettingsPage(Context context) {
		mBuildInGeneralSettingsPage = new SettingPage();

		if (mConfig.isShowLanguage()) {
			mBuildInGeneralSettingsPage
					.addCategory(new SettingCategory())
					.addItem(
							SettingCategoryItem
									.createRedirectionItem(
											context.getString(R.string.setting_select_language),
											"cmp://com.nd.social.appsetting/changeLanguage")
									.setShowInGuest(true).setShowInThirdLogin(true));
		}

		// Appended to the last category, which is the one the language step added when that flag
		// is on.
		if (mConfig.isShowShortcut()) {
			mBuildInGeneralSettingsPage.lastCategory().addItem(
					SettingCategoryItem
							.createRedirectionItem(
									context.getString(R.string.setting_shortcut),
									"cmp://com.nd.social.appsetting/shortcuts").setShowInGuest(true)
							.setShowInThirdLogin(true));
		}
	}

	/**
	 * Each of the three items matches one of the flags that gate the root entry for this page.
	 */
	private void createBuildInAccountSecurityPage(Context context) {
		mBuildInAccountSecurityPage = new SettingPage();
		if (mConfig.isShowHomePage()) {
			mBuildInAccountSecurityPage
					.lastCategory()
					.addItem(
							SettingCategoryItem
									.createRedirectionItem(
											context.getString(R.string.setting_my_homepage),
											"cmp://com.nd.social.weibo/weiboHomePage")
									.setShowInGuest(true).setShowInThirdLogin(true));
		}
		if (mConfig.isShowBindMobile()) {
			mBuildInAccountSecurityPage
					.lastCategory()
					.addItem(
							SettingCategoryItem
									.createRedirectionItem(
											context.getString(R.string.setting_bind_mobile),
											"cmp://com.nd.sdp.uc_component/update_mobile")
									.setShowInGuest(true).setShowInThirdLogin(true));
		}

		// Change password is the only built-in item hidden from guests and third-party logins;
		// every other item built here sets both flags to true.
		if (mConfig.isShowChangePassword()) {
			mBuildInAccountSecurityPage.lastCategory().addItem(
					SettingCategoryItem
							.createRedirectionItem(
									context.getString(R.string.setting_change_password),
									"cmp://com.nd.sdp.uc_component/modify_password")
							.setShowInGuest(false).setShowInThirdLogin(false));
		}
	}

	private void createBuildInAppManagementPage(Context context) {
		mBuildInAppManagementPage = new SettingPage();
		// This is gated by isShowTabConfig, which also controls the root entry
		// that opens this page.
		if (mConfig.isShowTabConfig()) {
			mBuildInAppManagementPage
					.lastCategory()
					.addItem(
							SettingCategoryItem
									.createRedirectionItem(
											context.getString(R.string.setting_tab_design),
											ComponentPageFactory.CMP_URL_TAB_DESIGN)
									.setShowInGuest(true).setShowInThirdLogin(true));
		}
	}

	/**
	 * Each item matches one of the two flags that gate the root help and feedback entry.
	 */
	private void createBuildInFeedbackPage(Context context) {
		mBuildInFeedbackPage = new SettingPage();

		if (mConfig.isShowFeedback()) {
			mBuildInFeedbackPage
					.lastCategory()
					.addItem(
                            SettingCategoryItem.createRedirectionItem(
									context.getString(R.string.setting_advices_and_feedback),
									"cmp://com.nd.oa.user_feedback/user_feedback")
                                    .setShowInGuest(true).setShowInThirdLogin(true));
		}
        if (mConfig.isShowUploadLog()) {
            mBuildInFeedbackPage.lastCategory().addItem(
                    SettingCategoryItem.createEventItem(
                            context.getString(R.string.setting_upLoad_Log),
                            "com.nd.social.appsetting.EVENT_UPLOAD_LOG").setShowInGuest(true).setShowInThirdLogin(true));
        }

	}

	/**
	 * This is the normal entry point and never takes the cached root shortcut, so a root request
	 * always goes through the network, guest and service checks.
	 */
	public SettingPage getSettingPage(SettingPageIdentifier pageIdentifier) throws Exception {
		return getSettingPage(pageIdentifier, false);
	}

	/**
	 * Returns the built-in root page when there is no network or the user is a guest, and returns
	 * null to tell the caller to go on and fetch; the context is obtained here if init has not set
	 * it yet.
	 */
	private SettingPage checkNetAndGuest() {
		if (mContext == null) {
			mContext = AppFactory.instance().getApplicationContext();
		}

		if (!NetworkUtil2.isNetworkAvailable(mContext) || GlobalHelper.INSTANCE.isGuest()) {
			return getRootSettingPageBuildIn();
		}
		return null;
	}

	/**
	 * ultraPriority 为 true 且是根页面时，直接返回缓存的根页面（没有缓存则取内置页面）
	 */
	public SettingPage getSettingPage(SettingPageIdentifier pageIdentifier, boolean ultraPriority)
			throws Exception {
		SettingPage settingPage;
		// With ultraPriority, a root request skips the network and the service; the first such
		// call seeds the cache with the built-in page, so later calls return the same object until
		// a fetch replaces it.
		if (ultraPriority && isRootPage(pageIdentifier)) {
			if (mRootCachePage == null) {
				mRootCachePage = getRootSettingPageBuildIn();
			}
			settingPage = mRootCachePage;
		} else {
			// A null identifier counts as root, so getChildSettingPage always receives a non-null
			// identifier.
			settingPage = isRootPage(pageIdentifier) ? getRootSettingPage(pageIdentifier)
					: getChildSettingPage(pageIdentifier);
		}
		return settingPage;
	}

	private SettingPage getRootSettingPage(SettingPageIdentifier pageIdentifier) {

		// Offline and guest results return before the cache is touched, so mRootCachePage keeps
		// whatever an earlier call stored.
		SettingPage result = checkNetAndGuest();
		if (result != null) {
			return result;
		}

		SettingPage settingPage = null;
		try {
			settingPage = mService.fetchSettingPage(GlobalHelper.INSTANCE.getUid(),
					pageIdentifier, true);
			// The fetched page gets the privacy entry before it is cached, so the cache and the
			// caller hold the same altered page.
			if (settingPage != null) {
				addPrivacyItem(settingPage);
				mRootCachePage = settingPage;
				return mRootCachePage;
			}
		} catch (Exception e) {
			// The error is only printed; both an exception and a null result fall through to the
			// built-in page below, which is then cached.
			e.printStackTrace();
		}
		// 获取失败时使用内置页面
		settingPage = getRootSettingPageBuildIn();
		mRootCachePage = settingPage;
		return mRootCachePage;
	}

	/**
	 * 添加隐私item
	 */
	private void addPrivacyItem(SettingPage settingPage) {
		// Set when any item already points at privacy, either through the local privacy target,
		// which is rewritten to the in-app privacy sub page, or through a sub page link whose name
		// starts with privacy.
		boolean isContainPrivacy = false;
		for (SettingCategory category : settingPage.getCategories()) {
			for (SettingCategoryItem item : category.getItems()) {
				if (item.getTarget()
						.startsWith("local://com.nd.sdp.component.privacy-app/index.html")) {
					isContainPrivacy = true;
					item.setTarget("cmp://com.nd.social.appsetting/subpage?page_name=privacy_SETTING");
					// This break leaves only the inner loop, so later categories are still scanned
					// and the first matching item in each of them can be rewritten.
					break;
				} else if (item.getTarget().startsWith("cmp://com.nd.social.appsetting/subpage?page_name=privacy")) {
					isContainPrivacy = true;
					break;
				}
			}
		}

		// Only pages with no privacy target get the privacy entry, and it goes into their last
		// category.
		if (!isContainPrivacy) {
			settingPage
					.lastCategory()
					.addItem(
							SettingCategoryItem
									.createSubPageItem(
											mContext.getString(R.string.setting_privacy_settings),
											"cmp://com.nd.social.appsetting/subpage?page_name=privacy_SETTING")
									.setShowInGuest(true).setShowInThirdLogin(true));
		}
	}

	/**
	 * 返回预打包的设置页
	 */
	private SettingPage getRootSettingPageBuildIn() {
		// Returns the shared object itself, so any change a caller makes to it is seen by every
		// later request for the built-in root page.
		return mBuildInRootPage;
	}

	private SettingPage getChildSettingPage(SettingPageIdentifier pageIdentifier)
			throws DaoException {
		SettingPage settingPage = null;
		// Only reached for non-root identifiers, so a true result here means one of the four
		// internal names.
		if (isBuildIn(pageIdentifier)) {
			settingPage = getChildSettingPageBuildIn(pageIdentifier);
		} else {
			settingPage = new SettingPage();

			// Both privacy names are normalized to privacy_SETTING on the caller's identifier
			// object before the fetch, so the caller sees the new name too.
			if (pageIdentifier.getName().equals("privacy")
					|| pageIdentifier.getName().equals("privacy_SETTING")) {
				pageIdentifier.setName("privacy_SETTING");
				// A failed fetch is only logged, and the page still gets the local items added
				// below.
				try {
					settingPage = mService.fetchSettingPage(GlobalHelper.INSTANCE.getUid(),
							pageIdentifier, true);
				} catch (DaoException e) {
					Logger.e(TAG, e.getMessage());
				}
				if (settingPage == null) {
					settingPage = new SettingPage();
				}
				// The system permission item goes into a new category placed after any fetched
				// content.
				settingPage
						.addEmptyCategory()
						.addItem(
								SettingCategoryItem
										.createRedirectionItem(
												mContext.getString(R.string.setting_system_permission),
												"cmp://com.nd.smartcan.appfactory.main_component/permission_list")
										.setShowInGuest(true).setShowInThirdLogin(true));

				String privacyPolicyUrl = getPrivacyPolicyUrl();

				// The policy link is added only when the agreement lookup produced a non-empty
				// URL.
				if (!TextUtils.isEmpty(privacyPolicyUrl)) {
					settingPage.lastCategory().addItem(
							SettingCategoryItem.createRedirectionItem(
									mContext.getString(R.string.setting_privacy_policy),
									privacyPolicyUrl).setShowInGuest(true).setShowInThirdLogin(true));
				}

			} else {
				// Any other name goes straight to the service; a DaoException here propagates to
				// the caller, and a null result is returned as it is.
				settingPage = mService.fetchSettingPage(GlobalHelper.INSTANCE.getUid(),
						pageIdentifier, true);
			}

		}
		return settingPage;
	}

	/**
	 * Takes the content URL of the first agreement item; it returns an empty string when the item
	 * list is null or empty or when any exception is thrown, and the caller then skips the policy
	 * link.
	 */
	private String getPrivacyPolicyUrl() {
		String url = "";
		try {
			Agreement agreement = NdUc.getIOtherManager().getAgreement(
					ClientResourceUtils.getAppMafAcceptLanguage(),
					OtherParamsBuilder.create().withForceNet(true).build(), 3);
			if (agreement.getItems() != null && agreement.getItems().size() > 0) {
				url = agreement.getItems().get(0).getAgContentUrl();
			}
		} catch (Exception e) {
			Logger.e(TAG, e.getMessage());
		}
		return url;
	}

	/**
	 * 返回内置的子页面
	 */
	private SettingPage getChildSettingPageBuildIn(SettingPageIdentifier pageIdentifier) {
		// Maps each of the four internal names to its built-in page; any other name yields null.
		if ("com.nd.social.appsetting.PAGE_NAME_INTERNAL_GENERAL_SETTINGS".equals(pageIdentifier.getName())) {
			return mBuildInGeneralSettingsPage;
		} else if ("com.nd.social.appsetting.PAGE_NAME_INTERNAL_ACCOUNT_SECURITY".equals(pageIdentifier
				.getName())) {
			return mBuildInAccountSecurityPage;
		} else if ("com.nd.social.appsetting.PAGE_NAME_INTERNAL_APP_MANAGEMENT"
				.equals(pageIdentifier.getName())) {
			return mBuildInAppManagementPage;
		} else if ("com.nd.social.appsetting.PAGE_NAME_INTERNAL_HELP_AND_FEEDBACK".equals(pageIdentifier
				.getName())) {
			return mBuildInFeedbackPage;
		}
		return null;
	}

	private boolean isRootPage(SettingPageIdentifier pageIdentifier) {
		// A null identifier is treated as the root page.
		return pageIdentifier == null || pageIdentifier.isRootPage();
	}

	/**
	 * Unlike isRootPage, this calls a method on the identifier at once, so it needs a non-null
	 * argument; its four names must match those in getChildSettingPageBuildIn.
	 */
	public boolean isBuildIn(SettingPageIdentifier pageIdentifier) {
		if (pageIdentifier.isRootPage()) {
			return true;
		}

		String name = pageIdentifier.getName();
		return "com.nd.social.appsetting.PAGE_NAME_INTERNAL_GENERAL_SETTINGS".equals(name)
				|| "com.nd.social.appsetting.PAGE_NAME_INTERNAL_ACCOUNT_SECURITY".equals(name)
				|| "com.nd.social.appsetting.PAGE_NAME_INTERNAL_APP_MANAGEMENT".equals(name)
				|| "com.nd.social.appsetting.PAGE_NAME_INTERNAL_HELP_AND_FEEDBACK".equals(name);
	}
}
