package com.nd.hy.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nd.hy.android.course.CourseComponent;
import com.nd.hy.android.elearning.mystudy.EleMyStudyComponent;
import com.nd.hy.android.lesson.ELessonComponent;
import com.nd.hy.android.refactor.elearning.carlibrary.ElCardComponent;
import com.nd.hy.android.share.ShareComponent;
import com.nd.hy.ele.android.search.EleSearchComponent;
import com.nd.hy.elearnig.certificate.sdk.EleCertificateComponent;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The e-learning components (course, lesson, my study, cards, share, search, certificates) as the
 * app factory creates them from the generated configuration at start (TestApplication).
 */
@RunWith(RobolectricTestRunner.class)
public class HyComponentsTest {

    @Test
    public void frameworkCreatesTheElearningComponents() {
        shadowOf(Looper.getMainLooper()).idle();
        AppFactory f = AppFactory.instance();
        assertTrue(f.getComponent("com.nd.sdp.component.elearning-course") instanceof CourseComponent);
        assertTrue(f.getComponent("com.nd.sdp.component.ele-my-study") instanceof EleMyStudyComponent);
        assertTrue(f.getComponent("com.nd.sdp.component.elearning-businesscourse") instanceof ELessonComponent);
        assertTrue(f.getComponent("com.nd.sdp.component.el-rescard") instanceof ElCardComponent);
        assertTrue(f.getComponent("com.nd.sdp.component.elearning-share") instanceof ShareComponent);
        assertTrue(f.getComponent("com.nd.sdp.component.elsearch.ele-search") instanceof EleSearchComponent);
        assertTrue(f.getComponent("com.nd.sdp.component.ele-certificate") instanceof EleCertificateComponent);
    }
}
