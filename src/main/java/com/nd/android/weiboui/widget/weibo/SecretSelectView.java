/*
 * Label-only selection row. It inflates its layout into itself and exposes setTypeText for the
 * type label, and keeps no selection state of its own.
 */
package com.nd.android.weiboui.widget.weibo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 选定自己的奖励内容 -- 包裹view
 */
public class SecretSelectView extends FrameLayout {
    private TextView  typeView;

    public SecretSelectView ( Context context ) {
        super( context );
        initView();
        if ( Boolean.FALSE ) {
            System.out.println( ImAppFix.class );
        }
    }

    public SecretSelectView ( Context context, AttributeSet attrs ) {
        super( context, attrs );
        initView();
    }

    private void initView () {
        // Inflating with this view as root attaches the layout's views directly under this
        // FrameLayout, so tv_type can be found here.
        inflate( getContext(), R.layout.weibo_view_item_secret_select, this );
        typeView = ( TextView ) findViewById( R.id.tv_type );
    }

    public void setTypeText ( String content ) {
        typeView.setText( content );
    }

}
