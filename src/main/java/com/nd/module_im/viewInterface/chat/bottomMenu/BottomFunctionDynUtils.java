/*
 * Builds the chat input's bottom-menu entries from key-value data providers, using two sources.
 * Providers under the first filter are asked with the conversation type's value as the key, and
 * their parsed entries are cached for each type. Providers under the second filter are asked with
 * a JSON description of the specific conversation, and that result is never cached. Each provider
 * answers with a JSON array of entry objects, which parseFunctionData validates. buildFunctionList
 * wraps both sources in BottomFunction_FromProvider objects, and mergeFunctionLists folds them
 * into another menu list, dropping chat-input entries whose URI a provider entry already covers.
 */
package com.nd.module_im.viewInterface.chat.bottomMenu;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.nd.android.sdp.im_plugin_sdk.IBottomFunction;
import com.nd.module_im.viewInterface.a.BurnToggle;
import com.nd.module_im.viewInterface.chat.longClick.LongClickFromProviderUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import nd.sdp.android.im.sdk.im.conversation.IConversation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据Provider来加载底部功能
 * 这里直接提供静态工具类
 *
 */
public final class BottomFunctionDynUtils {

    public BottomFunctionDynUtils() {
        // never runs; only keeps a reference to ImAppFix
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Turns one provider entry into data, or returns null when url is empty or title or icon is 0.
     * optInt gives 0 for a missing or non-numeric field, so {"url":"x","title":5} is rejected for
     * lacking icon. optString gives "" for a missing field, so cmpId and code may be empty in an
     * accepted entry.
     */
    @Nullable
    private static BottomFunctionProviderData parseFunctionData(final JSONObject jo) {

        String cmpId = jo.optString("cmpId");
        int icon = jo.optInt("icon");
        String url = jo.optString("url");
        int title = jo.optInt("title");
        String serviceConfigCode = jo.optString("code"); //获取serviceCode

        if (TextUtils.isEmpty(url) || title == 0 || icon == 0) {
            Logger.e("BottomFuntionDynUtils", "json " + jo.toString());
            return null;
        }

        BottomFunctionProviderData result = new BottomFunctionProviderData();
        result.CompID = cmpId;
        result.IconResID = icon;
        result.Url = url;
        result.TitleResID = title;
        result.serviceConfigCode = serviceConfigCode; //保存serviceCode
        return result;
    }

    /**
     * Keyed by ConversationType value. Nothing in this class removes entries, so the first load
     * for a type, even an empty one, is what every later call for that type gets. That later call
     * gets the same mutable list instance.
     */
    private static Map<Integer, List<BottomFunctionProviderData>> functionCache = new HashMap<>();

    @NonNull
    public static List<BottomFunctionProviderData> loadFunctions(ConversationType conversationType) {
        if (functionCache.get(conversationType.getValue()) != null) {
            return functionCache.get(conversationType.getValue());
        }

        String functionFilter = "com.nd.social.im.GetChatInputMenuItem";
        List<IKvDataProvider> providerList = AppFactory.instance().getDataCenter().queryKvProviderByFilter(functionFilter);
        // A null provider list is also cached as an empty list, so providers registered later are
        // not seen for this type.
        if (null == providerList) {
            List<BottomFunctionProviderData> mlist = new ArrayList<>();
            functionCache.put(conversationType.getValue(), mlist);
            return mlist;
        }
        // The lookup key is the type value written as a decimal string.
        String key = conversationType.getValue() + "";
        List<BottomFunctionProviderData> result = new ArrayList<>();
        for (IKvDataProvider provider : providerList) {
            String functionUriListStr = provider.getString(key);
            if (TextUtils.isEmpty(functionUriListStr)) {
                continue;
            }

            // A JSON error, or an element that is not an object, abandons the rest of this
            // provider's array. Entries already added are kept, and the loop moves on to the next
            // provider.
            try {
                JSONArray ja = new JSONArray(functionUriListStr);
                int jaLen = ja.length();
                for (int i = 0; i < jaLen; i++) {
                    JSONObject jo = ja.getJSONObject(i);
                    BottomFunctionProviderData data = parseFunctionData(jo);

                    if (null == data) {
                        continue;
                    }
                    result.add(data);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        functionCache.put(conversationType.getValue(), result);

        return result;
    }

    /**
     * Static per-type entries come first, followed by conversation-specific ones. No
     * de-duplication happens between the two groups.
     */
    public static List<IBottomFunction> buildFunctionList(
            ConversationType conversationType, IConversation conversation, BottomFunction_DynChatInput.TypeClickListener listener) {

        List<IBottomFunction> result = new ArrayList<>();
        List<BottomFunctionProviderData> providerDataList = loadFunctions(conversationType);
        for (BottomFunctionProviderData data : providerDataList) {
            result.add(new BottomFunction_FromProvider(data.CompID, data.IconResID, data.TitleResID, data.Url, conversation, listener, data.serviceConfigCode));
        }

        List<BottomFunctionProviderData> providerDataList2 = loadFunctionsForConversation(conversationType, conversation);
        for (BottomFunctionProviderData data : providerDataList2) {
            result.add(new BottomFunction_FromProvider(data.CompID, data.IconResID, data.TitleResID, data.Url, conversation, listener, data.serviceConfigCode));
        }
        return result;
    }

    /**
     * Builds the key string for the second provider filter. P2P and Group add type, entityType and
     * subType. Other types get only contactId. A Group not found locally gets no isBurnAfterRead
     * field. A JSONException yields "".
     */
    private static String buildConversationParam(ConversationType conversationType, IConversation conversation) {
        JSONObject paramJo = new JSONObject();
        String chatterUri = conversation.getChatterURI();
        try {
            if (conversationType == ConversationType.P2P) {
                //  { "type": 1, "subType": 1, "entityType"：1, "isBurnAfterRead":false, "contactId": "2" }
                paramJo.put("type", ConversationType.P2P.getValue());
                paramJo.put("entityType", ConversationType.P2P.getValue());
                paramJo.put("subType", LongClickFromProviderUtils.getSubTypeWhenEntityTypeP2P(chatterUri));
                // P2P burn state comes from BurnToggle for the chatter URI.
                BurnToggle burn = new BurnToggle(conversation.getChatterURI(), null);
                paramJo.put("isBurnAfterRead", burn.isBurnEnabled());

            } else if (conversationType == ConversationType.Group) {
                // {"type": 2, "subType": 1, "entityType"：2, "isBurnAfterRead":true, "contactId": "2" }
                paramJo.put("type", ConversationType.Group.getValue());
                paramJo.put("entityType", ConversationType.Group.getValue());
                paramJo.put("subType", LongClickFromProviderUtils.getSubTypeWhenEntityTypeGroup(chatterUri));

                // The chatter URI is parsed as the numeric group id, and only the locally cached
                // group is consulted.
                Group group = MyGroups.getInstance().getLocalGroupByGid(StringUtils.getLong(conversation.getChatterURI()));
                if (null != group) {
                    boolean burnAfterRead = (group.getMsgPolicy() == GroupMsgPolicy.Burn);
                    paramJo.put("isBurnAfterRead", burnAfterRead);
                }
            }

            paramJo.put("contactId", conversation.getChatterURI());
            return paramJo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    @NonNull
    public static List<BottomFunctionProviderData> loadFunctionsForConversation(ConversationType conversationType, IConversation conversation) {
        String functionFilter = "com.nd.social.im.GetChatInputMenuItem2";
        List<IKvDataProvider> providerList = AppFactory.instance().getDataCenter().queryKvProviderByFilter(functionFilter);
        if (null == providerList) {
            Logger.e("BottomFuntionDynUtils", "no provider found");
            return new ArrayList<>();
        }

        Logger.e("BottomFuntionDynUtils", "get from provider 2:" + providerList.size());

        // Built only after providers are known to exist. An empty string means JSON building
        // failed, and no provider is queried.
        String param = buildConversationParam(conversationType, conversation);
        if (TextUtils.isEmpty(param)) {
            return new ArrayList<>();
        }

        List<BottomFunctionProviderData> result = new ArrayList<>();
        for (IKvDataProvider provider : providerList) {
            // The whole serialized JSON parameter object is passed as the key.
            String functionUriListStr = provider.getString(param);
            Logger.e("BottomFuntionDynUtils", "get from provider 2:" + functionUriListStr);
            if (TextUtils.isEmpty(functionUriListStr)) {
                continue;
            }

            try {
                JSONArray ja = new JSONArray(functionUriListStr);
                int jaLen = ja.length();
                for (int i = 0; i < jaLen; i++) {
                    JSONObject jo = ja.getJSONObject(i);
                    BottomFunctionProviderData data = parseFunctionData(jo);
                    if (null == data) {
                        continue;
                    }
                    result.add(data);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Keeps l1's order, except that a BottomFunction_DynChatInput is dropped when any l2 entry's
     * URL equals its URI. Then all of l2 is appended. Every l2 element must be a
     * BottomFunction_FromProvider, or the cast throws. Example: l1=[A(uri "x"), B(other type)] and
     * l2=[P(url "x")] give [B, P].
     */
    public static List<IBottomFunction> mergeFunctionLists(List<IBottomFunction> l1, List<IBottomFunction> l2) {

        List<IBottomFunction> result = new ArrayList<>();

        for (IBottomFunction dynChatInput : l1) {
            if (dynChatInput instanceof BottomFunction_DynChatInput) {
                String uri = ((BottomFunction_DynChatInput) dynChatInput).getUri();

                boolean bl = false;
                for (IBottomFunction fromProvider : l2) {
                    if (((BottomFunction_FromProvider) fromProvider).getUrl().equals(uri)) {
                        bl = true;
                        break;
                    }
                }
                if (!bl) {
                    result.add(dynChatInput);
                }
            } else {
                result.add(dynChatInput);
            }
        }

        result.addAll(l2);

        return result;
    }
}
