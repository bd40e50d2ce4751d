/*
 * Vertical LinearLayout that hosts picker buttons in an inflated container and forwards activity
 * results to them. Every constructor runs initView, which inflates the layout into this view, sets
 * its height from the layout_height attribute and finds the container. addPicker and removePicker
 * keep the mButtons list and the container's children in step, and onActivityResult walks that
 * list in insertion order. The lifecycle hooks do nothing.
 */
package com.nd.sdp.im.editwidget.pickerbar.bar;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.im.editwidget.pickerbar.IActivityRelate;
import com.nd.sdp.im.editwidget.pickerbar.picker.BasePicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部工具栏
 */
public class DefaultPickerBar extends LinearLayout implements IPickerBar {
    /**
     * 按钮集合
     */
    private List<BasePicker> mButtons = new ArrayList<BasePicker>();

    /**
     * Picker容器
     */
    private LinearLayout mPickerContainer = null;
    /**
     * Height applied in initView; it stays 0 when there are no attributes or none is named
     * layout_height.
     */
    private int nHeight = 0;
    /**
     *  @param context 上下文
     */
    public DefaultPickerBar(Context context) {
        super(context);
        initView(null);
    }
    public DefaultPickerBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);

    }
    public DefaultPickerBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs);
    }

    private void initView(AttributeSet attrs){
        LayoutInflater.from(getContext()).inflate(getLayoutId(),this,true);
        setOrientation(VERTICAL);
        if(null!=attrs){
            for (int i=0;i<attrs.getAttributeCount();i++){
                if("layout_height".equals(attrs.getAttributeName(i))){
                    nHeight=attrs.getAttributeIntValue(i,0);
                }
            }
        }
        // A view under construction may have no layout params yet, in which case new
        // MATCH_PARENT-wide params are made; the height is set either way.
        LayoutParams lp = (LayoutParams)getLayoutParams();
        if(null==lp){
            lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, nHeight);
        }
        lp.height=nHeight;
        setLayoutParams(lp);
        // Must run after inflate, because the container exists only once the layout is attached. A
        // layout supplied by an overriding getLayoutId must also provide ll_btn_container.
        mPickerContainer = (LinearLayout) findViewById(R.id.ll_btn_container);
    }
    /**
     * Called from the constructors, so an override runs before the subclass's own fields are
     * initialised.
     */
    public  int getLayoutId(){
        return R.layout.default_picker_bar;
    }

    @Override
    public void addPicker(BasePicker aPicker){
        mButtons.add(aPicker);
        Log.e("Tase",mPickerContainer.getMeasuredHeight()+" height:"+mPickerContainer.getHeight());
        mPickerContainer.addView(aPicker);
        mPickerContainer.invalidate();
    }


    @Override
    public void removePicker(BasePicker aPicker){
        mButtons.remove(aPicker);
        mPickerContainer.removeView(aPicker);
        mPickerContainer.invalidate();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestory() {

    }


    /**
     * Only pickers that implement IActivityRelate receive the result, and each of them gets it;
     * requestCode is not checked here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(!mButtons.isEmpty()){
            for (BasePicker item : mButtons) {
                if(item instanceof IActivityRelate){
                    ((IActivityRelate)item).onActivityResult(requestCode,resultCode,data);
                }
            }
        }
    }

}
