package com.nd.module_cloudalbum.ui.widget.HighLight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The album's guide layer: a half-dark mask over the activity's content with tip layouts placed
 * next to the views they point at. Each tip's place comes from its callback, given the distances
 * from the view to the right and bottom edges of the content and the view's rectangle; a touch on
 * the mask removes the layer and calls the tips' click listeners.
 */
public class HighLight {

    /** Margins of a tip inside the layer; a non-zero right / bottom margin anchors it there. */
    public static class MarginInfo {
        public float topMargin;
        public float leftMargin;
        public float rightMargin;
        public float bottomMargin;
    }

    public interface OnPosCallback {
        void getPos(float rightMargin, float bottomMargin, RectF rectF, MarginInfo marginInfo);
    }

    public interface OnViewClickLintener {
        void click();
    }

    /** The view a tip points at and the tip's layout, handed to its click listener. */
    public static class ViewPosInfo {
        public View view;
        public int layoutId;
    }

    public interface OnTipClickListener {
        void onTipClicked(ViewPosInfo info);
    }

    private static final class Tip {
        View view;
        int layoutId;
        OnPosCallback posCallback;
        OnViewClickLintener clickListener;
        OnTipClickListener tipClickListener;
    }

    private final Context mContext;
    private final List<Tip> mTips = new ArrayList<>();
    private FrameLayout mLayer;
    private int mMaskColor = Color.argb(0x99, 0, 0, 0);

    public HighLight(Context context) {
        mContext = context;
    }

    public HighLight addHighLight(View view, int tipLayoutId, OnPosCallback onPosCallback, OnViewClickLintener listener) {
        Tip tip = new Tip();
        tip.view = view;
        tip.layoutId = tipLayoutId;
        tip.posCallback = onPosCallback;
        tip.clickListener = listener;
        mTips.add(tip);
        return this;
    }

    public HighLight maskColor(int color) {
        mMaskColor = color;
        return this;
    }

    /** A tip just below the view; the layer covers the activity's content, which holds the anchor. */
    public HighLight addHighLight(View view, int tipLayoutId, OnTipClickListener listener, View anchor) {
        addHighLight(view, tipLayoutId, (right, bottom, rect, margin) -> {
            margin.leftMargin = rect.left;
            margin.topMargin = rect.bottom;
        }, null);
        mTips.get(mTips.size() - 1).tipClickListener = listener;
        return this;
    }

    public void show() {
        if (mLayer != null || !(mContext instanceof Activity)) {
            return;
        }
        ViewGroup content = (ViewGroup) ((Activity) mContext).findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        mLayer = new FrameLayout(mContext);
        mLayer.setBackgroundColor(mMaskColor);
        int[] contentPos = new int[2];
        content.getLocationInWindow(contentPos);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (Tip tip : mTips) {
            int[] pos = new int[2];
            tip.view.getLocationInWindow(pos);
            float left = pos[0] - contentPos[0];
            float top = pos[1] - contentPos[1];
            RectF rect = new RectF(left, top, left + tip.view.getWidth(), top + tip.view.getHeight());
            MarginInfo margin = new MarginInfo();
            if (tip.posCallback != null) {
                tip.posCallback.getPos(content.getWidth() - rect.right, content.getHeight() - rect.bottom, rect, margin);
            }
            View tipView = inflater.inflate(tip.layoutId, mLayer, false);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = (int) margin.leftMargin;
            lp.topMargin = (int) margin.topMargin;
            lp.rightMargin = (int) margin.rightMargin;
            lp.bottomMargin = (int) margin.bottomMargin;
            lp.gravity = (lp.rightMargin != 0 ? Gravity.RIGHT : Gravity.LEFT)
                    | (lp.bottomMargin != 0 ? Gravity.BOTTOM : Gravity.TOP);
            mLayer.addView(tipView, lp);
        }
        mLayer.setOnClickListener(v -> {
            remove();
            for (Tip tip : mTips) {
                if (tip.clickListener != null) {
                    tip.clickListener.click();
                }
                if (tip.tipClickListener != null) {
                    ViewPosInfo info = new ViewPosInfo();
                    info.view = tip.view;
                    info.layoutId = tip.layoutId;
                    tip.tipClickListener.onTipClicked(info);
                }
            }
        });
        content.addView(mLayer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isShowing() {
        return mLayer != null;
    }

    public void remove() {
        if (mLayer != null && mLayer.getParent() instanceof ViewGroup) {
            ((ViewGroup) mLayer.getParent()).removeView(mLayer);
        }
        mLayer = null;
    }
}
