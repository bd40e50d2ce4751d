package com.nd.smartcan.subapp.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.smartcan.subapp.SubAppConstant;

/**
 * The waiting page shown while a sub app is checked and updated: one line of progress text,
 * from the "message" argument and then from {@link #changeDefaultMessage(String)}.
 */
public class DefaultFragment extends Fragment {
    private TextView mMessageView;
    private String mMessage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mMessage == null && getArguments() != null) {
            mMessage = getArguments().getString(SubAppConstant.ACTIVITY_MESSAGE);
        }
        mMessageView = new TextView(inflater.getContext());
        mMessageView.setGravity(Gravity.CENTER);
        mMessageView.setText(mMessage == null ? "" : mMessage);
        return mMessageView;
    }

    /**
     * Shows a new progress text.
     */
    public void changeDefaultMessage(String message) {
        mMessage = message;
        if (mMessageView != null) {
            mMessageView.setText(message == null ? "" : message);
        }
    }
}
