/*
 * Static data binding adapters that let layout XML attributes set up views, covering listeners,
 * focus, image loading, margins and bottom sheet behaviour. Most adapters skip the work on a null
 * listener or a neutral value, so the view keeps its current state rather than being cleared.
 */
package com.nd.sdp.nduc.base.helper;

import android.databinding.BindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.nduc.base.listener.BottomSheetCallback;

public class DataBindingHelper {

    @BindingAdapter("constraintVerticalBias")
    public static void constraintVerticalBias(View view, float percent){
        // Only ConstraintLayout children carry a vertical bias; under any other parent the
        // attribute is ignored.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) params).verticalBias = percent;
        }
    }

    @BindingAdapter("touchListener")
    public static void addTouchListener(View view, View.OnTouchListener listener){
        // A null listener leaves any touch listener set earlier in place rather than removing it.
        if(listener != null){
            view.setOnTouchListener(listener);
        }
    }

    @BindingAdapter("addFocusChangeListener")
    public static void addTextWatcher(View view,View.OnFocusChangeListener listener){
        if(listener != null){
            view.setOnFocusChangeListener(listener);
        }
    }

    @BindingAdapter("requestFocus")
    public static void requestFocus(View view, boolean focus){
        // False does nothing here; it never clears focus.
        if(focus){
            view.requestFocus();
        }
    }

    @BindingAdapter("pagerAdapter")
    public static void addPagerAdapter(ViewPager view, PagerAdapter adapter){
        view.setAdapter(adapter);
    }

    @BindingAdapter(value = "loadUrl")
    public static void loadImageViewUrl(ImageView imageView, String url){
        // A null or empty URL skips loading, so the view keeps the drawable it already shows; the
        // default avatar is shown both while loading and when loading fails.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(imageView.getContext())
                    .load(url)
                    .placeholder(R.drawable.nduc_base_user_avatar_default)
                    .error(R.drawable.nduc_base_user_avatar_default)
                    .into(imageView);
        }
    }

    /**
     * @param v View
     * @param mStart Pixel, not DP
     * @param mTop Pixel, not DP
     * @param mEnd Pixel, not DP
     * @param mBottom Pixel, not DP
     */
    @BindingAdapter(value = {"mStart", "mTop", "mEnd", "mBottom"}, requireAll = false)
    @RequiresApi(api = 17)
    public static void setMargin(View v, int mStart, int mTop, int mEnd, int mBottom) {

        // Because requireAll is false, any of the four attributes left out of the XML arrives as
        // 0, so that side's margin is set to zero.
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        // A view whose params cannot hold margins is left untouched.
        if (layoutParams == null || !(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }

        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) layoutParams;
        int mStartReal = mStart;
        int mEndReal = mEnd;

        // setMargins takes left and right, so start and end are swapped for right-to-left layouts;
        // for example mStart 8 and mEnd 16 in RTL give left 16 and right 8. getLayoutDirection is
        // the reason this adapter requires API 17.
        if (margin.getLayoutDirection() == ViewGroup.LAYOUT_DIRECTION_RTL) {
            mStartReal = mEnd;
            mEndReal = mStart;
        }

        margin.setMargins(mStartReal, mTop, mEndReal, mBottom);
    }

    @BindingAdapter("onCheckedChangeListener")
    public static void setOnCheckedChangeListener(CompoundButton view, CompoundButton.OnCheckedChangeListener listener){
        if (listener != null) {
            view.setOnCheckedChangeListener(listener);
        }
    }

    @BindingAdapter("setBottomSheetCallback")
    public static void setBottomSheetCallback(View view, BottomSheetCallback bottomSheetCallback){
        if (bottomSheetCallback != null) {
            // BottomSheetBehavior.from throws if the view is not a CoordinatorLayout child with a
            // bottom sheet behaviour.
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(view);
            // Adapts the library callback to the project's BottomSheetCallback and drops the sheet
            // view argument; this replaces any callback set earlier on the behaviour.
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    bottomSheetCallback.onStateChanged(newState);
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    bottomSheetCallback.onSlide(slideOffset);
                }
            });
        }
    }

    @BindingAdapter("setBottomSheetState")
    public static void setBottomSheetState(View view, @BottomSheetBehavior.State int state){
        // A state of 0 means leave the sheet alone, so a binding that still holds the int default
        // changes nothing.
        if(state != 0){
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(view);
            behavior.setState(state);
        }
    }

    // 1: normal, 2: loading, 3: end
    @BindingAdapter("setFootViewTextByState")
    public static void setFootViewTextByState(TextView textView, int status){
        // Values other than 1, 2 and 3 leave the current text unchanged.
        if(status == 1){
            textView.setText(R.string.nduc_base_foot_view_normal);
        }else if (status == 2){
            textView.setText(R.string.nduc_base_foot_view_loading);
        }else if (status == 3){
            textView.setText(R.string.nduc_base_foot_view_end);
        }
    }
}
