/*
 * Binds each ResourceBean to a course row and offers a seconds-to-hours formatter. convert fills
 * the title, cover image, HTML-rendered summary, course type text, a badge shown only when welcome
 * equals 1, and the user count. A tap logs a custom event and then opens the course's own link.
 * getHourStr divides by 3600 and passes the result to doubleFormat, which drops decimals for whole
 * hours.
 */
package nd.sdp.elearning.lecture.view.adapter;

import android.text.Html;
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
import com.nd.smartcan.commons.util.language.StringUtils;

import java.text.DecimalFormat;
import java.util.List;

import nd.sdp.elearning.lecture.api.bean.ResourceBean;
import nd.sdp.elearning.lecture.event.EventManager;
import nd.sdp.elearning.lecture.util.CourseTypeUtil;

public class LectureCourseAdapter extends BaseQuickAdapter<ResourceBean> {

    public LectureCourseAdapter(List<ResourceBean> courseList) {
        super(R.layout.lecture_list_item_course, courseList);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final ResourceBean courseBean) {

        baseViewHolder.setText(R.id.tv_course_title, courseBean.getName());

        String intro = courseBean.getSummary();

        // A missing cover URL sets the default background directly; a present one shows that
        // background as the placeholder while Glide loads.
        if (!TextUtils.isEmpty(courseBean.getFrontCoverUrl())) {
            Glide.with(mContext).load(FixedEbpUrl.from(courseBean.getFrontCoverUrl())).placeholder(R.drawable.lecture_course_default_bg)
                    .into((ImageView) baseViewHolder.getView(R.id.iv_course_logo));
        } else {
            baseViewHolder.setImageResource(R.id.iv_course_logo, R.drawable.lecture_course_default_bg);
        }

        // The summary is parsed as HTML so its markup shows as styled text. An empty summary sets
        // an empty string, so a reused row does not keep an old description.
        if (!StringUtils.isEmpty(intro)) {
            baseViewHolder.setText(R.id.tv_course_desc, Html.fromHtml(intro));
        } else {
            baseViewHolder.setText(R.id.tv_course_desc, "");
        }
        // CourseTypeUtil turns the numeric unit type into the text shown in the type label.
        baseViewHolder.setText(R.id.tv_course_type, CourseTypeUtil.getCourseType(mContext, courseBean.getUnitType()));
        baseViewHolder.setVisible(R.id.tv_most_pop, courseBean.getWelcome() == (1));

        // The user count falls back to 0 when the course has no extra bean, so the label always
        // shows a number.
        int userCount = 0;
        if (courseBean.getCourseExtraBean() != null) {
            userCount = courseBean.getCourseExtraBean().getUserCount();
        }
        baseViewHolder.setText(R.id.tv_course_total_user, String.valueOf(userCount));

        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                // The analytics event is sent before navigation, on every tap.
                EventManager.INSTANCE.sendCustomEvent(mContext, "elearning_lectureManagement_lectureHomepage_enterCourse");
                AppFactory.instance().getIApfPage().goPage(mContext, courseBean.getLink());
            }
        });
    }

    /**
     * Converts seconds to hours, for example 5400 gives 1.5 and returns "1.5", and 7200 returns
     * "2".
     */
    public static String getHourStr(int hourTime) {
        double hour = hourTime / 3600.0;

        return doubleFormat(hour);
    }

    private static String doubleFormat(double value) {

        String result;
        // The cast truncates, so the equality holds only for whole values. For example, 4000
        // seconds gives 1.111…, which fails the test and is formatted by "#.##" to "1.11": at most
        // two decimals and no trailing zeros, using the default locale's separator.
        int intValue = (int) value;
        if (intValue == value) {
            result = String.valueOf(intValue);
        } else {
            DecimalFormat df = new DecimalFormat("#.##");
            result = df.format(value);
        }
        return result;
    }
}
