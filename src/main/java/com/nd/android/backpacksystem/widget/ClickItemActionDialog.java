package com.nd.android.backpacksystem.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.backpacksystem.data.BpContants;
import com.nd.android.backpacksystem.helper.BackpackImageLoader;
import com.nd.android.backpacksystem.helper.CommUtil;
import com.nd.android.backpacksystem.helper.OpenGiftBagTask;
import com.nd.android.backpacksystem.helper.Utils;
import com.nd.android.backpacksystem.sdk.bean.Item;
import com.nd.android.backpacksystem.sdk.bean.ItemType;
import com.nd.android.backpacksystem.sdk.helper.BackpackSystemData;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.appfactory.AppFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * An item of my bag tapped: its details, and what its type allows: use it (its type's action
 * page), open it (a gift bag) or send it (a user is chosen; the bag page then shows the send
 * dialog). Expired items show their details only.
 */
public class ClickItemActionDialog extends Dialog implements View.OnClickListener {

    /** The type's show flag that hides its button. */
    private static final int FLAG_HIDDEN = 2;

    private Item mItem;
    private boolean mEnableActions;

    public ClickItemActionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setData(Item item, boolean enableActions) {
        mItem = item;
        mEnableActions = enableActions;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bp_dlg_click_item_action);
        ItemType type = BackpackSystemData.INSTANCE.getItemType(mItem.getItemTypeId());
        ((TextView) findViewById(R.id.bp_tv_item_title)).setText(type == null ? "" : type.getTitle());
        ((TextView) findViewById(R.id.bp_tv_item_amount)).setText(getContext().getString(R.string.bp_item_amount, mItem.getAmount()));
        ((TextView) findViewById(R.id.bp_tv_item_note)).setText(type == null ? "" : type.getNote());
        ((TextView) findViewById(R.id.bp_tv_item_expire)).setText(mItem.getExpireTime() > 0
                ? getContext().getString(R.string.bp_item_expire_at,
                new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(mItem.getExpireTime())))
                : "");
        BackpackImageLoader.loadByDentryId(getContext(), (ImageView) findViewById(R.id.bp_iv_item_icon),
                type == null ? null : type.getIconPath());

        View use = findViewById(R.id.bp_btn_item_use);
        View open = findViewById(R.id.bp_btn_item_open);
        View send = findViewById(R.id.bp_btn_item_send);
        boolean canUse = mEnableActions && type != null && type.getUseButtonShowFlag() != FLAG_HIDDEN
                && !TextUtils.isEmpty(type.getUseActionUrl());
        boolean canOpen = mEnableActions && type != null && type.getItemGroupId() == BpContants.ITEM_GROUP.GIFT_BAG;
        boolean canSend = mEnableActions && type != null && type.getSendButtonShowFlag() != FLAG_HIDDEN;
        use.setVisibility(canUse ? View.VISIBLE : View.GONE);
        open.setVisibility(canOpen ? View.VISIBLE : View.GONE);
        send.setVisibility(canSend ? View.VISIBLE : View.GONE);
        use.setOnClickListener(this);
        open.setOnClickListener(this);
        send.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Activity activity = StyleUtils.contextWrapperToActivity(getContext());
        if (id == R.id.bp_btn_item_use) {
            ItemType type = BackpackSystemData.INSTANCE.getItemType(mItem.getItemTypeId());
            AppFactory.instance().goPage(getContext(), type.getUseActionUrl());
            cancel();
        } else if (id == R.id.bp_btn_item_open) {
            if (activity == null) {
                return;
            }
            new OpenGiftBagTask(activity, getContext(), mItem.getItemId(), new OpenGiftBagTask.TaskListener() {
                @Override
                public void onPostExecute(Boolean success) {
                    if (isShowing()) {
                        cancel();
                    }
                }
            }).execute();
        } else if (id == R.id.bp_btn_item_send) {
            if (CommUtil.reachedFrequencyLimit()) {
                return;
            }
            // the chosen user comes back to the bag page (request 1: contacts, 2: organisation)
            Utils.goToChoosePerson(getContext(), 1, 2);
        }
    }
}
