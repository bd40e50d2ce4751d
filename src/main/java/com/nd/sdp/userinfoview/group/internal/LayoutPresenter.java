package com.nd.sdp.userinfoview.group.internal;

import android.graphics.Point;
import android.view.View;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.userinfoview.single.internal.view.types.IParticle;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Places already-positioned children; subclasses decide only how x maps to a horizontal edge.
 */
abstract class LayoutPresenter {

    LayoutPresenter() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 将已经重新排列好的点对应的信息实际摆放到控件上
     *
     * @param anotherInsertView 占位空间布局
     * @param userViewMap       信息map
     * @param pointMap          坐标map
     * @param heightInfo        高度信息
     * @param AbleWidth         布局宽度
     */
    void layoutByPoint(View anotherInsertView, Map<Integer, List<IParticle>> userViewMap, Map<Integer,
            Point> pointMap, HeightInfo heightInfo, int AbleWidth) {
        int insertViewX = 0;
        View avatarView = ViewPresenter.getAvatarView(userViewMap);
        if (avatarView != null) {
            // The avatar always sits at x = 0 from the leading edge, at the Y given by the height
            // info.
            layoutView(avatarView, 0, heightInfo.getAvatarY(), AbleWidth);
            // Example: a 40 px avatar with sMarginLeft 8 puts the insert view at x = 48; without
            // an avatar it starts at 0.
            insertViewX = avatarView.getMeasuredWidth() + UserInfoGroupView.sMarginLeft;
        }
        int insertViewY = heightInfo.getUserInfoY();
        if (userViewMap != null && !userViewMap.isEmpty()) {
            // Lines run 1..the highest key; a missing key is skipped.
            int lines = Collections.max(userViewMap.keySet());
            for (int i = 1; i <= lines; i++) {
                List<IParticle> monoLine = userViewMap.get(i);
                if (monoLine != null) {
                    // Only the bottom of the last line with a placed particle is kept, so the
                    // insert view goes below the final visible line.
                    int lineBottom = layoutParticleByPoint(monoLine, pointMap, heightInfo.getUserInfoY(), AbleWidth);
                    if (lineBottom != 0) {
                        insertViewY = lineBottom;
                    }
                }
            }
        }
        if (anotherInsertView != null) {
            // The top margin is added only when some particle was placed; otherwise the insert
            // view stays at the user info Y.
            if (insertViewY != heightInfo.getUserInfoY()) {
                insertViewY += UserInfoGroupView.sMarginTop;
            }
            layoutView(anotherInsertView, insertViewX, insertViewY, AbleWidth);
        }
    }

    /**
     * 将一行的行元素信息实际摆放到控件上
     *
     * @param pointMap   坐标
     * @param userInfoY  用户信息的Y坐标
     * @param AbleWidth  布局宽度
     * @param monoLine   元素列表
     * @return 最后摆放元素的底部Y坐标
     */
    private int layoutParticleByPoint(List<IParticle> monoLine,
                                      Map<Integer, Point> pointMap, int userInfoY, int AbleWidth) {
        // Returns 0 when no particle in the line has a point, not the user info Y.
        int insertViewY = 0;
        for (IParticle iParticle : monoLine) {
            // Points are keyed by view id, so every particle view needs a distinct id.
            Point point = pointMap.get(iParticle.getView().getId());
            if (point != null) {
                // The bottom is taken from each placed particle in list order, not the maximum;
                // example: point.y 20, height 30, userInfoY 50 gives 100.
                insertViewY = point.y + iParticle.getView().getMeasuredHeight() + userInfoY;
                layoutIParticle(iParticle, point.x, point.y + userInfoY, AbleWidth);
            } else {
                // A particle with no computed point is hidden instead of being drawn at an
                // undefined position.
                iParticle.getView().setVisibility(View.GONE);
            }
        }
        return insertViewY;
    }

    /**
     * 摆放一个元素的视图
     *
     * @param iParticle 要处理的视图
     */
    private void layoutIParticle(IParticle iParticle, int x, int y, int ableWidth) {
        layoutView(iParticle.getView(), x, y, ableWidth);
    }

    /**
     * 根据布局方式摆放view位置
     *
     * @param view        要处理的视图
     * @param x           要处理的视图的左值
     * @param y           要处理的视图的高值
     * @param ableWidth   布局的可用宽度
     */
    abstract void layoutView(View view, int x, int y, int ableWidth);

}
