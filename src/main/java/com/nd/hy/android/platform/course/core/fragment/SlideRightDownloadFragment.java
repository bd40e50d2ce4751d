/*
 * A drawer that shows the download screen for one course. newInstance packs the course, catalog,
 * visibility flag and download policy into the arguments. afterCreate reads them back and places a
 * SingleCourseDownloadFragment built from the same four values into R.id.fl_container, using the
 * child fragment manager. Dismissal goes through the base drawer.
 */
package com.nd.hy.android.platform.course.core.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.views.download.SimpleCourseDownloadPolicy;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 下载抽屉
 *
 */
public class SlideRightDownloadFragment extends BaseSlideRightFragment {

    public static final String TAG = "SlideRightDownloadFragment";


    SimpleCourseDownloadPolicy mCourseDownloadPolicy;

    PlatformCourseInfo mCourseInfo;

    PlatformCatalog mCatalog;
    /**
     * Flag value passed unchanged to the child download fragment; its meaning is not interpreted
     * here.
     */
    int mCatalogVisibleFlag;

    public SlideRightDownloadFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * All four values must be Serializable to go into the Bundle. The int flag is boxed to
     * Integer, which afterCreate casts back.
     */
    public static SlideRightDownloadFragment newInstance(
            PlatformCourseInfo courseInfo, PlatformCatalog catalog, int catalogVisibleFlag,
            SimpleCourseDownloadPolicy courseDownloadPolicy) {
        Bundle args = new Bundle();
        SlideRightDownloadFragment fragment = new SlideRightDownloadFragment();
        args.putSerializable("courseInfo", courseInfo);
        args.putSerializable("catalog", catalog);
        args.putSerializable("download_policy", courseDownloadPolicy);
        args.putSerializable("catalogVisibleFlag", catalogVisibleFlag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCourseInfo = (PlatformCourseInfo) bundle.getSerializable("courseInfo");
            mCatalog = (PlatformCatalog) bundle.getSerializable("catalog");
            // Unboxing the Integer throws if the key is absent, so the arguments must come from
            // newInstance.
            mCatalogVisibleFlag = (Integer) bundle.getSerializable("catalogVisibleFlag");
            mCourseDownloadPolicy = (SimpleCourseDownloadPolicy) bundle
                    .getSerializable("download_policy");

            // The child fragment is added only when this fragment has a fragment manager. replace
            // swaps out anything already in fl_container instead of stacking a second copy.
            if (getFragmentManager() != null) {
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                SingleCourseDownloadFragment fragment = SingleCourseDownloadFragment
                        .newInstance(mCourseInfo, mCatalog, mCatalogVisibleFlag,
                                mCourseDownloadPolicy);
                ft.replace(R.id.fl_container, fragment);
                ft.commit();
            }
        }


    }

    /**
     * The override adds only the event annotation, so a posted download_dialog_dismiss event can
     * close the drawer; the closing itself is the base dismiss.
     */
    @ReceiveEvents(name = "download_dialog_dismiss")
    @Override
    public void dismiss() {
        super.dismiss();
    }


}
