/*
 * Displays one block of text passed in the fragment arguments, inflating the track-detail layout
 * and putting the string stored under KEY_CONTENT into its content TextView.
 */
package com.nd.component.devtool.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public class FragLazyComTrackDetail extends Fragment {

    public static final String TAG = FragLazyComTrackDetail.class.getSimpleName();
    public static final String KEY_CONTENT = "key_content";

    public FragLazyComTrackDetail() {
        // Boolean.FALSE unboxes to false, so the print never runs and the branch only names
        // ImAppFix.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.maincomponent_devtoolfrag_component_track_detail, container, false);
        TextView tv = (TextView) v.findViewById(R.id.content);
        Bundle bd = getArguments();
        if (bd != null) {
            // The default "something error" is used when the key is absent or maps to null; with
            // no arguments at all the TextView keeps the layout's own text.
            tv.setText(bd.getString(KEY_CONTENT, "something error"));
        }
        return v;
    }
}
