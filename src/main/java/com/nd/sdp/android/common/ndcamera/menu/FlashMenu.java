/*
 * Flash-mode button with a drop-down list of modes. The constructor wires the list's selection
 * callback, setCamera fills the list from the config, and getView builds the icon that the list
 * opens from. Choosing a mode goes through setFlashIcon, the only place that updates mFlash; it
 * also sets the camera's flash and the icon. reset forces the camera off and restores the list's
 * default entry.
 */
package com.nd.sdp.android.common.ndcamera.menu;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.ndcamera.adapter.AbsView;
import com.nd.sdp.android.common.ndcamera.dropdown.NdDropDownData;
import com.nd.sdp.android.common.ndcamera.dropdown.NdDropDownViewList;
import com.nd.sdp.android.common.ndcamera.enumconfig.Menu;
import com.nd.sdp.android.common.ndcamera.impl.ICamera;
import com.nd.sdp.android.common.ndcamera.parameter.Flash;
import com.nd.sdp.android.common.ndcamera.utils.AnimationUtil;
import com.nd.sdp.android.common.ndcamera.utils.NdDropDataUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

public class FlashMenu extends AbsView implements View.OnClickListener {
    private ImageView mIvFlash;
    /**
     * The mode last applied through setFlashIcon. It stays null until the first choice, so any
     * first non-null selection counts as a change.
     */
    private Flash mFlash;
    private NdDropDownViewList mDvFlash;

    public FlashMenu(Context context) {
        super(context);
        // The list exists from construction, so setCamera can fill it even before getView creates
        // the icon.
        mDvFlash = new NdDropDownViewList(context);
        flashListener();
        if (false) { System.out.println(ImAppFix.class); }
    }

    private void flashListener() {
        mDvFlash.setChooseItemCallBack(new NdDropDownViewList.ChooseItemCallBack() {
            @Override
            public void chooseCallBack(NdDropDownData data) {
                // Each list entry carries its Flash mode as its type; the cast fails if an entry
                // holds anything else.
                Flash curFlash = (Flash) data.getType();
                setFlashIcon(curFlash);
            }
        });
    }

    @Override
    public void setCamera(ICamera camera) {
        super.setCamera(camera);
        // With no config, the list stays empty and the button keeps its visibility. Otherwise the
        // list is always filled, and the button is also hidden when showFlash is false.
        if (this.cameraConfig != null) {
            if (!this.cameraConfig.showFlash) {
                this.close();
            }
            mDvFlash.setData(NdDropDataUtil.getFlashData(this.context, cameraConfig), true);

        }
    }

    @Override
    public View getView() {
        mIvFlash = new ImageView(this.context);
        mIvFlash.setImageResource(R.drawable.genera_icon_turnoffcamera_white_normal);
        int paddingSize = this.context.getResources().getDimensionPixelSize(R.dimen.nd_camera_head_margin);
        mIvFlash.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
        mIvFlash.setOnClickListener(this);
        return mIvFlash;
    }

    @Override
    public void changeIcon(int stateIcon) {
        // Maps a Flash value to its drawable. ON, AUTO and TORCH get their own icons, and every
        // other mode, for example OFF, keeps the flash-off icon.
        Flash flash = Flash.fromValue(stateIcon);
        int curFlashIcon = R.drawable.genera_icon_turnoffcamera_white_normal;
        switch (flash) {
            case ON:
                curFlashIcon = R.drawable.general_icon_turnonthecamera_white_normal;
                break;
            case AUTO:
                curFlashIcon = R.drawable.general_icon_automatic_white_normal;
                break;
            case TORCH:
                curFlashIcon = R.drawable.general_icon_normallyon_white_normal;
                break;
            default:
                break;
        }
        if (mIvFlash != null) {
            mIvFlash.setImageResource(curFlashIcon);
        }
    }

    @Override
    public void rotateView(float fromValue, float toValue) {
        if (mIvFlash != null) {
            AnimationUtil.startRotateAnim(mIvFlash, fromValue, toValue);
        }
        // Any open list is dismissed before its orientation changes. The target angle is truncated
        // to int, so 90.0f becomes 90.
        if (mDvFlash != null) {
            mDvFlash.dismiss();
            mDvFlash.setOrientation((int) toValue);
        }
    }


    @Override
    public void close() {
        if (mIvFlash != null) {
            mIvFlash.setVisibility(View.GONE);
        }
    }

    @Override
    public void open() {
        // Unlike close, open respects the config: while showFlash is false, the icon stays hidden.
        if (this.cameraConfig == null || this.cameraConfig.showFlash)
            if (mIvFlash != null) {
                mIvFlash.setVisibility(View.VISIBLE);
            }
    }

    @Override
    public void reset() {
        // Requires a bound camera. The camera is switched off directly, and setFlashIcon then
        // changes the icon and mode only if mFlash differs from DEFAULT.
        this.camera.setFlash(Flash.OFF);
        this.setFlashIcon(Flash.DEFAULT);
        this.mDvFlash.setDefaultData();
    }

    private void setFlashIcon(final Flash flash) {
        // Ignored until both the camera and the icon exist, and also when the mode is unchanged.
        // Leaving TORCH turns the flash off at once. The new mode reaches the camera 100 ms later
        // through the icon's message queue, while the icon and mFlash update immediately. For
        // example, TORCH to AUTO gives setFlash(OFF) now and setFlash(AUTO) after the delay.
        if (camera != null && mIvFlash != null && mFlash != flash) {
            if (mFlash == Flash.TORCH) {
                camera.setFlash(Flash.OFF);
            }
            mFlash = flash;
            mIvFlash.postDelayed(new Runnable() {
                @Override
                public void run() {
                    camera.setFlash(flash);
                }
            }, 100);
            this.changeIcon(flash.value());
        }
    }

    @Override
    public Menu getMenuCode() {
        return Menu.FLASH;
    }

    @Override
    public void onClick(View v) {
        if (mDvFlash != null) {
            mDvFlash.showDropDownView(v, true);
        }

    }
}
