package com.nd.hy.android.enroll.fragment;

/**
 * The enrolment entry of one unit: the whole-width enrol button a page puts in its container. It loads the unit's entrance for the
 * user and shows the enrol (or pay) button as {@link EnrollSimpleBtnFragment} does.
 */
public class EnrollWholeBtnFragment extends EnrollSimpleBtnFragment {
}
