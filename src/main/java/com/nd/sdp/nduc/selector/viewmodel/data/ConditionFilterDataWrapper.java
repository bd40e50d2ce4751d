/*
 * Drives the selector's condition filter: it fetches condition groups, picks a single- or
 * multi-group filter view, and turns the user's choice into a load request.
 * getConditionDataObservable must emit before any filter change, because the change handler builds
 * its code lookup from the groups stored there. Choosing nothing or only "all" calls the
 * institution-loading action; any other choice splits the chosen codes into an identities string
 * and a conditions string for the condition-loading action.
 */
package com.nd.sdp.nduc.selector.viewmodel.data;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;

import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterResult;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.base.adapter.viewstub.ItemViewStubImp;
import com.nd.sdp.nduc.base.binding.IViewStubDataBindingAdapterItem;
import com.nd.sdp.nduc.selector.SelectorContext;
import com.nd.sdp.nduc.selector.binding.interfaces.ISignal;
import com.nd.sdp.nduc.selector.binding.viewstub.ItemVsConditionMul;
import com.nd.sdp.nduc.selector.binding.viewstub.ItemVsConditionSingle;
import com.nd.sdp.nduc.selector.helper.RemoteDataHelper;
import com.nd.sdp.nduc.selector.viewmodel.config.ConditionFilterConfig;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.uc.account.bean.Condition;
import com.nd.uc.account.bean.ConditionGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Func1;

public class ConditionFilterDataWrapper {

    private ObservableBoolean mConditionFilterIconVisibility;

    /**
     * Starts as a placeholder with layout id 0 and is replaced by a real filter view once
     * conditions arrive.
     */
    private ObservableField<IViewStubDataBindingAdapterItem> mConditionModel;
    private ConditionFilterConfig mConditionFilterConfig;
    private SelectorContext mSelectorContext;
    private Action1<List<SingleFilterResult>> mOnFilterChangeAction1;
    /**
     * True after a specific choice, false after "all" or an empty one.
     */
    private boolean mShowFilterList;
    /**
     * Stays true until a non-empty group map arrives.
     */
    private boolean isEmptyCondition;

    private Map<ConditionGroup, List<Condition>> mConditionGroupListMap;
    /**
     * Code to condition, built once on the first specific choice and not rebuilt, so groups loaded
     * later are not looked up.
     */
    private Map<String, Condition> mConditionMap;

    public ConditionFilterDataWrapper(SelectorContext selectorContext,
                                      ConditionFilterConfig conditionFilterConfig,
                                      final Action0 onLoadInstitutionDataAction0,
                                      final Action2<String, String> onLoadConditionDataAction2) {
        mConditionFilterIconVisibility = new ObservableBoolean();
        mConditionModel = new ObservableField<>();
        isEmptyCondition = true;
        mConditionFilterConfig = conditionFilterConfig;
        this.mSelectorContext = selectorContext;

        // Handed to whichever filter view is created, so the view reports changes back with the
        // two load actions captured here.
        mOnFilterChangeAction1 = new Action1<List<SingleFilterResult>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(List<SingleFilterResult> filterResultList) {
                onConditionFilterChanged(filterResultList, onLoadInstitutionDataAction0, onLoadConditionDataAction2);
            }
        };

        mConditionModel.set(new ItemViewStubImp() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public int getItemLayoutId() {
                return 0;
            }
        });
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private void onConditionFilterChanged(List<SingleFilterResult> filterResultList,
                                          Action0 onLoadInstitutionDataAction0,
                                          Action2<String, String> onLoadConditionDataAction2) {
        if (CollectionUtils.isEmpty(filterResultList)) {
            mShowFilterList = false;
            onLoadInstitutionDataAction0.call();
            return;
        }

        List<String> filterValueList = new ArrayList<>();
        for (SingleFilterResult singleFilterResult : filterResultList) {
            List<String> valueList = singleFilterResult.getValueList();
            if (!CollectionUtils.isEmpty(valueList)) {
                filterValueList.addAll(valueList);
            }
        }

        int size = filterValueList.size();

        // Example: ["all"] loads institution data, while ["all", "x"] has size 2 and takes the
        // condition path, where "all" is dropped unless it is a known code.
        if (size == 0 || (size == 1 && TextUtils.equals(filterValueList.get(0), "all"))) {//choose all
            mShowFilterList = false;
            onLoadInstitutionDataAction0.call();
        } else {//choose condition
            // Needs mConditionGroupListMap set by getConditionDataObservable; null lists and
            // conditions are skipped, and a later condition with the same code replaces an earlier
            // one.
            if (mConditionMap == null) {
                mConditionMap = new HashMap<>();
                for (List<Condition> list : mConditionGroupListMap.values()) {
                    if (!CollectionUtils.isEmpty(list)) {
                        for (Condition condition : list) {
                            if (condition != null)
                                mConditionMap.put(condition.getConditionCode(), condition);
                        }
                    }
                }
            }

            StringBuilder identitiesFilter = new StringBuilder();
            StringBuilder conditionsFilter = new StringBuilder();
            // Unknown codes are dropped; type 3 goes to the identities string and other types to
            // the conditions string, each followed by "|".
            for (String filter : filterValueList) {
                Condition condition = mConditionMap.get(filter);
                if (condition != null) {
                    if (condition.getConditionType() == 3) {
                        identitiesFilter.append(filter).append("|");
                    } else {
                        conditionsFilter.append(filter).append("|");
                    }
                }
            }
            // Removes the trailing "|", so "a|b|" becomes "a|b"; an empty builder stays "".
            int iLength = identitiesFilter.length();
            if (iLength > 0) {
                identitiesFilter.deleteCharAt(iLength - 1);
            }

            int cLength = conditionsFilter.length();
            if (cLength > 0) {
                conditionsFilter.deleteCharAt(cLength - 1);
            }

            mShowFilterList = true;
            // Both strings may be empty, e.g. when no chosen code is known, and the action is
            // still called.
            onLoadConditionDataAction2.call(identitiesFilter.toString(), conditionsFilter.toString());
        }
    }

    /**
     * With condition filtering off it emits one null without fetching. Otherwise it fetches
     * conditions for the configured types and, inside map, stores the groups and publishes the
     * filter view; the mapped value is always null.
     */
    public Observable<?> getConditionDataObservable() {
        return mSelectorContext.getSelectorParamConfig().openConditionFilter() ?
                RemoteDataHelper.getConditionData(mConditionFilterConfig.getConditionType())
                .map(new Func1<Map<ConditionGroup, List<Condition>>, Object>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public Object call(Map<ConditionGroup, List<Condition>> conditionGroupListMap) {
                        mConditionGroupListMap = conditionGroupListMap;
                        if (conditionGroupListMap ==null || conditionGroupListMap.size() == 0) {
                            isEmptyCondition = true;
                        } else {
                            isEmptyCondition = false;
                            IViewStubDataBindingAdapterItem vs;

                            // More than one group gets the multi-group view, exactly one the
                            // single-group view; either is made visible before being published.
                            if (conditionGroupListMap.size() > 1) {
                                vs = new ItemVsConditionMul(conditionGroupListMap, mOnFilterChangeAction1);
                            } else {
                                vs = new ItemVsConditionSingle(conditionGroupListMap, mOnFilterChangeAction1);
                            }
                            vs.getVisibility().set(View.VISIBLE);
                            mConditionModel.set(vs);
                        }
                        return null;
                    }
                }) : Observable.just(null);
    }

    public ObservableField<IViewStubDataBindingAdapterItem> getConditionModel() {
        return mConditionModel;
    }

    /**
     * Bumps the current model's signal counter by one for the bound view to observe; a model that
     * does not implement ISignal makes the cast throw ClassCastException.
     */
    public void showConditionFilterView() {
        IViewStubDataBindingAdapterItem vsItem = mConditionModel.get();
        ISignal signal = ((ISignal) vsItem);
        signal.getSignal().set(signal.getSignal().get() + 1);
    }

    /**
     * Shown only when filtering is enabled, at least one group was loaded, and the caller asks for
     * it.
     */
    public void setShowIcon(boolean showIcon) {
        mConditionFilterIconVisibility.set(mSelectorContext.getSelectorParamConfig().openConditionFilter() && !isEmptyCondition && showIcon);
    }

    public ObservableBoolean getConditionFilterIconVisibility() {
        return mConditionFilterIconVisibility;
    }

    public boolean isShowFilterList() {
        return mShowFilterList;
    }
}
