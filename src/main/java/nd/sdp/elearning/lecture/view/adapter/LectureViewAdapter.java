/*
 * Binds each LecturerBean to a compact lecturer item: name, optional intro, circular small photo
 * and label chips. A tap opens the lecturer's homepage. The flow matches the list-row adapter, but
 * there is no course count and the photo goes through GlidePhotoUtil.showCircle. Every field is
 * set in both its filled and empty case because the list library reuses item views.
 */
package nd.sdp.elearning.lecture.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.List;

import nd.sdp.elearning.lecture.api.bean.LecturerBean;
import nd.sdp.elearning.lecture.util.GlidePhotoUtil;
import nd.sdp.elearning.lecture.view.customview.LabelLayout;

public class LectureViewAdapter extends BaseQuickAdapter<LecturerBean> {

    public LectureViewAdapter(List<LecturerBean> lectureBeans) {
        super(R.layout.lecture_view_item_lecture, lectureBeans);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final LecturerBean lecturerBean) {
        baseViewHolder.setText(R.id.lecture_name_tv, lecturerBean.getName());
        // The intro view is hidden for a null or empty intro. Its text is formatted into the
        // introduce string only when an intro exists.
        baseViewHolder.setVisible(R.id.lecture_introduce_tv, !TextUtils.isEmpty(lecturerBean.getIntro()));
        if (!TextUtils.isEmpty(lecturerBean.getIntro())) {
            baseViewHolder.setText(R.id.lecture_introduce_tv, mContext.getString(R.string.lecture_common_introduce, lecturerBean
                    .getIntro()));
        }
        // showCircle gets the small header as its placeholder. Without a photo id that drawable is
        // set directly, so a reused view does not keep the previous photo.
        if (!TextUtils.isEmpty(lecturerBean.getPhotoId())) {
            GlidePhotoUtil.showCircle(mContext, (ImageView) baseViewHolder.getView(R.id.lecture_photo_iv), lecturerBean.getPhotoId(),
                    R.drawable.lecture_header_small);
        } else {
            baseViewHolder.setImageResource(R.id.lecture_photo_iv, R.drawable.lecture_header_small);
        }
        LabelLayout labelLayout = baseViewHolder.getView(R.id.lecture_label_layout);
        // Null and empty label lists both hide the label layout with GONE.
        if (lecturerBean.getLabel_names() != null && !lecturerBean.getLabel_names().isEmpty()) {
            labelLayout.setLabels(lecturerBean.getLabel_names());
            labelLayout.setVisibility(View.VISIBLE);
        } else {
            labelLayout.setVisibility(View.GONE);
        }
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                // The captured bean's id becomes the lectureId query parameter of the homepage
                // address.
                String url = "cmp://com.nd.sdp.component.lecture-management2/lectureHomepageV2?lectureId=" + lecturerBean.getId();
                AppFactory.instance().goPage(mContext, url);
            }
        });
    }
}
