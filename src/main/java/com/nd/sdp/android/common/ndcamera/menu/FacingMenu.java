/*
 * Front/back camera switch button. getView builds the icon, and setCamera hides it when the
 * config's showFace is false. A click flips the camera and keeps the flash menu in step with the
 * new lens. Coordination with other menus goes through the MenuOptionManager singleton, which
 * addresses the flash entry by its Menu code.
 */
package com.nd.sdp.android.common.ndcamera.menu;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.ndcamera.adapter.AbsView;
import com.nd.sdp.android.common.ndcamera.config.MenuOptionManager;
import com.nd.sdp.android.common.ndcamera.enumconfig.Menu;
import com.nd.sdp.android.common.ndcamera.impl.ICamera;
import com.nd.sdp.android.common.ndcamera.parameter.Facing;
import com.nd.sdp.android.common.ndcamera.utils.AnimationUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

public class FacingMenu extends AbsView implements View.OnClickListener {
    private ImageView mIvFacing;
    public FacingMenu(Context context) {
        super(context);
        if (false) { System.out.println(ImAppFix.class); }
    }

    @Override
    public View getView() {
        mIvFacing = new ImageView(this.context);
        mIvFacing.setImageResource(R.drawable.genera_icon_conversioncamera_white_normal);
        int paddingSize = this.context.getResources().getDimensionPixelSize(R.dimen.nd_camera_head_margin);
        mIvFacing.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
        mIvFacing.setOnClickListener(this);
        return mIvFacing;
    }

    @Override
    public void rotateView(float fromValue, float toValue) {
        // The null checks cover calls made before getView has built the icon; in that case these
        // methods do nothing.
        if (mIvFacing != null)
            AnimationUtil.startRotateAnim(mIvFacing, fromValue, toValue);
    }

    @Override
    public void close() {
        if (mIvFacing != null)
            mIvFacing.setVisibility(View.GONE);
    }

    @Override
    public void open() {
        if (mIvFacing != null)
            mIvFacing.setVisibility(View.VISIBLE);
    }

    @Override
    public void setCamera(ICamera camera) {
        super.setCamera(camera);
        // cameraConfig is read only after the superclass call. With no config, the button keeps
        // its current visibility. Because close needs the icon, hiding here takes effect only if
        // getView ran first.
        if (this.cameraConfig != null && !this.cameraConfig.showFace){
            this.close();
        }
    }
    @Override
    public void reset() {

    }

    @Override
    public Menu getMenuCode() {
        return Menu.FACING;
    }

    @Override
    public void onClick(View v) {
        // Does nothing until a camera is bound. Before the flip, three things are reset: the flash
        // menu, autofocus, and pinch zoom (through the listener, with a zero minimum).
        if (camera != null) {
            MenuOptionManager.getInstance().resetMenuByCode(Menu.FLASH.value());
            camera.resetAutoFoucs();
            if (cameraFunctionListener != null){
                cameraFunctionListener.setPinchValue(true, true, 0);
            }
            // toggleFacing returns the new lens. FRONT hides the flash menu, and any other value
            // shows it again, although FlashMenu.open still honours showFlash.
            Facing facing = camera.toggleFacing();
            if (facing == Facing.FRONT){
                MenuOptionManager.getInstance().closeMenuByCode(Menu.FLASH.value());
            }else {
                MenuOptionManager.getInstance().openMenuByCode(Menu.FLASH.value());
            }
        }
    }
}
