/*
 * Shows a list of labeled actions in a bottom dialog when run against an activity. Each pair's
 * string becomes a row, and tapping a row runs that pair's listener and then closes the dialog. On
 * screens that CommonUtils reports as ink displays it wraps an inflated layout in a BottomDialog;
 * otherwise it uses a support-library BottomSheetDialog opened fully expanded. Both branches use
 * the same layout, so the cancel view and the list are found by the same IDs.
 */
package com.nd.sdp.uc.nduc.mld.handler;

import android.app.Dialog;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.listener.OnBottomSheelDialogItemClickListener;
import com.nd.sdp.uc.nduc.mld.MldHandler;
import com.nd.sdp.uc.nduc.util.CommonUtils;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;
import com.nd.smartcan.commons.util.language.CollectionUtils;

import java.util.List;

/**
 * 底部弹窗对话框
 *
 */

public class BottomSheetDialogMldHandler extends MldHandler {

    /**
     * Held by reference from create(). It is read when the rows are built and again at click time.
     */
    private List<Pair<String, OnBottomSheelDialogItemClickListener>> mItems;


    /**
     * 创建一个底部弹窗对话框
     *
     * @param items                  底部弹窗词条
     * @return BottomSheetDialogMldHandler
     */
    public static BottomSheetDialogMldHandler create(List<Pair<String, OnBottomSheelDialogItemClickListener>> items) {
        return new BottomSheetDialogMldHandler(items);
    }

    /**
     * 底部弹窗对话框
     *
     * @param items                  底部弹窗词条
     */
    private BottomSheetDialogMldHandler(List<Pair<String, OnBottomSheelDialogItemClickListener>> items) {
        this.mItems = items;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    @Override
    protected void execute(NdUcBaseMvvmActivity activity) {
        // Nothing is shown when the list is empty.
        if (CollectionUtils.isEmpty(mItems)) return;
        final Dialog dialog;
        View cancelView;
        ListView lv;
        if (CommonUtils.isInkDisplay(activity)) {
            // 墨水屏使用自定义的底部对话框
            View view = activity.getLayoutInflater().inflate(R.layout.nduc_dialog_bottom_sheet, null);
            dialog = new BottomDialog(activity, view);
            cancelView = view.findViewById(R.id.tv_cancel);
            lv = view.findViewById(R.id.lv);
        } else {
            final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
            bottomSheetDialog.setContentView(R.layout.nduc_dialog_bottom_sheet);
            // design_bottom_sheet is the container that BottomSheetDialog wraps around the
            // content; BottomSheetBehavior.from needs it to control height and state.
            FrameLayout bottomSheet = bottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
            assert bottomSheet != null;
            BottomSheetBehavior<FrameLayout> mBehavior = BottomSheetBehavior.from(bottomSheet);
            // Peek height is in pixels; the expanded state set next opens the sheet fully rather
            // than at the peek.
            mBehavior.setPeekHeight(120);//设置弹出高度
            mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            cancelView = bottomSheetDialog.getDelegate().findViewById(R.id.tv_cancel);
            lv = bottomSheetDialog.getDelegate().findViewById(R.id.lv);
            dialog = bottomSheetDialog;
        }
        assert cancelView != null;
        // Cancel only dismisses the dialog; no item listener runs.
        cancelView.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Labels are copied in list order so that adapter position i maps back to mItems.get(i).
        // For example, items [("Camera", a), ("Album", b)] give the rows Camera and Album, and
        // tapping position 1 runs b.
        final int size = mItems.size();
        final String[] itemNames = new String[size];
        for (int i = 0; i < size; i++) {
            itemNames[i] = mItems.get(i).first;
        }
        // Each row inflates nduc_listview_item_bottom_sheet and puts its label into tv_item.
        ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<>(
                activity,
                R.layout.nduc_listview_item_bottom_sheet,
                R.id.tv_item,
                itemNames);
        assert lv != null;
        lv.setAdapter(stringArrayAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Pair<String, OnBottomSheelDialogItemClickListener> pair = mItems.get(position);
                // The listener runs before dismiss, so any work it starts begins while the dialog
                // is still showing.
                pair.second.onItemClick();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
