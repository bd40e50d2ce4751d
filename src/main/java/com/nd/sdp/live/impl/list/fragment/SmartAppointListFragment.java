package com.nd.sdp.live.impl.list.fragment;

import com.nd.sdp.live.core.list.dao.MyAppointBroadcastDao;
import com.nd.sdp.live.core.list.dao.resp.MyAppointBroadcastResp;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * The broadcasts the user has booked (the first page), by title.
 */
public class SmartAppointListFragment extends SmartFollowsListFragment {

    public static SmartAppointListFragment newInstance() {
        return new SmartAppointListFragment();
    }

    @Override
    protected Observable<List<VideoLiveBroadcast>> loadBroadcasts() {
        return new MyAppointBroadcastDao().get(0, PAGE_SIZE).map(new Func1<MyAppointBroadcastResp, List<VideoLiveBroadcast>>() {
            @Override
            public List<VideoLiveBroadcast> call(MyAppointBroadcastResp resp) {
                return resp == null ? null : resp.getItems();
            }
        });
    }
}
