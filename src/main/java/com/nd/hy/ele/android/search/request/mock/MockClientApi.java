package com.nd.hy.ele.android.search.request.mock;

import android.content.Context;

import com.nd.hy.ele.android.search.module.ChannelResourceFind;
import com.nd.hy.ele.android.search.module.ChannelResourceFindResult;
import com.nd.hy.ele.android.search.module.EleSearchResult;
import com.nd.hy.ele.android.search.module.PagerResultResource4GlobalVo;
import com.nd.hy.ele.android.search.module.PagerResultResource4GlobalVoX;
import com.nd.hy.ele.android.search.module.Resource4GlobalGroupQueryVo;
import com.nd.hy.ele.android.search.module.Resource4GlobalGroupVo;
import com.nd.hy.ele.android.search.module.Resource4GlobalQueryVo;
import com.nd.hy.ele.android.search.request.ClientApi;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The search service of the mock platform: finds nothing.
 */
public class MockClientApi implements ClientApi {

    public MockClientApi(Context context) {
    }

    @Override
    public Observable<List<EleSearchResult>> getSearchResult(String key, String types, int page, int size) {
        return Observable.just((List<EleSearchResult>) new ArrayList<EleSearchResult>());
    }

    @Override
    public Observable<List<Resource4GlobalGroupVo>> getSearchGroup(Resource4GlobalGroupQueryVo queryVo) {
        return Observable.just((List<Resource4GlobalGroupVo>) new ArrayList<Resource4GlobalGroupVo>());
    }

    @Override
    public Observable<PagerResultResource4GlobalVo> querySearchResult(Resource4GlobalQueryVo queryVo) {
        return Observable.just(new PagerResultResource4GlobalVo());
    }

    @Override
    public Observable<PagerResultResource4GlobalVoX> querySearchResultX(Resource4GlobalQueryVo queryVo) {
        return Observable.just(new PagerResultResource4GlobalVoX());
    }

    @Override
    public Observable<List<ChannelResourceFindResult>> getChannelResourceResult(ChannelResourceFind queryVo) {
        return Observable.just((List<ChannelResourceFindResult>) new ArrayList<ChannelResourceFindResult>());
    }
}
