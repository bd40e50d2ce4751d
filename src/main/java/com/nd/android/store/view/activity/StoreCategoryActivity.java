package com.nd.android.store.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.goods.GoodsSummaryList;

/**
 * The goods of a tag (category), under the tag's title.
 */
public class StoreCategoryActivity extends NewStoreGoodsListActivity {

    private static final String KEY_TITLE = "title";
    private static final String KEY_TAG_ID = "tagId";

    public static void startActivity(Context context, String title, String tagId) {
        Intent intent = new Intent(context, StoreCategoryActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_TAG_ID, tagId);
        context.startActivity(intent);
    }

    @Override
    protected CharSequence getPageTitle() {
        String title = getIntent().getStringExtra(KEY_TITLE);
        return TextUtils.isEmpty(title) ? super.getPageTitle() : title;
    }

    @Override
    protected GoodsSummaryList loadGoods() throws Exception {
        return ServiceFactory.INSTANCE.getGoodsService().getGoodsSummaryListBySearch(
                Long.parseLong(getIntent().getStringExtra(KEY_TAG_ID)), 0, PAGE_SIZE, null, null);
    }
}
