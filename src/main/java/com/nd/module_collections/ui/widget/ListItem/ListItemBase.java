/*
 * Base list row for one saved favorite. Its constructor calls the overridable initView; subclasses
 * inflate their own layout there, then call up so the shared avatar, date, title, checkbox, tag
 * and divider views are found inside it. setData binds those shared views and keeps the favorite
 * in mFavorite, which getData returns and which subclasses read after calling up. Click handling
 * is empty here; the subclasses shown start detail screens with REQUEST_CODE_DETAIL.
 */
package com.nd.module_collections.ui.widget.ListItem;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_collections.CollectionsComponent;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.ui.utils.TagsUtils;
import com.nd.module_collections.ui.utils.img.ImageUtils;
import com.nd.smartcan.commons.util.helper.DateUtil;
import com.nd.smartcan.commons.util.language.StringUtils;

import java.util.Calendar;

public class ListItemBase extends RelativeLayout implements ICollectionListItem {

    public static final String EXTRA_POSITION = "position";
    public CheckBox cbSelectItem;

    public ImageView ivAvatar;
    public TextView tvDate;
    public TextView tvTitle;

    /* ------------
    标签
     */
    private View mRlItemTags;
    private TextView mTvTags;
    protected Favorite mFavorite;

    private View mDivider;

    public static final String EXTRA_REFRESH_LIST = "refresh_list";
    public static final int REQUEST_CODE_DETAIL = 1000;
    public static final String EXTRA_FAVORITE = "favorite";

    /**
     * Calls initView before any subclass constructor body or field initializer runs, so subclass
     * fields assigned in initView must not have initializers.
     */
    protected ListItemBase(final Context context) {
        super(context);
        initView(context);
    }

    /**
     * Must run after the subclass has inflated its layout into this view; until then each
     * findViewById here returns null.
     */
    protected void initView(final Context context) {
        this.ivAvatar = (ImageView) findViewById(R.id.iv_collections_item_avatar);
        this.tvDate = (TextView) findViewById(R.id.tv_collections_item_date);
        this.tvTitle = (TextView) findViewById(R.id.tv_collections_item_title);
        this.cbSelectItem = (CheckBox) findViewById(R.id.cb_collections_item);
        mRlItemTags = findViewById(R.id.rl_item_tags);
        mTvTags = (TextView) findViewById(R.id.tv_tags);
        mDivider = findViewById(R.id.divider);
    }

    @NonNull
    protected LayoutInflater getLayoutInflater(final Context context) {
        LayoutInflater from = LayoutInflater.from(context);
        return from;
    }

    @Override
    public void setData(final Favorite favorite, final boolean isVisibleDivider, final boolean isShowCheckBox) {
        // A null favorite leaves every view and mFavorite as they were.
        if (favorite != null) {
            this.mFavorite = favorite;
            ImageUtils.displayCircleImage(this.ivAvatar, favorite.icon);
            if (this.mFavorite.update_time != null) {
                // update_time is parsed with the DateUtil.NOW_DATE pattern twice: once into the
                // fallback display string and once into a Date for the day comparison.
                String dateString = DateUtil.getStringToDateStr(this.mFavorite.update_time, DateUtil.NOW_DATE);
                Calendar today = Calendar.getInstance();
                Calendar cal = Calendar.getInstance();
                cal.setTime(DateUtil.stringToDate(this.mFavorite.update_time, DateUtil.NOW_DATE));

                // Compares year and day-of-year against today and yesterday; any other day
                // falls back to the date string.
                Calendar yesterday = (Calendar) today.clone();
                // Calendar.add rolls larger fields, so on the first day of a year this clone moves
                // to the last day of the previous year. The YEAR and DAY_OF_YEAR pair still
                // matches a favorite saved on that day.
                yesterday.add(Calendar.DAY_OF_YEAR, -1);
                int days = -1;
                if (today.get(Calendar.YEAR) == cal.get(Calendar.YEAR)
                        && today.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR)) {
                    days = 0;
                } else if (yesterday.get(Calendar.YEAR) == cal.get(Calendar.YEAR)
                        && yesterday.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR)) {
                    days = 1;
                }
                // For example, an update_time from earlier today gives days 0 and the
                // collections_today text; two days ago leaves days at -1, so the formatted date
                // string stays.
                if (days == 0) {
                    dateString = getResources().getString(R.string.collections_today);
                } else if (days == 1) {
                    dateString = getResources().getString(R.string.collections_yesterday);
                }

                this.tvDate.setText(dateString);
            }
            this.tvTitle.setText(favorite.title);

            if (isShowCheckBox) {
                this.cbSelectItem.setVisibility(VISIBLE);
                if (favorite.isChecked) {
                    this.cbSelectItem.setChecked(true);
                } else {
                    this.cbSelectItem.setChecked(false);
                }
            } else {
                // Hiding the checkbox also clears isChecked on the favorite bean itself, so
                // leaving selection mode drops any selection held in the data.
                favorite.isChecked = false;
                this.cbSelectItem.setChecked(false);
                this.cbSelectItem.setVisibility(GONE);
            }

            // With tags enabled, the tag container is shown only for a non-empty tag string. With
            // tags disabled, only the text view is hidden and mRlItemTags keeps whatever
            // visibility it had.
            if (CollectionsComponent.getTagEnable()) {
                String tagStr = TagsUtils.getTagsString(favorite);
                if (TextUtils.isEmpty(tagStr)) {
                    mRlItemTags.setVisibility(GONE);
                } else {
                    mRlItemTags.setVisibility(VISIBLE);
                }
                mTvTags.setLines(1);
                mTvTags.setText(tagStr);
            } else {
                mTvTags.setVisibility(View.GONE);
            }

            if (isVisibleDivider) {
                mDivider.setVisibility(VISIBLE);
            } else {
                mDivider.setVisibility(GONE);
            }

        }
    }

    @Override
    public Favorite getData() {
        return mFavorite;
    }

    /**
     * Empty default; ListItemAudio, ListItemImage and other subclasses override it to open their
     * detail screens.
     */
    @Override
    public void setClickListener(final Fragment fragment, final int pos) {

    }


    /**
     * Prefers sourceDisplay and falls back to source when that is empty. It hides the view when
     * both are empty, and does nothing when either argument is null.
     */
    protected void bindFavoriteSource(TextView tvSource, Favorite favorite) {
        if (favorite != null && tvSource != null) {
            String sourceDisplay = favorite.sourceDisplay;
            if (StringUtils.isEmpty(sourceDisplay)) {
                sourceDisplay = favorite.source;
            }

            if (TextUtils.isEmpty(sourceDisplay)) {
                tvSource.setVisibility(GONE);
            } else {
                tvSource.setVisibility(VISIBLE);
                tvSource.setText(sourceDisplay);
            }
        }
    }
}
