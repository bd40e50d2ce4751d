/*
 * Lists the current user's own circles, using scope branch 26 and the user's uid as the task's
 * extra parameter. A long press on an item offers delete or edit. A local broadcast receiver keeps
 * the list in step with circle changes made elsewhere: it removes one circle by scope type, or
 * triggers a full pull-refresh. The receiver is registered in onInitConfig and unregistered in
 * onDestroyView.
 */
package com.nd.android.weiboui.fragment.microblogList;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.activity.MicroblogCircleCreateActivity;
import com.nd.android.weiboui.adapter.MicroblogCircleListAdapter;
import com.nd.android.weiboui.adapter.MicroblogListAdapter;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.MicroblogInfoExtList;
import com.nd.android.weiboui.dialog.DeleteScopeTypeInfoDialog;
import com.nd.android.weiboui.widget.weibo.MicroblogView;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.sdp.imapp.fix.ImAppFix;

public class MicroblogCirclePsersionCenterCircleFragment extends EmptyMicroblogListFragment implements MicroblogView.OnItemLongClickListener {

    /**
     * Only reacts to the refresh-scope-type action. Action type 3 removes a single circle and type
     * 5 reloads the list. A missing type defaults to -1 and does nothing.
     */
    private BroadcastReceiver scopeTypeReceiver = new BroadcastReceiver() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == "com.nd.android.weibo.refresh_scopetypeinfo") {
                int actionType = intent.getIntExtra("broadcast_action_type", -1);

                // When the adapter is still null, type 3 falls through to the type-5 test, which
                // fails, so nothing happens.
                if (mAdapter != null && actionType == 3) {
                    removeCircle(intent);
                } else if (actionType == 5) {
                    pullToRefresh(true);
                }
            }
        }

        // The cast relies on getListAdapter having installed a MicroblogCircleListAdapter.
        private void removeCircle(Intent intent) {
            if (mAdapter != null) {
                String scopeType = intent.getStringExtra("scope_type");
                ((MicroblogCircleListAdapter) mAdapter).removeMicroblogByScopeType(scopeType);
            }
        }
    };

    public MicroblogCirclePsersionCenterCircleFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static MicroblogCirclePsersionCenterCircleFragment newInstance() {
        MicroblogCirclePsersionCenterCircleFragment fragment = new MicroblogCirclePsersionCenterCircleFragment();

        Bundle args = new Bundle();
        ViewConfig viewConfig = ViewConfig.createCirclePersionCenterCircleListConfig();
        MicroblogScope microblogScope = new MicroblogScope();
        microblogScope.branch = 26;
        microblogScope.scopeType = "";

        args.putSerializable("ListFragmentParam", ListFragmentParam.createCirclePersionCenterCircleParam(viewConfig, microblogScope));
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Replaces the default adapter with the circle adapter and registers this fragment for long
     * presses on its items.
     */
    @Override
    protected MicroblogListAdapter getListAdapter() {
        MicroblogCircleListAdapter adapter = new MicroblogCircleListAdapter(mActivity, mListFragmentParam.viewConfig);
        adapter.setOnItemLongClickListener(this);
        return adapter;
    }

    @Override
    public void onItemLongClick(final MicroblogInfoExt mMicroblogInfo) {

        // The selection is matched by comparing the chosen item's text with the two strings rather
        // than by index. Delete opens a confirm dialog for the circle. Edit opens the create
        // screen pre-filled with the circle's type info.
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity()).items(getActivity().getString(R.string.weibo_delete),
                getActivity().getString(R.string.weibo_circle_edit)).itemsCallback(new MaterialDialog.ListCallback() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                if (charSequence.equals(getActivity().getString(R.string.weibo_delete))) {
                    DeleteScopeTypeInfoDialog deleteScopeTypeInfoDialog = new DeleteScopeTypeInfoDialog(getActivity(), mMicroblogInfo.getMicroblogScopeTypeInfoExt().getMicroblogScopeTypeInfo());
                    deleteScopeTypeInfoDialog.show();
                } else if (charSequence.equals(getActivity().getString(R.string.weibo_circle_edit))) {
                    Intent intent = new Intent(getActivity(), MicroblogCircleCreateActivity.class);
                    intent.putExtra("param_scope_type_info", mMicroblogInfo.getMicroblogScopeTypeInfoExt().getMicroblogScopeTypeInfo());
                    getActivity().startActivity(intent);
                }
            }
        }).negativeText(R.string.weibo_cancel).build();
        dialog.show();

    }

    @Override
    protected void onInitConfig(Bundle savedInstanceState) {
        super.onInitConfig(savedInstanceState);
        deleteMicRecieveBroadcast = false;

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.nd.android.weibo.refresh_scopetypeinfo");
        // Registered through LocalBroadcastManager, so only broadcasts sent within this app are
        // received. The matching unregister is in onDestroyView.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(scopeTypeReceiver, intentFilter);
    }


    @Override
    public void onDestroyView() {
        // Unregisters before the base teardown, so no refresh broadcast reaches the list while its
        // view is being destroyed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(scopeTypeReceiver);
        super.onDestroyView();
    }

    @Override
    public void onSetTaskParam(ListTaskParam param) {
        param.pageSize = 20;
        param.page = mOffset;
        // Sends the current user's uid with each page request, alongside the usual page size of 20
        // and mOffset page index.
        param.extObj = UserAdapterHelper.getCurrentUserUid();
    }

    @Override
    protected boolean onSetHasMoreFlag(MicroblogInfoExtList list) {
        boolean bFlag = list == null || list.getItems().isEmpty();
        return !bFlag;
    }

    @Override
    protected void init(LayoutInflater inflater, View view) {
        super.init(inflater, view);
        // Replaces the inherited empty-list text with circle-specific wording.
        emptyTipsView.setText(R.string.weibo_circle_empty_tips);
    }
}
