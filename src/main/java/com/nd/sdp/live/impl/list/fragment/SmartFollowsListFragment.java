package com.nd.sdp.live.impl.list.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.live.core.base.model.comppage.impl.CompPage_GoLivePage;
import com.nd.sdp.live.core.list.dao.GetFollowsListDao;
import com.nd.sdp.live.core.list.bean.VideoBroadcastList;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.impl.base.BaseFragment;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The broadcasts of the anchors the user follows (the first page), by title; a tap opens the
 * broadcast's detail (its play screen).
 */
public class SmartFollowsListFragment extends BaseFragment {
    protected static final int PAGE_SIZE = 20;

    private ListView lvBroadcast;
    private TextView tvEmpty;
    private Subscription subscription;

    public static SmartFollowsListFragment newInstance() {
        return new SmartFollowsListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_fragment_broadcast_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lvBroadcast = (ListView) view.findViewById(R.id.lv_broadcast);
        tvEmpty = (TextView) view.findViewById(R.id.tv_empty);
        subscription = loadBroadcasts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<VideoLiveBroadcast>>() {
                    @Override
                    public void call(List<VideoLiveBroadcast> broadcasts) {
                        showBroadcasts(broadcasts);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (canOperateView()) {
                            tvEmpty.setText(R.string.live_list_load_fail);
                            tvEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    protected Observable<List<VideoLiveBroadcast>> loadBroadcasts() {
        return new GetFollowsListDao().get(0, PAGE_SIZE).map(new rx.functions.Func1<VideoBroadcastList, List<VideoLiveBroadcast>>() {
            @Override
            public List<VideoLiveBroadcast> call(VideoBroadcastList list) {
                return list == null ? null : list.items;
            }
        });
    }

    private void showBroadcasts(final List<VideoLiveBroadcast> broadcasts) {
        if (!canOperateView()) {
            return;
        }
        lvBroadcast.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppFactory.instance().getIApfPage().goPage(view.getContext(),
                        CompPage_GoLivePage.getFullCmp(broadcasts.get(position).getBid()));
            }
        });
        List<String> titles = new ArrayList<>();
        if (broadcasts != null) {
            for (VideoLiveBroadcast broadcast : broadcasts) {
                titles.add(broadcast.getTitle());
            }
        }
        lvBroadcast.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, titles));
        tvEmpty.setText(R.string.live_list_empty);
        tvEmpty.setVisibility(titles.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }
}
