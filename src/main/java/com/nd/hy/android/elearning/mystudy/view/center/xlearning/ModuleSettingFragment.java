/*
 * Shows one page of module shortcuts in a grid and opens the chosen module when an item is tapped.
 * newInstance parcels the page's settings into the arguments. afterCreate unwraps them, finds the
 * grid and installs the adapter, in that order, since the adapter is given mSettings and the grid.
 * refreshData later refills the same mSettings list in place, so the click handler and the adapter
 * keep indexing one shared list. It relies on initGridView having created the adapter.
 */
package com.nd.hy.android.elearning.mystudy.view.center.xlearning;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.elearning.mystudy.module.EleMyStudySetting;
import com.nd.hy.android.elearning.mystudy.util.CloudAtlasUtil;
import com.nd.hy.android.elearning.mystudy.util.CommonUtils;
import com.nd.hy.android.elearning.mystudy.view.base.BaseFragment;
import com.nd.hy.android.elearning.mystudy.view.exam.EleMyStudyExamCenterActivity;
import com.nd.hy.android.frame.EleAppFactory;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class ModuleSettingFragment extends BaseFragment {

    private GridView mGvModuleSetting;
    private EleMyStudyModuleSettingAdapter mModuleSettingAdapter;

    private ArrayList<EleMyStudySetting> mSettings;

    public static ModuleSettingFragment newInstance(ArrayList<EleMyStudySetting> settings) {

        ModuleSettingFragment fragment = new ModuleSettingFragment();
        Bundle bundle = new Bundle();
        // Parceler wraps the list so it survives in the arguments Bundle, under the key that
        // initData reads back.
        bundle.putParcelable("module_setting", Parcels.wrap(settings));
        fragment.setArguments(bundle);


        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_mystudy_frament_module;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initData();
        initView();
        initGridView();
    }

    private void initData() {
        mSettings = Parcels.unwrap(getArguments().getParcelable("module_setting"));
    }

    /**
     * Clearing and refilling mSettings, rather than replacing it, keeps the reference the click
     * listener uses in step with the adapter.
     */
    public void refreshData(List<EleMyStudySetting> settings) {
        if (mSettings == null){
            mSettings = new ArrayList<>();
        } else {
            mSettings.clear();
        }

        mSettings.addAll(settings);

        mModuleSettingAdapter.setmData(this.mSettings);
    }

    private void initView() {
        mGvModuleSetting = (GridView) findViewCall(R.id.gv_module_setting);
    }

    private void initGridView() {

        mModuleSettingAdapter = new EleMyStudyModuleSettingAdapter(getActivity());
        mGvModuleSetting.setAdapter(mModuleSettingAdapter);
        mModuleSettingAdapter.setmData(mSettings);

        // When CommonUtils.getAppInkDisplay is true, the grid's press highlight is replaced by a
        // transparent drawable.
        if (CommonUtils.getAppInkDisplay(getContext())) {
            mGvModuleSetting.setSelector(new ColorDrawable(Color.TRANSPARENT));
        }

        mGvModuleSetting.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // position indexes mSettings, the same list handed to the adapter, so grid cells
                // line up with entries.
                EleMyStudySetting setting = mSettings.get(position);

                if (setting == null) {
                    return;
                }

                if (setting.getType() == EleMyStudySetting.MODULE_TYPE_EXAM) {
                    // Exam modules post the sticky back event, log the exam analytics event and
                    // open the exam center directly, without reading cmp.
                    EventBus.postEventSticky("EVENT_MODULE_BACK");
                    CloudAtlasUtil.eventMyStudyFuncExam(getContext(), getString(R.string.ele_my_func_exam));
                    Intent intent = new Intent(getContext(), EleMyStudyExamCenterActivity.class);
                    startActivity(intent);
                } else {
                    String uri = setting.getCmp();
                    // Other modules navigate only when their cmp address is non-empty; otherwise
                    // the tap is ignored and no event is posted.
                    if (!TextUtils.isEmpty(uri)) {
                        EventBus.postEventSticky("EVENT_MODULE_BACK");
                        EleAppFactory.getInstance().goPage(getContext(), uri);
                    }
                }
            }
        });
    }
}
