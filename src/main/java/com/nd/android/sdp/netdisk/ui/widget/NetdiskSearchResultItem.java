package com.nd.android.sdp.netdisk.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.app.factory.goodquestion.R;

/**
 * A net disk file in the content search's results: its name, the keyword marked in it, and its size.
 */
public class NetdiskSearchResultItem extends RecyclerView.ViewHolder {

    private final Context context;
    private final TextView name;
    private final TextView size;

    public NetdiskSearchResultItem(Context context, View itemView) {
        super(itemView);
        this.context = context;
        name = (TextView) itemView.findViewById(R.id.netdisk_search_name);
        size = (TextView) itemView.findViewById(R.id.netdisk_search_size);
    }

    public void setData(NetDiskDentry dentry, String keyword) {
        String text = dentry.getName() == null ? "" : dentry.getName();
        SpannableString sp = new SpannableString(text);
        if (!TextUtils.isEmpty(keyword)) {
            for (int index = text.indexOf(keyword); index != -1; index = text.indexOf(keyword, index + keyword.length())) {
                sp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.netdisk_search_highlight)),
                        index, index + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        name.setText(sp);
        size.setText(Formatter.formatFileSize(context, dentry.getSize()));
    }
}
