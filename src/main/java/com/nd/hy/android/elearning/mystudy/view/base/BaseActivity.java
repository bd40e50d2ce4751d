package com.nd.hy.android.elearning.mystudy.view.base;

import com.nd.ele.android.view.base.BaseEleCompatActivity;

/**
 * Base of the my-study activities.
 */
public abstract class BaseActivity extends BaseEleCompatActivity {
}
