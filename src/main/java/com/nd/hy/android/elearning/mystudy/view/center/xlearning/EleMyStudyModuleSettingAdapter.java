package com.nd.hy.android.elearning.mystudy.view.center.xlearning;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.elearning.mystudy.module.EleMyStudySetting;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of the study page's modules: each module's icon and title.
 */
public class EleMyStudyModuleSettingAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<EleMyStudySetting> mData = new ArrayList<>();

    public EleMyStudyModuleSettingAdapter(Context context) {
        mContext = context;
    }

    public void setmData(List<EleMyStudySetting> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public EleMyStudySetting getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.ele_mystudy_item_module_setting, parent, false);
        EleMyStudySetting setting = getItem(position);
        ImageView icon = (ImageView) view.findViewById(R.id.iv_module_icon);
        TextView name = (TextView) view.findViewById(R.id.tv_module_name);
        if (setting.getFunctionIcon() != 0) {
            icon.setImageResource(setting.getFunctionIcon());
        }
        name.setText(TextUtils.isEmpty(setting.getFunctionName()) ? setting.getName() : setting.getFunctionName());
        return view;
    }
}
