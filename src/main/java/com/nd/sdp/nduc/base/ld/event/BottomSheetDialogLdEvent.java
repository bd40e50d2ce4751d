/*
 * Shows a bottom sheet with one row per label and runs the paired callback when a row is tapped.
 * The event stores the label and callback pairs. Each getExecutor call returns a new inner
 * executor that reads those pairs when execute builds the dialog for the given activity. A row's
 * position is also its index into the stored list, so labels and callbacks stay matched only by
 * their order.
 */
package com.nd.sdp.nduc.base.ld.event;

import android.support.design.widget.BottomSheetDialog;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.base.frame.NdUcBaseMvvmActivity;
import com.nd.sdp.nduc.base.ld.LdEvent;
import com.nd.sdp.nduc.base.ld.LdEventExecutor;
import com.nd.sdp.nduc.base.listener.OnBottomSheetDialogItemClickListener;
import com.nd.smartcan.commons.util.language.CollectionUtils;

import java.util.List;

/**
 * 底部 Dialog ld 事件
 */
public class BottomSheetDialogLdEvent extends LdEvent {

    /**
     * In each pair, first is the row label and second is the callback run for that row. List order
     * sets the row order.
     */
    private List<Pair<String, OnBottomSheetDialogItemClickListener>> mItems;

    public static BottomSheetDialogLdEvent create(List<Pair<String, OnBottomSheetDialogItemClickListener>> items) {
        return new BottomSheetDialogLdEvent(items);
    }

    private BottomSheetDialogLdEvent(List<Pair<String, OnBottomSheetDialogItemClickListener>> items) {
        mItems = items;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public LdEventExecutor getExecutor() {
        return new Executor();
    }

    private class Executor extends LdEventExecutor {

        private Executor() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void execute(NdUcBaseMvvmActivity activity) {
            // A null or empty list returns here, so no sheet appears at all.
            if (CollectionUtils.isEmpty(mItems)) {
                return;
            }
            final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
            bottomSheetDialog.setContentView(R.layout.nduc_base_bottom_sheet);
            // The cancel view only dismisses the sheet and runs no item callback.
            View tvCancel = bottomSheetDialog.getDelegate().findViewById(R.id.tv_cancel);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    bottomSheetDialog.dismiss();
                }
            });

            ListView lv = (ListView) bottomSheetDialog.getDelegate().findViewById(R.id.lv);
            // Labels are copied in list order, so row i shows mItems.get(i).first. For example,
            // two pairs give a two-row list at positions 0 and 1.
            int size = mItems.size();
            String[] items = new String[size];
            for (int i = 0; i < size; i++) {
                items[i] = mItems.get(i).first;
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.nduc_base_bottom_sheet_item, R.id.tv_item, items);
            assert lv != null;
            lv.setAdapter(adapter);
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The pair is looked up in mItems when the row is tapped, and its callback
                    // runs before the sheet is dismissed. Every pair needs a non-null second,
                    // because it is invoked without a check.
                    Pair<String, OnBottomSheetDialogItemClickListener> item = mItems.get(position);
                    item.second.onItemClick();
                    bottomSheetDialog.dismiss();
                }
            });
            bottomSheetDialog.show();
        }
    }
}
