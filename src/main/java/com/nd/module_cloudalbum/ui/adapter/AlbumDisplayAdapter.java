package com.nd.module_cloudalbum.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.DimenUtils;
import com.nd.module_cloudalbum.ui.util.ImageUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * The album list's adapter (a user's or a community's albums): an optional header (the
 * portfolios), the albums, and an add-album footer; a long-pressed album shows its rename and
 * delete actions. Written after the group albums' adapter, which shows the same rows.
 */
public class AlbumDisplayAdapter extends RecyclerView.Adapter {

    public static final int TYPE_HEAD = 1;      //HeadView
    public static final int TYPE_ITEM = 2;    //其他View
    public static final int TYPE_FOOT = 3;    //footview
    public static final int TYPE_SET_MARGIN = 4;    //需要设置底部边距的View

    private final List<Album> data;
    private final Context mContext;
    private int mLongClickPosition = -1;
    private OnItemDeleteAlbumListener mOnItemDeleteAlbumLintener;
    private OnItemRenameAlbumListener mOnItemRenameLitener;

    private OnItemClickListener mOnItemClickLitener;
    private OnFooterViewClickInterface mOnFooterViewClickInterface;

    private boolean isShowFooterView = false;
    private boolean isLongClickAble = false;

    //HeadView视图
    private View mHeadView;
    private Album album;

    public AlbumDisplayAdapter(Context context, List<Album> data, AlbumOwner owner, String bizContextId){
        this.mContext = context;
        this.data = data;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 添加HeadView布局
     */
    public void addHeaderView(View headView) {
        this.mHeadView = headView;
    }

    public ArrayList<Album> getData(){
        return (ArrayList<Album>) data;
    }

    /**
     * 获取HeadView视图
     */
    public View getHeaderView() {
        return mHeadView;
    }

    @Override
    public int getItemCount() {
        // With no albums and no footer the list is empty; the header view is counted only otherwise,
        // so a set header only shows when albums or the footer exist.
        if (data.isEmpty() && !isShowFooterView) {
            return 0;
        } else {
            // One extra row for the footer, e.g. 5 albums plus footer gives 6 rows.
            return data.size() + (isShowFooterView == true ? 1 : 0) + (mHeadView != null ? 1 : 0);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header, data rows run from position 0 to size-1 and the footer sits at size;
        // with a header every data row shifts down by one.
        if(mHeadView == null) {
            if(position < data.size()){
                return isSetMarginItem(position) ? TYPE_SET_MARGIN: TYPE_ITEM;
            }else if(position == data.size()){
                return TYPE_FOOT;
            }
        } else {
            if (position == 0) {
                return TYPE_HEAD;
            }else if(position <= data.size()) {
                return isSetMarginItem(position) ? TYPE_SET_MARGIN : TYPE_ITEM;
            }else if(position == data.size()+1){
                return TYPE_FOOT;
            }
        }
        // Any position outside the ranges above is treated as the footer.
        return TYPE_FOOT;
    }

    public int getLongClickPosition() {
        return mLongClickPosition;
    }

    public boolean hasHeadView() {
        return mHeadView != null;
    }

    /**
     * 判断数据列表的数量是否是某个数，添加底部按钮的布局能和左边对齐
     */
    public boolean isSetMarginItem(int position) {
        if(mHeadView == null) {
            // Only for an odd album count, the last album gets the bottom margin so the add-album
            // footer lines up on the left. E.g. 5 albums and no header: position 4 qualifies; with
            // a header it is position 5.
            return (data.size() % 2 == 1) && (position == data.size() - 1);
        }else {
            return (data.size() % 2 == 1) && (position == data.size());
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The header view is supplied fully built, so there is nothing to bind.
        if(getItemViewType(position) == TYPE_HEAD){
            return;
        }

        // Every non-header row is created as an AlbumHolder in onCreateViewHolder, so this cast
        // holds.
        AlbumHolder albumHolder = ((AlbumHolder) holder);
        if (getItemViewType(position) == TYPE_FOOT) {
            //位置为最后一位，并且是底部视图，则为点击事件
            RxView.clicks(albumHolder.itemView).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void call(Void aVoid) {
                    if(mOnFooterViewClickInterface != null){
                        mOnFooterViewClickInterface.onFootViewClickLintener();
                    }
                }
            });
        } else if (getItemViewType(position) == TYPE_ITEM || getItemViewType(position) == TYPE_SET_MARGIN) {
            // Convert the adapter position into an index in data by skipping the header row.
            int index = position;
            if (mHeadView != null) {
                index = index - 1;
            }
            // Stored in a field, so it always holds the album of the most recently bound row.
            album = data.get(index);

            //隐藏操作菜单
            if (mLongClickPosition == index) {
                ((AlbumHolder) holder).operateLayout.setVisibility(View.VISIBLE);
            } else {
                ((AlbumHolder) holder).operateLayout.setVisibility(View.GONE);
            }

            // The listeners capture the data index, not the adapter position, so callbacks report
            // positions in data.
            if (mOnItemDeleteAlbumLintener != null) {
                final int _index = index;
                ((AlbumHolder) holder).deleteTv.setOnClickListener(new View.OnClickListener(){
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onClick(View view) {
                        mOnItemDeleteAlbumLintener.onItemDeleteAlbum(holder.itemView, _index);
                    }
                });
            }

            if (mOnItemRenameLitener != null) {
                final int _index = index;
                ((AlbumHolder) holder).renameTv.setOnClickListener(new View.OnClickListener(){
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onClick(View view) {
                        mOnItemRenameLitener.onItemRename(holder.itemView, _index);
                    }
                });
            }

            if (album != null) {
                // Category 1 and 3 albums show a fixed localized title instead of their stored
                // title.
                if(album.getCategory() == 1){
                    albumHolder.tvTitle.setText(R.string.cloudalbum_default_album);
                } else if (album.getCategory() == 3){
                    albumHolder.tvTitle.setText(R.string.cloudalbum_portrait_my_portrait);
                } else {
                    //获取屏幕宽度,减去decoration的宽度，并设置名字的显示宽度
                    int width = DimenUtils.getWindowWidth(mContext);
                    // Available title width is half the screen (two columns) minus two name
                    // decorations and one grid spacing. E.g. 1080 px screen, 10 px decoration, 8
                    // px spacing: 540 - 20 - 8 = 512 px.
                    width = width/2
                            -mContext.getResources().getDimensionPixelSize(R.dimen.cloudalbum_main_album_name_item_decoration)*2
                            -mContext.getResources().getDimensionPixelSize(R.dimen.cloudalbum_staggered_grid_spacing_item_decoration);

                    // Truncate with an ellipsis to that width before emotion parsing.
                    String s= (String) TextUtils.ellipsize(album.getTitle(), albumHolder.tvTitle.getPaint(),width, TextUtils.TruncateAt.END);
                    CommonUtils.setTextWithEmotion(albumHolder.tvTitle,s);
                }

                //头像相册的图片显示
                if (album.getCategory() == 3) {
                    // Category 3 falls back to a default picture when there is no image source;
                    // other categories show no picture then.
                    if (album.getImage() != null && !TextUtils.isEmpty(album.getImage().getSrc())) {
                        String photoUrl = CommonUtils.getImageNormalUrl(album.getImage().getSrc(), CommonUtils.DEFAULT_THUMB_SIZE);
                        ImageUtils.showImage(albumHolder.ivPhoto, photoUrl);
                    } else {
                        albumHolder.ivPhoto.setImageResource(R.drawable.cloudalbum_portrait_mine_picture_default);
                    }
                } else {
                    if (album.getImage() != null && !TextUtils.isEmpty(album.getImage().getSrc())) {
                        String photoUrl = CommonUtils.getImageNormalUrl(album.getImage().getSrc(), CommonUtils.DEFAULT_THUMB_SIZE);
                        ImageUtils.showImage(albumHolder.ivPhoto, photoUrl);
                    } else {
                        albumHolder.ivPhoto.setImageDrawable(null);
                    }
                }
            }
            if (mOnItemClickLitener != null) {
                final int _index = index;
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onClick(View arg0) {
                        mOnItemClickLitener.onItemClick(holder.itemView, _index);
                    }
                });

                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public boolean onLongClick(View v) {
                        //允许长按时才回调长按事件
                        if (isLongClickAble) {
                            mOnItemClickLitener.onItemLongClick(holder.itemView, _index);
                        }
                        return true;
                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_HEAD) {
            // The header row reuses the single header view given to addHeaderView.
            holder = new HeadHolder(mHeadView);
        } else {
            View view = null;
            if(viewType == TYPE_FOOT){
                view = LayoutInflater.from(mContext).inflate(R.layout.cloudalbum_item_main_add_album, parent, false);
            }else {
                view = LayoutInflater.from(mContext).inflate(R.layout.cloudalbum_item_main, parent, false);
            }

            holder = new AlbumHolder(view);

            // Footer and odd last item get a 65 dp bottom margin so they stay clear of the bottom
            // of the list.
            if(viewType == TYPE_FOOT || viewType == TYPE_SET_MARGIN) {
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 0, DimenUtils.dip2px(parent.getContext(), 65));
                view.setLayoutParams(layoutParams);
            }
        }
        return holder;
    }

    public void setIsShowFooterView(Boolean isShowFooterView){
        this.isShowFooterView = isShowFooterView;
    }

    public void setLongClickPosition(int position) {
        this.mLongClickPosition = position;
    }

    public void setLongClickable(boolean isLongClickable) {
        this.isLongClickAble = isLongClickable;
    }

    public void setOnFooterViewClickInterface(OnFooterViewClickInterface OnFooterViewClickInterface){
        this.mOnFooterViewClickInterface = OnFooterViewClickInterface;
    }

    public void setOnItemClickLitener(
            OnItemClickListener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public void setOnItemDeleteListener(OnItemDeleteAlbumListener mOnItemDeleteLitener){
        this.mOnItemDeleteAlbumLintener = mOnItemDeleteLitener;
    }

    public void setmOnItemRenameListener(OnItemRenameAlbumListener mOnItemRenameLitener){
        this.mOnItemRenameLitener = mOnItemRenameLitener;
    }

    public interface OnFooterViewClickInterface{
        void onFootViewClickLintener();
    }

    public interface OnItemDeleteAlbumListener {
        void onItemDeleteAlbum(View view, int index);
    }

    public interface OnItemRenameAlbumListener {
        void onItemRename(View headView, int index);
    }

    // 自定义监听
    public interface OnItemClickListener {
        void onItemClick(View view, int index);

        void onItemLongClick(View view, int index);
    }

    class HeadHolder extends RecyclerView.ViewHolder {

        public HeadHolder(View itemView) {
            super(itemView);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    class AlbumHolder extends RecyclerView.ViewHolder {

        public TextView tvTitle;
        public ImageView ivPhoto;
        public LinearLayout operateLayout;
        public TextView deleteTv;
        public TextView renameTv;

        public AlbumHolder(View itemView) {
            super(itemView);
            findViews(itemView);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        private void findViews(View itemView) {
            tvTitle = (TextView) itemView.findViewById(R.id.tv);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            operateLayout = (LinearLayout) itemView.findViewById(R.id.rl_operate_album);
            deleteTv = (TextView) itemView.findViewById(R.id.tv_delete_album);
            renameTv = (TextView) itemView.findViewById(R.id.tv_rename_album);
        }
    }
}
