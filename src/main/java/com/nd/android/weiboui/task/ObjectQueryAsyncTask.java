package com.nd.android.weiboui.task;

import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounterList;
import com.nd.android.weibo.bean.counter.MicroblogCounterList;
import com.nd.android.weibo.dao.microblog.MicroblogDao;
import com.nd.android.weiboui.bean.FavoriteInfo;
import com.nd.android.weiboui.bean.MicroblogUser;
import com.nd.android.weiboui.business.serviceExt.MicroblogExtProxy;
import com.nd.android.weiboui.business.serviceExt.UserExt;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.weibo.FavoriteService;
import com.nd.weibo.GlobalSetting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One query of a list's extra data, in the background: the users (type 0), the interaction
 * counters (1), the favourites (2) or the retweet and glance counts (3) of the ids gathered while
 * the list was built; the result goes to the callback on the main thread.
 */
public class ObjectQueryAsyncTask extends WbAsyncTask<Void, Void, Void> {

    /** Gets the result on the main thread. */
    public interface QueryCallback {
        void onResult(ObjectQueryAsyncTask task);
    }

    /** What is queried and for whom. */
    public static class QueryParams {
        public int type;
        /** The kind of request (as type), for the asker's bookkeeping. */
        public int requestType;
        public RequestToken token;
        public String bizContextId;
        public List<Long> uids = new ArrayList<>();
        public List<String> ids = new ArrayList<>();
    }

    public final QueryParams params;
    public HashMap<Long, MicroblogUser> userMap;
    public CmtIrtObjectCounterList counterList;
    public HashMap<String, FavoriteInfo> favoriteMap;
    public MicroblogCounterList microblogCounterList;
    private final QueryCallback mCallback;

    public ObjectQueryAsyncTask(QueryParams params, QueryCallback callback) {
        super(AppFactory.instance().getApplicationContext());
        this.params = params;
        this.mCallback = callback;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        switch (params.type) {
            case 0:
                userMap = UserExt.getMicroblogUserListFromNet(params.uids);
                break;
            case 1:
                counterList = MicroblogExtProxy.getObjectCounterList3(params.ids, params.bizContextId);
                break;
            case 2:
                if (!GlobalSetting.isGuestMode()) {
                    favoriteMap = FavoriteService.getFavoriteInfos(params.ids);
                }
                break;
            case 3:
                try {
                    microblogCounterList = new MicroblogDao().getMicroblogCounter(params.ids, params.bizContextId);
                } catch (DaoException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (mCallback != null) {
            mCallback.onResult(this);
        }
    }
}
