/*
 * Groups int constants: a BottomSheet clear-state value, result codes taken from Activity,
 * RecyclerView view types and a default request code. Several of them share the value 0.
 */
package com.nd.sdp.nduc.base;

import android.app.Activity;

/**
 * <p>Title:常量声明
 */

public interface Const {
    /**
     * 设置 BottomSheetDialog(BottomSheetBehavior) 清除状态
     * */
    int BOTTOM_SHEET_BEHAVIOR_CLEAR_STATE = 0;

    /**
     * ResultCode
     * */
    interface ResultCode {
        int OK = Activity.RESULT_OK;
        int CANCEL = Activity.RESULT_CANCELED;
    }

    /**
     * RecycleView ViewType
     * */
    interface RecycleViewType {
        int LIST = 0;
        int LIST_LOAD_MORE = 1;
    }

    /**
     * 没有行为 requestCode
     * */
    int REQUEST_CODE_NO_SPECIAL = 100;
}
