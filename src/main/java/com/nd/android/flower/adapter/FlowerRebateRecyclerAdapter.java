/*
 * Adapter for the flower rebate list, laid out as a header at position 0, one row per
 * SendFlowerData, and a footer at the last position; the header and footer span all columns of a
 * StaggeredGridLayoutManager. Rows show an avatar, a display name, the received amount and, when
 * enabled, a department name taken from an org-name map merged in from outside. The same rows
 * drive the totals: the header tip shows the uncapped total, while getRebateAmount and
 * buildPostData apply per-sender daily limits, with a separate limit for senders whose birthday is
 * today. A row at position p maps to data index p - 1, and an empty list shows nothing at all, not
 * even the header or footer.
 */
package com.nd.android.flower.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.backpacksystem.sdk.bean.SendFlowerData;
import com.nd.android.backpacksystem.sdk.bean.SendFlowerPostData;
import com.nd.android.flower.FlowerComponent;
import com.nd.android.flower.data.FlowerDataManager;
import com.nd.android.flower.utils.StaggeredPositionUtils;
import com.nd.android.flower.utils.UserNameUtils;
import com.nd.android.flower.widget.roundedimage.RoundedImageView;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.CsManager;
import com.nd.social3.org.UserInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class FlowerRebateRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * Rows in display order. They are owned by the adapter and filled by copying, so the caller's
     * lists are never held.
     */
    private final List<SendFlowerData> data = new ArrayList<>();
    private final Context context;
    /**
     * Set when the header and footer holders are created and used by refreshTip, showFooter and
     * hideFooter. Until then they are null, and those calls have no visible effect.
     */
    private HeadViewHolder headHolder;
    private FooterViewHolder footerHolder;
    private boolean showTip;
    /**
     * Daily per-sender caps for birthday senders and for all other senders; a value of 0 or less
     * means no cap.
     */
    private int birthPerReceiveLimit;
    private int perReceiveLimit;
    private OnHeadClickListener headClickListener;
    private OnTipClickListener tipClickListener;
    /**
     * Uid to department name; it stays null until the first non-empty mergeOrgNames call.
     */
    private Map<Long, String> orgNames;

    public FlowerRebateRecyclerAdapter(Context pContext, List<SendFlowerData> pData
            , int dayPerReceiveFlowerCountBirth, int dayPerReceiveFlowerCount) {
        context = pContext;
        birthPerReceiveLimit = dayPerReceiveFlowerCountBirth;
        perReceiveLimit = dayPerReceiveFlowerCount;
        // No notify call is needed here, because no RecyclerView can observe the adapter before it
        // exists.
        if (pData != null) {
            replaceData(pData);
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setShowTip(boolean pShowTip) {
        showTip = pShowTip;
    }

    public void setOnHeadClickListener(OnHeadClickListener pOnHeadClickListener) {
        headClickListener = pOnHeadClickListener;
    }

    public void setOnTipClickListener(OnTipClickListener pOnTipClickListener) {
        tipClickListener = pOnTipClickListener;
    }

    /**
     * This only has an effect once a layout pass has created the footer holder.
     */
    public void showFooter() {
        if (footerHolder != null) {
            footerHolder.show();
        }
    }

    public void hideFooter() {
        if (footerHolder != null) {
            footerHolder.hide();
        }
    }

    /**
     * Null clears everything. Otherwise all old positions are announced as removed and all new
     * ones as inserted from position 0. Cached org names are dropped each time.
     */
    public void setData(List<SendFlowerData> pData) {
        if(pData==null){
            data.clear();
            notifyDataSetChanged();
        }else{
            if (!data.isEmpty()) {
                int size = data.size();
                // The count is size + 2, so the header and footer are removed along with the old rows.
                notifyItemRangeRemoved(0, size + 2);
            }
            replaceData(pData);
            notifyItemRangeInserted(0, getItemCount());
        }
        // The tip is recomputed even for null input, which shows zero rows and a zero total.
        refreshTip();
    }

    /**
     * The cached department names belong to the previous rows, so they are cleared. The clear also
     * empties the map first passed to mergeOrgNames, because that map is held by reference.
     */
    private void replaceData(List<SendFlowerData> pData){
        data.clear();
        data.addAll(pData);
        if(orgNames!=null){
            orgNames.clear();
        }
    }

    public void appendData(List<SendFlowerData> pData) {
        if (pData != null) {
            // The index in data where the new rows start, taken before the append.
            int preDataIndex = data.size();
            data.addAll(pData);
            if (preDataIndex == 0) {
                // When the list was empty, the header and footer appear as well, so the whole
                // range is announced.
                notifyItemRangeInserted(0, getItemCount());
            } else {
                // The +1 skips the header. With 5 rows at positions 1-5 and the footer at 6,
                // appending 3 inserts rows at positions 6-8 and moves the footer to 9.
                notifyItemRangeInserted(preDataIndex + 1, pData.size());
            }
            refreshTip();
        }
    }

    public int getDataCount() {
        return data.size();
    }

    /**
     * Sum of amounts after the caps. A non-birthday sender with 12 flowers counts 10 when
     * perReceiveLimit is 10, but the full 12 when perReceiveLimit is 0.
     */
    public int getRebateAmount() {
        int flowerAmount = 0;
        if (data != null && !data.isEmpty()) {
            int size = getDataCount();
            for (int i = 0; i < size; i++) {
                SendFlowerData sendFlowerData = data.get(i);
                int amount = sendFlowerData.getMount();

                boolean isBirthday = UserNameUtils.isBirthdayToday(sendFlowerData.getBirth());
                if (isBirthday) {
                    if (birthPerReceiveLimit > 0 && birthPerReceiveLimit < amount) {
                        amount = birthPerReceiveLimit;
                    }
                } else {
                    if (perReceiveLimit > 0 && perReceiveLimit < amount) {
                        amount = perReceiveLimit;
                    }
                }
                flowerAmount += amount;
            }
        }

        return flowerAmount;
    }

    /**
     * Plain sum of received amounts with no caps; refreshTip uses it for the header tip.
     */
    private int getTotalAmount() {
        int flowerAmount = 0;
        if (data != null && !data.isEmpty()) {
            int size = getDataCount();
            for (int i = 0; i < size; i++) {
                SendFlowerData sendFlowerData = data.get(i);
                flowerAmount += sendFlowerData.getMount();
            }
        }
        return flowerAmount;
    }

    /**
     * Splits the rows into batches of at most 300, one SendFlowerPostData each, and returns null
     * when there are no rows. A positive pRebateFlowerAmount becomes every item's amount; 0 or
     * less uses each row's capped amount, as in getRebateAmount. Each batch's rebateFlowerAmount
     * is the sum of its own items only.
     */
    public List<SendFlowerPostData> buildPostData(int pRebateFlowerAmount) {
        List<SendFlowerPostData> postDataList = null;
        if (data != null && !data.isEmpty()) {
            postDataList = new ArrayList<>();

            final int maxDataCount = 300;//返利上报最大接收数据。
            // Batch count rounds up: 650 rows give 650 / 300 = 2 plus 1, so 3 batches covering
            // indices 0-299, 300-599 and 600-649.
            int postGroup = getDataCount() / maxDataCount;
            if (getDataCount() % maxDataCount != 0) {
                postGroup++;
            }

            for (int i = 0; i < postGroup; i++) {
                SendFlowerPostData sendFlowerPostData = new SendFlowerPostData();
                sendFlowerPostData.setPlatFrom("android");
                String appLanguage = AppFactory.instance().getAppLanguageType();
                // An empty or "default" app language falls back to the device locale's language
                // code.
                if (TextUtils.isEmpty(appLanguage) || "default".equals(appLanguage)) {
                    appLanguage = AppFactory.instance().getApplicationContext().getResources().getConfiguration().locale.getLanguage();
                }
                sendFlowerPostData.setLanguage(appLanguage);

                List<SendFlowerPostData.SendFlowerPostDataItem> items = new ArrayList<>();
                int rebateFlowerAmount = 0;

                //返利上报最大接收数据。
                int groupStartPosition = i * maxDataCount;
                int groupEndPosition = (i + 1) * maxDataCount;

                // Clamps the last batch to the end of the list.
                if (groupEndPosition > getDataCount()) {
                    groupEndPosition = getDataCount();
                }

                for (int j = groupStartPosition; j < groupEndPosition; j++) {
                    SendFlowerData sendFlowerData = data.get(j);
                    SendFlowerPostData.SendFlowerPostDataItem sendFlowerPostDataItem = new SendFlowerPostData.SendFlowerPostDataItem();

                    sendFlowerPostDataItem.setUid(sendFlowerData.getFromUid());
                    sendFlowerPostDataItem.setLastTime(sendFlowerData.getLastTime());

                    if (pRebateFlowerAmount <= 0) {
                        int amount = sendFlowerData.getMount();
                        boolean isBirthday = UserNameUtils.isBirthdayToday(sendFlowerData.getBirth());
                        if (isBirthday) {
                            if (birthPerReceiveLimit > 0 && birthPerReceiveLimit < amount) {
                                amount = birthPerReceiveLimit;
                            }
                        } else {
                            if (perReceiveLimit > 0 && perReceiveLimit < amount) {
                                amount = perReceiveLimit;
                            }
                        }

                        rebateFlowerAmount += amount;

                        sendFlowerPostDataItem.setAmount(amount);
                    } else {
                        rebateFlowerAmount += pRebateFlowerAmount;

                        sendFlowerPostDataItem.setAmount(pRebateFlowerAmount);
                    }

                    items.add(sendFlowerPostDataItem);
                }

                sendFlowerPostData.setItems(items);

                sendFlowerPostData.setRebateFlowerAmount(rebateFlowerAmount);

                postDataList.add(sendFlowerPostData);
            }

        }

        return postDataList;
    }

    /**
     * Type 1 is the header, 2 the footer and 0 a row. With 3 rows the count is 5, so position 0
     * maps to 1, positions 1-3 map to 0, and position 4 maps to 2.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 0;
        if (position == 0) {
            type = 1;
        } else if (position == getItemCount() - 1) {
            type = 2;
        }

        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        switch (viewType) {
            case 0:
                View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.flower_rebate_item, parent, false);
                vh = new ItemViewHolder(layout);
                break;
            case 1:
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.flower_rebate_head_view, parent, false);
                vh = new HeadViewHolder(inflate);
                // Kept so that refreshTip can update the header text outside of binding.
                headHolder = (HeadViewHolder) vh;
                break;
            case 2:
                inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.flower_rebate_footer_view, parent, false);
                vh = new FooterViewHolder(inflate);
                // Kept for showFooter and hideFooter.
                footerHolder = (FooterViewHolder) vh;
                break;
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int type = viewHolder.getItemViewType();
        if (1 == type) {
            // The header's layout params are cast to the staggered grid's type and set to full
            // span so it covers every column; this cast requires a StaggeredGridLayoutManager.
            HeadViewHolder holder = (HeadViewHolder) viewHolder;
            ((StaggeredGridLayoutManager.LayoutParams) holder.layout.getLayoutParams()).setFullSpan(true);

            // Fills the tip text now that headHolder exists; earlier calls made before the header
            // was created had nowhere to write it.
            refreshTip();

            // The tip icon is shown only when tips are enabled and at least one cap is active.
            if (showTip && (birthPerReceiveLimit > 0 || perReceiveLimit > 0)) {
                holder.tipIcon.setVisibility(View.VISIBLE);
                holder.tipIcon.setOnClickListener(new View.OnClickListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onClick(View v) {
                        if (tipClickListener != null) {
                            tipClickListener.onTipClick();
                        }
                    }
                });
            }

        } else if (viewHolder.getItemViewType() == 0) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.avatar.getLayoutParams();
            float imageRadio = 170;
            float mColumns = 3;
            // The avatar side is a 170/250 share of one of three columns. On a 1081 px wide
            // screen, 1080 / 3 = 360 and 360 * 170 / 250 = 244.8, which is set as 244 px.
            float availableSpace = getScreenWidth(context) - 1;
            float scaleImageSize = (availableSpace / mColumns) * imageRadio / 250;
            layoutParams.width = (int) scaleImageSize;
            layoutParams.height = (int) scaleImageSize;
            holder.avatar.setLayoutParams(layoutParams);

            // The header occupies position 0, so row data is shifted by one.
            final SendFlowerData sendFlowerData = data.get(position - 1);
            if (sendFlowerData != null) {
                String fromUserId = sendFlowerData.getFromUid();
                if (!TextUtils.isEmpty(fromUserId)) {
                    NDAvatarLoader.with(context)
                            .uid(fromUserId).forceSize(CsManager.CS_FILE_SIZE.SIZE_160.getSize()).into(holder.avatar);
                }

                holder.avatar.setOnClickListener(new View.OnClickListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onClick(View v) {
                        if (headClickListener != null) {
                            headClickListener.onHeadClick(sendFlowerData.getFromUid());
                        }
                    }
                });

                holder.nameText.setText(sendFlowerData.getFromUid());
                // The row object is stored as a tag so that the asynchronous user lookup below
                // only rewrites the name if the holder is still bound to this row after recycling.
                // Until the lookup returns, the uid is shown.
                holder.nameText.setTag(sendFlowerData);
                holder.amountText.setText(String.format(context.getString(R.string.flower_rebate_receive_flower_amount), sendFlowerData.getMount()));

                long uid = 0;
                try {
                    // A non-numeric uid leaves uid at 0, which is then used both for the user
                    // lookup and as the department key.
                    uid = Long.valueOf(fromUserId);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                FlowerDataManager.getUserInfo(uid, new FlowerDataManager.UserInfoCallback() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void result(UserInfo user) {
                        if (user != null) {
                            // If the row has no birthday yet, it is filled from the user's
                            // Date.toString() and saved through FlowerDataManager, so later
                            // isBirthdayToday checks on this row have a value.
                            if(TextUtils.isEmpty(sendFlowerData.getBirth())){
                                Date date = user.getBirthday();
                                String birth="";
                                if(date!=null){
                                    birth = date.toString();
                                }
                                if(!TextUtils.isEmpty(birth)){
                                    sendFlowerData.setBirth(birth);
                                    FlowerDataManager.updateSendFlowerData(sendFlowerData);
                                }
                            }

                            if (holder.nameText.getTag() == sendFlowerData) {
                                holder.nameText.setText(UserAdapterHelper.getDisplayName(user));
                            }
                        }
                    }
                });

                if (FlowerComponent.showTaskDepartment()) {
                    holder.deptText.setVisibility(View.VISIBLE);
                    // Empty text is set explicitly so that a recycled holder does not keep another
                    // row's department.
                    if (orgNames != null && !TextUtils.isEmpty(orgNames.get(uid))) {
                        holder.deptText.setText(orgNames.get(uid));
                    } else {
                        holder.deptText.setText("");
                    }
                    // The uid, boxed as a Long, is the key refreshVisibleTags uses to look up the
                    // name once org names arrive later.
                    holder.deptText.setTag(uid);
                } else {
                    holder.deptText.setVisibility(View.GONE);
                }
            }
        } else {
            // The footer also spans all columns.
            FooterViewHolder holder = (FooterViewHolder) viewHolder;
            ((StaggeredGridLayoutManager.LayoutParams) holder.layout.getLayoutParams()).setFullSpan(true);
        }
    }

    @Override
    public int getItemCount() {
        // The header and footer are counted only when there is at least one row.
        return data.isEmpty() ? 0 : data.size() + 2;
    }

    /**
     * Builds the header tip from the row count and the uncapped total, and colors the first
     * occurrence of the total's digits in that text. The text is applied only when the header
     * holder exists.
     */
    private void refreshTip() {
        int receiveFlowerAmount = getTotalAmount();
        String tipString = String.format(context.getString(R.string.flower_rebate_receive_flower_tip), getDataCount(), receiveFlowerAmount);
        String changeColorString = String.valueOf(receiveFlowerAmount);
        int index = tipString.indexOf(changeColorString);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tipString);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.flower_rebate_receive_flower_tip_focus_color)), index, index + changeColorString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        if (headHolder != null) {
            headHolder.tipText.setText(spannableStringBuilder);
        }
    }

    /**
     * Pixel width of the default display, read fresh on each row bind.
     */
    private int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);

        return dm.widthPixels;
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        private final RoundedImageView avatar;
        private final TextView nameText;
        private final TextView deptText;
        private final TextView amountText;

        ItemViewHolder(View itemView) {
            super(itemView);
            avatar = (RoundedImageView) itemView.findViewById(R.id.iv_flower_rebate_item_head);
            nameText = (TextView) itemView.findViewById(R.id.tv_flower_rebate_item_name);
            deptText = (TextView) itemView.findViewById(R.id.tv_flower_rebate_item_part);
            amountText = (TextView) itemView.findViewById(R.id.tv_flower_rebate_item_flower);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

    }

    private static class HeadViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout layout;
        private final ImageView tipIcon;
        private final TextView tipText;

        HeadViewHolder(View itemView) {
            super(itemView);
            layout = (RelativeLayout) itemView.findViewById(R.id.rl_rebate_head);
            tipIcon = (ImageView) itemView.findViewById(R.id.iv_rebate_tip);
            tipText = (TextView) itemView.findViewById(R.id.tv_rebate_tip);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    /**
     * Not static, because show reads the outer adapter's context for the button height.
     */
    private class FooterViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout layout;

        FooterViewHolder(View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.ll_rebate_footer_layout);
            // The footer starts collapsed until showFooter is called.
            hide();
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        void show() {
            if (layout != null) {
                layout.getLayoutParams().height = context.getResources().getDimensionPixelOffset(R.dimen.flower_rebate_bottom_button_height);
                layout.setVisibility(View.VISIBLE);
            }
        }

        /**
         * The height is set to zero as well as GONE, so the footer takes no space in the grid.
         */
        final void hide() {
            if (layout != null) {
                layout.getLayoutParams().height = 0;
                layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Parses each fromUid as a long. Unparsable ids are logged and skipped, so the result can be
     * shorter than the input, and null or empty input returns null.
     */
    public List<Long> toUids(List<SendFlowerData> datas) {
        List<Long> orgIds = null;

        if (datas != null && !datas.isEmpty()) {
            orgIds = new ArrayList<>();

            for (SendFlowerData dataItem : datas) {
                try {
                    orgIds.add(Long.valueOf(dataItem.getFromUid()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return orgIds;
    }

    /**
     * Null or empty maps are ignored. The first map is stored by reference rather than copied, and
     * later maps are added into it, with a later name replacing an earlier one for the same uid.
     */
    public void mergeOrgNames(Map<Long, String> orgNames) {
        if (orgNames != null && !orgNames.isEmpty()) {
            if (this.orgNames == null) {
                this.orgNames = orgNames;

            } else {
                this.orgNames.putAll(orgNames);
            }
        }
    }

    public interface OnHeadClickListener {
        void onHeadClick(String uid);
    }

    public interface OnTipClickListener {
        void onTipClick();
    }

    /**
     * Re-applies department names to the row holders currently on screen, for rows bound before
     * their names were known. Does nothing when there are no rows, no names, or a layout manager
     * other than StaggeredGridLayoutManager.
     */
    public void refreshVisibleTags(@NonNull RecyclerView view) {

        if (data == null || data.isEmpty()) {
            return;
        }

        if (orgNames == null || orgNames.isEmpty()) {
            return;
        }

        StaggeredGridLayoutManager layoutManager = null;
        if (view.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            layoutManager = (StaggeredGridLayoutManager) view.getLayoutManager();
        }

        if (layoutManager != null) {
            // One slot per span. The first and last visible positions of each column are reduced
            // through StaggeredPositionUtils into a single range to scan.
            int[] positions = new int[layoutManager.getSpanCount()];

            layoutManager.findFirstVisibleItemPositions(positions);
            int mFirstPosition = StaggeredPositionUtils.findMinPosition(positions);

            layoutManager.findLastVisibleItemPositions(positions);
            int mLastPosition = StaggeredPositionUtils.findMaxPosition(positions);

            Logger.d(FlowerRebateRecyclerAdapter.class.getSimpleName(), "mFirstPosition: " + mFirstPosition + "mLastPosition: " + mLastPosition);

            RecyclerView.ViewHolder viewHolder;
            for (int position = mFirstPosition; position <= mLastPosition; position++) {
                viewHolder = view.findViewHolderForLayoutPosition(position);
                // The header, the footer and positions without a laid-out holder are skipped.
                if(viewHolder==null || !(viewHolder instanceof ItemViewHolder)){
                    continue;
                }

                ItemViewHolder itemHolder = (ItemViewHolder) viewHolder;
                // Holders without a uid tag get empty text.
                if(itemHolder.deptText.getTag()!=null) {
                    if (!TextUtils.isEmpty(orgNames.get(itemHolder.deptText.getTag()))) {
                        itemHolder.deptText.setText(orgNames.get(itemHolder.deptText.getTag()));
                    } else {
                        itemHolder.deptText.setText("");
                    }
                }else{
                    itemHolder.deptText.setText("");
                }
            }
        }
    }
}
