package com.nd.hy.android.elearning.mystudy.util.policy;

import com.nd.hy.android.elearning.mystudy.util.CmpLaunchUtil;
import com.nd.hy.android.elearning.mystudy.util.policy.base.MethodProtocol;

/**
 * How the my-study pages call other components: through the public component pages, or through
 * the e-learning mutual component (set by the page's "policy" parameter). Either way the calls
 * below open the other components' pages by their addresses.
 */
public final class ModuleCallFactory {

    public enum Policy {
        PUB_CMP,
        MUTUAL_CMP
    }

    public static Policy POLICY = Policy.PUB_CMP;

    private static final MyStudyFacade FACADE = new MyStudyFacade();

    private ModuleCallFactory() {
    }

    public static MyStudyFacade getMyStudyFacade() {
        return FACADE;
    }

    /** The other components' pages the my-study pages open. */
    public static final class MyStudyFacade {

        /** A course's study page (courseId appended); {@code toLastCourse}: where the user left off. */
        public MethodProtocol getCourseStudy(boolean toLastCourse) {
            return new MethodProtocol("cmp://com.nd.sdp.component.elearning-course/ecourse?courseId=");
        }

        /** A training (trainId appended). */
        public MethodProtocol getTrainCertification() {
            return new MethodProtocol("cmp://com.nd.elearning.train/etraincert?trainId=");
        }

        /** An exam's preparation page (exam_id appended). */
        public MethodProtocol getExamReady() {
            return new MethodProtocol("cmp://com.nd.hy.e-exam/exam_preparation?exam_id=");
        }

        public MethodProtocol getQuestionAnswer() {
            return new MethodProtocol(CmpLaunchUtil.CMP_QA);
        }

        public MethodProtocol getDownloadManager() {
            return new MethodProtocol(CmpLaunchUtil.CMP_DOWNLOAD);
        }
    }
}
