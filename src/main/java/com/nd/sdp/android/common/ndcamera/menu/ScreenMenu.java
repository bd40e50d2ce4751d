/*
 * Aspect-ratio button with a drop-down list of screen sizes. setCamera fills the list from the
 * config, decides visibility and applies the default size. A choice from the list updates curSize,
 * the icon and the camera, then reports the size to cameraFunctionListener. Both paths go through
 * changeScreen, but only the list path notifies the listener, so the default size is never
 * reported.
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
import com.nd.sdp.android.common.ndcamera.enumconfig.ScreenSize;
import com.nd.sdp.android.common.ndcamera.impl.ICamera;
import com.nd.sdp.android.common.ndcamera.utils.AnimationUtil;
import com.nd.sdp.android.common.ndcamera.utils.NdDropDataUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ScreenMenu extends AbsView implements View.OnClickListener {
    private ImageView mIvScreen;
    /**
     * The size value currently applied; it is used to ignore a list choice that repeats it.
     */
    private int curSize;
    private NdDropDownViewList mDvScreen;

    public ScreenMenu(Context context) {
        super(context);
        mDvScreen = new NdDropDownViewList(context);
        screenListener();
        if (false) {
            System.out.println(ImAppFix.class);
        }
    }

    private void screenListener() {
        mDvScreen.setChooseItemCallBack(new NdDropDownViewList.ChooseItemCallBack() {
            @Override
            public void chooseCallBack(NdDropDownData data) {
                // Entries carry the size as an Integer type. Picking the current size does
                // nothing; a new size is stored first, then applied and reported.
                int size = (Integer) data.getType();
                if (curSize != size) {
                    curSize = size;
                    changeScreen(size);
                    if (cameraFunctionListener != null) {
                        cameraFunctionListener.changeScreenSize(size);
                    }
                }
            }
        });
    }

    /**
     * Updates the icon first, then the camera if one is bound. The icon only changes once getView
     * has built it.
     */
    private void changeScreen(int size) {
        this.changeIcon(size);
        if (camera != null) {
            camera.setScreenSize(size);
        }
    }

    @Override
    public void setCamera(ICamera camera) {
        super.setCamera(camera);
        if (this.cameraConfig != null) {
            // The list is filled before the visibility checks. The button is hidden for any
            // functionType other than 1, or when showScreenChoose is false; either check alone is
            // enough.
            mDvScreen.setData(NdDropDataUtil.getScreenData(cameraConfig), true);
            if (this.cameraConfig.functionType != 1) {
                this.close();
            }
            if (!this.cameraConfig.showScreenChoose) {
                this.close();
            }
            // The default size is applied without the equality check, so it reaches the camera
            // even if curSize already held that value.
            curSize = this.cameraConfig.defaultScreenSize;
            this.changeScreen(curSize);
        }
    }

    @Override
    public View getView() {
        mIvScreen = new ImageView(this.context);
        mIvScreen.setImageResource(R.drawable.general_icon_43_white_normal);
        int paddingSize = this.context.getResources().getDimensionPixelSize(R.dimen.nd_camera_head_margin);
        mIvScreen.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
        mIvScreen.setOnClickListener(this);
        return mIvScreen;
    }

    @Override
    public void changeIcon(int size) {
        // SIXTEEN_AND_NINE and ONE_AND_ONE get their own icons. Every other size falls back to the
        // icon getView starts with.
        ScreenSize screenSize = ScreenSize.fromValue(size);
        int resource = R.drawable.general_icon_43_white_normal;
        switch (screenSize) {
            case SIXTEEN_AND_NINE:
                resource = R.drawable.general_icon_fullscreen_white_normal;
                break;
            case ONE_AND_ONE:
                resource = R.drawable.general_icon_11_white_normal;
                break;
            default:
                break;
        }
        if (mIvScreen != null) {
            mIvScreen.setImageResource(resource);
        }
    }

    @Override
    public void rotateView(float fromValue, float toValue) {
        if (mIvScreen != null) {
            AnimationUtil.startRotateAnim(mIvScreen, fromValue, toValue);
        }
        // Any open list is dismissed before it takes the new orientation, which is truncated to
        // int.
        if (mDvScreen != null) {
            mDvScreen.dismiss();
            mDvScreen.setOrientation((int) toValue);
        }
    }


    @Override
    public void close() {
        if (mIvScreen != null) {
            mIvScreen.setVisibility(View.GONE);
        }
    }

    @Override
    public void open() {
        if (mIvScreen != null) {
            mIvScreen.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void reset() {

    }

    @Override
    public Menu getMenuCode() {
        return Menu.SCREEN;
    }

    @Override
    public void onClick(View v) {
        if (mDvScreen != null) {
            mDvScreen.showDropDownView(v, false);
        }
    }
}
