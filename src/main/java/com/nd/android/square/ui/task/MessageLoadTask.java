package com.nd.android.square.ui.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.nd.android.pagesdk.bean.PageCategoryItem;
import com.nd.android.square.business.launch.WebLaunch;
import com.nd.android.square.model.bean.ItemMsgExt;
import com.nd.android.square.ui.util.SquareUtil2;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.datalayer.network.ClientResource;
import com.nd.social3.org.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills message counts, tips and last-message remarks into category items, either from the saved
 * cache or from each item's msg_url, and reports each updated item as progress.
 */
public class MessageLoadTask extends AsyncTask<Void, PageCategoryItem, Void> {

    private final Context context;
    private List<PageCategoryItem> items;
    private List<ItemMsgExt> messages;
    private final Callback2 callback;
    private final boolean fromCache;

    public MessageLoadTask(Context context, Callback2 callback,
                           List<PageCategoryItem> items, boolean fromCache) {
        this.context = context;
        if (items != null) {
            // Copied so later changes to the caller's list do not change the loop; a null list
            // leaves items null, and both load paths then throw on iteration.
            this.items = new ArrayList<>(items);
        }
        this.callback = callback;
        this.fromCache = fromCache;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        return process(params);
    }

    protected Void process(Void... params) {
        if (fromCache) {
            loadCache();
        } else {
            fetchFromNetwork();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        finish(aVoid);
    }

    protected void finish(Void aVoid) {
        super.onPostExecute(aVoid);

        if (callback != null) {
            callback.onFinished();
        }
    }

    @Override
    protected void onProgressUpdate(PageCategoryItem... values) {
        notifyItemUpdated(values);
    }

    private void loadCache() {
        // The same preference file and key are written at the end of fetchFromNetwork, so both
        // sides must keep the same names.
        SharedPreferences preferences = context.getSharedPreferences("square_sp", 0);
        String content = preferences.getString("msg_cache", null);
        if (TextUtils.isEmpty(content)) {
            return;
        }

        try {
            JSONArray jsonArray = new JSONArray(content);
            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);

                // Cached entries are matched to items by item_id; entries without a match are
                // skipped, and the first matching item wins.
                for (PageCategoryItem categoryItem : items) {
                    if (!categoryItem.getItemId().equals(jsonObject.optString("item_id"))) {
                        continue;
                    }

                    categoryItem.setMsgCount(jsonObject.optInt("msg_count"));
                    categoryItem.setShowTip(jsonObject.optInt("has_tip"));
                    categoryItem.setRemark(jsonObject.optString("last_msg"));

                    // publishProgress hands the item to onProgressUpdate on the main thread, where
                    // the callback gets it.
                    this.publishProgress(categoryItem);
                    break;
                }
            }
        } catch (JSONException e) {
            // A malformed cache drops only the entries after the failing one; items already
            // published keep their values.
            Logger.e("GetMsgTask", e.getMessage());
        }
    }

    private void fetchFromNetwork() {
        for (PageCategoryItem item : items) {
            String addition = item.getAddition();
            if (TextUtils.isEmpty(addition)) {
                continue;
            }

            try {
                JSONObject jsonObject = new JSONObject(addition);
                String msgUrl = jsonObject.optString("msg_url");
                // Items without an http msg_url are skipped and get no entry in the cache.
                if (!WebLaunch.isHttpUrl(msgUrl)) {
                    continue;
                }

                msgUrl = resolveUrlMacros(msgUrl);

                ClientResource resource = new ClientResource(msgUrl);
                // This is a blocking network call, so it has to stay on the background thread.
                ItemMsgExt itemMsg = resource.get(ItemMsgExt.class);
                itemMsg.setCategoryItemId(item.getItemId());
                item.setMsgCount(itemMsg.getMsgCount());
                item.setShowTip(itemMsg.getHasTip());

                // Remark is "name:last message" when a uid is present, e.g. uid 5 and "hi" give
                // "Alice:hi"; with uid 0 it is just the message.
                StringBuilder sb = new StringBuilder("");
                long uid = itemMsg.getUid();
                if (0 != uid) {
                    try {
                        UserInfo user = UserAdapterHelper.getUser(uid);
                        sb.append(SquareUtil2.getUserDisplayName(user, uid));
                    } catch (Exception e) {
                        Logger.e("GetMsgTask", e.getMessage());
                        // If the user lookup throws, the raw uid is shown in place of the name.
                        sb.append(uid);
                    }
                    sb.append(":");
                }

                if (!TextUtils.isEmpty(itemMsg.getLastMsg())) {
                    sb.append(itemMsg.getLastMsg());
                }

                item.setRemark(sb.toString());
                // The combined text is stored back so the cache keeps the same remark that is
                // shown.
                itemMsg.setLastMsg(sb.toString());

                if (messages == null) {
                    messages = new ArrayList<>(items.size());
                }
                messages.add(itemMsg);

                this.publishProgress(item);
            } catch (JSONException | ResourceException e) {
                Logger.e("GetMsgTask", e.getMessage());
            }
        }

        // The cache is rewritten only when at least one item succeeded, so a run where all fail
        // keeps the old cache.
        if (!fromCache && messages != null) {
            try {
                JSONArray jsonArray = new JSONArray();

                if (!messages.isEmpty()) {
                    for (ItemMsgExt msg : messages) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("item_id", msg.getCategoryItemId());
                        jsonObject.put("msg_count", msg.getMsgCount());
                        jsonObject.put("has_tip", msg.getHasTip());
                        jsonObject.put("last_msg", msg.getLastMsg());

                        jsonArray.put(jsonObject);
                    }
                }

                SharedPreferences preferences = context.getSharedPreferences("square_sp", 0);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("msg_cache", jsonArray.toString());
                // commit writes at once; that is fine here since this runs off the main thread.
                editor.commit();
            } catch (JSONException e) {
                Logger.e("GetMsgTask", e.getMessage());
            }
        }
    }

    protected void notifyItemUpdated(PageCategoryItem... values) {
        super.onProgressUpdate(values);

        // Only the first item is forwarded, which fits because every publishProgress call passes
        // exactly one item.
        if (values == null || values.length == 0) {
            return;
        }

        if (callback != null) {
            callback.onItemUpdated(values[0]);
        }
    }

    // Replaces each ${event} macro in the url with the "max_data" value returned by that event
    private String resolveUrlMacros(String msgUrl) {
        // Non-greedy and without whitespace, so "${a}x${b}" gives two macros, a and b, not one.
        String regular = "\\$\\{\\S+?\\}";
        Pattern pattern = Pattern.compile(regular);
        Matcher matcher = pattern.matcher(msgUrl);

        int start = 0;
        StringBuilder sb = new StringBuilder();

        while (matcher.find()) {
            int tempStart = matcher.start();
            int tempEnd = matcher.end();

            if (start != tempStart) {
                sb.append(msgUrl.substring(start, tempStart));
            }

            start = tempEnd;

            String group = matcher.group();

            // Strips the leading "${" and trailing "}" to get the event name.
            String eventName = group.substring(2, group.length() - 1);

            MapScriptable[] res = AppFactory.instance().triggerEventSync(context, eventName, null);

            Object value = null;
            // Only the first event result is used; a missing result or value removes the macro
            // with no replacement.
            if (res != null && res.length != 0) {
                value = res[0].get("max_data");
            }

            if (value != null) {
                sb.append(value);
            }

            Logger.i("GetMsgTask", "参数宏：" + matcher.group() + "   ,事件名："
                    + eventName + "  , 值：" + value);
        }

        // Appends the text after the last macro, e.g. "/x?t=${e}&n=1" keeps "&n=1".
        if (start != msgUrl.length()) {
            sb.append(msgUrl.substring(start, msgUrl.length()));
        }

        Logger.i("GetMsgTask", "msg_url:" + msgUrl + "  ; after replace："
                + sb.toString());

        return sb.toString();
    }

    public static interface Callback2 {

        void onItemUpdated(PageCategoryItem item);

        void onFinished();

    }

}
