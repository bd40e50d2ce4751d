/*
 * Base holder for form rows. The constructor finds the bottom divider and the required-field
 * marker in the inflated row. basePopulate sets those shared parts for each item, then hands the
 * item, position and view-only flag to the subclass's populate.
 */
package com.nd.hy.android.enroll.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.enroll.model.EnrollFormItem;
import com.nd.sdp.imapp.fix.ImAppFix;

public abstract class ViewHolder extends RecyclerView.ViewHolder {

    private ImageView mIvMust;
    private View mbottomLine;

    public ViewHolder(View itemView) {
        super(itemView);
        mbottomLine = itemView.findViewById(R.id.e_enroll_bottom_line);
        mIvMust = (ImageView) itemView.findViewById(R.id.iv_enroll_must);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    /**
     * basePopulate
     *
     * @param enrollFormItem 填写单元
     * @param position view 的位置
     * @param isLastItem 是否是最后一个item
     * @param isJustShow  是否 是查看填写内容
     */
    public void basePopulate(EnrollFormItem enrollFormItem, int position, boolean isLastItem,boolean isJustShow) {
        // INVISIBLE rather than GONE, so the last row hides its divider but keeps the divider's
        // space.
        mbottomLine.setVisibility(isLastItem ? View.INVISIBLE : View.VISIBLE);
        if (enrollFormItem.isRequired()) {
            mIvMust.setVisibility(View.VISIBLE);
        } else {
            mIvMust.setVisibility(View.GONE);
        }
        // The position is re-tagged on every bind because a recycled row view may now show a
        // different position.
        itemView.setTag(position);
        // Runs after the shared parts are set, so a subclass's populate can rely on them.
        populate(enrollFormItem, position,isJustShow);
    }

    public abstract void populate(EnrollFormItem enrollFormItem, int position, boolean isJustShow);

}
