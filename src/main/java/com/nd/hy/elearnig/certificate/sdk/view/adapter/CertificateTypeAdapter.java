/*
 * Shows certificate categories in a RecyclerView, each item made of a logo and a name sized so
 * three fit across the screen width after a 40 dp margin. The caller supplies the list through
 * setDataList. Binding reads the element at the holder's position and loads its photo with Glide
 * behind a default placeholder. A tap on the item records a data-collection event carrying the
 * certificate id and status, then opens the detail screen for that id.
 */
package com.nd.hy.elearnig.certificate.sdk.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.app.factory.goodquestion.R;
import com.nd.hy.elearnig.certificate.sdk.module.CertificateVo;
import com.nd.hy.elearnig.certificate.sdk.utils.DataCollectUtil;
import com.nd.hy.elearnig.certificate.sdk.utils.MixedUtils;
import com.nd.hy.elearnig.certificate.sdk.view.certificate.CertificateDetailActivity;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.List;

public class CertificateTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    /**
     * Null until setDataList is called, and getItemCount then reports zero items; setting a list
     * only swaps the reference and raises no change notification, so the view redraws only when
     * the caller notifies the adapter.
     */
    private List<CertificateVo> dataList;

    public CertificateTypeAdapter(Context mContext) {
        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(mContext);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setDataList(List<CertificateVo> dataList) {
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CertificateTypeItemViewHolder(mLayoutInflater.inflate(R.layout.ele_ctf_certificate_type_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        CertificateTypeItemViewHolder certificateTypeItemViewHolder = (CertificateTypeItemViewHolder)holder;
        int[] screenSize = MixedUtils.getScreenDimention(mContext);

        // Width is a third of screenSize[0] minus the 40 dp margin; if dpToPx gives 120 on a 1080
        // px wide screen, each item gets (1080 - 120) / 3.0 = 320 px.
        certificateTypeItemViewHolder.tvTitle.setWidth((int) ((screenSize[0] - MixedUtils.dpToPx(mContext, 40f)) / 3.0 ));
        // The logo gets the same width as the title; resetSize leaves it at its inflated width
        // when the result is not positive.
        resetSize((int) ((screenSize[0] - MixedUtils.dpToPx(mContext, 40f)) / 3.0 ), certificateTypeItemViewHolder.ivLogo);

        Glide.with(mContext).load(FixedEbpUrl.from(dataList.get(position).getPhotoUrl())).placeholder(R.drawable.ele_ctf_default_5).into(certificateTypeItemViewHolder.ivLogo);
        certificateTypeItemViewHolder.tvTitle.setText(dataList.get(position).getName());

        certificateTypeItemViewHolder.llRoot.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {

                HashMap<String, Object> param = new HashMap<>();
                // The listener uses the position captured at bind time to index dataList, so the
                // tapped item's id and status are read from the list when the click happens.
                param.put("certificate_id", dataList.get(position).getId());
                param.put("certificate_status", dataList.get(position).getStatus());
                DataCollectUtil.dataCollect(mContext, "certificate_app003001", param, "1");

                CertificateDetailActivity.start(mContext, dataList.get(position).getId(), true);

            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    class CertificateTypeItemViewHolder extends RecyclerView.ViewHolder{

        private LinearLayout llRoot;
        private ImageView ivLogo;
        private TextView tvTitle;

        public CertificateTypeItemViewHolder(View itemView) {
            super(itemView);

            llRoot = (LinearLayout) itemView.findViewById(R.id.ll_type_root);
            ivLogo = (ImageView) itemView.findViewById(R.id.iv_certificate_type_item_logo);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_certificate_type_item_title);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }

        }
    }

    /**
     * Writes the width into the view's existing LayoutParams object, so the view must already
     * carry params, which inflating against the parent provides; a width of zero or less is
     * ignored.
     */
    public void resetSize(int  measuredWidth, View view ){
        if (measuredWidth > 0) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.width = measuredWidth;
            view.setLayoutParams(lp);
        }
    }

}
