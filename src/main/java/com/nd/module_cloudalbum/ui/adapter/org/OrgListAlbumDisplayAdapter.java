/*
 * Shows albums as rows followed by a single footer row whose look depends on a load status set
 * from outside. Album rows pick a cover from the local thumbnail, then the local full image, then
 * a remote thumbnail URL, and show the photo count and an upgrade indicator. The photo count is
 * stored as the count view's tag and read back when the row is clicked, so the listener receives
 * the position and that count. setLoadStatus stores the status and rebinds only the footer
 * position.
 */
package com.nd.module_cloudalbum.ui.adapter.org;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.sync.util.SyncUtil;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.ImageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.ArrayList;
import java.util.List;

public class OrgListAlbumDisplayAdapter extends RecyclerView.Adapter {
    /**
     * Load status values: stop is 0, loading is 1, done is 2.
     */
    public static final int LOADSTATUS_LOADSTOP = 0;
    public static final int LOADSTATUS_LOADING = LOADSTATUS_LOADSTOP + 1;
    public static final int LOADSTATUS_LOADDONE = LOADSTATUS_LOADING + 1;
    /**
     * View types: album rows are 0 and the footer is 1.
     */
    private static final int ITEMTYPE_NORMAL = 0;
    private static final int ITEMTYPE_FOOTER = ITEMTYPE_NORMAL + 1;
    private final Context mContext;
    private final AlbumOwner mOwner;
    private List<Album> data;
    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Starts at stop until setLoadStatus is called.
     */
    private int mLoadStatus = LOADSTATUS_LOADSTOP;

    public OrgListAlbumDisplayAdapter(Context context, List data, AlbumOwner owner) {
        this.mContext = context;
        this.data = data;
        this.mOwner = owner;
    }

    /**
     * Works only when the list passed in is an ArrayList; setData always stores one.
     */
    public ArrayList<Album> getData() {
        return (ArrayList<Album>) data;
    }

    @Override
    public int getItemCount() {
        // The footer exists only when there are albums: 0 albums give 0 items, 3 albums give 4
        // items with the footer at position 3.
        if (data.isEmpty()) {
            return data.size();
        } else {
            return data.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer: with 3 albums, position 3 gives 3 + 1 == 4 ==
        // getItemCount().
        return position + 1 == getItemCount() ? ITEMTYPE_FOOTER : ITEMTYPE_NORMAL;
    }

    public int getmLoadStatus() {
        return mLoadStatus;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == ITEMTYPE_NORMAL) {
            final AlbumViewHolder viewHolder = (AlbumViewHolder) holder;
            // Normal rows always sit below data.size(), because the extra last position is the
            // footer.
            Album album = data.get(position);
            if (album != null) {
                viewHolder.title.setText(album.getTitle());
                String imgPath = null;
                // With a cover the path is chosen in order of preference; without one, any pending
                // load for this ImageView is cancelled so an earlier album's image cannot land in
                // the recycled row, and the drawable is cleared.
                if (album.getImage() != null) {
                    if (SyncUtil.isImageFileAvailable(album.getImage().getSyncThumbLocalPath())) {
                        imgPath = ImageDownloader.Scheme.FILE.wrap(album.getImage().getSyncThumbLocalPath());
                    } else if (SyncUtil.isImageFileAvailable(album.getImage().getSyncLocalPath())) {
                        imgPath = ImageDownloader.Scheme.FILE.wrap(album.getImage().getSyncLocalPath());
                    } else {
                        imgPath = CommonUtils.getImageNormalUrl(album.getImage().getSrc(), CommonUtils.DEFAULT_THUMB_SIZE);
                    }
                    ImageUtils.showImage(viewHolder.image, imgPath);
                } else {
                    // cancelDisplayTask is called only once the image loader has been initialised.
                    if (ImageLoader.getInstance().isInited()) {
                        ImageLoader.getInstance().cancelDisplayTask(viewHolder.image);
                    }
                    viewHolder.image.setImageDrawable(null);
                }
                viewHolder.countView.setText(String.format(mContext.getResources().getString(R.string.cloudalbum_photo_count), 0l));
                viewHolder.countView.setTag(0l);
                long count = 0;
                count = album.getPhotosNum();

                // The count is formatted as a long and kept as a Long tag; the click handler casts
                // it back, so the tag must always hold a Long.
                viewHolder.countView.setText(String.format(mContext.getResources().getString(R.string.cloudalbum_photo_count), count));
                viewHolder.countView.setTag(count);
                // The reminder image is shown only for albums flagged as upgraded, and hidden
                // otherwise because holders are reused.
                if (album.isHasUpgrade()) {
                    viewHolder.remindImage.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.remindImage.setVisibility(View.GONE);
                }

                // The handler reads the count from the tag at click time and reports the position
                // captured at bind time.
                if (mOnItemClickLitener != null) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            long count = (long) viewHolder.countView.getTag();
                            mOnItemClickLitener.onItemClick(((RecyclerView.ViewHolder) holder).itemView, position, count);
                        }
                    });
                }
            }
        } else {
            final FooterViewHolder footerHolder = (FooterViewHolder) holder;
            // Stop and done set their own text, and each of the three known statuses hides both
            // the text and the progress bar. Any other value leaves the footer as it was.
            switch (getmLoadStatus()) {
                case LOADSTATUS_LOADSTOP:
                    footerHolder.loadText.setText(R.string.cloudalbum_timeline_loadmore);
                    footerHolder.loadText.setVisibility(View.GONE);
                    footerHolder.progressBar.setVisibility(View.GONE);
                    break;
                case LOADSTATUS_LOADING:
                    footerHolder.loadText.setVisibility(View.GONE);
                    footerHolder.progressBar.setVisibility(View.GONE);
                    break;
                case LOADSTATUS_LOADDONE:
                    footerHolder.loadText.setText(R.string.cloudalbum_timeline_loaddone);
                    footerHolder.loadText.setVisibility(View.GONE);
                    footerHolder.progressBar.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The footer type gets the timeline footer layout; every other type gets the album row
        // layout.
        if (ITEMTYPE_FOOTER == viewType) {
            holder = new FooterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.cloudalbum_item_timelinefooter, parent, false));
        } else {
            holder = new AlbumViewHolder(LayoutInflater.from(mContext).inflate(R.layout.cloudalbum_item_org_list, parent, false));
        }
        return holder;
    }

    /**
     * Copies the given list; data must be non-null, since addAll throws NullPointerException on
     * null.
     */
    public void setData(List<Album> data) {
        List<Album> dataList = new ArrayList<>();
        dataList.clear();
        dataList.addAll(data);
        this.data = dataList;
        notifyDataSetChanged();
    }

    /**
     * Only the last position is rebound, which is the footer whenever the list is non-empty; with
     * 3 albums it notifies position 3.
     */
    public void setLoadStatus(int loadStatus) {
        mLoadStatus = loadStatus;
        notifyItemChanged(getItemCount() - 1);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position, long count);
    }

    class AlbumViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public TextView countView;
        public ImageView remindImage;//更新提醒

        public AlbumViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemViewParentLayout) {
            title = (TextView) itemViewParentLayout.findViewById(R.id.tv);
            countView = (TextView) itemViewParentLayout.findViewById(R.id.tv_num);
            image = (ImageView) itemViewParentLayout.findViewById(R.id.iv_photo);
            remindImage = (ImageView) itemViewParentLayout.findViewById(R.id.im_remind);
        }
    }

    private class FooterViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;
        private TextView loadText;

        /**
         * Finds the footer's text and progress views by id; the footer's click and layout are
         * otherwise left as inflated.
         */
        public FooterViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemViewParentLayout) {
            loadText = (TextView) itemViewParentLayout.findViewById(R.id.tv_item_timelinefooter);
            progressBar = (ProgressBar) itemViewParentLayout.findViewById(R.id.pb_item_timelinefooter);
        }
    }
}
