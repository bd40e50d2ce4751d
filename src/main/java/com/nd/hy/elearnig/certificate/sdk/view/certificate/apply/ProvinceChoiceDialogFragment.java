/*
 * A cascading area picker, where each dialog lists one level of areas: level 1 is provinces, level
 * 2 cities, level 3 districts. Tapping an item queries AreaInfoDao for its children (cities for
 * level 1, districts otherwise) and appends the item's name to a space-separated path. If the
 * level is 3 or there are no children, it posts the "evett_ele_ctf_close_area_dialog" event
 * carrying the full path. Otherwise it opens a new instance one level deeper with the path so far.
 * Every open instance receives that event and dismisses, so the whole stack closes at once.
 */
package com.nd.hy.elearnig.certificate.sdk.view.certificate.apply;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.elearnig.certificate.sdk.db.area.AreaInfoDao;
import com.nd.hy.elearnig.certificate.sdk.module.AreaItemInfo;
import com.nd.hy.android.elearning.mystudy.util.FastClickUtils;
import com.nd.hy.elearnig.certificate.sdk.utils.StringUtil;
import com.nd.hy.android.content.lib.player.util.ViewUtil;
import com.nd.hy.elearnig.certificate.sdk.view.base.BaseDialogFragment;
import com.nd.hy.elearnig.certificate.sdk.widget.SimpleHeader;

import java.util.ArrayList;

/**
 * 省取得Fragment
 *
 */

public class ProvinceChoiceDialogFragment extends BaseDialogFragment {
    /**
     * LOG_TAG
     */
    public  static final String TAG = ProvinceChoiceDialogFragment.class.getSimpleName();
    /**
     * 当前的内容
     */
    @Restore("key_area_item_info")
    public ArrayList<AreaItemInfo> mItems;
    /**
     * 区域级别
     */
    @Restore("key_area_level")
    private int   mAreaLevel;
    /**
     * 选中的区域
     */
    @Restore("key_area_select_value")
    private String mAreaSelectValue;
    /**
     * 当前区域
     */
    @Restore("key_area_current_value")
    private String mAreaCurrentValue;
    /**
     * 省area对象
     */
    AreaInfoDao mAreaInfoDao;

    /**
     * header
     */
    SimpleHeader mMHeaderView;
    /**
     * 数据的显示
     */
    RecyclerView mRcyView;
    /**
     * adapter
     */
    AreaAdapter mAdapter;
    /**
     * layoutmanage
     */
    LinearLayoutManager mLayoutManager;
    /**
     * area当前值，暂存用于传递到回调事件
     */
    private String mAreaCurrentValueTemp;

    /**
     * 构造函数
     */
    public static ProvinceChoiceDialogFragment newInstance(ArrayList<AreaItemInfo> items, int areaLevel,String areaSelectValue,String areaCurrentValue){
        // Each argument key matches a @Restore key on the fields above, which carries these values
        // into the new instance.
        ProvinceChoiceDialogFragment areaDialogFragment = new ProvinceChoiceDialogFragment();
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("key_area_item_info", items);
        mBundle.putInt("key_area_level", areaLevel);
        mBundle.putString("key_area_select_value", areaSelectValue);
        mBundle.putString("key_area_current_value", areaCurrentValue);
        areaDialogFragment.setArguments(mBundle);
        return areaDialogFragment;
    }



    @Override
    protected int getLayoutId() {
        return R.layout.ele_ctf_dialog_choice_fragment;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        //初始化area对象
        mAreaInfoDao = AreaInfoDao.getInstance();
        //绑定view
        initView();
        //设置过程
        initLinster();
    }




    /**
     * 绑定监听
     */
    protected void initLinster() {
        //添加左侧的事件
        mMHeaderView.bindLeftView(null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeated fast taps are ignored, so a double tap cannot dismiss twice.
                if (FastClickUtils.isFastDoubleClick()) {
                    return;
                }
                //关闭界面
                ProvinceChoiceDialogFragment.this.dismiss();
            }
        });
    }

    /**
     * 绑定视图
     */
    protected void initView() {
        mMHeaderView = (SimpleHeader) findViewCall(R.id.mHeaderView);
        mRcyView = (RecyclerView) findViewCall(R.id.rcy_view);
        //新建adapter
        mAdapter = new AreaAdapter(getActivity(), mItems,mAreaLevel, mOnItemClickListener);

        mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRcyView.setLayoutManager(mLayoutManager);
        //绑定数据
        mRcyView.setAdapter(mAdapter);
    }

    @Override
    protected int getAnimStyle() {
        return R.style.EleCtfDialogWindowAnim;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame, plus the transparent full-screen theme, so the layout's own header is the only
        // chrome.
        setStyle(STYLE_NO_FRAME, R.style.EleCtfTransparentFullScreen);
    }

    /**
     * 当前view条目的点击事件
     */
    private AreaAdapter.OnItemClickListener mOnItemClickListener = new AreaAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, final int leveal,AreaItemInfo itemInfo) {
            // 下一级区域的列表
            final ArrayList<AreaItemInfo> finalDataList = new ArrayList<AreaItemInfo>();
            //进行查询
            if(leveal == 1){
                //查询城市
                finalDataList.addAll(AreaItemInfo.convert2DataList(mAreaInfoDao.queryCityList(itemInfo.getValueId())));
            } else {
                //查询区县
                finalDataList.addAll(AreaItemInfo.convert2DataList(mAreaInfoDao.queryDistList(itemInfo.getValueId())));
            }
            //组拼当前选择的值
            if(StringUtil.isBlank(mAreaCurrentValue)){
                mAreaCurrentValueTemp = itemInfo.getValue();
            } else {
                mAreaCurrentValueTemp = mAreaCurrentValue + " " + itemInfo.getValue();
            }
            //判断是否点击的是区县
            if(leveal == 3 || finalDataList.isEmpty()){
                EventBus.postEvent("evett_ele_ctf_close_area_dialog", mAreaCurrentValueTemp);
                ProvinceChoiceDialogFragment.this.dismiss();

            } else {
                if(finalDataList.size()>=1){
                    // 打开下一级区域选择的对话框
                    ViewUtil.safeShowDialogFragment(getFragmentManager(), new ViewUtil.IDialogBuilder<ProvinceChoiceDialogFragment>() {
                        @Override
                        public ProvinceChoiceDialogFragment build() {
                            // The next dialog starts with no selected value and inherits the
                            // accumulated path as its current value.
                            return ProvinceChoiceDialogFragment.newInstance(finalDataList, leveal+1, null, mAreaCurrentValueTemp);
                        }
                    }, TAG + (leveal+1));
                } else {
                    dismiss();
                }
            }
        }
    };

    /**
     *
     * 关闭对话框
     * @param value
     */
    @ReceiveEvents(name = "evett_ele_ctf_close_area_dialog")
    public void closeAreaDialog(String event,String value){
        dismiss();
    }

}
