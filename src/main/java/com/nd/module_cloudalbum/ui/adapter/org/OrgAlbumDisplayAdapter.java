/*
 * Shows catalog entries as rows with a title and a cover image. The cover comes from the local
 * thumbnail if that file is available, else the local full image, else a remote URL sized as a
 * thumbnail. Clicks report the row view and its bound position to the registered listener. setData
 * swaps in a copy of the given list and redraws everything.
 */
package com.nd.module_cloudalbum.ui.adapter.org;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_cloudalbum.sdk.bean.Catalog;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.sync.util.SyncUtil;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.ImageUtils;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.ArrayList;
import java.util.List;

public class OrgAlbumDisplayAdapter extends RecyclerView.Adapter {
    private final Context mContext;
    private final AlbumOwner mOwner;
    /**
     * Taken from the constructor without a copy; getData casts it to ArrayList, so that call only
     * works when an ArrayList was supplied.
     */
    private List<Catalog> data;

    private OnItemClickLitener mOnItemClickLitener;

    public OrgAlbumDisplayAdapter(Context context, List data, AlbumOwner owner) {
        this.mContext = context;
        this.data = data;
        this.mOwner = owner;
    }

    public ArrayList<Catalog> getData() {
        return (ArrayList<Catalog>) data;
    }


    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CatalogViewHolder viewHolder = (CatalogViewHolder) holder;
        // A null catalog leaves the title and image from whatever the holder showed before.
        Catalog catalog = data.get(position);
        if (catalog != null) {
            viewHolder.title.setText(catalog.getTitle());
            // Stays null when the catalog has no image, and that null is what showImage receives.
            String imgPath = null;
            if (catalog.getImage() != null) {
                // Preference order traced: if the thumbnail file is missing but the full file
                // exists, the full path is wrapped with the file scheme prefix Universal Image
                // Loader expects; if neither exists, the remote source is used.
                if (SyncUtil.isImageFileAvailable(catalog.getImage().getSyncThumbLocalPath())) {
                    imgPath = ImageDownloader.Scheme.FILE.wrap(catalog.getImage().getSyncThumbLocalPath());
                } else if (SyncUtil.isImageFileAvailable(catalog.getImage().getSyncLocalPath())) {
                    imgPath = ImageDownloader.Scheme.FILE.wrap(catalog.getImage().getSyncLocalPath());
                } else {
                    // Remote fallback, sized with the default thumbnail size.
                    imgPath = CommonUtils.getImageNormalUrl(catalog.getImage().getSrc(), CommonUtils.DEFAULT_THUMB_SIZE);
                }
            }
            ImageUtils.showImage(viewHolder.image, imgPath);
        }

        // A listener is attached only if one was set before this bind; the position inside it is
        // the one captured now.
        if (mOnItemClickLitener != null) {

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row gets layout params from the
        // RecyclerView.
        return new CatalogViewHolder(LayoutInflater.from(mContext).inflate(R.layout.cloudalbum_item_org, parent, false));
    }
    /**
     * Copies the given list so later changes to the caller's list do not reach the adapter; data
     * must be non-null, since addAll throws NullPointerException on null.
     */
    public void setData(List<Catalog> data) {
        List<Catalog> dataList = new ArrayList<>();
        dataList.clear();
        dataList.addAll(data);
        this.data = dataList;
        notifyDataSetChanged();
    }
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    class CatalogViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public LinearLayout operateLayout;
        public TextView renameButton;
        public TextView deleteButton;
        public TextView recommendLogo;

        /**
         * Finds the row views by id; any id missing from the layout leaves that field null.
         */
        public CatalogViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }
        private void initView(View itemViewParentLayout) {
            title = (TextView) itemViewParentLayout.findViewById(R.id.tv);
            image = (ImageView) itemViewParentLayout.findViewById(R.id.iv_photo);
            operateLayout = (LinearLayout) itemViewParentLayout.findViewById(R.id.rl_operate_album);
            deleteButton = (TextView) itemViewParentLayout.findViewById(R.id.tv_delete_album);
            renameButton = (TextView) itemViewParentLayout.findViewById(R.id.tv_rename_album);
            recommendLogo = (TextView) itemViewParentLayout.findViewById(R.id.tv_pilot_recommendation_logo);
        }
    }

    public interface OnItemClickLitener {
        /**
         * position is the adapter position captured when the row was bound.
         */
        void onItemClick(View view, int position);
    }
}
