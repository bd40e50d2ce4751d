/*
 * Builds the "my study" screen: a header with back, filter and search actions, a tab strip over a
 * view pager of study-status list fragments, and a panel filter of resource types. afterCreate
 * finds the views, creates the tabs and shows a loading state, then bindData zips the count and
 * resource-type store streams to set tab titles and filter conditions. Each onReadyResume, and
 * each "event_refresh_my_study_status_count" event, runs requestData, which posts count-change
 * events, adds or removes the enroll and require tabs, and retitles the tabs. Shared state is
 * tabItems, which backs the pager adapter, filterConditionList, which grows across loads, and
 * mMyStudyStatusCountVo, the last counts seen.
 */
package com.nd.hy.android.elearning.mystudy.view.center;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.elearning.mystudy.config.StudyStatus;
import com.nd.hy.android.elearning.mystudy.module.FilterCondition;
import com.nd.hy.android.elearning.mystudy.module.FilterResult;
import com.nd.hy.android.elearning.mystudy.module.MyStudyStatusCountVo;
import com.nd.hy.android.elearning.mystudy.module.ResourceTypeVo;
import com.nd.hy.android.elearning.mystudy.module.UnitBusinessTypesItem;
import com.nd.hy.android.elearning.mystudy.module.UserStudyUnitVo;
import com.nd.hy.android.elearning.mystudy.store.MyStudyStatusCountVoStore;
import com.nd.hy.android.elearning.mystudy.store.MyStudyStore;
import com.nd.hy.android.elearning.mystudy.store.ResourceTypesStore;
import com.nd.hy.android.elearning.mystudy.util.AppFactoryConfWrapper;
import com.nd.hy.android.elearning.mystudy.util.CardUitl;
import com.nd.hy.android.elearning.mystudy.util.CloudAtlasUtil;
import com.nd.hy.android.elearning.mystudy.util.CommonUtils;
import com.nd.hy.android.elearning.mystudy.util.FastClickUtils;
import com.nd.hy.android.content.lib.player.util.ViewUtil;
import com.nd.hy.android.elearning.mystudy.view.base.BaseFragment;
import com.nd.hy.android.elearning.mystudy.view.center.adapter.EleAllViewPagerAdapter;
import com.nd.hy.android.elearning.mystudy.view.mine.EleRequiredCourseFragment;
import com.nd.hy.android.elearning.mystudy.view.mystudy.EleMyStudyEnrollUnderwayFragment;
import com.nd.hy.android.elearning.mystudy.view.mystudy.EleStudyMineCompletedFragment;
import com.nd.hy.android.elearning.mystudy.view.mystudy.EleStudyMineLearningFragment;
import com.nd.hy.android.elearning.mystudy.view.mystudy.EleStudyMineNotStartFragment;
import com.nd.hy.android.elearning.mystudy.widget.CommonConfirmDlg;
import com.nd.hy.android.elearning.mystudy.widget.SimpleHeader;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.sdp.android.ele.common.ui.common.OnFilterChangedListener;
import com.nd.sdp.android.ele.common.ui.filter.data.AbsFilterCondition;
import com.nd.sdp.android.ele.common.ui.filter.data.ConditionTreeNode;
import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterCondition;
import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterResult;
import com.nd.sdp.android.ele.common.ui.filter.view.AbsCompoundFilterView;
import com.nd.sdp.android.ele.common.ui.filter.view.AbsFilterView;
import com.nd.sdp.android.ele.common.ui.filter.view.PanelFilterView;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func2;

/**
 * 资源类型筛选/Tab页数/数据加载
 */
public class EleStudyAllFragment extends BaseFragment {
    /**
     * Its only condition list is built by setPanelFilterData from filterConditionList, and user
     * selections come back through mOnFilterChangedListener.
     */
    private PanelFilterView mPanelFilterView;

    /**
     * Map keys that carry the two zipped results from the zip function to the subscriber, in both
     * bindData and requestData.
     */
    public static final String MY_STUDY_STATUS_COUNT_VO = "MyStudyStatusCountVo";//学习统计

    public static final String RESOURCE_TYPE_VOS = "resourceTypeVos";

    /**
     * Count type string sent with every getMyStudyStatusCountVo request in requestData.
     */
    private String countTypes = "studying_require_course_count";



    private RelativeLayout mRlRoot;

    private TabLayout mTabLayout;

    private ViewPager mVpPager;

    private EleAllViewPagerAdapter mPagerAdapter;

    /**
     * Previous count snapshot; it stays null until the first requestData result, and
     * postCountChangedEvents compares each new result against it.
     */
    private MyStudyStatusCountVo mMyStudyStatusCountVo;

    private StateViewManager mStateViewManager;

    /**
     * Ordered tab fragments shared with mPagerAdapter; index i must match tab i in initTbTitles
     * and the pager's current item in postCountChangedEvents, and every change is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<Fragment> tabItems = new ArrayList<>();

    /**
     * Resource-type conditions gathered from every load and deduplicated on value plus group name;
     * the shown code never clears it, so later loads only append.
     */
    private List<FilterCondition> filterConditionList;

    public EleStudyAllFragment() {
        // Created in the constructor so the filter listener and disposeFilterData can read it
        // before any data has loaded.
        filterConditionList = new ArrayList<FilterCondition>();
    }

    /**
     * Converts the panel's selected node values (condition ids) back into the group name and value
     * pairs of the matching conditions.
     */
    private OnFilterChangedListener mOnFilterChangedListener = new OnFilterChangedListener() {

        @Override
        public void onFilterResultChanged(AbsFilterView filterView, List<SingleFilterResult> filterResultList) {
            // Only the first SingleFilterResult is read because setPanelFilterData installs one
            // condition. Example: selected values ["3"] and a condition with id "3", group "g" and
            // value "course:x" give one FilterResult("g", "course:x"). If nothing is selected, an
            // empty list is still posted.
            List<FilterResult> filterResultListNew = new ArrayList<FilterResult>();
            if (!filterResultList.isEmpty() && filterResultList.get(0) != null && filterResultList.get(0).getValueList() != null
                    && !filterResultList.get(0).getValueList().isEmpty()) {
                for (String singleFilterResult : filterResultList.get(0).getValueList()) {
                    if (singleFilterResult != null && filterConditionList != null && filterConditionList.size() > 0) {
                        for (FilterCondition filterCondition : filterConditionList) {
                            // Ids are matched without regard to case. Every condition with a
                            // matching id adds its own entry, so duplicate ids produce duplicate
                            // results.
                            if (singleFilterResult.equalsIgnoreCase(filterCondition.getId())) {
                                FilterResult filterResult = new FilterResult();
                                filterResult.setGroupList(filterCondition.getGroup_name());
                                filterResult.setValueList(filterCondition.getValue());
                                filterResultListNew.add(filterResult);
                            }
                        }

                    }
                }
            }
            // Posted sticky, so a receiver that registers later still gets the most recent
            // selection.
            EventBus.postEventSticky("ele_my_study_event_on_filter", filterResultListNew);
        }
    };

    private SimpleHeader mShHeader;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_mystudy_fragment_all;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
         // Card data is reset before any view or tab is built.
         CardUitl.reInitCardData(getContext());
        // Order matters. The views must be found before anything uses them. Tabs must exist before
        // bindData sets their titles. The state manager must exist before a data callback calls
        // showContent. initEvent can run before initTabFragment because tabCloudAtlas(0) does not
        // touch the adapter.
        initView();
        initEvent();
        initHeaderView();      //点击事件
        initTabFragment();
        initStateViewManager();
        bindData();
    }

    private void initStateViewManager() {
        // The loading overlay on the root layout stays until a bindData or requestData callback
        // calls showContent.
        mStateViewManager = StateViewManager.with(mRlRoot)
                .build();
        mStateViewManager.showLoading();
    }

    private void bindData() {
        // defer postpones creating the count stream until subscription, while the resource-type
        // stream is bound at once. zip emits only once both have emitted, pairing their values in
        // order.
        Observable.zip(Observable.defer(new Func0<Observable<MyStudyStatusCountVo>>() {
            @Override
            public Observable<MyStudyStatusCountVo> call() {
                return MyStudyStatusCountVoStore.get().bindMyStudyStatusCountVo();
            }
        }), ResourceTypesStore.get().bind(), new Func2<MyStudyStatusCountVo, List<ResourceTypeVo>, HashMap<String, Object>>() {
            @Override
            public HashMap<String, Object> call(MyStudyStatusCountVo myStudyStatusCountVo, List<ResourceTypeVo> resourceTypeVos) {
                HashMap<String, Object> result = new HashMap<>();
                result.put(MY_STUDY_STATUS_COUNT_VO, myStudyStatusCountVo);
                result.put(RESOURCE_TYPE_VOS, resourceTypeVos);
                return result;
            }
        }).compose(applyComputationSchedulers())
                .subscribe(new Action1<HashMap<String, Object>>() {
                    @Override
                    public void call(HashMap<String, Object> resultMap) {
                        // A null or empty map leaves the loading state shown until requestData
                        // finishes.
                        if (resultMap == null || resultMap.isEmpty()) {
                            return;
                        }
                        initTbTitles((MyStudyStatusCountVo) resultMap.get(MY_STUDY_STATUS_COUNT_VO));
                        List<ResourceTypeVo> resourceTypeVos = (List<ResourceTypeVo>) resultMap.get(RESOURCE_TYPE_VOS);
                        disposeFilterData(resourceTypeVos);
                        // The error path also calls showContent so a failed load does not leave
                        // the spinner showing.
                        mStateViewManager.showContent();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        mStateViewManager.showContent();
                    }
                });
    }

    /**
     * Builds one FilterCondition per resource type that has business types or a group name. Its
     * value joins "unitType:businessType" pairs with commas, with a missing business type becoming
     * empty. Example: items (course, a) and (train, null) give "course:a,train:". The id is the
     * numeric id turned into text.
     */
    private void disposeFilterData(List<ResourceTypeVo> resourceTypeVos) {
        if (resourceTypeVos == null || resourceTypeVos.isEmpty()) {
            return;
        }
        String value = "";
        boolean hasUpdate = false;
        for (ResourceTypeVo resourceTypeVo : resourceTypeVos) {
            final List<UnitBusinessTypesItem> unitBusinessTypesItemList = resourceTypeVo.getUnitBusinessTypes();
            if ((unitBusinessTypesItemList != null && !unitBusinessTypesItemList.isEmpty())
                    || !TextUtils.isEmpty(resourceTypeVo.getGroupName())) {
                FilterCondition filterCondition = new FilterCondition();
                filterCondition.setText(resourceTypeVo.getTitle());
                // value is reset for each resource type so one type's pairs do not carry over into
                // the next.
                value = "";
                String businessType = "";
                // a group-only resource type may come without business types
                if (unitBusinessTypesItemList != null) {
                    for (UnitBusinessTypesItem item : unitBusinessTypesItemList) {
                        businessType = item.getBusinessType();
                        businessType = TextUtils.isEmpty(businessType) ? "" : businessType;
                        if (TextUtils.isEmpty(value)) {
                            value = item.getUnitType() + ":" + businessType;
                        } else {
                            value = value + "," + item.getUnitType() + ":" + businessType;
                        }
                    }
                }


                filterCondition.setValue(value);
                filterCondition.setId(resourceTypeVo.getId() + "");
                filterCondition.setGroup_name(resourceTypeVo.getGroupName());
                filterCondition.setDisPlay(resourceTypeVo.getDisplay());

                // A new condition is skipped when an existing one has an equal, non-null value and
                // the same group name (compared without case; two null names count as equal). A
                // skipped condition leaves the stored title, id and display flag unchanged.
                if (filterConditionList.isEmpty()) {
                    filterConditionList.add(filterCondition);
                    hasUpdate = true;
                } else {
                    boolean isContains = false;
                    for (FilterCondition filterCondition1 : filterConditionList) {
                        if ((filterCondition1.getValue() != null && filterCondition1.getValue().equals(filterCondition.getValue()))
                                && (filterCondition1.getGroup_name() == null ? filterCondition.getGroup_name() == null
                                : filterCondition1.getGroup_name().equalsIgnoreCase(filterCondition.getGroup_name()))) {
                            isContains = true;
                            break;
                        }
                    }
                    if (!isContains) {
                        filterConditionList.add(filterCondition);
                        hasUpdate = true;
                    }
                }
            }
        }
        // The panel is rebuilt only when at least one condition was added, so repeated loads of
        // the same types do not reset the user's panel.
        if (hasUpdate) {
            setPanelFilterData(mPanelFilterView);
        }
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        requestData();
    }

    private void initEvent() {
        // Tab 0 is logged here by hand because the page listener fires only on later page changes.
        tabCloudAtlas(0);
        mVpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabCloudAtlas(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mPanelFilterView.addFilterChangedListener(mOnFilterChangedListener);
    }

    private void initView() {
        mShHeader = (SimpleHeader) findViewCall(R.id.sh_ele_all_header);
        mTabLayout = (TabLayout) findViewCall(R.id.tab_layout_all);
        mVpPager = (ViewPager) findViewCall(R.id.vp_ele_all_type);
        mRlRoot = (RelativeLayout) findViewCall(R.id.rl_root);
        mPanelFilterView = (PanelFilterView) findViewCall(R.id.panelFilterView);
    }

    private void initHeaderView() {
        mShHeader.bindLeftView(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
        mShHeader.setCenterText(getString(R.string.ele_mystudy_main_title));
        // The filter and search icons share mClickListener, which tells them apart by view id.
        mShHeader.bindCenterRightView(R.drawable.general_top_icon_screen_normal, "", mClickListener);
        mShHeader.bindRightView(R.drawable.general_top_icon_search_normal, "", mClickListener);
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Taps that come too close together are ignored, so one tap cannot open the panel or
            // search page twice.
            if (FastClickUtils.isFastDoubleClick()) {
                return;
            }
            int id = view.getId();
            if (R.id.tv_header_center_right == id) {  //筛选
                doFilter();
            } else if (R.id.tv_header_right == id) {   //搜索
                doSearch();
            }
        }
    };

    /**
     * 设置筛选数据
     *
     * @param filterView
     */
    private void setPanelFilterData(AbsCompoundFilterView filterView) {
        // Only conditions marked for display become nodes, and each node's value is the condition
        // id that the filter listener matches on. All nodes go into one multi-select condition
        // whose key and title are the same string. If filterConditionList is empty, the panel
        // keeps its old conditions.
        if (filterView != null) {
            List<AbsFilterCondition> panelFilterCondition = new ArrayList<AbsFilterCondition>();
            List<ConditionTreeNode> nodeList = new ArrayList<ConditionTreeNode>();
            if (!filterConditionList.isEmpty()) {
                for (FilterCondition filterCondition : filterConditionList) {
                    if (filterCondition.isDisPlay()) {
                        final ConditionTreeNode child = new ConditionTreeNode();
                        child.setText(filterCondition.getText());
                        child.setValue(filterCondition.getId());
                        nodeList.add(child);
                    }
                }


                SingleFilterCondition condition1 = new SingleFilterCondition().setKey(
                        filterView.getContext().getString(R.string.ele_mystudy_filter_type)).setTitle(
                        filterView.getContext().getString(R.string.ele_mystudy_filter_type)).setData(nodeList).setMultiMode(true).setShowFoldButton(false);
                panelFilterCondition.add(condition1.setShowSubTitle(false));
                filterView.setConditionList(panelFilterCondition);
            }
        }
    }

    private void doFilter() {
        // Clicking the panel view programmatically makes it open.
        mPanelFilterView.performClick();//自动显示
    }

    private void doSearch() {
        // Opens the search component's page through the app factory router.
        EleAppFactory.getInstance().goPage(getActivity(), "cmp://com.nd.sdp.component.elsearch.ele-search/el_search");
    }

    /**
     * 初始化Tab
     */
    private void initTabFragment() {
        // Cleared so that a second call does not duplicate tabs.
        tabItems.clear();
        Bundle bundle = new Bundle();
        bundle.putSerializable("is_new_ui", true);

        // The require tab is first and appears only when the config allows it, followed by not
        // started, learning and completed, so the pager starts with 3 or 4 tabs.
        if (AppFactoryConfWrapper.get().isShowRequestTab()) {
            EleRequiredCourseFragment requireItem = EleRequiredCourseFragment.newInstance(false, true);    //学分课程
            tabItems.add(requireItem);
        }
        EleStudyMineNotStartFragment notStart = EleStudyMineNotStartFragment.newInstance(false, true); //未开始
        tabItems.add(notStart);
        EleStudyMineLearningFragment learningItem = EleStudyMineLearningFragment.newInstance(false, true, StudyStatus.LEARNING);    //学习中
        tabItems.add(learningItem);
        EleStudyMineCompletedFragment completedItem = EleStudyMineCompletedFragment.newInstance(false, true);    //已完成
        tabItems.add(completedItem);

        // The offscreen limit equals the tab count, so every tab fragment stays alive when the
        // user switches tabs.
        mVpPager.setOffscreenPageLimit(tabItems.size());
        mPagerAdapter = new EleAllViewPagerAdapter(getChildFragmentManager(), tabItems);
        mVpPager.setAdapter(mPagerAdapter);
        if (mTabLayout != null) {
            // setupWithViewPager builds the tabs from the adapter, which is why tab i can later be
            // paired with tabItems.get(i).
            mTabLayout.setupWithViewPager(mVpPager);
        }
    }

    /**
     * 设tab的标题
     *
     * @param myStudyStatusCountVo
     */
    private void initTbTitles(MyStudyStatusCountVo myStudyStatusCountVo) {
        // Each tab's title comes from the type of the fragment at the same index. A non-empty
        // configured title overrides the default string, except for the not-started tab, which
        // always uses the default. tabItems.get(i) assumes the list has at least as many entries
        // as there are tabs.
        String titleOfRequireCourse;
        String titleOfLearning;
        String titleOfObligations;
        String titleOfCompleted;
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            final TabLayout.Tab tab = mTabLayout.getTabAt(i);
            Fragment fragment = tabItems.get(i);
            if (fragment instanceof EleRequiredCourseFragment) {
                if (TextUtils.isEmpty(AppFactoryConfWrapper.get().getTitleOfRequireCourse())) {
                    titleOfRequireCourse = getString(R.string.ele_mystudy_mine_require);
                } else {
                    titleOfRequireCourse = AppFactoryConfWrapper.get().getTitleOfRequireCourse();
                }
                if (tab != null) {
                    tab.setText(titleOfRequireCourse);
                }
            } else if (fragment instanceof EleStudyMineLearningFragment) {
                if (TextUtils.isEmpty(AppFactoryConfWrapper.get().getTitleOfLearning())) {
                    titleOfLearning = getString(R.string.ele_mystudy_mine_learning);
                } else {
                    titleOfLearning = AppFactoryConfWrapper.get().getTitleOfLearning();
                }
                if (tab != null) {
                    tab.setText(titleOfLearning);
                }
            } else if (fragment instanceof EleStudyMineNotStartFragment) {
                if (tab != null) {
                    tab.setText(getString(R.string.ele_mystudy_mine_not_start));
                }
            } else if (fragment instanceof EleStudyMineCompletedFragment) {
                if (TextUtils.isEmpty(AppFactoryConfWrapper.get().getTitleOfCompleted())) {
                    titleOfCompleted = getString(R.string.ele_mystudy_mine_complete);
                } else {
                    titleOfCompleted = AppFactoryConfWrapper.get().getTitleOfCompleted();
                }
                if (tab != null) {
                    tab.setText(titleOfCompleted);
                }
            } else if (fragment instanceof EleMyStudyEnrollUnderwayFragment) {
                if (TextUtils.isEmpty(AppFactoryConfWrapper.get().getTitleOfObligations())) {
                    titleOfObligations = getString(R.string.ele_mystudy_mine_obligations);
                } else {
                    titleOfObligations = AppFactoryConfWrapper.get().getTitleOfObligations();
                }
                if (tab != null) {
                    tab.setText(titleOfObligations);
                }
            }
        }
    }

    private void requestData() {
        // Both requests run on IO schedulers and zip pairs their first results into one map, so
        // one failure sends the combined stream to the error handler.
        Observable.zip(MyStudyStatusCountVoStore.get().getMyStudyStatusCountVo(countTypes).compose(applyIoSchedulers()),
                ResourceTypesStore.get().getResourceType().compose(applyIoSchedulers()), new Func2<MyStudyStatusCountVo, List<ResourceTypeVo>, HashMap<String, Object>>() {

                    @Override
                    public HashMap<String, Object> call(MyStudyStatusCountVo myStudyStatusCountVo, List<ResourceTypeVo> resourceTypeVos) {
                        HashMap<String, Object> result = new HashMap<>();
                        result.put(MY_STUDY_STATUS_COUNT_VO, myStudyStatusCountVo);
                        result.put(RESOURCE_TYPE_VOS, resourceTypeVos);
                        return result;
                    }
                }).compose(applyIoSchedulers()).subscribe(new Action1<HashMap<String, Object>>() {
            @Override
            public void call(HashMap<String, Object> resultMap) {
                MyStudyStatusCountVo myStudyStatusCountVo;
                myStudyStatusCountVo = (MyStudyStatusCountVo) resultMap.get(MY_STUDY_STATUS_COUNT_VO);
                // When the counts are null, the tabs and loading state are left as they are, but
                // resource types are still processed below.
                if (myStudyStatusCountVo != null) {
                    // Events are posted first, while tabItems and the current index still reflect
                    // the old tab set. checkTabChanged then changes the tabs before initTbTitles
                    // retitles them.
                    postCountChangedEvents(myStudyStatusCountVo);
                    checkTabChanged(myStudyStatusCountVo);
                    initTbTitles(myStudyStatusCountVo);
                    mStateViewManager.showContent();
                }
                List<ResourceTypeVo> resourceTypeVoList = (List<ResourceTypeVo>) resultMap.get(RESOURCE_TYPE_VOS);
                disposeFilterData(resourceTypeVoList);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On failure the message is shown and the loading overlay is removed, and the
                // earlier tabs and filter stay in place.
                showSnackBar(throwable.getMessage());
                mStateViewManager.showContent();
            }
        });
    }

    /**
     * A positive enrolling count appends the enroll tab at the end, and zero removes it. A
     * positive require count inserts the require tab at index 0, and zero removes it. Negative
     * counts change nothing. Example: enrolling 2 and require 0 with tabs [require, notStart,
     * learning, completed] give [notStart, learning, completed, enroll].
     */
    private void checkTabChanged(MyStudyStatusCountVo myStudyStatusCountVo) {
        if (myStudyStatusCountVo.getEnrollingCount() > 0) {
            addTab("enroll", mTabLayout.getTabCount());
        } else if (myStudyStatusCountVo.getEnrollingCount() == 0) {
            //删除报名活动Tab
            removeTab("enroll");
        }
        if (myStudyStatusCountVo.getStudyingRequireCourseCount() > 0) {
            //添加必修课Tab
            addTab("require", 0);
        } else if (myStudyStatusCountVo.getStudyingRequireCourseCount() == 0) {
            //删除必修课Tab
            removeTab("require");
        }
    }

    /**
     * Returns without change if a fragment of the requested type is already present. The require
     * branch is also gated by the config flag and notifies and returns itself. The enroll branch,
     * and any other type, reach the final notify.
     */
    private void addTab(String type, int addPosition) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("is_new_ui", true);

        if ("enroll".equals(type)) {
            for (Fragment baseStudyTabFragment : tabItems) {
                if (baseStudyTabFragment instanceof EleMyStudyEnrollUnderwayFragment) {
                    //有报名Tab,return
                    return;
                }
            }
            //没有报名Tab,添加
            EleMyStudyEnrollUnderwayFragment enrollItem = EleMyStudyEnrollUnderwayFragment.newInstance();
            tabItems.add(addPosition, enrollItem);
        } else if ("require".equals(type)) {
            if (AppFactoryConfWrapper.get().isShowRequestTab()) {
                for (Fragment baseStudyTabFragment : tabItems) { //有必修课Tab,return
                    if (baseStudyTabFragment instanceof EleRequiredCourseFragment) {
                        return;
                    }
                }
                //没有必修课Tab,添加
                EleRequiredCourseFragment requireItem = EleRequiredCourseFragment.newInstance(false, true);    //学分课程
                tabItems.add(addPosition, requireItem);
                mPagerAdapter.notifyDataSetChanged();
            }
            return;
        }
        mPagerAdapter.notifyDataSetChanged();
    }

    /**
     * Removes only the first fragment of the given type. Breaking right after remove stops the
     * for-each from continuing over the changed list. The adapter is notified even when nothing
     * was removed.
     */
    private void removeTab(String type) {
        if ("enroll".equals(type)) {
            for (Fragment baseStudyTabFragment : tabItems) { //有报名Tab,移除
                if (baseStudyTabFragment instanceof EleMyStudyEnrollUnderwayFragment) {
                    tabItems.remove(baseStudyTabFragment);
                    break;
                }
            }
        } else if ("require".equals(type)) {
            for (Fragment baseStudyTabFragment : tabItems) {
                if (baseStudyTabFragment instanceof EleRequiredCourseFragment) {
                    tabItems.remove(baseStudyTabFragment);
                    break;
                }
            }
        }
        mPagerAdapter.notifyDataSetChanged();
    }

    /**
     * The first call only stores the snapshot. Later calls post one event for each count that
     * changed, unless the current tab is the fragment that shows that count. Example: the studying
     * count going from 5 to 6 while the completed tab is shown posts the studying event, but it
     * posts nothing while the learning tab is shown.
     */
    private void postCountChangedEvents(MyStudyStatusCountVo myStudyStatusCountVo) {
        if (mMyStudyStatusCountVo == null) {
            mMyStudyStatusCountVo = myStudyStatusCountVo;
        } else {
            int currentFragmentPosition = mVpPager.getCurrentItem();
            if (mMyStudyStatusCountVo.getStudyingRequireCourseCount() != myStudyStatusCountVo.getStudyingRequireCourseCount()
                    && !(tabItems.get(currentFragmentPosition) instanceof EleRequiredCourseFragment)) {
                EventBus.postEvent("event_on_study_status_require_count_changed");
            }
            if (mMyStudyStatusCountVo.getStudyingCount() != myStudyStatusCountVo.getStudyingCount()
                    && !(tabItems.get(currentFragmentPosition) instanceof EleStudyMineLearningFragment)) {
                EventBus.postEvent("event_on_study_status_studying_count_changed");
            }
            if (mMyStudyStatusCountVo.getFinishCount() != myStudyStatusCountVo.getFinishCount()
                    && !(tabItems.get(currentFragmentPosition) instanceof EleStudyMineCompletedFragment)) {
                EventBus.postEvent("event_on_study_status_finish_count_changed");
            }
            if (mMyStudyStatusCountVo.getEnrollingCount() != myStudyStatusCountVo.getEnrollingCount()
                    && !(tabItems.get(currentFragmentPosition) instanceof EleMyStudyEnrollUnderwayFragment)) {
                EventBus.postEvent("event_on_study_status_enrolling_count_changed");
            }
            mMyStudyStatusCountVo = myStudyStatusCountVo;
        }
    }

    /**
     * Also fires after a successful registration cancel in requestForCancel, which refreshes
     * counts and tabs.
     */
    @ReceiveEvents(name = "event_refresh_my_study_status_count")
    private void refreshReviewData() {
        requestData();
    }

    /**
     * Logs an analytics event named after the tab position. At position 1 a 3-tab adapter is
     * logged as finished and any other count as pending. Positions 3 and above log nothing.
     */
    private void tabCloudAtlas(int position) {
        switch (position) {
            case 0:
                CloudAtlasUtil.eventMyStudyTab(getContext(), getString(R.string.ele_my_tab_starting));
                break;
            case 1:
                if (mPagerAdapter.getCount() == 3){
                    CloudAtlasUtil.eventMyStudyTab(getContext(), getString(R.string.ele_my_tab_finish));
                } else {
                    CloudAtlasUtil.eventMyStudyTab(getContext(), getString(R.string.ele_my_tab_pending));
                }
                break;
            case 2:
                CloudAtlasUtil.eventMyStudyTab(getContext(), getString(R.string.ele_my_tab_finish));
                break;
        }
    }

    @ReceiveEvents(name = "Vtevent_longclick")
    public void onCmd(String event, Object data) {
        if (data != null) {
            final UserStudyUnitVo userStudyUnitVo = CommonUtils.ObjectToUserStudyUnitVo(data);
            if(userStudyUnitVo != null){
                if(userStudyUnitVo.getStatus() != 2 && !CommonUtils.getRequired(userStudyUnitVo) ){
                        showCandleDialog(userStudyUnitVo);
                }
            }
        }
    }

    private void showCandleDialog(final UserStudyUnitVo item) {
        // The dialog is shown through ViewUtil.safeShowDialogFragment on the activity's fragment
        // manager, tagged with the dialog's class name.
        ViewUtil.safeShowDialogFragment(getActivity().getSupportFragmentManager(),
                new ViewUtil.IDialogBuilder<CommonConfirmDlg>() {
                    @Override
                    public CommonConfirmDlg build() {
                        return getCancelConfirmDlg(item);
                    }
                }, CommonConfirmDlg.class.getSimpleName()
        );
    }

    private CommonConfirmDlg getCancelConfirmDlg(final UserStudyUnitVo item) {
        final CommonConfirmDlg cancelConfirmDlg = new CommonConfirmDlg();
        cancelConfirmDlg.setOnBtnClickListener(new CommonConfirmDlg.OnBtnClickListener() {
            @Override
            public void OnLeftClickListener() {
                // The left button only dismisses the dialog; nothing is sent.
                cancelConfirmDlg.dismiss();
            }

            @Override
            public void OnRightClickListener() {
                // The right button sends the cancel request for this item and then dismisses the
                // dialog without waiting for the result.
                requestForCancel(item);
                cancelConfirmDlg.dismiss();
            }
        });
        return cancelConfirmDlg;
    }

    private void requestForCancel(final UserStudyUnitVo item) {
        // The object type sent with the cancel request depends on the unit type: "auxo-train"
        // gives 2, "open-course" gives 1, and anything else gives 3.
        int objectType;
                if ("auxo-train".equals(item.getUnitType())) {
                    objectType = 2;
                } else if ("open-course".equals(item.getUnitType())) {
                    objectType = 1;
                } else {
                    objectType = 3;
                }
        // On success, the count refresh event runs requestData here, the cancel event carries the
        // item to its receivers, and a long toast confirms the cancel. On failure only the error
        // message is shown.
        bindLifecycle( MyStudyStore.get().requestCancleRegister(item.getUnitId(),objectType))
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String string) {
                        EventBus.postEvent("event_refresh_my_study_status_count");
                        EventBus.postEvent("event_refresh_by_cancel_roll",item);
                        Toast.makeText(getActivity(),getString(R.string.ele_mystudy_mine_cancle_signup_success), Toast.LENGTH_LONG).show();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showSnackBar(throwable.getMessage());
                    }
                });
    }
}
