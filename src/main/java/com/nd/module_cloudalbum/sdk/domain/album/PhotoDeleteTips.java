/*
 * Builds the warning shown before deleting photos that belong to tasks. The pair's flag says
 * whether to warn, and the text depends on how many distinct tasks the photos touch.
 */
package com.nd.module_cloudalbum.sdk.domain.album;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoDeleteTips {

    public static Pair<Boolean, String> buildDeleteTip(Context context, List<PhotoExt> photoList) {
        if (context == null || photoList == null || photoList.isEmpty()) {
            return new Pair<Boolean, String>(false, "");
        }

        int number = 0;
        String taskName = "";
        // Keyed by task id, so a repeated task counts once, while number counts every task photo
        // and taskName keeps the last name seen. Example: two photos of one task plus one with no
        // task give one key and number 2, so the single-task tip shows 2.
        Map<String, String> taskNames = new HashMap<>();
        for (PhotoExt photoExt : photoList) {
            if (photoExt == null || photoExt.getPhoto() == null) {
                continue;
            }
            Photo photo = photoExt.getPhoto();
            if (!TextUtils.isEmpty(photo.getTask_id())) {
                number++;
                taskName = photo.getDisplayTaskName();
                taskNames.put(photo.getTask_id(), photo.getDisplayTaskName());
            }
        }
        if (taskNames.isEmpty()) {
            return new Pair<Boolean, String>(false, "");
        }

        if (taskNames.size() == 1) {
            // Falls back to a generic task-photo label when the display name is empty.
            if (TextUtils.isEmpty(taskName)) {
                taskName = context.getString(R.string.cloudalbum_task_photo);
            }
            String tip = context.getString(R.string.cloudalbum_remind_photo_task_delete_same_task,
                    String.valueOf(number), taskName);
            return new Pair<Boolean, String>(true, tip);
        }
        //多个任务
        String tip = context.getString(R.string.cloudalbum_remind_photo_task_delete_multi_task);
        return new Pair<Boolean, String>(true, tip);

    }

}
