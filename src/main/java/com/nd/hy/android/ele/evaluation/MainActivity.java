/*
 * Sample screen for the evaluation module: it lists 100 placeholder course labels in a
 * RecyclerView. Tapping any item asks ConfigCenterHelper for config data, and the callback picks
 * one of two screens. If the data reports assessment as not viable, the maintenance screen opens.
 * Otherwise the app-factory evaluation_list page opens for one fixed course id. Item position is
 * never read, so every row behaves the same.
 */
package com.nd.hy.android.ele.evaluation;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.ele.evaluation.cfgCenter.ConfigCenterHelper;
import com.nd.hy.android.ele.evaluation.cfgCenter.ConfigData;
import com.nd.hy.android.ele.evaluation.cfgCenter.view.EvaluationMaintenanceActivity;
import com.nd.hy.android.ele.evaluation.view.adapter.EvaluationAdapter;
import com.nd.hy.android.ele.evaluation.view.base.BaseActivity;
import com.nd.hy.android.ele.evaluation.view.callback.OnItemClickListener;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity {

    private RecyclerView rvQa;
    private TextView tvCenter;
    private EvaluationAdapter mAdapter;
    private List<String> mDatas = new ArrayList<>();
    private LinearLayoutManager layoutManager;

    public MainActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_evaluation_activity_main;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        findViews();
        initHeader();
        initDatas();
        initRecyclerView();
        bindListener();
    }

    private void initHeader() {
        tvCenter.setText("课程列表");
    }

    private void findViews() {
        rvQa = (RecyclerView) findViewById(R.id.rv_qa);
        tvCenter = (TextView) findViewById(R.id.ele_qa_tv_center);
    }

    private void initDatas() {
        // Produces the labels "课程0" through "课程99".
        for (int i = 0; i < 100; i++) {
            mDatas.add(String.format("课程%s", i));
        }
    }

    private void initRecyclerView() {
        mAdapter = new EvaluationAdapter(mDatas);
        layoutManager = new LinearLayoutManager(this);

        rvQa.setLayoutManager(layoutManager);
        rvQa.setAdapter(mAdapter);
    }

    private void bindListener() {
        rvQa.setRecyclerListener(new RecyclerView.RecyclerListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onItemClick(View view, int position) {
                // The callback decides the target screen. The first argument is null, as in
                // EvaluationSdkComponent.onInit.
                ConfigCenterHelper.INSTANCE().getConfig(null, new ConfigCenterHelper.Callback() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onConfigObtain(ConfigData configData, Map<String, Object> argin) {
                        // Null config data falls through to the evaluation page. Only non-null
                        // data that is not assessment-viable shows the maintenance screen.
                        if (configData != null && !configData.isAssessmentViable()) {
                            testMaintenanceActivity();
                        } else {
                            testEleEvaluation();
                        }
                    }
                });

            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so the custom exit animation replaces the default closing
        // transition.
        overridePendingTransition(R.anim.ele_evaluation_exit_slide_in, R.anim.ele_evaluation_exit_slide_out);
    }

    private void testEleEvaluation() {
        String courseId = "3fef3364-651c-4844-8be5-3b969a768a50";
        // The same id is sent as custom_id and target_id, with custom_type set. This satisfies the
        // three checks in EvaluationSdkComponent's evaluation_list handling. can_evaluate is
        // absent, so that handler sets it to true.
        AppFactory.instance().goPage(MainActivity.this, "cmp://com.nd.sdp.component.elearning-appraise/evaluation_list?custom_type=business_course&custom_id=" + courseId + "&target_id=" + courseId);
    }

    private void testMaintenanceActivity() {
        // The string argument is the title text handed to the maintenance screen.
        EvaluationMaintenanceActivity.start(this, "评价页面");
    }

    private void testCfgCenter() {
    }

}
