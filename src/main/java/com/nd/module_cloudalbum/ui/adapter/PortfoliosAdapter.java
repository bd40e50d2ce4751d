package com.nd.module_cloudalbum.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.realm.PhotoTask;
import com.nd.module_cloudalbum.ui.activity.CloudalbumPhotoListActivity;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.ImageUtils;

import java.util.List;

/**
 * One page of the portfolios (albums of albums) above the album list: each shows its cover and
 * title, and a tap opens its photo list.
 */
public class PortfoliosAdapter extends RecyclerView.Adapter<PortfoliosAdapter.Holder> {

    private final Context mContext;
    private final List<Album> mData;
    private final String mOwnerUri;
    private final String mOwnerType;
    private final PhotoTask mPhotoTask;
    private final String mBizContextId;

    public PortfoliosAdapter(Context context, List<Album> data, String ownerUri, String ownerType,
                             PhotoTask photoTask, String bizContextId) {
        mContext = context;
        mData = data;
        mOwnerUri = ownerUri;
        mOwnerType = ownerType;
        mPhotoTask = photoTask;
        mBizContextId = bizContextId;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.cloudalbum_item_portfolios, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final Album album = mData.get(position);
        final int index = position;
        CommonUtils.setTextWithEmotion(holder.tvTitle, CommonUtils.valueOf(album.getTitle()));
        if (album.getImage() != null && !TextUtils.isEmpty(album.getImage().getSrc())) {
            ImageUtils.showImage(holder.ivPhoto,
                    CommonUtils.getImageNormalUrl(album.getImage().getSrc(), CommonUtils.DEFAULT_THUMB_SIZE));
        } else {
            holder.ivPhoto.setImageDrawable(null);
        }
        holder.itemView.setOnClickListener(v -> CloudalbumPhotoListActivity.launch(mContext, album, index,
                mOwnerUri, mOwnerType, mPhotoTask, mBizContextId));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView ivPhoto;
        final TextView tvTitle;

        Holder(View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            tvTitle = (TextView) itemView.findViewById(R.id.tv);
        }
    }
}
