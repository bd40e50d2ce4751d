/*
 * Binds each LecturerBean to one row of a lecturer list and makes the row open that lecturer's
 * homepage when tapped. The list library calls convert for every row it shows, including rows
 * whose views are being reused. For that reason, each field is set in both its filled and its
 * empty case: name, optional introduction, course count, label chips and an 80-size photo.
 * Otherwise a reused row could show the previous lecturer's data.
 */
package nd.sdp.elearning.lecture.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.content.CsManager;

import java.util.List;

import nd.sdp.elearning.lecture.api.bean.LecturerBean;
import nd.sdp.elearning.lecture.util.GlidePhotoUtil;
import nd.sdp.elearning.lecture.view.customview.LabelLayout;

public class LectureAdapter extends BaseQuickAdapter<LecturerBean> {

    public LectureAdapter(List<LecturerBean> lectureBeans) {
        super(R.layout.lecture_list_item_lecture, lectureBeans);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final LecturerBean lecturerBean) {
        baseViewHolder.setText(R.id.lecture_name_tv, lecturerBean.getName());
        // The intro view is hidden for a null or empty intro. Its text is formatted into the
        // introduce string resource only when an intro exists.
        baseViewHolder.setVisible(R.id.lecture_introduce_tv, !TextUtils.isEmpty(lecturerBean.getIntro()));
        if (!TextUtils.isEmpty(lecturerBean.getIntro())) {
            baseViewHolder.setText(R.id.lecture_introduce_tv, mContext.getString(R.string.lecture_common_introduce, lecturerBean
                    .getIntro()));
        }
        // The total course count is passed as the format argument of the course count string
        // resource, so the wording stays in resources.
        baseViewHolder.setText(R.id.lecture_course_count_tv, mContext.getString(R.string.lecture_course_count,
                lecturerBean.getTotal_course()));
        LabelLayout labelLayout = baseViewHolder.getView(R.id.lecture_label_layout);
        // A null label list and an empty one both collapse the layout with GONE, so it takes no
        // space in the row.
        if (lecturerBean.getLabel_names() != null && !lecturerBean.getLabel_names().isEmpty()) {
            labelLayout.setLabels(lecturerBean.getLabel_names());
            labelLayout.setVisibility(View.VISIBLE);
        } else {
            labelLayout.setVisibility(View.GONE);
        }

        // With a photo id, Glide loads the SIZE_80 display URI and shows the big default header
        // while loading. Without one, the header is set directly, so a reused row never keeps an
        // earlier photo.
        if (!TextUtils.isEmpty(lecturerBean.getPhotoId())) {
            Glide.with(mContext).load(FixedEbpUrl.from(GlidePhotoUtil.getDisplayUri(lecturerBean.getPhotoId(), CsManager.CS_FILE_SIZE.SIZE_80)))
                    .placeholder(R.drawable.lecture_header_big).into((ImageView) baseViewHolder.getView(R.id.lecture_photo_iv));
        } else {
            baseViewHolder.setImageResource(R.id.lecture_photo_iv, R.drawable.lecture_header_big);
        }
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                // The lecturer id becomes the lectureId query parameter. The listener captures
                // this row's bean, so each rebind installs a fresh listener.
                String url = "cmp://com.nd.sdp.component.lecture-management2/lectureHomepageV2?lectureId=" + lecturerBean.getId();
                AppFactory.instance().goPage(mContext, url);
            }
        });
    }
}
