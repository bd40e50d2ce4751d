/*
 * Holds the message overlay of the player, swapping in one child view for each Style given to
 * switchRemind. The LIVE_PRE style uses an EnterpriseLivePreView that is built once and reused.
 * Every other style clears the container and inflates a layout for that state, or leaves it empty
 * for NONE and PLAY. Load-fail and mobile-network screens send their reload taps to a
 * ReLoadClickInterface set through initReLoadClickInterface. getCurrentPlayState reports the last
 * style handled by the private switchRemind.
 */
package com.nd.sdp.live.impl.play.widget.remindview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public class EnterpriseLiveRemindLayout extends LinearLayout implements UserRemindInterface {

    private LayoutInflater mInflater;
    private View coreView;
    private ViewGroup containView;
    EnterpriseLivePreView enterpriseLivePreView;
    /**
     * Receives reload taps from the LOAD_FAIL and NET_IS_MOBILE screens; while it is null, those
     * taps do nothing.
     */
    ReLoadClickInterface reLoadClickInterface;

    public void initReLoadClickInterface(ReLoadClickInterface mReLoadClickInterface) {
        this.reLoadClickInterface = mReLoadClickInterface;
    }


    public EnterpriseLiveRemindLayout(Context context) {
        super(context);
        initLayout(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public EnterpriseLiveRemindLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public EnterpriseLiveRemindLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    private void initLayout(@NonNull Context ctx){
        mInflater = LayoutInflater.from(ctx);
    }

    @SuppressLint("ResourceType")
    private void createAndAddView(@LayoutRes int res){
        if(res>0){
            coreView = mInflater.inflate(res, null);
            addView(coreView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }else{
            removeAllViews();
        }
    }


    @Override
    public void switchRemind(Style state, String text, String bid) {
        // The preview is created and initialised only on the first LIVE_PRE call, so later calls
        // show it again with the first text and bid. This path does not set currentStyle, so
        // getCurrentPlayState keeps reporting the style before LIVE_PRE.
        if(state == Style.LIVE_PRE){
            removeAllViews();
            if (enterpriseLivePreView==null) {
                enterpriseLivePreView = new EnterpriseLivePreView(getContext());
                String intBid = bid;
                enterpriseLivePreView.init(text, intBid);
            }
            coreView = enterpriseLivePreView;
            addView(coreView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            switchRemind(state);
        }
    }

    private Style currentStyle;
    /**
     * Records the style first and clears all children, so exactly one state view, or none, is
     * shown after each call. Each call inflates a new view, even when the style has not changed.
     */
    private void switchRemind(Style state){
        currentStyle = state;
        removeAllViews();
        switch (state){
            case NONE :
                createAndAddView(-1);
                break;

            case PLAY:
                createAndAddView(-1);
                break;

            case LOAD_FAIL:
                createAndAddView(R.layout.live_layout_reminds_live_load_fail);
                // Expects the load-fail layout to contain a view with id tv_reload.
                coreView.findViewById(R.id.tv_reload).setOnClickListener(new OnClickListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onClick(View v) {
                        if (reLoadClickInterface != null) {
                            reLoadClickInterface.relaod();
                        }
                    }
                });
                break;

            case PLAY_FAIL:
                createAndAddView(R.layout.live_layout_reminds_live_play_fail); //创建并且添加view
                break;

            case LIVE_CLOSED:
                createAndAddView(R.layout.live_layout_reminds_live_closed);
                break;

            case LIVE_LOADING:
                createAndAddView(R.layout.live_layout_reminds_static_loading);
                break;

            case LIVE_PAUSE:
                createAndAddView(R.layout.live_layout_reminds_live_pause);
                break;
            case LIVE_LOADING_IN_ZHUBO:
                createAndAddView(R.layout.live_layout_smart_reminds_static_loading_in_zhubo);
                break;
            case NET_IS_MOBILE:
                createAndAddView(R.layout.live_layout_reminds_live_net_is_mobile); //创建并且添加view
                // The mobile-network layout must also contain a view with id tv_reload, and it is
                // wired to the same reload callback as the load-fail screen.
                coreView.findViewById(R.id.tv_reload).setOnClickListener(new OnClickListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onClick(View v) {
                        if (reLoadClickInterface != null) {
                            reLoadClickInterface.relaod();
                        }
                    }
                });
                break;
            case SWITCH_LINE:
                createAndAddView(R.layout.live_layout_reminds_live_switch_line); //创建并且添加view
                break;
            case REPLAY_PAUSE:
                createAndAddView(R.layout.live_layout_reminds_replay_pause);
                break;
            case REPLAY_CLOSED:
                createAndAddView(R.layout.live_layout_reminds_replay_finish);
                break;
            // Any other style leaves the container empty, since removeAllViews has already run.
            default:
                break;
        }
    }

    @Override
    public Style getCurrentPlayState() {
        return currentStyle;
    }


    /**
     * Its single method is called when the user taps reload on the load-fail or mobile-network
     * screen.
     */
    public interface ReLoadClickInterface {
        void relaod();
    }
}
