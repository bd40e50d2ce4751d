/*
 * Maps form fields to typed row holders for a header/footer RecyclerView adapter. getItemViewType
 * turns each item's input-type string into one of the numeric constants, and getViewHolder
 * inflates the matching holder in a themed or older layout. populateViewHolder passes the item to
 * the shared basePopulate with its position, a last-row flag and the view-only flag.
 * getItemViewType also flags mobile items that need a code, so that flag is set only when the type
 * is asked for. The image callbacks forward picture lists to the one-shot listeners in
 * FormCacheHelper.
 */
package com.nd.hy.android.enroll.adapter.intermediary;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.enroll.adapter.RecyclerViewHeaderFooterAdapter;
import com.nd.hy.android.enroll.adapter.holder.AttachmentViewHolder;
import com.nd.hy.android.enroll.adapter.holder.CheckBoxViewHolder;
import com.nd.hy.android.enroll.adapter.holder.EmptyViewHolder;
import com.nd.hy.android.enroll.adapter.holder.LocationViewHolder;
import com.nd.hy.android.enroll.adapter.holder.MobileViewHolder;
import com.nd.hy.android.enroll.adapter.holder.PictureViewHolder;
import com.nd.hy.android.enroll.adapter.holder.RadioViewHolder;
import com.nd.hy.android.enroll.adapter.holder.TextAreaViewHolder;
import com.nd.hy.android.enroll.adapter.holder.TextDateViewHolder;
import com.nd.hy.android.enroll.adapter.holder.TextEMailViewHolder;
import com.nd.hy.android.enroll.adapter.holder.TextNumViewHolder;
import com.nd.hy.android.enroll.adapter.holder.TextViewHolder;
import com.nd.hy.android.enroll.adapter.holder.ViewHolder;
import com.nd.hy.android.enroll.adapter.holder.helper.FormCacheHelper;
import com.nd.hy.android.enroll.model.EnrollFormItem;
import com.nd.hy.android.enroll.model.SettingFile;
import com.nd.hy.android.enroll.utils.ContextUtil;
import com.nd.hy.android.enroll.utils.FontSetUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

public class EnrollFromIntermediary implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<ViewHolder> {

    private List<EnrollFormItem> mEnrollFormItems;
    private Context mContext;
    /**
     * Passed only to mobile rows.
     */
    private String mUnitId;
    private LayoutInflater mLayoutInflater;
    /**
     * Starts false until setJustShow. It is read when binding rows and when deciding whether a
     * mobile field needs a code.
     */
    private boolean isJustShow;
    private List<SettingFile> settingFiles;
    /**
     * The context comes from this fragment, which is also handed to picture rows.
     */
    private Fragment mFragment;
    //单行文本
    public static final int INPUT_TEXT = 1;
    //多行文本
    public static final int INPUT_TEXT_AREA = 2;
    //数字
    public static final int INPUT_TEXT_NUMBER = 3;
    //日期
    public static final int INPUT_TEXT_DATE = 4;
    //邮箱
    public static final int INPUT_TEXT_E_MAIL = 5;
    //单选按钮
    public static final int INPUT_TEXT_RADIO = 6;
    //多选按钮
    public static final int INPUT_TEXT_CHECKBOX = 7;
    //下拉框
    public static final int INPUT_TEXT_SELECT = 8;
    //图片
    public static final int INPUT_TEXT_PICTURE = 9;
    //附件
    public static final int INPUT_TEXT_ATTACHMENT = 10;
    //地址
    public static final int INPUT_TEXT_LOCATION = 11;
    //手机
    public static final int INPUT_TEXT_MOBILE = 12;

    /**
     * The inflater is built from the fragment's context here, so the fragment should already have
     * a context when the adapter is created.
     */
    public EnrollFromIntermediary(Fragment fragment, String unitId) {
        mFragment = fragment;
        mContext = mFragment.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        mEnrollFormItems = new ArrayList<>();
        mUnitId = unitId;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public ViewHolder getViewHolder(ViewGroup viewGroup, int i) {
        // The activity lookup only decides whether to check the theme. The theme itself is read
        // from mContext, unlike the check-box adapter, which reads it from the activity.
        Activity activity = ContextUtil.getActivity(mContext);
        // Stays false when no activity is found, which selects every older layout.
        boolean themeEnable = false;
        if (activity != null) {
            themeEnable = FontSetUtil.isEnable(mContext.getTheme());
        }
        ViewHolder viewHolder;
        // Each case picks the new or old layout by themeEnable. Date rows also receive the
        // context, picture rows the fragment, and mobile rows the unit id.
        switch (i) {
            case INPUT_TEXT:
                if (themeEnable) {
                    viewHolder = new TextViewHolder(mLayoutInflater.
                            inflate(R.layout.e_enroll_item_input_text, viewGroup, false));
                } else {
                    viewHolder = new TextViewHolder(mLayoutInflater.
                            inflate(R.layout.e_enroll_item_input_text_old, viewGroup, false));
                }
                break;
            case INPUT_TEXT_AREA:
                if (themeEnable) {
                    viewHolder = new TextAreaViewHolder(mLayoutInflater.inflate(R.layout.e_enroll_item_input_text_area, viewGroup, false));
                } else {
                    viewHolder = new TextAreaViewHolder(mLayoutInflater.inflate(R.layout.e_enroll_item_input_text_area_old, viewGroup, false));
                }
                break;
            case INPUT_TEXT_NUMBER:
                if (themeEnable) {
                    viewHolder = new TextNumViewHolder(mLayoutInflater.inflate(R.layout.e_enroll_item_input_text_num, viewGroup, false));
                } else {
                    viewHolder = new TextNumViewHolder(mLayoutInflater.inflate(R.layout.e_enroll_item_input_text_num_old, viewGroup, false));
                }
                break;
            case INPUT_TEXT_DATE:
                if (themeEnable) {
                    viewHolder = new TextDateViewHolder(mLayoutInflater.inflate(R.layout.e_enroll_item_input_text_date, viewGroup, false), mContext);
                } else {
                    viewHolder = new TextDateViewHolder(mLayoutInflater.inflate(R.layout.e_enroll_item_input_text_date_old, viewGroup, false), mContext);
                }
                break;
            case INPUT_TEXT_E_MAIL:
                if (themeEnable) {
                    viewHolder = new TextEMailViewHolder(mLayoutInflater.inflate(R.layout.e_enroll_item_input_text_mail, viewGroup, false));
                } else {
                    viewHolder = new TextEMailViewHolder(mLayoutInflater.inflate(R.layout.e_enroll_item_input_text_mail_old, viewGroup, false));
                }
                break;
            case INPUT_TEXT_RADIO:
                if (themeEnable) {
                    viewHolder = new RadioViewHolder(mLayoutInflater.inflate(R.layout.e_enroll_item_input_radio, viewGroup, false));
                } else {
                    viewHolder = new RadioViewHolder(mLayoutInflater.inflate(R.layout.e_enroll_item_input_radio_old, viewGroup, false));
                }
                break;
            case INPUT_TEXT_CHECKBOX:
                if (themeEnable) {
                    viewHolder = new CheckBoxViewHolder(mLayoutInflater.inflate(R.layout.e_enroll_item_input_check_box, viewGroup, false));
                } else {
                    viewHolder = new CheckBoxViewHolder(mLayoutInflater.inflate(R.layout.e_enroll_item_input_check_box_old, viewGroup, false));
                }
                break;
            // Select fields share the radio holder and the radio layouts.
            case INPUT_TEXT_SELECT:
                if (themeEnable) {
                    viewHolder = new RadioViewHolder(mLayoutInflater.inflate(R.layout.e_enroll_item_input_radio, viewGroup, false));
                } else {
                    viewHolder = new RadioViewHolder(mLayoutInflater.inflate(R.layout.e_enroll_item_input_radio_old, viewGroup, false));
                }
                break;
            case INPUT_TEXT_PICTURE:
                if (themeEnable) {
                    viewHolder = new PictureViewHolder(mLayoutInflater.inflate(R.layout.e_enroll_item_input_picture, viewGroup, false), mFragment);
                } else {
                    viewHolder = new PictureViewHolder(mLayoutInflater.inflate(R.layout.e_enroll_item_input_picture_old, viewGroup, false), mFragment);
                }
                break;
            case INPUT_TEXT_ATTACHMENT:
                if (themeEnable) {
                    viewHolder = new AttachmentViewHolder(mLayoutInflater.inflate(R.layout.e_enroll_item_input_attachment, viewGroup, false));
                } else {
                    viewHolder = new AttachmentViewHolder(mLayoutInflater.inflate(R.layout.e_enroll_item_input_attachment_old, viewGroup, false));
                }
                break;
            case INPUT_TEXT_LOCATION://地址
                if (themeEnable) {
                    viewHolder = new LocationViewHolder(mLayoutInflater.inflate(R.layout.e_enroll_item_input_text_location, viewGroup, false));
                } else {
                    viewHolder = new LocationViewHolder(mLayoutInflater.inflate(R.layout.e_enroll_item_input_text_location_old, viewGroup, false));
                }
                break;
            case INPUT_TEXT_MOBILE://手机
                if (themeEnable) {
                    viewHolder = new MobileViewHolder(mLayoutInflater.inflate(R.layout.e_enroll_item_input_text_by_code, viewGroup, false), mUnitId);
                } else {
                    viewHolder = new MobileViewHolder(mLayoutInflater.inflate(R.layout.e_enroll_item_input_text_by_code_old, viewGroup, false), mUnitId);
                }
                break;
            // Type 0, which getItemViewType returns for an unrecognised input type, lands here and
            // gets an empty row.
            default:
                viewHolder = new EmptyViewHolder(mLayoutInflater.inflate(R.layout.e_enroll_item_empty, viewGroup, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void populateViewHolder(ViewHolder viewHolder, int i) {
        EnrollFormItem enrollFormItem = getItem(i);
        // Last-row flag example: with 5 items, only position 4 gets true, so only that row's
        // bottom divider is hidden by basePopulate.
        viewHolder.basePopulate(enrollFormItem, i, i == mEnrollFormItems.size() - 1, isJustShow);
    }

    @Override
    public int getItemViewType(int i) {
        // Stays 0 for any input type not listed below, which getViewHolder maps to the empty
        // holder.
        int type = 0;
        EnrollFormItem enrollFormItem = getItem(i);
        String inputType = enrollFormItem.getInputType();
        // A String switch throws NullPointerException on null, so every item must carry an input
        // type. Matching is exact and case-sensitive, so "Text" would give type 0.
        switch (inputType) {
            case "text":
                type = INPUT_TEXT;
                break;
            case "textarea":
                type = INPUT_TEXT_AREA;
                break;
            case "number":
                type = INPUT_TEXT_NUMBER;
                break;
            case "date":
                type = INPUT_TEXT_DATE;
                break;
            case "e-mail":
                type = INPUT_TEXT_E_MAIL;
                break;
            case "radio":
                type = INPUT_TEXT_RADIO;
                break;
            case "checkbox":
                type = INPUT_TEXT_CHECKBOX;
                break;
            case "select":
                type = INPUT_TEXT_SELECT;
                break;
            case "picture":
                type = INPUT_TEXT_PICTURE;
                break;
            case "attachment":
                type = INPUT_TEXT_ATTACHMENT;
                break;
            case "location":
                type = INPUT_TEXT_LOCATION;
                break;
            case "mobile":
                type = INPUT_TEXT_MOBILE;
                // The item is flagged to need a code only in edit mode and only when extra holds a
                // sms_valid value. The value is cast to Boolean, so any other type throws
                // ClassCastException. A false value leaves the flag as it was rather than clearing
                // it.
                if (!isJustShow && enrollFormItem.getExtra() != null && enrollFormItem.getExtra().get("sms_valid") != null) {
                    boolean sms_valid = (Boolean) enrollFormItem.getExtra().get("sms_valid");
                    if (sms_valid) {
                        enrollFormItem.setNeedCode(true);
                    }
                }
                break;
        }
        return type;
    }

    @Override
    public int getItemCount() {
        // Treats a null list as an empty form.
        return mEnrollFormItems == null ? 0 : mEnrollFormItems.size();
    }

    @Override
    public EnrollFormItem getItem(int i) {
        return mEnrollFormItems.get(i);
    }

    public boolean isJustShow() {
        return isJustShow;
    }

    /**
     * Affects only rows bound and view types asked for after the change; nothing here refreshes
     * rows already on screen.
     */
    public void setJustShow(boolean justShow) {
        isJustShow = justShow;
    }


    public List<EnrollFormItem> getItems() {
        return mEnrollFormItems;
    }

    /**
     * Stores the caller's list object itself; null is tolerated by getItemCount.
     */
    public void setItems(List<EnrollFormItem> mEnrollFormItems) {
        this.mEnrollFormItems = mEnrollFormItems;
    }

    public void setSettingFiles(List<SettingFile> settingFiles) {
        this.settingFiles = settingFiles;
    }

    /**
     * One-shot forwarding: the listener stored in FormCacheHelper receives the list and is then
     * cleared. A second call without a newly set listener does nothing.
     */
    public void onImageDeleted(List<String> srcUrlList) {
        if (FormCacheHelper.getOnImageDeletedListener() != null) {
            FormCacheHelper.getOnImageDeletedListener().onImageDeleted(srcUrlList);
            FormCacheHelper.setOnImageDeletedListener(null);
        }
    }

    /**
     * Same one-shot pattern for added images: the listener is called once, then removed.
     */
    public void onImageAdd(List<String> srcUrlList) {
        if (FormCacheHelper.getOnImageAddListener() != null) {
            FormCacheHelper.getOnImageAddListener().onImageAdd(srcUrlList);
            FormCacheHelper.setOnImageAddListener(null);
        }
    }

}
