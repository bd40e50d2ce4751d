/*
 * Hosts the study home screen: a row of radio-button tabs whose entries come from the "tab"
 * argument or from the component config. Each tab is backed by a child fragment that is created on
 * first selection and afterwards shown or hidden by its tag. Startup runs afterCreate into
 * initRadioTab, which either builds the tabs at once or first queries the community API. Both
 * paths end in initTabComplete, which fills the radio group and then shows the header, the
 * right-hand button and the selected tab body. Event-bus receivers (login, app init, role change,
 * subscribe dot, jump to all courses, closing the interest page) re-enter initShow, showMainResult
 * or the radio group, and every tab except the all-courses one passes a login check before its
 * fragment is shown.
 */
package com.nd.sdp.android.module.mutual.view.study;

import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.text.TextUtilsCompat;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.device.AndroidUtil;
import com.nd.sdp.android.common.res.FontPref;
import com.nd.sdp.android.module.mutual.base.Config;
import com.nd.sdp.android.module.mutual.common.ChannelFactory;
import com.nd.sdp.android.module.mutual.common.ChannelInfo;
import com.nd.sdp.android.module.mutual.common.Constants;
import com.nd.sdp.android.module.mutual.common.IChannelHelper;
import com.nd.sdp.android.module.mutual.common.IELComponent;
import com.nd.sdp.android.module.mutual.manager.BaseManager;
import com.nd.sdp.android.module.mutual.model.CommunityChannelsVo;
import com.nd.sdp.android.module.mutual.model.EleHomeTab;
import com.nd.sdp.android.module.mutual.model.UserGuidance;
import com.nd.sdp.android.module.mutual.util.AppFactoryConfWrapper;
import com.nd.sdp.android.module.mutual.util.CmpLaunchUtil;
import com.nd.sdp.android.module.mutual.util.DependenciesCheckedUtil;
import com.nd.sdp.android.module.mutual.util.EleAnalyticsUtils;
import com.nd.sdp.android.module.mutual.util.LoginValidateUtil;
import com.nd.sdp.android.module.mutual.util.SharedPreferenceUtil;
import com.nd.sdp.android.module.mutual.util.Utils;
import com.nd.sdp.android.module.mutual.view.base.BaseStudyFragment;
import com.nd.sdp.android.module.mutual.view.widget.EmptyFragment;
import com.nd.sdp.android.module.mutual.view.widget.PopWindow.EleHeaderMenuItem;
import com.nd.sdp.android.module.mutual.view.widget.PopWindow.EleHeaderMenuPopWindows;
import com.nd.sdp.android.mutual.frame.view.utils.UCManagerUtil;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.script.react.ReactContainerFragment;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * SC-学习tab主页
 */
public class EleStudyMainFragment extends BaseStudyFragment implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener, AdapterView.OnItemClickListener {
	/**
	 * Bundle key under which onSaveInstanceState stores the checked radio id and onActivityCreated
	 * reads it back.
	 */
	private static final String KEY_COMP_CHECKED_RADIO_BUTTON_ID = "comp_checked_radio_button_id";
	/**
	 * Fragment tag used both to add the interest page in showMyInterestFragment and to hide it in
	 * onCloseMyInterestFragment.
	 */
	private final static String MY_INTEREST_TAG = "my_interest";
	/**
	 * Item key sent in the user-guidance record that setUserGuidanceFlag creates.
	 */
	private final static String SET_INTEREST_TAG = "set_interest_tag";

	/**
	 * One entry per non-null tab string, rebuilt by loadTab; clearSubFragment uses the entries'
	 * tags to find child fragments.
	 */
	private List<EleHomeTab> homeTabList = new ArrayList<>();
	private View llMain;
	/**
	 * Radio buttons keyed by their id, which loadTab sets to the tab's index; showTabBody and
	 * onCompRadioButtonCheckChange map a checked id back to its EleHomeTab through the button's
	 * tag.
	 */
	private Map<Integer, RadioButton> radioButtonMap = new HashMap<>();
	/**
	 * Id of the "studymain,default" button, or -1 when no such tab exists; it is the only tab
	 * reachable without login and the fallback target when the login check fails.
	 */
	private int studyAllButtonId = -1;
	private FrameLayout mHeaderFL;
	private RadioGroup mRadioGroup;
	private FrameLayout mMenuIV;
	private ImageView mMenuIVIcon;
	private ImageView mIvSearch; //搜索
	private ImageView mMenuDot;
	private EleHeaderMenuPopWindows mMenuSpinner;
	/**
	 * Guards initRightBtn so the right-hand button is configured once; initView resets it for each
	 * new view.
	 */
	private boolean mIsCompMenuSpinnerInited = false;
	private TextView tvStaticTip;
	/**
	 * Compared with "community" in isCommunityStudyPageType, and that result is handed to every
	 * EleHomeTab.
	 */
	@Restore("type")
	private String pageType;
	/**
	 * When non-empty, replaces the configured tab list; entries are separated by "||".
	 */
	@Restore("tab")
	private String tabParam;
	private View mMenuMaskView;
	private boolean isRequestKeying = false;
	/**
	 * Set only when the config asks for a search button; showMenuDot then never shows the menu
	 * dot.
	 */
	private boolean isRightBtnShowSearch = false; //右上角是否显示搜索按钮，默认显示菜单按钮
	private ImageView ivBack;
	/**
	 * Drives the back icon's visibility in initView; tapping it finishes the activity.
	 */
	@Restore("is_show_back")
	private boolean isShowBack = false;
	private ViewSwitcher viewSwitcher;
	private ImageView mIvReport;
	/**
	 * Forwarded as the "channelRole" argument of the all-courses fragment; defaults to true.
	 */
	@Restore("channelRole")
	private boolean hasChannelRole = true;
	private boolean hasRequestAccess = false;

	/**
	 * 菜单弹窗关闭时隐藏遮罩
	 */
	private class MenuSpinnerDismissListener implements PopupWindow.OnDismissListener {

		/**
		 * Takes no state; it only reads the outer fragment's mask view.
		 */
		private MenuSpinnerDismissListener() {
		}

		/**
		 * Hides the mask shown by the menu icon's click handler, so the mask is removed however
		 * the popup closes.
		 */
		@Override
		public void onDismiss() {
			if (mMenuMaskView != null) {
				mMenuMaskView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Created in initListener and attached to mMenuSpinner there.
	 */
	MenuSpinnerDismissListener mMenuSpinnerDismissListener;

	/**
	 * Tag of the tab fragment shown last, which switchFragment uses to hide it when another tab is
	 * picked.
	 */
	private String lastShowFragmentTag;


	private SharedPreferenceUtil mSharedPreferenceUtil;

	private RelativeLayout mRlLoading;

	private ImageView mIvMainPreview;
	
	private static final String TAG = EleStudyMainFragment.class.getSimpleName();

	/**
	 * Becomes true only after initMain has shown a tab body; initShow and onUserChangeRole use it
	 * to choose between a first build and a refresh.
	 */
	private boolean isInitShow;

	/**
	 * Community data from checkCommunityInfo; getCommunityChannelFragment returns null while it is
	 * unset.
	 */
	private CommunityChannelsVo communityChannelsVo;

	// 是否节点初始化完成
	private boolean isTabInit = false;

	/**
	 * Tab strings from getTabConfig, possibly shortened by removeCommunityTab; loadTab skips null
	 * entries.
	 */
	private String[] tabs;

	@Override
	protected int getLayoutId() {
		return R.layout.ele_mf_fragment_study_main;
	}

	/**
	 * Retains the instance, then builds the preview, the tabs and the listeners in that order.
	 * When initRadioTab finishes synchronously, the radio group is checked before initListener
	 * attaches the checked-change listener, so that first body is shown by showMainResult's
	 * showTabBody rather than by onCheckedChanged.
	 */
	@Override
	protected void afterCreate(Bundle savedInstanceState) {
		setRetainInstance(true);
		initMainPreview();
		initRadioTab();
		initListener();
		EventBus.registerAnnotatedReceiver(this);
	}

	/**
	 * Applies the font style, then scales the preview image by screen width over 720: a
	 * 1080-pixel-wide screen gives a 1.5 scale on both axes. With the "is_ink" component flag the
	 * loading layout replaces the preview; otherwise the preview stays until hideMainPreview runs
	 * after the page content is shown.
	 */
	private void initMainPreview() {
		getActivity().getTheme().applyStyle(FontPref.getFontStyle(), true);
		mIvMainPreview = (ImageView) getViewById(R.id.ele_mf_iv_main_preview);
		mRlLoading = (RelativeLayout) getViewById(R.id.rl_loading);
		int[] dimensions = AndroidUtil.getScreenDimention(getContext());

		mIvMainPreview.setScaleType(ImageView.ScaleType.MATRIX);
		float scale = dimensions[0] / 720f;
		Matrix matrix = new Matrix();
		matrix.setScale(scale, scale);
		mIvMainPreview.setImageMatrix(matrix);
		//有水墨版，先判断下水墨版
		if(AppFactoryConfWrapper.readComponentConfigBool("is_ink",false)) {
			mRlLoading.setVisibility(View.VISIBLE);
			mIvMainPreview.setVisibility(View.GONE);
		}else{
			mRlLoading.setVisibility(View.GONE);
			mIvMainPreview.setVisibility(View.VISIBLE);
		}
	}


	/**
	 * Created lazily with the application context and reused afterwards.
	 */
	private SharedPreferenceUtil getSharedPreferenceUtil(){
		if (mSharedPreferenceUtil==null){
			mSharedPreferenceUtil=new SharedPreferenceUtil(AppContextUtils.getContext());
		}
		return mSharedPreferenceUtil;

	}

	/**
	 * A null page type counts as not community.
	 */
	private boolean isCommunityStudyPageType() {
		return pageType != null && pageType.contentEquals("community");
	}

	/**
	 * The community lookup runs only when the list contains "studymain,community" and the user is
	 * not a guest; guests lose that tab at once, and lists without it go straight to
	 * initTabComplete.
	 */
	private void initRadioTab() {
		tabs = getTabConfig();
		if (tabs.length > 0 && Arrays.asList(tabs).contains("studymain,community")) {
			if (!UCManager.getInstance().isGuest()) {
				checkCommunityInfo();
			} else {
				tabs = removeCommunityTab();
				initTabComplete();
			}
		} else {
			initTabComplete();
		}
	}

	// 游客状态显示，去除社区图谱
	private String[] removeCommunityTab() {
		// Collects every entry except "studymain,community", comparing by content.
		List<String> result = new LinkedList<>();
		for (String item : tabs) {
			if (!"studymain,community".contentEquals(item)) {
				result.add(item);
			}
		}
		// toArray is given the tabs array itself, so when the kept entries fit they are written
		// into it and the slot after them is set to null: for a single community entry, [A,
		// community, B] becomes [A, B, null] in place, which is why loadTab checks for null.
		return result.toArray(tabs);
	}

	/**
	 * For example "studymain,default||mystudy2,default" splits into two tab strings; an empty or
	 * null parameter falls back to the component config.
	 */
	private String[] getTabConfig() {
		return TextUtils.isEmpty(tabParam) ? getTabTypeFromConfig() : tabParam.split("\\|\\|");
	}

	// check community info
	private void checkCommunityInfo() {
		// On success the result is stored, the community tab is dropped when initValidItems
		// reports no valid items, and the tabs are built. On failure the tabs are not built; the
		// error tip is tagged "community", so tapping it repeats this request through retry.
		bind(BaseManager.getCommunityApi().SearchOrgCommunity())
				.subscribe(new Action1<CommunityChannelsVo>() {
					@Override
					public void call(CommunityChannelsVo orgCommunityInfo) {
						boolean hasValidItems = orgCommunityInfo != null && orgCommunityInfo.initValidItems();
						communityChannelsVo = orgCommunityInfo;
						// 隐藏图谱节点数据不对
						if (!hasValidItems) {
							// The returned array is not needed here: toArray writes the kept
							// entries into the tabs field itself, so the community entry is gone.
							removeCommunityTab();
						}
						initTabComplete();
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						Log.e("throwable", throwable.toString());
						showCommunityError();
					}
				});
	}

	// 节点初始化完成
	private void initTabComplete() {
		// Sets the flag that initMain requires before it can mark the page as shown.
		isTabInit = true;
		loadTab();
		showMainResult();
	}

	/**
	 * Rebuilds the tab list and the radio buttons from scratch on each call, adds a
	 * "studymain,nodata" tab when no tab string is left, and then checks either the all-courses
	 * button (user not logged in) or the first button.
	 */
	private synchronized void loadTab() {
		Log.e("loadTab", tabs.toString());
		boolean isCommunityType = isCommunityStudyPageType();
		homeTabList.clear();
		mRadioGroup.removeAllViews();
		for (int i = 0; i < tabs.length; i++) {
			if (tabs[i] != null) {
				homeTabList.add(new EleHomeTab(tabs[i], getActivity(), isCommunityType));
			}
		}
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		int size = homeTabList.size();
		Log.e("loadTab_size", "" + size);
		// An empty list still gets one tab, so the radio group and the body are never left empty.
		if (size == 0) {
			homeTabList.add(new EleHomeTab("studymain,nodata", getActivity(), isCommunityType));
			size = 1;
		}
		
		int firstTabId = 0;
		
        boolean isRTL;
        if(TextUtilsCompat.getLayoutDirectionFromLocale(getResources().getConfiguration().locale) ==
         ViewCompat.LAYOUT_DIRECTION_RTL){
            isRTL = true;
        }else{
            isRTL = false;
        }
        
        RadioButton rb;
		// Layout by position: with three tabs in a left-to-right locale, index 0 uses the left
		// layout, index 1 the center one and index 2 the right one; right-to-left swaps the two
		// ends, and a single tab uses the one-button layout.
		for (int i = 0; i < size; i++) {
			EleHomeTab homeTab = homeTabList.get(i);
			if (i == 0 && size != 1) {
                if (isRTL){
					rb = (RadioButton) inflater.inflate(R.layout.ele_mf_rb_right, null);
                }else{
					rb = (RadioButton) inflater.inflate(R.layout.ele_mf_rb_left, null);
                }
			} else if (i == size - 1 && size != 1) {
                if (isRTL){
					rb = (RadioButton) inflater.inflate(R.layout.ele_mf_rb_left, null);
                }else{
					rb = (RadioButton) inflater.inflate(R.layout.ele_mf_rb_right, null);
                }
			} else  if (i == 0 && size == 1) {
				rb = (RadioButton) inflater.inflate(R.layout.ele_mf_rb_one, null);
			} else {
				rb = (RadioButton) inflater.inflate(R.layout.ele_mf_rb_center, null);
			}
			// The id equals the list index, so the first button's id is 0 and the ids match the
			// indexes in homeTabList.
			rb.setId(i);
			if(i == 0) {
				firstTabId = rb.getId();
			}
			if (rb != null && homeTab != null) {
				if (homeTab.getTab().contentEquals("studymain,default")) {
					studyAllButtonId = rb.getId();
				}
				radioButtonMap.put(rb.getId(), rb);
				rb.setTag(homeTab);
				// 优先使用自定义名称
				if (!TextUtils.isEmpty(homeTab.getTabDisplayName())) {
					rb.setText(homeTab.getTabDisplayName());
				} else {
					IChannelHelper channelHelper = ChannelFactory.getChannel(homeTab.getTabType());
					if (channelHelper != null && channelHelper instanceof IELComponent) {
						IELComponent iComponent = (IELComponent) channelHelper;
						Fragment f = iComponent.getChannelPage(homeTab.getTabType(), homeTab.getTabParam());
						if (f != null && f.getArguments() != null && f.getArguments().getSerializable(Constants.CHANNEL_INFO) != null) {
							ChannelInfo channelInfo = (ChannelInfo) f.getArguments().getSerializable(Constants.CHANNEL_INFO);
							if (!TextUtils.isEmpty(channelInfo.getDisplayName())) {
								rb.setText(channelInfo.getDisplayName());
							}
						}
					}
				}
				mRadioGroup.addView(rb);
			}
		}
		// 未登录时先选中全部课程tab
		if (mRadioGroup != null && !UCManagerUtil.isUserLogin() && studyAllButtonId != -1) {
			mRadioGroup.check(studyAllButtonId);
		} else {
			mRadioGroup.check(firstTabId);
		}
	}

	/**
	 * 从组件菜单获取活动配置菜单
	 */
	private String[] getTabTypeFromConfig() {
		// Reads one "ele_tab_enum" value per item of the "ele_tab_group" config group; an
		// exception is logged and leads to the default pair of tabs when no array was built.
		String[] mTabList = null;
		try {
			ComponentBase componentBase = AppFactory.instance().getComponent("com.nd.hy.elearning");
			if (componentBase != null) {
				IConfigBean configBean = componentBase.getComponentConfigBean();
				int tabCount = configBean.getGroupItemCount("ele_tab_group");
				mTabList = new String[tabCount];
				for (int i = 0; i < tabCount; i++) {
					mTabList[i] = configBean.getProperty("ele_tab_group", i, "ele_tab_enum");
				}
				Logger.i(TAG, "tabCount=" + tabCount);
			}
		} catch (Exception e) {
			Logger.e(TAG, e.toString());
		}

		// 配置为空时使用默认tab
		if (mTabList == null || mTabList.length < 1) {
			mTabList = new String[]{"studymain,default", "mystudy2,default"};
		}
		return mTabList;
	}

	/**
	 * Stores the checked id only once the radio group exists.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mRadioGroup != null) {
			outState.putInt(KEY_COMP_CHECKED_RADIO_BUTTON_ID, mRadioGroup.getCheckedRadioButtonId());
		}
	}

	/**
	 * A stored id of 0 picks the first tab; checking it goes through onCheckedChanged and its
	 * login rules.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (savedInstanceState != null) {
			int compCheckedButtonId = savedInstanceState.getInt(KEY_COMP_CHECKED_RADIO_BUTTON_ID);
			if (mRadioGroup != null) {
				mRadioGroup.check(compCheckedButtonId);
			}
		}
	}

	@Override
	protected void onReadyResume() {
		super.onReadyResume();
	}

	@Override
	protected void initView() {
		tvStaticTip = (TextView) getViewById(R.id.ele_mf_tv_static_tip);
		llMain = getViewById(R.id.ele_mf_rl_main);
		mHeaderFL = (FrameLayout) getViewById(R.id.ele_mf_rl_header);
		mRadioGroup = (RadioGroup) getViewById(R.id.ele_mf_rg_study);
		mMenuIV = (FrameLayout) getViewById(R.id.ele_mf_iv_extension);
		mMenuIVIcon = (ImageView) getViewById(R.id.general_top_icon_more);
		mIvSearch = (ImageView) getViewById(R.id.general_top_icon_search);
		mMenuDot = (ImageView) getViewById(R.id.ele_mf_menu_dot);
		mMenuSpinner = new EleHeaderMenuPopWindows(getActivity());
		mIsCompMenuSpinnerInited = false;
		mMenuMaskView = getViewById(R.id.ele_mf_mask_view);
		mMenuIV.setVisibility(View.GONE);
		ivBack = (ImageView) getViewById(R.id.iv_cancel);
        ivBack.setVisibility(isShowBack?View.VISIBLE:View.GONE);
		viewSwitcher=(ViewSwitcher) getViewById(R.id.viewSwitcher);
		mIvReport = (ImageView) getViewById(R.id.iv_report);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.unregisterAnnotatedReceiver(this);
	}
	
	/**
	 * The sticky event is cleared first so that it does not fire again on a later registration;
	 * true marks the subscribe entry and false clears it.
	 */
	@ReceiveEvents(name = "EVENT_NAME_SUBSCRIBE_UPDATE_DOT")
	public void eventRefreshSubribeDot(boolean state) {
		EventBus.clearStickyEvents("EVENT_NAME_SUBSCRIBE_UPDATE_DOT");
		if (state) {
			showSubribeDot();
		} else {
			hideSubribeDot();
		}
	}
	
	/**
	 * The dot stays hidden while the right button shows search instead of the menu.
	 */
	private void showMenuDot() {
		if (mMenuDot != null && !isRightBtnShowSearch) {
			mMenuDot.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * INVISIBLE keeps the dot's space in the layout.
	 */
	private void hideMenuDot() {
		if (mMenuDot != null) {
			mMenuDot.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Type 11 is the subscribe entry built in initCompMenuSpinner; when any such entry gets the
	 * dot, the dot on the menu icon is shown as well.
	 */
	private void showSubribeDot() {
		if (mMenuSpinner != null) {
			boolean isShowMenuDot = false;
			List<EleHeaderMenuItem> items = mMenuSpinner.getDataList();
			
			if (items != null) {
				for (EleHeaderMenuItem eleHeaderMenuItem : items) {
					if (eleHeaderMenuItem.getType() == 11) {
						eleHeaderMenuItem.setShowDot(true);
						isShowMenuDot = true;
					}
				}
			}
			
			mMenuSpinner.notifyDataSetChanged();
			if (isShowMenuDot) {
				showMenuDot();
			}
		}
	}
	
	/**
	 * Clears the subscribe entry's dot and hides the menu-icon dot only if no other entry still
	 * shows one.
	 */
	private void hideSubribeDot() {
		if (mMenuSpinner != null) {
			boolean isShowMenuDot = false;
			List<EleHeaderMenuItem> items = mMenuSpinner.getDataList();
			
			if (items != null) {
				for (EleHeaderMenuItem eleHeaderMenuItem : items) {
					if (eleHeaderMenuItem.getType() == 11) {
						eleHeaderMenuItem.setShowDot(false);
					} else if (eleHeaderMenuItem.isShowDot()) {
						isShowMenuDot = true;
					}
				}
			}
			
			mMenuSpinner.notifyDataSetChanged();

			if (!isShowMenuDot) { // 如果全部红点都消失了
				hideMenuDot();
			}
		}
	}
	
	/**
	 * The menu icon shows the mask before opening the popup below the header; the dismiss listener
	 * hides the mask again.
	 */
	private void initListener() {
		if (mRadioGroup != null) {
			mRadioGroup.setOnCheckedChangeListener(this);
		}

		if (mMenuIVIcon != null) {
			mMenuIVIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mMenuMaskView != null) {
						mMenuMaskView.setVisibility(View.VISIBLE);
					}
					if (mMenuSpinner != null && mHeaderFL != null) {
						mMenuSpinner.showPopupWindow(mHeaderFL);
					}
				}
			});
		}

		if (mIvSearch != null) {
			mIvSearch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					goSearch();
				}
			});
		}

		mMenuSpinnerDismissListener = new MenuSpinnerDismissListener();
		if (mMenuSpinner != null) {
			mMenuSpinner.setOnDismissListener(mMenuSpinnerDismissListener);
		}

		if (tvStaticTip != null) {
			tvStaticTip.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A tip without a tag retries the whole page through initShow; the "community"
					// tag retries only the community lookup.
					String retryTag = v.getTag() != null ? (String) v.getTag() : "";
					retry(retryTag);
				}
			});
		}

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
        		getActivity().finish();
            }
        });
    }


	/**
	 * Tags other than empty or "community" are ignored.
	 */
	private void retry(String retryTag) {
		if (TextUtils.isEmpty(retryTag)) {
			initShow();
		} else if (retryTag.contentEquals("community")) {
			checkCommunityInfo();
		}
	}

	/**
	 * The tag set here is what the tip's click handler passes to retry.
	 */
	private void showCommunityError() {
		showStaticTip(R.string.ele_mf_community_error);
		tvStaticTip.setTag("community");
	}

	/**
	 * The "nav_right_btn_type" value "search" shows a search icon in place of the menu; any other
	 * value, "menu" by default, builds the popup menu. The report icon is shown and made clickable
	 * only when the "ele_report" flag and the learning-report dependency are both true.
	 */
	private void initRightBtn() {
		// This runs only once per view creation, because the flag is set before any configuration
		// is read.
		if (!mIsCompMenuSpinnerInited) {
			mIsCompMenuSpinnerInited = true;
			AppFactory instance = AppFactory.instance();
			ComponentBase ele_component = instance.getComponent("com.nd.hy.elearning");
			if (ele_component != null) {
				String rightBtnType = ele_component.getComponentConfigBean().getProperty("nav_right_btn_type",
						"menu");
				if (rightBtnType.equals("search")) {
					isRightBtnShowSearch = true;
					mMenuIV.setVisibility(View.VISIBLE);
					mMenuIVIcon.setVisibility(View.GONE);
					mIvSearch.setVisibility(View.VISIBLE);
				} else {
					mMenuIVIcon.setVisibility(View.VISIBLE);
					mIvSearch.setVisibility(View.GONE);
					initCompMenuSpinner();
				}

				boolean isShowReportConfig=ele_component.getComponentConfigBean().getPropertyBool("ele_report",false);
				boolean isComponentExist=DependenciesCheckedUtil.hasLearningReportDependency();
				// The non-short-circuit & evaluates both values, and both must be true.
				boolean isShowReport=isShowReportConfig&isComponentExist;
				Log.i("mainFragment","isShowReport"+isShowReport+" isShowReportConfig:"+isShowReportConfig+" isComponentExist:"+isComponentExist);
				mIvReport.setVisibility(isShowReport?View.VISIBLE:View.GONE);
				if (isShowReport){
					mIvReport.setOnClickListener(this);   //添加点击事件
				}
			}
		}
	}

	/**
	 * An empty "ele_menu" value hides the menu and returns before any item is built. Otherwise the
	 * comma-separated keys are matched in order, unknown keys are skipped and some keys also need
	 * their dependency; the interest item (12) and the subscribe item (11) are then appended
	 * whenever their dependencies exist.
	 */
	private void initCompMenuSpinner() {
		String[] menuKeys = new String[0];
		ComponentBase componentBase = AppFactory.instance().getComponent("com.nd.hy.elearning");
		if (componentBase != null) {
			String menu = componentBase.getComponentConfigBean().getProperty("ele_menu", "");
			if (TextUtils.isEmpty(menu)) {
				mMenuIV.setVisibility(View.GONE);
				return;
			} else {
				menuKeys = menu.split(",");
			}
		}
		List<EleHeaderMenuItem> items = new ArrayList<>();
		// Each item's type number is the value onItemClick switches on.
		for (int i = 0; i < menuKeys.length; i++) {
			if (menuKeys[i].contentEquals("search")) {
				EleHeaderMenuItem item = new EleHeaderMenuItem(
						R.drawable.ele_mf_general_top_ic_search_normal,
						getString(R.string.ele_mf_compulsory_dropdown_search),
						4);
				items.add(item);
			} else if (menuKeys[i].contentEquals("qa") && DependenciesCheckedUtil.hasAnswerDependency()) {
				items.add(
						new EleHeaderMenuItem(R.drawable.ele_mf_general_top_ic_chat_normal,
								getString(R.string.ele_mf_compulsory_dropdown_problem),
								5));
			} else if (menuKeys[i].contentEquals("download") && DependenciesCheckedUtil.hasDownloadDependency()) {
				items.add(new EleHeaderMenuItem(R.drawable.ele_mf_general_top_ic_download_normal,
						getString(R.string.ele_mf_compulsory_dropdown_download),
						6));
			} else if (menuKeys[i].contentEquals("faq") && DependenciesCheckedUtil.hasFaqDependency()) {
				items.add(new EleHeaderMenuItem(R.drawable.ele_mutual_menu_faq,
						getString(R.string.ele_mf_compulsory_dropdown_faq),
						8));
			} else if (menuKeys[i].contentEquals("collection")) {
				items.add(new EleHeaderMenuItem(R.drawable.ele_mf_ic_collection,
						getString(R.string.ele_mf_compulsory_collection),
						9));
			} else if (menuKeys[i].contentEquals("mine")) {
				items.add(new EleHeaderMenuItem(R.drawable.ele_mf_ic_mine,
						getString(R.string.ele_mf_compulsory_mine),
						10));
			} else if (menuKeys[i].contentEquals("shopping_cart")) {
				items.add(new EleHeaderMenuItem(R.drawable.ele_mf_popup_icon_shopping_cart,
						getString(R.string.ele_mf_menu_shopping_cart),
						13));
			} else if (menuKeys[i].contentEquals("order")) {
				items.add(new EleHeaderMenuItem(R.drawable.ele_mf_popup_icon_order,
						getString(R.string.ele_mf_menu_my_order),
						14));
			}
		}
		
		if (DependenciesCheckedUtil.hasRecocourseDependency()) {
			items.add(new EleHeaderMenuItem(R.drawable.ele_mf_ic_interest_normal,
					getString(R.string.ele_mf_my_interest),
					12));
		}
		
		if (DependenciesCheckedUtil.hasSubscribeDependency()) {
			items.add(new EleHeaderMenuItem(R.drawable.ele_mf_popup_icon_subscribe_normal,
					getString(R.string.ele_mf_subscribe),
					11));
		}
		
		
		// With no item left, for example keys whose dependencies are all missing, the menu area
		// stays hidden.
		if (items.isEmpty()) {
			mMenuIV.setVisibility(View.GONE);
		} else {
			mMenuIV.setVisibility(View.VISIBLE);
			if (mMenuSpinner != null) {
				mMenuSpinner.initCompPop(items, this, 0);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (mMenuSpinner != null) {
			mMenuSpinner.dismiss();
		}

		List<EleHeaderMenuItem> menuItems = mMenuSpinner.getDataList();

		if (menuItems != null) {
			final EleHeaderMenuItem item = menuItems.get(position);
			switch (item.getType()) {
				case 4:
					goSearch();
					break;
				case 5:
					CmpLaunchUtil.goQaPage(getActivity());
					break;
				case 6:
					CmpLaunchUtil.goDownloadPage(getActivity());
					break;
				case 8:
					CmpLaunchUtil.goFaqPage(getActivity());
					break;
				case 9:
					CmpLaunchUtil.goEleCollection(getActivity());
					break;
				case 10:
					CmpLaunchUtil.goMyStudyMine(getActivity());
					break;
				case 11:
					if (LoginValidateUtil.loginValidate(getActivity().getSupportFragmentManager())){
						CmpLaunchUtil.goSubscribe(getActivity());
						hideSubribeDot();
					}
					break;
                case 12:
                	if (LoginValidateUtil.loginValidate(getActivity().getSupportFragmentManager())){
						CmpLaunchUtil.goMyInterest(getActivity());
					}
                    break;
				case 13:
					CmpLaunchUtil.goShoppingCart(getActivity());
					break;
				case 14:
					CmpLaunchUtil.goMyOrder(getActivity());
					break;
				default:
					break;
			}
		}
	}

	private void goSearch() {
		CmpLaunchUtil.goSearchChannel(getActivity());
	}

	/**
	 * The interest check runs on every call, while the page content is built only until the first
	 * success.
	 */
	private void initShow() {
		requestMyInterest();
		if (!isInitShow) {
			showMainResult();
		}
	}

	/**
	 * Opens the interest page and records the guidance flag on the server when guidance is needed.
	 * Any successful reply also stores a local flag for this user, so requestMyInterest stops
	 * asking; a failed request is ignored and is asked again on the next initShow.
	 */
	private void requestUserGuidance() {
		bind(BaseManager.getAuxoRecoGatewayApi().getUserGuidance(UCManager.getInstance().getCurrentUserId()))
				.subscribe(new Action1<UserGuidance>() {
					@Override
					public void call(UserGuidance userGuidance) {
						if (userGuidance != null && userGuidance.isNeedGuidance()) {
							showMyInterestFragment();
							setUserGuidanceFlag();
						}
						//请求成功后，将登录过的标志维持在sp中
						getSharedPreferenceUtil().setInterestTagFlag(UCManagerUtil.getUserId(), true);
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
					}
				});
	}

	/**
	 * Sends a record with the SET_INTEREST_TAG key set to true for the current user; only an error
	 * is surfaced, as a snackbar.
	 */
	private void setUserGuidanceFlag() {
		UserGuidance userGuidance = new UserGuidance();
		List<UserGuidance.Item> items = new ArrayList<UserGuidance.Item>();
		UserGuidance.Item item = new UserGuidance.Item();
		item.setItemKey(SET_INTEREST_TAG);
		item.setItemValue(true);
		items.add(item);
		userGuidance.setUserId(UCManager.getInstance().getCurrentUserId());
		userGuidance.setUserGuidances(items);
		BaseManager.getRecommendCourseApi().createUserGuidance(userGuidance)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<UserGuidance>() {
					@Override
					public void call(UserGuidance userGuidance) {
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						showSnackBar(throwable.getMessage());
					}
				});
	}

	private void showMainResult() {
		showResult();
	}

	private void showResult() {
		initMain();
	}

	/**
	 * The right button is set up even before the tabs are ready, but the page counts as shown only
	 * when the tabs exist and a tab body was displayed.
	 */
	private void initMain() {
		initRightBtn();
		if (isTabInit && tabs.length > 0 && showPageContent()) {
			isInitShow = true;
		}
	}
	
	/**
	 * Asks for guidance only for a logged-in user whose app has the recommend-course dependency
	 * and who has no local interest flag yet.
	 */
	private void requestMyInterest() {
		if (UCManagerUtil.isUserLogin() &&
				DependenciesCheckedUtil.hasRecocourseDependency() &&
				!getSharedPreferenceUtil().hasSetInterestTag(UCManagerUtil.getUserId())) {
			requestUserGuidance();
		}
	}

	/**
	 * 显示主页内容体
	 *
	 * @return 是否显示了tab内容
	 */
	private boolean showPageContent() {
		// Swaps the error tip for the main layout, shows the header and body, and hides the
		// preview even when no body could be shown.
		if (tvStaticTip != null) {
			tvStaticTip.setVisibility(View.GONE);
		}
		if (llMain != null) {
			llMain.setVisibility(View.VISIBLE);
		}
		showHeader();
		boolean success = showBody();
		hideMainPreview();
		return success;
	}

	/**
	 * The reverse of showPageContent: hides the main layout and shows the given message.
	 */
	private void showStaticTip(int resStr) {
		if (llMain != null) {
			llMain.setVisibility(View.GONE);
		}
		if (tvStaticTip != null) {
			tvStaticTip.setVisibility(View.VISIBLE);
			tvStaticTip.setText(resStr);
		}
	}

	/**
	 * 刷新主页面头部的显示
	 */
	private void showHeader() {
		showCompModeHeader();
	}

	/**
	 * 显示tab的内容体
	 *
	 * @return 是否显示了tab内容
	 */
	private boolean showBody() {
		return showTabBody();
	}

	private void hideMainPreview() {
		mIvMainPreview.setVisibility(View.GONE);
	}

	/**
	 * 显示组件化模式的头部
	 */
	private void showCompModeHeader() {
		// Fires the "ele_subscription_state" app event with empty data each time the header is
		// shown.
		if (mHeaderFL != null) {
			mHeaderFL.setVisibility(View.VISIBLE);
			MapScriptable data = new MapScriptable();
			AppFactory.instance().triggerEvent(getContext(), "ele_subscription_state", data);
		}
	}

	/**
	 * 显示tab相关的内容体
	 *
	 * @return 是否显示了tab内容
	 */
	private boolean showTabBody() {
		// Returns false when nothing is checked, since id -1 has no map entry, or when the
		// button's tag is not an EleHomeTab.
		if (mRadioGroup != null) {
			int radioButtonId = mRadioGroup.getCheckedRadioButtonId();
			RadioButton radioButton = radioButtonMap.get(radioButtonId);
			if (radioButton != null) {
				Object tag = radioButton.getTag();
				if (tag != null && tag instanceof EleHomeTab) {
					EleHomeTab homeTab = (EleHomeTab) tag;
					switchFragment(homeTab);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Only the report icon is routed here, set up in initRightBtn.
	 */
	@Override
	public void onClick(View v) {
		if(v.getId()== R.id.iv_report){
			CmpLaunchUtil.goLearningReport(getActivity());
		}
	}


	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int rbId) {
		onCompRadioButtonCheckChange(rbId);
	}

	private void onCompRadioButtonCheckChange(int rbId) {

			RadioButton radioButton = radioButtonMap.get(rbId);
			// An unknown id, for example a saved id that is no longer in the map, selects no tab.
			if (radioButton == null) {
				return;
			}
			EleHomeTab homeTab = (EleHomeTab) radioButton.getTag();

			// The all-courses tab needs no login; any other tab is shown only after the login
			// check passes. When it fails, the selection moves back to all courses, which calls
			// this method again.
			if(rbId == studyAllButtonId && radioButton != null){
				switchFragment(homeTab);
			}else {
				if (LoginValidateUtil.loginValidate(getActivity().getSupportFragmentManager())) {
					switchFragment(homeTab);
				} else {
					if (studyAllButtonId != -1) {
						mRadioGroup.check(studyAllButtonId);
					}
				}
			}
	}

	/**
	 * Removes every known tab fragment in one transaction and runs it at once; with an empty tab
	 * list nothing is committed.
	 */
	private void clearSubFragment() {
		FragmentManager fm = getChildFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		if (homeTabList != null && !homeTabList.isEmpty()) {
			for (EleHomeTab etab : homeTabList) {
				Fragment fragment = fm.findFragmentByTag(etab.getTab());
				if (fragment != null) {
					ft.remove(fragment);
				}
			}
			ft.commitAllowingStateLoss();
			fm.executePendingTransactions();
		}
	}

	/**
	 * The new fragment is shown before the previous one is hidden, and the tag comparison keeps a
	 * reselected tab from being hidden right after it was shown.
	 */
	private void switchFragment(EleHomeTab homeTab) {
		showFragment(homeTab);
		if (lastShowFragmentTag != null && !lastShowFragmentTag.contentEquals(homeTab.getTab())) {
			hideFragment(lastShowFragmentTag);
		}
		lastShowFragmentTag = homeTab.getTab();
	}


	/**
	 * Rebuilds or re-checks the page, then clears the sticky login event so it is not delivered
	 * again.
	 */
	@ReceiveEvents(name = "mfAucUserLoginSuccess")
	private void onUserLoginSuccess() {
		initShow();
		EventBus.clearStickyEvents("mfAucUserLoginSuccess");
	}

	@ReceiveEvents(name = "afterIndustryEduAppInit")
	private void afterIndustryEduAppInit() {
		initShow();
	}

	/**
	 * Checks the all-courses button on a later pass of the current thread's message queue; nothing
	 * happens when that tab does not exist.
	 */
	@ReceiveEvents(name = "ele_f_go_to_all_courses")
	private void shiftToDiscoverCoursePage() {
		// 通过post切换到全部课程tab
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				if (mRadioGroup != null) {
					if (studyAllButtonId != -1) {
						mRadioGroup.check(studyAllButtonId);
					}
				}
			}
		});
	}

	/**
	 * Hides the fragment only if it is found and visible, and runs the transaction at once.
	 */
	private void hideFragment(final String fragmentTag) {
		FragmentManager fm = getChildFragmentManager();
		Fragment fragment = fm.findFragmentByTag(fragmentTag);
		if (fragment != null && !fragment.isHidden()) {
			FragmentTransaction ft = fm.beginTransaction();
			ft.hide(fragment);
			ft.commitAllowingStateLoss();
			fm.executePendingTransactions();
		}
	}

	/**
	 * Each tab's fragment is found by its tab string, or created and added to the tab container on
	 * first use; a null result from createFragment leaves the transaction uncommitted and skips
	 * the analytics. The transaction is executed at once so the fragment is in place when
	 * switchFragment hides the old one.
	 */
	private void showFragment(EleHomeTab homeTab) {
		if (getActivity() == null || getContext() == null || !isAdded()) {
			return;
		}
		FragmentManager fm = getChildFragmentManager();
		Fragment fragment = fm.findFragmentByTag(homeTab.getTab());
		FragmentTransaction ft = fm.beginTransaction();
		if (fragment == null) {
			fragment = createFragment(homeTab);
			if (fragment == null) {
				return;
			}
			ft.add(R.id.ele_mf_fl_study_tab, fragment, homeTab.getTab());
		}
		if (fragment != null && fragment.isHidden()) {
			ft.show(fragment);
		}
		ft.commitAllowingStateLoss();
		fm.executePendingTransactions();

		// 切下统计
		String tabTag = homeTab.getTab();
		// Only the all-courses and my-study tabs are reported, and they are reported on every
		// show, not only on creation.
		switch (tabTag) {
			case "studymain,default":
				EleAnalyticsUtils.eventShowAllStudyFragment(getContext());
				break;
			case "mystudy2,default":
				EleAnalyticsUtils.eventShowMyStudyFragment(getContext());
				break;
		}
	}

	/**
	 * Reuses an existing fragment with the interest tag and otherwise builds the React interest
	 * page.
	 */
	private void showMyInterestFragment(){
		if (getActivity() == null || getContext() == null || !isAdded()) {
			return;
		}
		FragmentManager fm = getChildFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		Fragment fragment = fm.findFragmentByTag(MY_INTEREST_TAG);
		if (fragment == null) {
			fragment = getMyInterestFragment();
		}
		if (fragment != null) {
			// The interest page goes into its own container, separate from the tab body. Like the
			// tab transactions, this allows state loss.
			ft.replace(R.id.ele_mf_fl_my_interest, fragment, MY_INTEREST_TAG);
			ft.commitAllowingStateLoss();
		}
	}

	/**
	 * Opens the recommend-course interest page as a React fragment with isNewUser=true.
	 */
	private Fragment getMyInterestFragment() {
		return ReactContainerFragment.getReactFragment(getContext(), "react://com.nd.sdp.component.e-recommend-course/my_interest?isNewUser=true");
	}

	/**
	 * 创建请求的Fragment
	 *
	 * @param homeTab
	 * @return
	 */
	private Fragment createFragment(EleHomeTab homeTab) {
		// Maps the tab string to a builder; any tab string not listed goes through the channel
		// lookup in getCommonFragment, and every builder may return null.
		Fragment fragment;
		String tag = homeTab.getTab();
		switch (tag) {
			case "studymain,default":
				fragment = getStudyTabFragment();
				break;
			case "studymain,community":
				fragment = getCommunityChannelFragment();
				break;
			case "forcestudy2,default":
				fragment = getForceStudyFragment(homeTab);
				break;
			case "mystudy2,default":
				fragment = getStudyMineFragment(homeTab);
				break;
			case "newstudytask,default":
				fragment = getNewStudyTaskFragment(homeTab);
				break;
			case "studymain,nodata":
				fragment = getEmptyFragment();
				break;
			default:
				fragment = getCommonFragment(homeTab);
				break;
		}
		return fragment;
	}

	private Fragment getEmptyFragment() {
		return new EmptyFragment();
	}

	/**
	 * Returns the channel page for the tab's type and parameter, or null when no IELComponent
	 * channel is registered for that type.
	 */
	public Fragment getCommonFragment(EleHomeTab homeTab) {
		Fragment fragment = null;
		IChannelHelper channelHelper = ChannelFactory.getChannel(homeTab.getTabType());
		if (channelHelper != null && channelHelper instanceof IELComponent) {
			IELComponent iComponent = (IELComponent) channelHelper;
			fragment = iComponent.getChannelPage(homeTab.getTabType(), homeTab.getTabParam());
		}
		return fragment;
	}

	//new_study_task
	public Fragment getNewStudyTaskFragment(EleHomeTab homeTab) {
		// Built the same way as getCommonFragment, through the channel registered for the tab
		// type.
		Fragment fragment = null;
		IChannelHelper channelHelper = ChannelFactory.getChannel(homeTab.getTabType());
		if (channelHelper != null && channelHelper instanceof IELComponent) {
			IELComponent iComponent = (IELComponent) channelHelper;
			fragment = iComponent.getChannelPage(homeTab.getTabType(), homeTab.getTabParam());
		}
		return fragment;
	}

	// 强制学习
	public Fragment getForceStudyFragment(EleHomeTab homeTab) {
		// Only with Config.isForceStudy2 set: first the tab type's channel page, then the fragment
		// of the "eforcelearn" channel when it is registered; otherwise null.
		Fragment fragment = null;
		if (com.nd.sdp.android.module.mutual.base.Config.isForceStudy2) {
			IChannelHelper channelHelper = ChannelFactory.getChannel(homeTab.getTabType());
			if (channelHelper != null && channelHelper instanceof IELComponent) {
				IELComponent iComponent = (IELComponent) channelHelper;
				fragment = iComponent.getChannelPage(homeTab.getTabType(), homeTab.getTabParam());
			}

			if (fragment == null) {
				if (ChannelFactory.isContainChannel("eforcelearn")) {
					fragment = ChannelFactory.getChannel("eforcelearn").getChannelFragment("eforcelearn");
				}
			}
		}
		return fragment;
	}

	/***
	 * 拼接社区图谱的react地址并创建Fragment
	 * <p/>
	 * channelIds: 'channelId1|channelId2|channelId3'
	 * titles: 'title1|title2|title3';//对应着ChannelIds的顺序
	 */
	public Fragment getCommunityChannelFragment() {
		Fragment reactFragment;
		//拼接react图谱地址
		if (communityChannelsVo != null) {
			StringBuffer reactCmp = new StringBuffer("react://com.nd.sdp.component.ele-channel/index");
			reactCmp.append("?channelIds=");
			reactCmp.append(communityChannelsVo.getChannelIds());
			reactCmp.append("&titles=");
			reactCmp.append(Utils.baseEncode(communityChannelsVo.getChannelTitles()));
			reactCmp.append("&community_id=");
			reactCmp.append(communityChannelsVo.getCommunityId());
			if (communityChannelsVo.getOverrideTenant() != null
					&& !TextUtils.isEmpty(communityChannelsVo.getOverrideTenant().getOverrideSdpBizType())) {
				reactCmp.append("&biz_type=").append(communityChannelsVo.getOverrideTenant().getOverrideSdpBizType());
			}
			reactCmp.append("&topDistance=").append("48");
			Log.i("MutualComponent", "getCommunityChannelFragment--> reactCmp: " + reactCmp);
			reactFragment = ReactContainerFragment.getReactFragment(getContext(), reactCmp.toString());
		} else {
			Log.i("MutualComponent", "getCommunityChannelFragment-->communityChannelsVo=null");
			reactFragment = null;
		}
		return reactFragment;
	}

	/**
	 * Only with Config.isMyStudy2 set: first the tab type's channel page, then the fragment of the
	 * "emylearn" channel when it is registered; otherwise null.
	 */
	public Fragment getStudyMineFragment(EleHomeTab homeTab) {
		Fragment fragment = null;

		if (Config.isMyStudy2) {
			IChannelHelper channelHelper = ChannelFactory.getChannel(homeTab.getTabType());
			if (channelHelper != null && channelHelper instanceof IELComponent) {
				IELComponent iComponent = (IELComponent) channelHelper;
				fragment = iComponent.getChannelPage(homeTab.getTabType(), homeTab.getTabParam());
			}

			if (fragment == null) {
				if (ChannelFactory.isContainChannel("emylearn")) {
					fragment = ChannelFactory.getChannel("emylearn").getChannelFragment("emylearn");
				}
			}
		}
		return fragment;
	}

	/**
	 * A new ChannelFragment on each call, passed the channel-role flag; showFragment calls this
	 * only when no fragment with the tab's tag exists yet.
	 */
	public Fragment getStudyTabFragment() {
		Log.i("MutualComponent", "getStudyTabFragment()...");

		ChannelFragment channel_fragment = new ChannelFragment();
		Bundle bundle = new Bundle(); // 声明一个Bundle对象，用来存储数据
		bundle.putBoolean("channelRole", hasChannelRole); // 在Bundle对象中添加频道权限标记
		channel_fragment.setArguments(bundle); // 将bundle对象设置给Fragment

		return channel_fragment;
	}

	/**
	 * Hides the interest page rather than removing it, so a later showMyInterestFragment finds it
	 * again by its tag.
	 */
	@ReceiveEvents(name = "ele_mf_close_my_interest_fragment")
	private void onCloseMyInterestFragment() {
		hideFragment(MY_INTEREST_TAG);
	}

	// 用户权限改变事件
	@ReceiveEvents(name = "ele_mf_user_change_role")
	private void onUserChangeRole() {
		// Clears the sticky event first, then refreshes the header and body of a page that was
		// shown, or runs the full initShow when the page has not been shown yet.
		EventBus.clearStickyEvents("ele_mf_user_change_role");
		if (isInitShow) {
			showMainResult();
		}else{
			//在主页面加载失败时，重新加载页面
		    initShow();
        }
	}

}
