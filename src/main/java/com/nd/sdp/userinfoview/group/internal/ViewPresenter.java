package com.nd.sdp.userinfoview.group.internal;

import android.graphics.Point;
import android.view.View;

import com.nd.sdp.userinfoview.single.for_group.IViewManagerG;
import com.nd.sdp.userinfoview.single.internal.view.types.IParticle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Position arithmetic of UserInfoGroupView. The avatar item is kept under line 0 and is placed at
 * the left; the other items follow their lines (from 1) to the right of it, wrapping inside a
 * line when the width runs out; the insert view goes below the lines.
 */
final class ViewPresenter {

    static final int AVATAR_LINE = 0;

    private ViewPresenter() {
    }

    /**
     * Puts the items into lines: the avatar under 0, the others under their line (at least 1).
     */
    static void listToMonoLineMap(List<IParticle> list, Map<Integer, List<IParticle>> userViewMap) {
        if (list == null) {
            return;
        }
        for (IParticle particle : list) {
            int line = IViewManagerG.TYPE_AVATAR.equals(particle.getDbUserInfoType())
                    ? AVATAR_LINE : Math.max(1, particle.getLine());
            List<IParticle> monoLine = userViewMap.get(line);
            if (monoLine == null) {
                monoLine = new ArrayList<>();
                userViewMap.put(line, monoLine);
            }
            monoLine.add(particle);
        }
    }

    /**
     * The visible avatar view, or null.
     */
    static View getAvatarView(Map<Integer, List<IParticle>> userViewMap) {
        if (userViewMap == null) {
            return null;
        }
        List<IParticle> avatars = userViewMap.get(AVATAR_LINE);
        if (avatars == null) {
            return null;
        }
        for (IParticle particle : avatars) {
            View view = particle.getView();
            if (view != null && view.getVisibility() != View.GONE) {
                return view;
            }
        }
        return null;
    }

    /**
     * Fills pointMap (view id → top-left, y relative to the info area) from the measured children
     * and returns the heights.
     */
    static HeightInfo calculateHeight(int layoutWidth, Map<Integer, Point> pointMap,
                                      Map<Integer, List<IParticle>> userViewMap, View insertView) {
        pointMap.clear();
        HeightInfo info = new HeightInfo();
        int startX = 0;
        int avatarHeight = 0;
        View avatar = getAvatarView(userViewMap);
        if (avatar != null) {
            startX = avatar.getMeasuredWidth() + UserInfoGroupView.sMarginLeft;
            avatarHeight = avatar.getMeasuredHeight();
        }
        int available = layoutWidth - startX;

        int y = 0;
        int maxRight = startX > 0 ? startX - UserInfoGroupView.sMarginLeft : 0;
        int contentBottom = 0;
        int lineCount = 0;
        int lines = 0;
        if (userViewMap != null) {
            for (Integer key : userViewMap.keySet()) {
                if (key != null && key > lines) {
                    lines = key;
                }
            }
        }
        for (int i = 1; i <= lines; i++) {
            List<IParticle> monoLine = userViewMap.get(i);
            if (monoLine == null || monoLine.isEmpty()) {
                continue;
            }
            int x = startX;
            int rowHeight = 0;
            boolean any = false;
            for (IParticle particle : monoLine) {
                View view = particle.getView();
                if (view == null || view.getVisibility() == View.GONE) {
                    continue;
                }
                if (layoutWidth > 0 && view.getMeasuredWidth() > available && available > 0) {
                    view.measure(View.MeasureSpec.makeMeasureSpec(available, View.MeasureSpec.AT_MOST),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                }
                int w = view.getMeasuredWidth();
                if (layoutWidth > 0 && x > startX && x + w > layoutWidth) {
                    y += rowHeight + UserInfoGroupView.sMarginTop;
                    x = startX;
                    rowHeight = 0;
                }
                pointMap.put(view.getId(), new Point(x, y));
                maxRight = Math.max(maxRight, x + w);
                x += w + UserInfoGroupView.sMarginLeft;
                rowHeight = Math.max(rowHeight, view.getMeasuredHeight());
                any = true;
            }
            if (any) {
                lineCount++;
                contentBottom = y + rowHeight;
                y = contentBottom + UserInfoGroupView.sMarginTop;
            }
        }

        int height = contentBottom;
        if (insertView != null && insertView.getVisibility() != View.GONE) {
            int insertY = contentBottom > 0 ? contentBottom + UserInfoGroupView.sMarginTop : 0;
            height = insertY + insertView.getMeasuredHeight();
            maxRight = Math.max(maxRight, startX + insertView.getMeasuredWidth());
        }
        info.setContentWidth(maxRight);
        info.setHeightLineCount(Math.max(height, avatarHeight), lineCount);
        info.setAvatarY(0);
        // A single short line is centred against the avatar.
        if (avatarHeight > height && (insertView == null || insertView.getVisibility() == View.GONE)) {
            info.setUserInfoY((avatarHeight - height) / 2);
        } else {
            info.setUserInfoY(0);
        }
        return info;
    }
}
