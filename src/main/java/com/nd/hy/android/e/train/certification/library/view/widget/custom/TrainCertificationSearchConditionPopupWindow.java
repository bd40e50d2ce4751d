/*
 * Builds a half-screen, full-width popup that holds a condition grid and a sort radio group,
 * tapping outside it or on its root layout closes it. The constructor runs initAttr, initView and
 * initListener in that order, because initAttr inflates the content view that the other two look
 * up. The grid callback is passed into the constructor and fires from inside it. The order
 * callback is attached afterwards through its setter and fires on each sort change, just before
 * the popup dismisses itself.
 */
package com.nd.hy.android.e.train.certification.library.view.widget.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.e.train.certification.library.utils.DimensUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * The caller receives the grid from OnGridViewAfterCreate and fills it.
 */
public class TrainCertificationSearchConditionPopupWindow extends PopupWindow {

    private Context mContext;
    /**
     * Held from construction and handed unchanged to OnOrderChangeListener.
     */
    private int orderBy; //默认排序
    private View contentView;
    private LinearLayout mCondPopupLl;
    private GridView mGvCondition;
    private RadioGroup mRgSortHead;


    /**
     * Stays null until setOnOrderChangeListener is called, so a sort change made before that only
     * closes the popup.
     */
    private OnOrderChangeListener onOrderChangeListener;
    /**
     * Must be given to the constructor, since it is invoked once during construction and never
     * again.
     */
    private OnGridViewAfterCreate onGridViewAfterCreate;


    public TrainCertificationSearchConditionPopupWindow(Context context, int orderBy, OnGridViewAfterCreate onGridViewAfterCreate) {
        super(context);
        this.mContext = context;
        this.orderBy=orderBy;
        this.onGridViewAfterCreate=onGridViewAfterCreate;
        initAttr();
        initView();
        initListener();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private void initAttr() {
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // A non-null background lets the window react to outside touches. A fully transparent
        // color keeps that area invisible.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //半屏幕的高度
        setHeight(DimensUtils.getWindowHeight(mContext)>>1);
        // Inflated with a null parent, so the popup's own width and height settings size it.
        contentView = LayoutInflater.from(mContext).inflate(R.layout.ele_etc_search_condition_popupwindow, null);
        setContentView(contentView);
    }

    private void initView() {
        mCondPopupLl = (LinearLayout) contentView.findViewById(R.id.ele_condition_popup_window_ll);
        mGvCondition = (GridView) contentView.findViewById(R.id.ele_etc_gv_condition);
        mRgSortHead = (RadioGroup) contentView.findViewById(R.id.ele_etc_rg_common_sort_head);
    }

    private void initListener() {
        // The root layout fills the window, so a tap on any area that an inner view does not
        // handle closes the popup.
        mCondPopupLl.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //排序监听
        mRgSortHead.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(onOrderChangeListener!=null){
                    onOrderChangeListener.OnOrderChangeListener(orderBy);
                }
                dismiss();
            }
        });
        // Runs while the constructor is still executing. The receiver gets a grid whose popup is
        // not yet shown and may not yet have a caller reference.
        if(onGridViewAfterCreate!=null){
            onGridViewAfterCreate.OnGridViewAfterCreate(mGvCondition);
        }

    }

    public interface OnGridViewAfterCreate{
        void OnGridViewAfterCreate(GridView mGvCondition);

    }

    public interface OnOrderChangeListener {
        void OnOrderChangeListener(int orderBy);
    }

    public void setOnOrderChangeListener(OnOrderChangeListener onOrderChangeListener) {
        this.onOrderChangeListener = onOrderChangeListener;
    }
}
