package com.nd.hy.android.enroll.fragment;

/**
 * The enrolment entry of one unit: the whole-width enrol button in its newer form, handed to the page that asked for it. It loads the unit's entrance for the
 * user and shows the enrol (or pay) button as {@link EnrollSimpleBtnFragment} does.
 */
public class EnrollNewWholeBtnFragment extends EnrollSimpleBtnFragment {
}
