/*
 * Shows one lecturer as a row with an avatar, a name and an introduction, and opens a web page for
 * that lecturer when the row is tapped. Each constructor inflates a phone or tablet layout, looks
 * up the three child views, attaches the click handler and fills the views from the held bean.
 * setData replaces the bean and fills the views again. The click handler reads whichever bean is
 * held at tap time.
 */
package nd.sdp.elearning.lecture.view.customview;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.elearning.lecture.api.bean.LecturerBean;
import nd.sdp.elearning.lecture.pad.view.customview.PadWebViewActivity;
import nd.sdp.elearning.lecture.util.GlidePhotoUtil;
import nd.sdp.elearning.lecture.util.ScreenUtil;
import nd.sdp.elearning.lecture.view.activity.WebViewActivity;

public class LectureItemView extends LinearLayout {
    private ImageView mIvAvatar;
    private TextView mTvLectureName;
    private TextView mTvLectureIntroduce;
    private Context mContext;
    /**
     * Only the bean constructor sets this, and it does so before init, so the two attribute
     * constructors always inflate the phone layout.
     */
    private boolean mIsPad = false;
    private LecturerBean mData;

    public LectureItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LectureItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public LectureItemView(Context context, LecturerBean data) {
        super(context);
        mData = data;
        // Must be set before init, because init picks the layout from this flag.
        mIsPad = ScreenUtil.isPad(context);
        init(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private void init(Context context) {
        mContext = context;
        // With attachToRoot true the returned view is this layout itself, so the listener below
        // covers the whole row.
        final View rootView = LayoutInflater.from(context).inflate(mIsPad ? R.layout.lecture_view_pad_item_lecture : R.layout.lecture_view_item_lecture, this, true);
        mIvAvatar = (ImageView) rootView.findViewById(R.id.lecture_photo_iv);
        mTvLectureName = (TextView) rootView.findViewById(R.id.lecture_name_tv);
        mTvLectureIntroduce = (TextView) rootView.findViewById(R.id.lecture_introduce_tv);

        rootView.setOnClickListener(new OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                // The destination is chosen again from the screen check at tap time rather than
                // from mIsPad.
                Intent intent = new Intent(mContext, ScreenUtil.isPad(mContext) ? PadWebViewActivity.class : WebViewActivity.class);
                intent.putExtra("lectureId", mData.getId());
                // Starting an activity from a context that is not an Activity requires a new task,
                // and mContext may be any context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });

        // For the attribute constructors mData is still null here, so nothing is filled until
        // setData is called.
        initData();
    }

    public void setData(LecturerBean data) {
        mData = data;
        initData();
    }

    /**
     * A null bean leaves the views as they are. An empty photo id falls back to the default avatar
     * drawable.
     */
    private void initData() {
        if (mData != null) {
            if (mIvAvatar != null) {
                if (!TextUtils.isEmpty(mData.getPhotoId()))  {
                    GlidePhotoUtil.showCircle(mContext, mIvAvatar, mData.getPhotoId(), R.drawable.lecture_header_small);
                } else {
                    mIvAvatar.setImageResource(R.drawable.lecture_header_small);
                }
            }

            // An empty intro leaves the previous text in place. Otherwise the intro is formatted
            // into the lecture_common_introduce string.
            if (mTvLectureIntroduce != null && !TextUtils.isEmpty(mData.getIntro())) {
                mTvLectureIntroduce.setText(mContext.getString(R.string.lecture_common_introduce, mData.getIntro()));
            }

            if (mTvLectureName != null) {
                mTvLectureName.setText(mData.getName());
            }
        }
    }
}
