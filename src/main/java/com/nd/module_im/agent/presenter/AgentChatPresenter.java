/*
 * Drives a chat with an agent (a robot contact) on top of the regular chat presenter. It binds an
 * AgentChatView on attach, finds the conversation by id or else by the contact's one-to-one
 * conversation, marks control messages for special handling, and tracks which conversation is
 * current when one is picked. addAgentMenuItem reads per-contact settings from key-value data
 * providers and, when they name a usable URL and drawable, adds an always-visible toolbar item
 * that opens that URL. Methods that touch the view need onViewAttached to have run first.
 */
package com.nd.module_im.agent.presenter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.agent.presenter.AgentChatContract;
import com.nd.module_im.agent.activity.AgentInfoActivity;
import com.nd.module_im.common.activity_skin.ChatPartialSkinUtils;
import com.nd.module_im.im.presenter.IChatFragmentPresenter;
import com.nd.module_im.im.presenter.impl.ChatFragmentPresenter;
import com.nd.module_im.im.widget.chat_bottom.ChatBottomView;
import com.nd.module_im.viewInterface.chat.bottomMenu.BottomFunction_DynChatInput;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.message.IControlMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import org.json.JSONObject;

/**
 * 机器人对话P层
 *
 */
public class AgentChatPresenter extends ChatFragmentPresenter implements AgentChatContract {

    private AgentChatView view;

    public AgentChatPresenter() {
        super(null, null);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The superclass attaches first; the cast below then fails with ClassCastException if the view
     * is not an AgentChatView.
     */
    @Override
    public void onViewAttached(IChatFragmentPresenter.IView view) {
        super.onViewAttached(view);
        ParamUtils.checkInstanceOf(view, AgentChatView.class, "ChatFragment_SystemPresenter should bind IChatFragment_SystemPresenter.IView.");
        this.view = (AgentChatView) view;
    }

    @Override
    public void initConversation(String conversationId) {
        mConversation = _IMManager.instance.getConversation(conversationId);
        // Falls back to the P2P conversation keyed by mContactId; afterInitConversation runs even
        // when both lookups return null.
        if(mConversation==null) {
            //按会话ID取不到时，按联系人ID取单聊会话
            mConversation = _IMManager.instance.getConversation(mContactId, EntityGroupType.P2P);
        }
        afterInitConversation();

    }

    @Override
    public boolean isSupportLift() {
        return true;
    }

    /**
     * 获取联系人（群或人）的类型
     */
    @Override
    public ContactCacheType getContactCacheType() {
        return ContactCacheType.AGENT;
    }

    @Override
    public void gotoDetail() {
         AgentInfoActivity.start(view.getHostActivity(),mContactId);
    }

    @Override
    public ChatBottomView getChatBottomView(){
        return null;
    }

    @Override
    public boolean specialProcess(ISDPMessage msg) {
        // Control messages are claimed here before the superclass rules are consulted.
        return msg instanceof IControlMessage || super.specialProcess(msg);
    }

    @Override
    public void onConversationSelected(Map<String, String> option){
        if(option != null)
        {
           String contactId = option.get("RESULT_CONTACT_ID");
           // The id is updated only when no contact is bound or the result is for this contact; a
           // missing RESULT_CONVERSATION_ID entry stores null.
           if (mContactId == null || mContactId.equals(contactId)) {
               IMGlobalVariable.setCurrChatConversationId(option.get("RESULT_CONVERSATION_ID"));
           }
        }
    }

    @Override
    public BottomFunction_DynChatInput.TypeClickListener getDynClickListener() {
        return null;
    }



    private int resolveDrawableId(String iconName) {
        // getIdentifier returns 0 when no drawable has that name, which the caller checks.
        return view.getHostActivity().getResources().getIdentifier(iconName, "drawable", view.getHostActivity().getPackageName());
    }

    @Override
    public void addAgentMenuItem(Menu menu) {

        List<IKvDataProvider> list = null;
        list = AppFactory.instance().getDataCenter().queryKvProviderByFilter("com.nd.social.im.GetAgentChatFunction");
        if (list != null && list.size() != 0) {

            String content = null;
            // Providers are asked in order and the first non-empty value for this contact id wins;
            // if none has one, no item is added.
            for (IKvDataProvider dp : list) {
                content = dp.getString(getContactId());
                if (!TextUtils.isEmpty(content)) {
                    break;
                }
            }

            if (!TextUtils.isEmpty(content)) {

                JSONObject joParam;
                try {

                    joParam = new JSONObject(content);

                    // optString yields an empty string for missing keys, so an absent url or icon
                    // ends the method here with a log; for example, content holding only a title
                    // and an icon gives url "" and stops at the first check.
                    final String url = joParam.optString("url");
                    String icon = joParam.optString("icon");
                    if (TextUtils.isEmpty(url)
                            || TextUtils.isEmpty(icon)) {
                        Logger.e("addAgentMenuItem err", "content " + content);
                        return;

                    } else if (AppFactory.instance().urlAvailable(url) == false) {
                        Logger.e("addAgentMenuItem err", "url not valid content " + content);
                        return;
                    }

                    MenuItem miAgent = menu.add(0, 0, 0, "");

                    int iconResId = resolveDrawableId(icon);
                    if (iconResId == 0) {
                        Logger.e("addAgentMenuItem err", "iconResId exist content " + content);
                        return;
                    }

                    // A skinned drawable is preferred; without one the plain resource id is used.
                    Drawable drawable = ChatPartialSkinUtils.getDrawable(view.getHostActivity(), iconResId);
                    if (drawable != null) {
                        miAgent.setIcon(drawable);

                    } else {
                        miAgent.setIcon(iconResId);
                    }

                    // A missing or empty title leaves the item with the empty title it was created
                    // with.
                    String title = joParam.optString("title");
                    if (!TextUtils.isEmpty(title)) {
                        miAgent.setTitle(title);
                    }

                    // SHOW_AS_ACTION_ALWAYS puts the item on the action bar instead of the
                    // overflow menu.
                    miAgent.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    miAgent.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public boolean onMenuItemClick(MenuItem item) {

                            AppFactory.instance().goPage(view.getHostActivity(), url);

                            // Returning false leaves the click unconsumed, so the menu's normal
                            // item handling still runs after the page is opened.
                            return false;
                        }
                    });

                } catch (Exception e) {
                    // Malformed JSON and any other failure while building the item are only
                    // printed.
                    e.printStackTrace();
                }
            }
        }

    }

}
