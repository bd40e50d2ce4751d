package nd.sdp.android.im.sdk.group.recommend;

import android.content.Context;

import rx.Observable;

/**
 * Group recommendation: whether it is switched on, switching it, and joining a recommended group.
 */
public interface IRecommendGroupFunction {

    void init(String pBaseUrl, Context pContext);

    void logout();

    Observable<Boolean> isEnable();

    Observable<Boolean> disable();

    Observable<Boolean> enable();

    Observable<Boolean> joinGroup(long pGid, long pRid);
}
