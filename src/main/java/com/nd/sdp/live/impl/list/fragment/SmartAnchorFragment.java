package com.nd.sdp.live.impl.list.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.impl.base.BaseFragment;
import com.torsavio.smartbaseutils.uc.NameCache;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The play screen's anchor tab: who presents the broadcast (the anchor's name) and whether the
 * broadcast is living now.
 */
public class SmartAnchorFragment extends BaseFragment {

    private static final String KEY_ANCHOR_ID = "anchor_id";
    private static final String KEY_SID = "sid";
    private static final String KEY_SCOPE_TYPE = "scope_type";
    private static final String KEY_IS_LIVING = "is_living";

    private TextView mName;
    private Subscription mSubscription;

    public static SmartAnchorFragment newInstance(long anchorId, String sid, int scopeType, boolean isLiving) {
        SmartAnchorFragment fragment = new SmartAnchorFragment();
        Bundle args = new Bundle();
        args.putLong(KEY_ANCHOR_ID, anchorId);
        args.putString(KEY_SID, sid);
        args.putInt(KEY_SCOPE_TYPE, scopeType);
        args.putBoolean(KEY_IS_LIVING, isLiving);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mName = new TextView(inflater.getContext());
        mName.setGravity(Gravity.CENTER);
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        mName.setPadding(padding, padding, padding, padding);
        return mName;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final long anchorId = getArguments().getLong(KEY_ANCHOR_ID);
        final boolean isLiving = getArguments().getBoolean(KEY_IS_LIVING);
        mName.setText(String.valueOf(anchorId));
        mSubscription = NameCache.instance.getUserNameObservable(String.valueOf(anchorId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String name) {
                        if (canOperateView()) {
                            mName.setText(isLiving ? getString(R.string.live_anchor_living, name) : name);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        AppDebugUtils.loges(getFragmentName(), throwable);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }
}
