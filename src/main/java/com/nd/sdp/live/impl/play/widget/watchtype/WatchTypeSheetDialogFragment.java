package com.nd.sdp.live.impl.play.widget.watchtype;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.live.core.base.dao.ProductDao;
import com.nd.sdp.live.core.list.bean.Product;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;

import java.util.ArrayList;
import java.util.List;

/**
 * The sheet that offers a broadcast's watch types (its qualities, named by the organisation's
 * products); the one picked goes to the host activity ({@link OnWatchTypeClick}).
 */
public class WatchTypeSheetDialogFragment extends BottomSheetDialogFragment {

    private static final String KEY_WATCH_TYPES = "watch_types";
    private static final String KEY_CURRENT = "current_watch_type";

    public interface OnWatchTypeClick {
        void onSwitchWatchType(CharSequence typeName, int watchType, boolean isAudioLine);
    }

    public static WatchTypeSheetDialogFragment newInstance(VideoLiveBroadcast broadcast) {
        WatchTypeSheetDialogFragment fragment = new WatchTypeSheetDialogFragment();
        Bundle args = new Bundle();
        ArrayList<Integer> types = new ArrayList<>();
        if (broadcast.getWatch_type() != null) {
            types.addAll(broadcast.getWatch_type());
        }
        args.putIntegerArrayList(KEY_WATCH_TYPES, types);
        args.putLong(KEY_CURRENT, broadcast.getCurrentWatchType());
        fragment.setArguments(args);
        return fragment;
    }

    /** The product's name of a watch type, or its number when no product names it. */
    public static String getWatchTypeName(int watchType) {
        List<Product> products = ProductDao.ProductConfig.sProducts;
        if (products != null) {
            for (Product product : products) {
                if (product.pid == watchType) {
                    return product.name;
                }
            }
        }
        return String.valueOf(watchType);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        List<Integer> types = getArguments().getIntegerArrayList(KEY_WATCH_TYPES);
        long current = getArguments().getLong(KEY_CURRENT);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        for (final Integer type : types) {
            final TextView item = new TextView(context);
            item.setText(getWatchTypeName(type));
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            item.setSelected(type == current);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Activity activity = getActivity();
                    if (activity instanceof OnWatchTypeClick) {
                        ((OnWatchTypeClick) activity).onSwitchWatchType(item.getText(), type, false);
                    }
                    dismiss();
                }
            });
            list.addView(item);
        }
        return list;
    }
}
