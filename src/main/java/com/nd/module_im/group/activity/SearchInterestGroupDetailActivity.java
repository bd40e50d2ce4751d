/*
 * Detail page for an interest group reached from search: the bundle supplies a rid, and the join
 * button sends mGid to a JoinInterestGroupPresenter built with that rid. The presenter is released
 * when the page is destroyed.
 */
package com.nd.module_im.group.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.nd.module_im.group.presenter.IJoinGroupPresenter;
import com.nd.module_im.group.presenter.impl.JoinInterestGroupPresenter;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 兴趣群组详情页控制器
 */
public class SearchInterestGroupDetailActivity extends SearchGroupDetailActivity_JoinEnabled {

    public static final String KEY_RID = "KEY_RID";
    private long mRid;
    private IJoinGroupPresenter mPresenter;

    public SearchInterestGroupDetailActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void initBundleData(@NonNull Bundle bundle) {
        // A bundle without KEY_RID leaves mRid at 0, the default of getLong.
        mRid = bundle.getLong(KEY_RID);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mPresenter = new JoinInterestGroupPresenter(this, mRid);

        // Set after super.initEvent(), so this listener replaces any listener set on the button
        // there.
        mBtnJoin.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View view) {
                mPresenter.join(mGid);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mPresenter != null) {
            // Released and cleared; the null check covers a page destroyed before initEvent ran.
            mPresenter.release();
            mPresenter = null;
        }
    }
}
