package com.nd.hy.android.elearning.mystudy.request;

import com.nd.hy.android.elearning.mystudy.module.CollectionList;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Query;
import rx.Observable;

/**
 * The my-study gateway's favourites: the user's collected resources.
 */
public interface CollectClientApi {

    @GET("/v1/mine/collections")
    Observable<CollectionList> getMyCollectionList(@Query("keyword") List<String> keyword, @Query("page") int page,
                                                   @Query("size") int size);
}
