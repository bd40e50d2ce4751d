/*
 * Displays a user's avatar and offers a dialog to save it or, for the logged-in user, replace it
 * by camera or album. Whether the screen shows another user is decided once in onBasicCreate from
 * the "uid" property. That flag and the ink-display check then decide which dialog items, click
 * listener and menu appear. A new image goes through PhotoCropFragment to onPhotoCropped, is
 * uploaded by UcCmd, then triggers an app event, an optional task report and a reload. loadData
 * fills the avatar URL that saveImage2SD later downloads.
 */
package com.nd.pbl.pblcomponent.setting;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.nd.app.factory.goodquestion.R;
import com.nd.pbl.pblcomponent.base.BaseActivity;
import com.nd.pbl.pblcomponent.base.LifeComponent;
import com.nd.pbl.pblcomponent.base.uc.UcCmd;
import com.nd.pbl.pblcomponent.base.util.InkDisplayUtil;
import com.nd.pbl.pblcomponent.base.util.PictureSaveUtil;
import com.nd.pbl.pblcomponent.command.SettingCmd;
import com.nd.pbl.pblcomponent.command.URLParam;
import com.nd.pbl.pblcomponent.setting.photo.PhotoCropFragment;
import com.nd.pbl.pblcomponent.setting.photo.PhotoCropListener;
import com.nd.pbl.pblcomponent.setting.widget.SelectDialog;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.image.GlideImageLoader;
import com.nd.sdp.star.starmodule.util.ToastUtil;
import com.nd.sdp.star.starmodule.widget.TitleView;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import permissioncheck.BasePermissionResultListener;
import permissioncheck.PermissionUtil;

/**
 * 设置头像界面
 */
public class PblSettingAvatarActivity extends BaseActivity implements PhotoCropListener
{
    /**
     * Created on first open and reused; its item list is reset on every open.
     */
    private SelectDialog imageEditDialog; // 图片编辑类
    /**
     * Avatar URL from UcCmd.getAvatar; it stays null until that callback succeeds, and
     * saveImage2SD does nothing while it is null.
     */
    private String avatar;
    private PhotoCropFragment photoCropFragment;
    private ImageView photo_view;

    /**
     * Zero means no usable uid was passed.
     */
    private long otherUserId;
    /**
     * True only when a numeric uid was passed and it differs from the logged-in user's id.
     */
    private boolean isOtherUser;

    /**
     * Controls whether a successful upload is reported as a task; read from the
     * "report_upload_avatar_task" property, defaulting to true.
     */
    private boolean shouldReportTask = true;

    @Override
    protected void onBasicCreate(Bundle savedInstanceState)
    {
        setContentView(R.layout.starapp_life_setting_setting_photo_activity);

        photo_view = (ImageView)findView(R.id.photo_view);

        shouldReportTask = LifeComponent.instance().getPropertyBool(null, "report_upload_avatar_task", true);

        String strOtherUserId = LifeComponent.instance().getPropertyString(getIntent(), "uid");
        // Only all-digit strings are parsed, so null, empty, "-5" or "abc" all give 0 and the
        // screen treats the user as themselves.
        otherUserId = (strOtherUserId != null && strOtherUserId.matches("\\d+")) ? Long.parseLong(strOtherUserId) : 0;
        // Example: uid "123" while the logged-in id is 123 gives false, so the own-avatar options
        // are shown.
        isOtherUser = (otherUserId != 0 && otherUserId != URLParam.getUserId());

        // This activity is the listener, so crop results come back to onPhotoCropped and
        // onCropFailed.
        photoCropFragment = PhotoCropFragment.attachActivity(this, this);
        photoCropFragment.setConvertString(getPhotoStringMap());
        photoCropFragment.setSizeForMyAvatar(640);

        // On ink displays the toolbar background is set to white.
        if (InkDisplayUtil.isInkDisplay(this))
        {
            TitleView titleView = (TitleView) findView(R.id.title_view);
            titleView.getToolbar().setBackgroundResource(R.color.white);
        }
    }

    @Override
    protected boolean lockScreenOrientation(Bundle savedInstanceState)
    {
        // Returning false leaves orientation unlocked, which is why onConfigurationChanged has to
        // handle rotation.
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // The open dialog is dismissed on a configuration change; the next open sets its items
        // again.
        if (imageEditDialog != null && imageEditDialog.isShowing())
        {
            imageEditDialog.dismiss();
        }
    }

    /**
     * 将照片相关中文换成本地化中文
     */
    private Map<Integer, Integer> getPhotoStringMap()
    {
        // Maps each common crop-library string to this module's string; the gallery entry uses an
        // ink-specific text on ink displays.
        Map<Integer, Integer> photoStringMap = new HashMap<Integer, Integer>();
        photoStringMap.put(R.string.starapp_common_jay_please_wait,
            R.string.starapp_life_jay_please_wait); // 请稍候
        photoStringMap.put(R.string.starapp_common_unable_to_load_image,
            R.string.starapp_life_unable_to_load_image); // 无法加载图片
        photoStringMap.put(R.string.starapp_common_sd_card_not_found,
                R.string.starapp_life_sd_card_not_found); // 没有找到SD卡
        photoStringMap.put(R.string.starapp_common_gallery_not_found,
            InkDisplayUtil.isInkDisplay(this) ? R.string.starapp_life_gallery_need_install
                : R.string.starapp_life_gallery_not_found); // 没有对应工具，无法激活图库
        photoStringMap.put(R.string.starapp_common_crop_save_text,
            R.string.starapp_life_crop_save_text); // 保存
        photoStringMap.put(R.string.starapp_common_crop_discard_text,
            R.string.starapp_life_crop_discard_text);// 取消
        photoStringMap.put(R.string.starapp_common_no_storage_card,
            R.string.starapp_life_no_storage_card); // 没找到SD卡
        photoStringMap.put(R.string.starapp_common_not_enough_space,
            R.string.starapp_life_not_enough_space); // SD卡空间不足
        photoStringMap.put(R.string.starapp_common_preparing_card,
            R.string.starapp_life_preparing_card); // 正在加载
        photoStringMap.put(R.string.starapp_common_saving_image,
            R.string.starapp_life_saving_image); // 正在保存头像
        return photoStringMap;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState)
    {
        // Ink display showing someone else: only the avatar is loaded, with no click listener;
        // onCreateOptionsMenu also returns no menu here, so the view is read-only.
        if (InkDisplayUtil.isInkDisplay(this) && isOtherUser)
        {
            loadData();
            return;
        }

        photo_view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                openImageEditDialog();
            }
        });

        loadData();
    }

    @Override
    public void loadData()
    {
        // Loads the other user's avatar when isOtherUser, otherwise the logged-in user's.
        long userId = isOtherUser ? otherUserId : URLParam.getUserId();

        //Avatar
        UcCmd.getAvatar(new StarCallBack<String>()
        {
            @Override
            public void onSuccess(String result)
            {
                // Stored only for saveImage2SD; the image shown on screen is loaded separately
                // below.
                avatar = result;
            }
        }, userId);

        // The cache is invalidated so that a just-uploaded avatar replaces the previously cached
        // image.
        NDAvatarLoader.with(getBaseContext()).uid(userId).invalidateCache().into(photo_view);
    }

    private void openImageEditDialog()
    {
        // Listeners are attached only once, when the dialog is first built.
        if (imageEditDialog == null)
        {
            imageEditDialog = new SelectDialog(this, R.style.starapp_life_dialog_style);
            imageEditDialog.setCanceledOnTouchOutside(true);
            // 列表项的点击事件
            imageEditDialog.setOnClickItemListener(new SelectDialog.OnClickItemListener()
            {
                @Override
                public void onClickItem(int position, String itemText)
                {
                    // Items are matched by their displayed text, so the texts passed to
                    // setItemText must equal these strings; Cancel matches none and only
                    // dismisses.
                    if (itemText.equals(getString(R.string.starapp_life_photo_save)))
                    {
                        // 下载
                        PermissionUtil.request(PblSettingAvatarActivity.this, new BasePermissionResultListener()
                        {
                            @Override
                            public void onSuccess(Activity activity)
                            {
                                // Runs only after the storage permission is granted.
                                saveImage2SD();
                            }
                        }, "android.permission.WRITE_EXTERNAL_STORAGE");
                    }
                    else if (itemText.equals(getString(R.string.starapp_life_setting_take_photo)))
                    {
                        // 拍照
                        PermissionUtil.request(PblSettingAvatarActivity.this, new BasePermissionResultListener()
                        {
                            @Override
                            public void onSuccess(Activity activity)
                            {
                                // Taking a photo needs both the storage and camera permissions.
                                photoCropFragment.takePhoto();
                            }
                        }, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
                    }
                    else if (itemText.equals(getString(R.string.starapp_life_setting_select_from_album)))
                    {
                        // 相册中选择
                        PermissionUtil.request(PblSettingAvatarActivity.this, new BasePermissionResultListener()
                        {
                            @Override
                            public void onSuccess(Activity activity)
                            {
                                photoCropFragment.selectPhoto();
                            }
                        }, "android.permission.WRITE_EXTERNAL_STORAGE");
                    }
                    // Dismissal happens right away, before the permission result arrives.
                    imageEditDialog.dismiss();
                }
            });

            imageEditDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Announces the dialog closing for accessibility services.
                    String announcement = getResources().getString(R.string.starapp_life_accessibility_dialog_close);
                    PblSettingAvatarActivity.this.getWindow().getDecorView().announceForAccessibility(announcement);
                }
            });
       }

        // 如果是别人，不显示拍照和相册中选择
        if (isOtherUser)
        {
            // For another user on an ink display the items are left as they are; that case never
            // reaches here because neither the click listener nor the menu is set up.
            if (!InkDisplayUtil.isInkDisplay(this))
            {
                imageEditDialog.setItemText(getString(R.string.starapp_life_photo_save),
                    getString(R.string.starapp_life_cancel));
            }
        }
        else // 如果是自己，显示下载，拍照和相册中选择
        {
            if (!InkDisplayUtil.isInkDisplay(this))
            {
                imageEditDialog.setItemText(getString(R.string.starapp_life_photo_save),
                    getString(R.string.starapp_life_setting_take_photo),
                    getString(R.string.starapp_life_setting_select_from_album),
                    getString(R.string.starapp_life_cancel));
            }
            else
            {
                // Ink displays offer only the album option and cancel for the user's own avatar.
                imageEditDialog.setItemText(
                    getString(R.string.starapp_life_setting_select_from_album),
                    getString(R.string.starapp_life_cancel));
            }
        }

        imageEditDialog.show();
    }

    @Override
    public void onPhotoCropped(Uri croppedImage)
    {
        // croppedImage为上传之前图片裁剪后的Uri
        uploadPortrait(croppedImage);
    }

    @Override
    public void onCropFailed(String message)
    {
        // The failure message is ignored and a fixed long toast is shown.
        ToastUtil.show(R.string.starapp_life_clip_file_fail, ToastUtil.Layout.LONG);
    }

    private void uploadPortrait(Uri uriImg)
    {
        UcCmd.uploadPortrait(weakWrap(new StarCallBack<String>()
        {
            @Override
            public void onSuccess(String userIcon)
            {
                // A null icon means nothing follows: no event, no report, no result, no reload.
                if (userIcon != null)
                {
                    try
                    {
                        // A failure to send the update event is only logged, so the report and
                        // reload below still run.
                        AppFactory.instance()
                                .getIApfEvent()
                                .triggerEvent(PblSettingAvatarActivity.this,
                                        "EVENT_APP_UPDATE_DATA", null);
                    }
                    catch (Exception e)
                    {
                        Logger.w(PblSettingAvatarActivity.class,
                                "uploadPortrait success, but send event 'EVENT_APP_UPDATE_DATA' failed");
                    }

                    reportTaskSchedule();

                    // RESULT_OK tells the caller the avatar changed; loadData then reloads the new
                    // avatar, bypassing the cache.
                    setResult(RESULT_OK);
                    loadData();
                }
            }
        }), uriImg);
    }

    /**
     * 任务接口上报
     */
    private void reportTaskSchedule()
    {
        // Does nothing when the property disabled task reporting.
        if (!shouldReportTask)
            return;

        Map<String, Object> mapReport = new HashMap<String, Object>();

        mapReport.put("business_id", "picts");
        // The order number is the current time in milliseconds as a string.
        mapReport.put("order_no", Long.toString(System.currentTimeMillis()));
        mapReport.put("schedule", "1");
        mapReport.put("schedule_type", "add");

        // Both callbacks are empty, so the report's outcome is ignored.
        SettingCmd.reportTaskSchedule(mapReport,
                weakWrap(new StarCallBack<HashMap>()
                {
                    @Override
                    public void onSuccess(HashMap result)
                    {

                    }

                    @Override
                    public void onFail(Exception t)
                    {

                    }
                }));
    }

    /**
     * Limits failure toasts to one per save attempt.
     */
    private boolean mbCanToastError = true; // 防止重复接口失败提示

    /**
     * 保存图片到SD中
     */
    private void saveImage2SD()
    {
        if (avatar != null)
        {
            // The URL is switched from webp to png before download. For example, "...&ext=webp"
            // becomes "...&ext=png". The field itself is changed, so later saves reuse the png
            // URL.
            if (avatar.contains("&ext=webp"))
            {
                avatar = avatar.replace("&ext=webp", "&ext=png");
            }
            else if (avatar.contains("?ext=webp"))
            {
                avatar = avatar.replace("?ext=webp", "?ext=png");
            }

            UUID.randomUUID().toString();

            // Reset on each save so a new attempt can show its own failure toast.
            mbCanToastError = true;
            GlideImageLoader.with(this).loadFile(avatar, new GlideImageLoader.LoadFileListener() {
                @Override
                public void onSuccess(File resource) {
                    PictureSaveUtil pictureSaveUtil = new PictureSaveUtil();
                    // The downloaded file is written to the media store with an empty name
                    // argument.
                    pictureSaveUtil.saveToMediaStore(PblSettingAvatarActivity.this, "", resource, null);
                    mbCanToastError = false;
                }

                @Override
                public void onFail(Exception e) {
                    if (mbCanToastError)
                        ToastUtil.show(R.string.starapp_life_setting_photo_failed);

                    mbCanToastError = false;
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Returning false shows no menu for another user on an ink display, matching the missing
        // click listener in afterCreate.
        if (InkDisplayUtil.isInkDisplay(this) && isOtherUser)
            return false;


        getMenuInflater().inflate(R.menu.starapp_life_personal_setting_photo_menu, menu);
        MenuItem moreAction = menu.findItem(R.id.more_action);
        if (InkDisplayUtil.isInkDisplay(this))
        {
            // Ink displays use a custom action view, so the dialog is opened from that view's own
            // click listener.
            moreAction.setActionView(R.layout.pbl_layout_common_menu_more);

            View actionView = moreAction.getActionView();
            if (actionView != null)
            {
                actionView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        openImageEditDialog();
                    }
                });
            }
        }
        else
        {
            // Other displays use the skinned "more" icon and rely on onOptionsItemSelected.
            moreAction.setIcon(CommonSkinUtils.getDrawable(this, R.drawable.general_top_icon_more));
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Every menu item opens the dialog, whatever its id.
        openImageEditDialog();
        return true;
    }

}
