/*
 * Lists certificates with one extra footer row after the data that shows the load-more state.
 * getItemCount adds that slot, getItemViewType gives the last position the footer type, and
 * onCreateViewHolder and onBindViewHolder switch on the type to build and fill either a
 * certificate row or the footer. Rows show a logo, title, description and a status badge chosen by
 * the certificate's status, and a tap records a data-collection event before opening the detail
 * screen. setBottomState stores the footer state and redraws just the last row, and taps on the
 * footer go to the listener set by the caller.
 */
package com.nd.hy.elearnig.certificate.sdk.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.app.factory.goodquestion.R;
import com.nd.hy.elearnig.certificate.sdk.impl.IOnBottomLoadMoreClick;
import com.nd.hy.elearnig.certificate.sdk.module.CertificateVo;
import com.nd.hy.elearnig.certificate.sdk.utils.DataCollectUtil;
import com.nd.hy.elearnig.certificate.sdk.view.certificate.CertificateDetailActivity;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.List;

public class CommonCertificateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    private List<CertificateVo> mDataList;

    /**
     * The footer's click handler calls this listener directly, so it has to be set before the
     * footer can be tapped.
     */
    private IOnBottomLoadMoreClick iOnBottomLoadMoreClick;

    // 证书状态
    private static final int CTF_STATUS_MAY_NOT_APPLY = 0;// 可能不会颁发该证书
    private static final int CTF_STATUS_PENDING = 1;// 待颁发
    private static final int CTF_STATUS_MAY_APPLY = 2;// 可申请
    private static final int CTF_STATUS_HAS_GOT = 3;// 已获得

    /**
     * Returned by getItemViewType and switched on in both onCreateViewHolder and onBindViewHolder,
     * so the two switches have to stay in step.
     */
    final int VIEW_TYPE_ITEM = 1;
    final int VIEW_TYPE_LOAD_MORE = 2;
    /**
     * Holds one of the four footer states handled in bindView (0 loading, 1 failed, 2 no more
     * data, 3 hidden); it starts at 3, so the footer is hidden until setBottomState changes it.
     */
    private int mBottomState = 3;

    /**
     * When false, certificates with status 3 show no badge instead of the obtained tag.
     */
    private boolean isShowHasGotTag = true;


    public void setShowHasGotTag(boolean showHasGotTag) {
        isShowHasGotTag = showHasGotTag;
    }

    public void setiOnBottomLoadMoreClick(IOnBottomLoadMoreClick iOnBottomLoadMoreClick) {
        this.iOnBottomLoadMoreClick = iOnBottomLoadMoreClick;
    }

    public CommonCertificateAdapter(Context mContext){
        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(mContext);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Only replaces the reference with no notification; a null list makes getItemCount return
     * zero, so neither rows nor the footer are shown.
     */
    public void setmDataList(List<CertificateVo> mDataList) {
        this.mDataList = mDataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                holder = new CertificateViewHolder(mLayoutInflater.inflate(R.layout.ele_ctf_certficate_item, parent, false));
                break;
            case VIEW_TYPE_LOAD_MORE:
                holder = new BottomLoadMoreHolder(mLayoutInflater.inflate(R.layout.ele_ctf_lv_bottom_loading_layout, parent, false));
                break;
            default:
                break;

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Dispatching on the holder's own view type keeps binding matched to the holder class that
        // onCreateViewHolder built for it.
        int viewType = holder.getItemViewType();
        switch (viewType) {

            case VIEW_TYPE_ITEM:
                bindCertificateViewHolder(holder, position);
                break;

            case VIEW_TYPE_LOAD_MORE:
                BottomLoadMoreHolder loadMoreHolder = (BottomLoadMoreHolder)holder;
                loadMoreHolder.bindView(mBottomState);
                break;

            default:
                break;
        }

    }

    private void bindCertificateViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CertificateViewHolder certificateViewHolder = (CertificateViewHolder) holder;
        // Only row positions reach here: the footer sits at mDataList.size() and is routed to the
        // other branch, so position is always a valid list index.
        final CertificateVo certificateVo = mDataList.get(position);


        Glide.with(mContext).load(FixedEbpUrl.from(certificateVo.getPhotoUrl())).placeholder(R.drawable.ele_ctf_default_5).into(certificateViewHolder.mIvCertificateLogo);
        certificateViewHolder.mTvTitle.setText(certificateVo.getName());
        // TextUtils.isEmpty treats both null and "" as empty, so either shows the no-description
        // string.
        if (TextUtils.isEmpty(certificateVo.getDescription())) {
            certificateViewHolder.mTvDescription.setText(mContext.getString(R.string.ele_ctf_no_description));
        } else {
            certificateViewHolder.mTvDescription.setText(certificateVo.getDescription());
        }

        // A status outside 0 to 3 matches none of these branches, so the badge keeps whatever
        // visibility, text and background the recycled holder last had.
        if (certificateVo.getStatus() == CTF_STATUS_MAY_NOT_APPLY) {
            certificateViewHolder.mTvStatus.setVisibility(View.GONE);
        } else if (certificateVo.getStatus() == CTF_STATUS_PENDING) {
            certificateViewHolder.mTvStatus.setVisibility(View.VISIBLE);
            certificateViewHolder.mTvStatus.setText(mContext.getString(R.string.ele_ctf_pending));
            certificateViewHolder.mTvStatus.setBackgroundResource(R.drawable.ele_ctf_pending_bg_icon);
        } else if (certificateVo.getStatus() == CTF_STATUS_MAY_APPLY) {
            certificateViewHolder.mTvStatus.setVisibility(View.VISIBLE);
            certificateViewHolder.mTvStatus.setText(mContext.getString(R.string.ele_ctf_may_apply));
            certificateViewHolder.mTvStatus.setBackgroundResource(R.drawable.ele_ctf_may_apply_bg_icon);
        } else if (certificateVo.getStatus() == CTF_STATUS_HAS_GOT) {
            if (isShowHasGotTag) {
                certificateViewHolder.mTvStatus.setVisibility(View.VISIBLE);
                certificateViewHolder.mTvStatus.setText(mContext.getString(R.string.ele_ctf_has_got));
                certificateViewHolder.mTvStatus.setBackgroundResource(R.drawable.ele_ctf_has_got_bg_icon);
            } else
                certificateViewHolder.mTvStatus.setVisibility(View.GONE);
        }

        certificateViewHolder.mRlRoot.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {

                // The event records which certificate was opened and the status it had when the
                // row was bound.
                HashMap<String, Object> param = new HashMap<>();
                param.put("certificate_id", certificateVo.getId());
                param.put("certificate_status", certificateVo.getStatus());
                DataCollectUtil.dataCollect(mContext, "certificate_app003001", param, "1");

                CertificateDetailActivity.start(mContext, certificateVo.getId(), true);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer: with 5 certificates this returns 6, positions 0 to 4 are
        // rows and position 5 is the footer.
        return mDataList == null ? 0 : mDataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position equal to the list size, the last one given the extra slot in
        // getItemCount, becomes the footer.
        return position == mDataList.size() ? VIEW_TYPE_LOAD_MORE : VIEW_TYPE_ITEM;
    }

    class CertificateViewHolder extends RecyclerView.ViewHolder{

        private RelativeLayout mRlRoot;
        private ImageView mIvCertificateLogo;
        private TextView mTvTitle;
        private TextView mTvDescription;
        private TextView mTvStatus;

        public CertificateViewHolder(View itemView) {
            super(itemView);

            mRlRoot = (RelativeLayout) itemView.findViewById(R.id.rl_certificate_root);
            mIvCertificateLogo = (ImageView) itemView.findViewById(R.id.iv_certificate_logo);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_certificate_title);
            mTvDescription = (TextView) itemView.findViewById(R.id.tv_certificate_description);
            mTvStatus = (TextView) itemView.findViewById(R.id.tv_certificate_status);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    class BottomLoadMoreHolder extends RecyclerView.ViewHolder {
        LinearLayout mBottomView;
        ProgressBar progressBar;
        TextView stateTv;

        public BottomLoadMoreHolder(View view) {
            super(view);
            mBottomView = (LinearLayout) view.findViewById(R.id.ll_bottom_load_more);
            // The listener is attached once when the holder is created and reads the adapter's
            // listener field at click time, so a listener set after creation is still the one
            // called.
            mBottomView.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    iOnBottomLoadMoreClick.onBottomLoadMoreClick();
                }
            });
            progressBar = (ProgressBar) view.findViewById(R.id.loading_processbar);
            stateTv = (TextView) view.findViewById(R.id.state);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public void bindView(int bottomState) {
            // Prints the state to standard output on every footer bind.
            System.out.println("bottomState---" + bottomState);
            switch (bottomState) {
                case 0:// 加载中
                    mBottomView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    stateTv.setVisibility(View.VISIBLE);
                    stateTv.setText(R.string.ele_ctf_listview_loading);
                    break;
                case 1:// 加载失败,点击加载更多
                    mBottomView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    stateTv.setVisibility(View.VISIBLE);
                    stateTv.setText(R.string.ele_ctf_listview_loadfail);
                    break;
                case 2:// 没有更多数据
                    mBottomView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    stateTv.setVisibility(View.VISIBLE);
                    stateTv.setText(R.string.ele_ctf_listview_no_more_data);
                    break;
                case 3:// 隐藏
                    // INVISIBLE keeps the footer's space in the list while hiding it, unlike GONE
                    // on its children.
                    mBottomView.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.GONE);
                    stateTv.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    public int getLoadState() {
        return mBottomState;
    }

    /**
     * The early return skips a redraw when the state is unchanged; otherwise getItemCount() - 1 is
     * the footer position, e.g. with 3 certificates the count is 4 and index 3 is redrawn.
     */
    public void setBottomState(int state) {
        if (mBottomState == state)
            return;
        mBottomState = state;
        notifyItemChanged(getItemCount() - 1);
    }
}
