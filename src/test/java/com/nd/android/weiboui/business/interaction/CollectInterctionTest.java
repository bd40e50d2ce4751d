package com.nd.android.weiboui.business.interaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nd.android.weiboui.bean.FavoriteInfo;
import com.nd.android.weiboui.bean.MicroblogInfoExt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The favourite button's business: the state shown follows the requests sent. */
@RunWith(RobolectricTestRunner.class)
public class CollectInterctionTest {

    @Test
    public void aSecondTapWhileTheRequestRunsKeepsTheStateOfTheSentRequest() {
        FavoriteInfo favorite = new FavoriteInfo();
        favorite.setCount(3);
        MicroblogInfoExt microblog = new MicroblogInfoExt();
        microblog.setFavoriteInfo(favorite);
        CollectInterction collect = new CollectInterction() {
            @Override
            public void doUIJob() {
            }
        };

        // the first request ends on the main looper, which has not run yet
        collect.doBussiness(RuntimeEnvironment.getApplication(), microblog, null);
        collect.doBussiness(RuntimeEnvironment.getApplication(), microblog, null);

        assertTrue(favorite.isFavorite());
        assertEquals(4, favorite.getCount());
    }
}
