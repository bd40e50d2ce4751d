package com.nd.hy.android.enroll.fragment;

/**
 * The enrolment entry of one unit: the enrolment entry of a unit in its information block. It loads the unit's entrance for the
 * user and shows the enrol (or pay) button as {@link EnrollSimpleBtnFragment} does.
 */
public class EnrollInfoFragment extends EnrollSimpleBtnFragment {
}
