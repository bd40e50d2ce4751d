/*
 * Base for reminder items that show a time title and content text. It binds those two TextViews
 * from the layout that the base constructor inflates, and leaves the layout id and the
 * IContentView methods to subclasses.
 */
package com.nd.sdp.android.dynamicwidget.view.base;

import android.content.Context;
import android.widget.TextView;

import com.nd.android.contentwidget.interfacer.IContentView;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 有条目的智能提醒item的基类
 */
public abstract class ReminderItemMutilView  extends ReminderItemBaseView implements IContentView {

    /**
     * These are set in init during the superclass constructor. They have no initializers, so those
     * values are not overwritten afterwards.
     */
    protected TextView mTvTimeTitle;
    protected TextView mTvContent;

    public ReminderItemMutilView(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 在父类构造中布局加载后调用
     */
    @Override
    protected void init() {
        mTvTimeTitle = (TextView) findViewById(R.id.tvTimeTitle);
        mTvContent = (TextView) findViewById(R.id.tvContent);
    }
}
