package com.nd.hy.android.enroll.fragment;

/**
 * The enrolment entry of one unit: the enrol button of a unit alone (the course pages put it in their bottom bar). It loads the unit's entrance for the
 * user and shows the enrol (or pay) button as {@link EnrollSimpleBtnFragment} does.
 */
public class EnrollBtnFragment extends EnrollSimpleBtnFragment {
}
