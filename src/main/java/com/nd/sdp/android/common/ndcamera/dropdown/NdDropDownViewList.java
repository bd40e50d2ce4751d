/*
 * Shows a popup ListView of NdDropDownData choices, orders them for the camera orientation and
 * reports the tapped one through ChooseItemCallBack. setData with orientationChange true records
 * the items in dataList and newList. setOrientation rebuilds newList from dataList, in order or
 * reversed, and hands it to the adapter, which then shares it. Selection flags live on the data
 * objects, so selectItem marks them in newList and refreshes. showDropDownView toggles the popup,
 * sizing it by orientation and RTL.
 */
package com.nd.sdp.android.common.ndcamera.dropdown;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.ndcamera.utils.CameraUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 自定义DropDown列表View
 */
public class NdDropDownViewList extends NdBaseDropdown<NdDropDownViewList> implements AdapterView.OnItemClickListener {

    private Context context;
    private ListView listView;
    /**
     * Items in the order first supplied; newList holds the displayed order that click positions
     * refer to.
     */
    private List<NdDropDownData> dataList = new ArrayList<>();
    private List<NdDropDownData> newList = new ArrayList<>();
    private NdDropDownAdapter adapter;
    private int orientation = 0;
    private ChooseItemCallBack callBack;
    private NdDropDownViewList viewList;

    public NdDropDownViewList(Context c){
        context = c;
        viewList = this.setContext(context).setContentView(R.layout.nd_drop_down_view).setFocusAndOutsideEnable(true);
        adapter = new NdDropDownAdapter(c);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void initAttributes() {

    }

    @Override
    protected void initViews(View view, NdDropDownViewList popup) {
        // Wires the ListView only once, even if initViews runs again.
        if(listView == null){
            listView = (ListView) popup.findViewById(R.id.lv_nd_drop_down);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
        }
    }

    public void showDropDownView(View anchorView, boolean orientationShow){
        if(!isShowing()){
            int width = context.getResources().getDimensionPixelSize(R.dimen.nd_drop_down_view_width_ori);

            if(CameraUtils.isRtl()){
                width = context.getResources().getDimensionPixelSize(R.dimen.nd_drop_down_view_width_ori_rtl);
            }

            // The narrower width applies only when orientationShow is true and the angle is 90 or
            // 270; every other case takes the full width, each with an RTL variant.
            if(orientationShow){
                if(orientation == 0 || orientation == 180 || orientation == 360){
                    if(CameraUtils.isRtl()){
                        width = context.getResources().getDimensionPixelSize(R.dimen.nd_drop_down_view_width_rtl);
                    }else{
                        width = context.getResources().getDimensionPixelSize(R.dimen.nd_drop_down_view_width);
                    }
                }
            }else{
                if(CameraUtils.isRtl()){
                    width = context.getResources().getDimensionPixelSize(R.dimen.nd_drop_down_view_width_rtl);
                }else{
                    width = context.getResources().getDimensionPixelSize(R.dimen.nd_drop_down_view_width);
                }
            }
            viewList.setWidth(width).setNeedReMeasureWH(true).apply();

            View parentView = ((View) anchorView.getParent());
            int anchorLeft = anchorView.getLeft();
            // Offset of the anchor's centre from the parent's centre, e.g. parent 1000, anchor
            // left 700, width 100 gives 700 - 500 + 50 = 250.
            int left = anchorLeft - parentView.getWidth()/ 2 + anchorView.getWidth()/ 2;
            showAtAnchorView(parentView, 2, 0,
                    left, context.getResources().getDimensionPixelSize(R.dimen.nd_drop_down_view_show_offsetY));
        }else{
            this.dismiss();
        }
    }

    public void setData(List<NdDropDownData> data, boolean orientationChange) {
        if(orientationChange){
            // Appends rather than replaces, so calling again with true duplicates items in both
            // lists.
            dataList.addAll(data);
            newList.addAll(data);
        }
        if(adapter != null){
            adapter.setData(data);
        }
    }

    public void setDefaultData(){
        int selectIndex = 0;
        // The last item flagged default wins; with none flagged, index 0 is selected.
        for(int i = 0; i < newList.size(); i++){
            NdDropDownData data = newList.get(i);
            if(data.isDefault()){
                selectIndex = i;
            }
        }
        selectItem(selectIndex);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        NdDropDownData data = newList.get(position);
        // Without a callback a tap is ignored: nothing is selected and the popup stays open.
        if(data != null && callBack != null){
            selectItem(position);

            callBack.chooseCallBack(data);

            this.dismiss();
        }
    }

    private void selectItem(int position) {
        for(int i = 0; i < newList.size(); i++){
            NdDropDownData data = newList.get(i);
            if(position == i){
                data.setSelect(true);
            }else{
                data.setSelect(false);
            }
        }

        adapter.notifyDataSetChanged();
    }

    public void setChooseItemCallBack(ChooseItemCallBack callBack){
        this.callBack = callBack;
    }

    public interface ChooseItemCallBack{
        public void chooseCallBack(NdDropDownData data);
    }

    public void setOrientation(int o){
        orientation = o;
        // Normalises 360 to 0 and -90 to 270 so angle checks see one value per direction.
        if(orientation == 360){
            orientation = 0;
        }else if(orientation == -90){
            orientation = 270;
        }
        newList.clear();
        newList.addAll(dataList);
        // At 180 and 270 the order is reversed, e.g. A, B, C becomes C, B, A.
        if(orientation == 180 || orientation == 270){
            Collections.reverse(newList);
        }
        if(adapter != null){
            adapter.setOrientation(orientation);
        }
        // Passing newList makes the adapter hold the very list that onItemClick and selectItem
        // index.
        setData(newList, false);
    }
}
