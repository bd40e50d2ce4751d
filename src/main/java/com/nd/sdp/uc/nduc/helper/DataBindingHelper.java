/*
 * Static data-binding adapters and one conversion that let layout XML push values from view models
 * into views: images, listeners, RecyclerView parts, constraint bias, focus and custom input
 * widgets. Each adapter runs when its bound attribute is evaluated and forwards the value to the
 * view. Several of them ignore null, so an unset attribute leaves the view alone. The avatar
 * adapters share loadUcAvatar, which builds a user-center URL from the SDK base URL and loads it
 * with Glide, keeping a placeholder when that is not possible.
 */
package com.nd.sdp.uc.nduc.helper;

import android.databinding.BindingAdapter;
import android.databinding.BindingConversion;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.bean.OrgRecord;
import com.nd.sdp.uc.nduc.custom.ClearEditText;
import com.nd.sdp.uc.nduc.custom.MobileOrEmailAutoCompleteTextView;
import com.nd.sdp.uc.nduc.custom.OrgRecordAutoCompleteTextView;
import com.nd.sdp.uc.nduc.custom.PasswordEditText;
import com.nd.smartcan.frame.util.AppContextUtils;

import rx.functions.Action1;

/**
 * DataBinding 工具类.
 */

public class DataBindingHelper {

    public DataBindingHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Applies wherever a String is bound to a boolean attribute: null or empty gives false,
     * anything else gives true.
     */
    @BindingConversion
    public static boolean strToBoolean(String text) {
        return !TextUtils.isEmpty(text);
    }

    /**
     * 加载图片
     */
    @BindingAdapter("identifyCodeUrl")
    public static void loadImage(ImageView imageView, String url) {
        if (!TextUtils.isEmpty(url)) {
            // Both the memory and disk caches are bypassed, so each bind fetches the image again;
            // an empty url leaves the current image in place.
            Glide.with(imageView.getContext())
                    .load(url)
                    .placeholder(R.drawable.general_loading_nd_circle)
                    .error(R.drawable.general_top_icon_refresh)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(imageView);
        }
    }

    /**
     * 给信息输入框增加监听
     */
    @BindingAdapter("addTextWatcher")
    public static void addTextWatcher(TextView view, TextWatcherAdapter adapter) {
        // Adds rather than replaces, so each time this runs another watcher is registered on the
        // view.
        view.addTextChangedListener(adapter);
    }

    /**
     * 设置View的上下位置.
     */
    @BindingAdapter("constraintVerticalBias")
    public static void constraintVerticalBias(View view, float percent) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Only children of a ConstraintLayout have a vertical bias; for other parents the value is
        // ignored.
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) layoutParams).verticalBias = percent;
        }
    }


    /**
     * 设置RecyclerView的Adapter.
     */
    @BindingAdapter("adapter")
    public static void addAdapter(RecyclerView view, RecyclerView.Adapter adapter) {
        view.setAdapter(adapter);
    }

    /**
     * 设置RecyclerViewLayoutManager.
     */
    @BindingAdapter("layoutManager")
    public static void addLayoutManager(RecyclerView view, RecyclerView.LayoutManager layoutManager) {
        view.setLayoutManager(layoutManager);
    }

    /**
     * 设置RecyclerViewItemDecoration.
     */
    @BindingAdapter("itemDecoration")
    public static void addItemDecoration(RecyclerView view, RecyclerView.ItemDecoration decor) {
        if (decor != null) {
            // Decorations accumulate with each call, as watchers do in addTextWatcher.
            view.addItemDecoration(decor);
        }
    }

    /**
     * 设置声明式View的OnTouchListener.
     */
    @BindingAdapter("touchListener")
    public static void addTouchListener(View view, View.OnTouchListener onTouchListener) {
        if (onTouchListener != null) {
            view.setOnTouchListener(onTouchListener);
        }
    }

    /**
     * 设置EmailSuffixList.
     *
     * @param view            MobileOrEmailAutoCompleteTextView
     * @param emailSuffixList emailSuffixList
     */
    @BindingAdapter("setEmailSuffixList")
    public static void addEmailSuffixList(MobileOrEmailAutoCompleteTextView view, String emailSuffixList) {
        view.setEmailSuffixList(emailSuffixList);
    }

    @BindingAdapter("addOrgRecord")
    public static void addOrgRecord(OrgRecordAutoCompleteTextView view, OrgRecord orgRecord) {
        if (orgRecord != null) {
            view.addOrgRecord(orgRecord);
        }
    }


    @BindingAdapter("setOnOrgRecordSelectItemAction1")
    public static void setOnOrgRecordSelectItemAction1(OrgRecordAutoCompleteTextView orgRecordAutoCompleteTextView,
                                                       Action1<OrgRecord> orgRecordAction1) {
        orgRecordAutoCompleteTextView.setOnSelectItemAction1(orgRecordAction1);
    }

    /**
     * 设置声明式View的OnFocusChangeListener.
     */
    @BindingAdapter("addFocusChangeListener")
    public static void addTextWatcher(View view, View.OnFocusChangeListener listener) {
        if (listener != null) {
            view.setOnFocusChangeListener(listener);
        }
    }

    /**
     * 通过boolean设置requestFocus.
     */
    @BindingAdapter("requestFocus")
    public static void requestFocus(View view, boolean requestFocus) {
        // A value of false does nothing; existing focus is not cleared.
        if (requestFocus) {
            view.requestFocus();
        }
    }


    @BindingAdapter({"uid", "accountType"})
    public static void loadAvatar(ImageView imageView, long uId, String accountType) {
        // Only "person" selects person-account avatars; any other type, including null, uses the
        // org-user path.
        String path = "person".equals(accountType) ? "/person_accounts/" : "/users/";
        loadUcAvatar(imageView, path, uId, R.drawable.skin_nduc_user_avatar_login);
    }

    /**
     * Used when only uid is bound; data binding picks loadAvatar when accountType is bound as
     * well.
     */
    @BindingAdapter("uid")
    public static void loadOrgAvatar(ImageView imageView, long uId) {
        // An id of 0 or below shows the default icon without contacting the SDK.
        if (uId > 0) {
            loadUcAvatar(imageView, "/users/", uId, R.drawable.skin_nduc_user_icon);
        } else {
            imageView.setImageResource(R.drawable.skin_nduc_user_icon);
        }
    }

    /**
     * Loads the avatar from the user center ("{base}/person_accounts/{id}/avatar_url?size=640" for
     * person accounts, "{base}/users/{id}/avatar_url?size=640" for org users; the server redirects to
     * the image) without the cache, with the placeholder shown meanwhile and on failure.
     */
    private static void loadUcAvatar(ImageView imageView, String path, long id, int placeHolderRes) {
        // Set before any check, so the early returns and failures below still leave the
        // placeholder visible.
        imageView.setImageResource(placeHolderRes);
        String baseUrl = null;
        try {
            baseUrl = com.nd.uc.account.NdUc.getIOtherManager().getBaseUrl();
        } catch (RuntimeException e) {
            // The user-center SDK is not configured: keep the placeholder.
        }
        // There is nothing to load without a base URL or a positive id.
        if (android.text.TextUtils.isEmpty(baseUrl) || id <= 0) {
            return;
        }
        try {
            com.bumptech.glide.Glide.with(imageView.getContext())
                    .load(baseUrl + path + id + "/avatar_url?size=640")
                    .placeholder(placeHolderRes)
                    .error(placeHolderRes)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                    .into(imageView);
        } catch (RuntimeException e) {
            // Glide refuses destroyed activities; the placeholder stays.
        }
    }

    @BindingAdapter({"builder"})
    public static void setAgreementText(TextView textView, SpannableStringBuilder builder) {
        textView.setText(builder);
        // LinkMovementMethod makes ClickableSpans in the builder respond to taps, and the
        // transparent highlight keeps a tapped span from being tinted.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(AppContextUtils.getContext().getResources().getColor(android.R.color.transparent));
    }

    @BindingAdapter({"setMarginRight"})
    public static void setMarginRight(ClearEditText clearEditText, int dip) {
        clearEditText.marginRight(dip);
    }

    @BindingAdapter({"setActionId"})
    public static void setActionId(PasswordEditText passwordEditText, int actionId) {
        passwordEditText.setActionId(actionId);
    }


    @BindingAdapter({"switchCheckedChangedListener"})
    public static void setSwitchCheckedChangedListener(Switch view, Action1<Boolean> action1) {
        // Replaces any listener already on the switch, including one set through
        // addCheckedChangeListener; only the last one set stays.
        view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // only react to changes made by the user
                if (buttonView.isPressed()) {
                    // Calls to setChecked from code leave the switch unpressed, so they never
                    // reach action1.
                    action1.call(isChecked);
                }
            }
        });
    }

    /**
     * Reports check changes of the button to the listener.
     */
    @BindingAdapter("addCheckedChangeListener")
    public static void addCheckedChangeListener(android.widget.CompoundButton view,
                                                android.widget.CompoundButton.OnCheckedChangeListener listener) {
        // Unlike the switch adapter above, this listener also fires for changes made from code.
        view.setOnCheckedChangeListener(listener);
    }
}
