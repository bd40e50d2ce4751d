package com.nd.hy.elearnig.certificate.sdk.view.certificate;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.elearnig.certificate.sdk.impl.IOnBottomLoadMoreClick;
import com.nd.hy.elearnig.certificate.sdk.module.CertificateVo;
import com.nd.hy.elearnig.certificate.sdk.request.common.SchedulerFactory;
import com.nd.hy.elearnig.certificate.sdk.store.CertificateListStore;
import com.nd.hy.elearnig.certificate.sdk.view.adapter.CommonCertificateAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The user's certificates, a page at a time: the bottom row loads the next page, shows a failed
 * load to tap again, or that there is no more.
 */
public class AllCertificateFragment extends Fragment implements IOnBottomLoadMoreClick {

    private static final String SHOW_TITLE = "show_title";
    private static final int PAGE_SIZE = 20;
    // the adapter's bottom row states
    private static final int LOADING = 0;
    private static final int LOAD_FAILED = 1;
    private static final int NO_MORE = 2;
    private static final int HIDDEN = 3;

    private final List<CertificateVo> mCertificates = new ArrayList<>();
    private CommonCertificateAdapter mAdapter;
    private Subscription mSubscription;
    private int mPage;

    public static AllCertificateFragment newInstance(boolean showTitle) {
        AllCertificateFragment fragment = new AllCertificateFragment();
        Bundle args = new Bundle();
        args.putBoolean(SHOW_TITLE, showTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ele_ctf_fragment_all_certificate, container, false);
        boolean showTitle = getArguments() != null && getArguments().getBoolean(SHOW_TITLE);
        view.findViewById(R.id.tv_ctf_title).setVisibility(showTitle ? View.VISIBLE : View.GONE);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.rv_certificates);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CommonCertificateAdapter(getActivity());
        mAdapter.setmDataList(mCertificates);
        mAdapter.setiOnBottomLoadMoreClick(this);
        list.setAdapter(mAdapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // the bottom row has come into view after a full page: the next page
                if (!recyclerView.canScrollVertically(1) && mAdapter.getLoadState() == HIDDEN) {
                    loadPage();
                }
            }
        });
        loadPage();
        return view;
    }

    @Override
    public void onBottomLoadMoreClick() {
        if (mAdapter.getLoadState() == LOAD_FAILED || mAdapter.getLoadState() == HIDDEN) {
            loadPage();
        }
    }

    private void loadPage() {
        mAdapter.setBottomState(LOADING);
        mSubscription = CertificateListStore.getMyCertificates(mPage, PAGE_SIZE)
                .subscribeOn(SchedulerFactory.getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<CertificateVo>>() {
                    @Override
                    public void call(List<CertificateVo> page) {
                        mCertificates.addAll(page);
                        mPage++;
                        mAdapter.notifyDataSetChanged();
                        mAdapter.setBottomState(page.size() < PAGE_SIZE ? NO_MORE : HIDDEN);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Ln.e(throwable);
                        mAdapter.setBottomState(LOAD_FAILED);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
