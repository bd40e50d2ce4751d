/*
 * Drives a condition filter screen. On creation it loads condition groups, shows them in a
 * multi-select filter item and records the conditions the user picks. The result is delivered on a
 * later resume: picked conditions go back in a bundle with RESULT_OK, otherwise the result is
 * RESULT_CANCELED. A failed or empty load finishes the screen as cancelled straight away.
 */
package com.nd.sdp.nduc.selector.viewmodel;

import android.app.Activity;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterResult;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.base.adapter.viewstub.ItemViewStubImp;
import com.nd.sdp.nduc.base.binding.IViewStubDataBindingAdapterItem;
import com.nd.sdp.nduc.base.container.ContainerFragment;
import com.nd.sdp.nduc.base.frame.BaseViewModel;
import com.nd.sdp.nduc.base.helper.BundleHelper;
import com.nd.sdp.nduc.selector.binding.viewstub.ItemVsConditionMul;
import com.nd.sdp.nduc.selector.helper.RemoteDataHelper;
import com.nd.sdp.nduc.selector.helper.SelectorBundleHelper;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.uc.account.bean.Condition;
import com.nd.uc.account.bean.ConditionGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ConditionSelectorViewModel extends BaseViewModel {

    /**
     * Layout that the container fragment inflates; it is passed in the start bundle.
     */
    private static int LAYOUT_ID = R.layout.nduc_selector_fragment_selector_condition;

    /**
     * Item the layout binds to. The initializer puts in a placeholder with layout id 0 so the
     * field is not null before data arrives, and loadConditionData replaces it.
     */
    private ObservableField<IViewStubDataBindingAdapterItem> mConditionModel;

    /**
     * Conditions from the latest non-empty pick. It stays null until a pick is made, and onResume
     * treats null as cancelled.
     */
    private ArrayList<Condition> mResult;

    /**
     * Set by onStart so that the resume right after it is ignored.
     */
    private boolean mIsFromOnStart;
    private boolean mHasShowFilterView;

    {
        mConditionModel = new ObservableField<>();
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

    /**
     * Bundle that opens this view model inside ContainerFragment with LAYOUT_ID.
     */
    public static Bundle createStartBundle() {
        return BundleHelper.create()
                .withLayoutId(LAYOUT_ID)
                .withFragmentClass(ContainerFragment.class)
                .withViewModelClass(ConditionSelectorViewModel.class)
                .build();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        loadConditionData();
    }

    @Override
    public void onStart() {
        super.onStart();

        mIsFromOnStart = true;
    }

    /**
     * A resume that follows onStart only clears the flag. A later resume with no onStart in
     * between ends the screen with the current mResult.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (mIsFromOnStart) {
            mIsFromOnStart = false;
            return;
        }

        Bundle bundle = null;
        int resultCode = Activity.RESULT_CANCELED;
        if (!CollectionUtils.isEmpty(mResult)) {
            bundle = SelectorBundleHelper.create()
                    .withConditionList(mResult)
                    .build();

            resultCode = Activity.RESULT_OK;
        }

        getLdEventSender().setResultAndFinish(resultCode, bundle);
    }

    /**
     * Requests condition types 3, 2, 1 and 0 in that order behind a loading dialog. The request
     * runs on the io scheduler and its result is handled on the main thread.
     */
    private void loadConditionData() {
        List<Integer> conditionTypes = new ArrayList<>();
        conditionTypes.add(3);
        conditionTypes.add(2);
        conditionTypes.add(1);
        conditionTypes.add(0);

        getLdEventSender().showLoadingDialog();

        RemoteDataHelper.getConditionData(conditionTypes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map<ConditionGroup, List<Condition>>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any load failure closes the dialog, shows the parameter error text and
                        // finishes as cancelled.
                        getLdEventSender().dismissLoadingDialog();
                        getLdEventSender().toast(R.string.nduc_selector_params_error);
                        getLdEventSender().setResultAndFinish(Activity.RESULT_CANCELED, null);
                    }

                    @Override
                    public void onNext(final Map<ConditionGroup, List<Condition>> conditionGroupListMap) {
                        getLdEventSender().dismissLoadingDialog();

                        // A null or empty map leaves nothing to filter by, so the screen finishes
                        // as cancelled.
                        if (conditionGroupListMap == null || conditionGroupListMap.isEmpty()) {
                            getLdEventSender().toast(R.string.nduc_selector_without_condition);
                            getLdEventSender().setResultAndFinish(Activity.RESULT_CANCELED, null);
                        } else {
                            mHasShowFilterView = true;

                            ItemVsConditionMul itemVsConditionMul = new ItemVsConditionMul(conditionGroupListMap, new Action1<List<SingleFilterResult>>() {
                                {
                                    if (Boolean.FALSE) {
                                        System.out.println(ImAppFix.class);
                                    }
                                }

                                @Override
                                public void call(List<SingleFilterResult> singleFilterResults) {
                                    // Turns the picked values into Condition objects. Codes are
                                    // gathered from every result in order, then matched against a
                                    // code map built from all groups. Unknown codes are dropped,
                                    // and a code present in two groups maps to whichever list the
                                    // map visits last. Example: results [[a, b], [c]] with known
                                    // codes a and c give mResult [a, c]. An empty pick leaves the
                                    // previous mResult as it was.
                                    if (!CollectionUtils.isEmpty(singleFilterResults)) {
                                        List<String> codeList = new ArrayList<>();

                                        for (SingleFilterResult singleFilterResult : singleFilterResults) {
                                            List<String> subCodeList = singleFilterResult.getValueList();
                                            if (!CollectionUtils.isEmpty(subCodeList)) {
                                                codeList.addAll(subCodeList);
                                            }
                                        }

                                        Map<String, Condition> conditionMap = new HashMap<>();
                                        Collection<List<Condition>> conditionLists = conditionGroupListMap.values();
                                        for (List<Condition> list : conditionLists) {
                                            if (!CollectionUtils.isEmpty(list)) {
                                                for (Condition condition : list) {
                                                    if (condition != null) {
                                                        conditionMap.put(condition.getConditionCode(), condition);
                                                    }
                                                }
                                            }
                                        }

                                        // A fresh list is built for each pick, so the last
                                        // non-empty pick replaces earlier ones.
                                        mResult = new ArrayList<>();
                                        for (String code : codeList) {
                                            Condition condition = conditionMap.get(code);
                                            if (condition != null) {
                                                mResult.add(condition);
                                            }
                                        }
                                    }
                                }
                            });
                            // The item is made visible before it is set into the field. The signal
                            // is then raised by one so its observers see a change.
                            itemVsConditionMul.getVisibility().set(View.VISIBLE);
                            mConditionModel.set(itemVsConditionMul);
                            itemVsConditionMul.getSignal().set(itemVsConditionMul.getSignal().get() + 1);
                        }
                    }
                });
    }

    public ObservableField<IViewStubDataBindingAdapterItem> getConditionModel() {
        return mConditionModel;
    }
}
