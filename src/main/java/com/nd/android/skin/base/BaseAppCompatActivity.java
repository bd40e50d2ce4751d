package com.nd.android.skin.base;

import android.support.v7.app.AppCompatActivity;

import com.nd.android.skin.ISkinDelegate;

/**
 * The activity base of the skinned pages.
 */
public class BaseAppCompatActivity extends AppCompatActivity implements ISkinDelegate {
}
