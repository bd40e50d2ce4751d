/*
 * Handles the long-click "notify" item: it turns a chat message into a new reminder for the
 * current user and opens the new-remind screen. Plain text is used as is. Rich messages give
 * cleaned text plus their embedded images. A picture gives empty text and one image. If no content
 * can be built, nothing opens. The reminder bean uses the message business code and its view
 * provider's title, with the current user as both sole receiver and creator.
 */
package com.nd.android.im.tmalarm.ui.business.message;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;

import com.nd.android.coresdk.message.body.impl.transmitMessageBody.ImageBody;
import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentImage;
import com.nd.android.im.remind.sdk.basicService.data.content.BaseAlarmContent;
import com.nd.android.im.remind.sdk.domainModel.ITitledViewProvider;
import com.nd.android.im.remindview.activity.remindActivity.NewRemindActivity;
import com.nd.android.im.remindview.bean.RemindSettingBean;
import com.nd.android.im.remindview.remindItem.RemindItemBuilder;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.im.common.utils.xmlUtils.XmlParser;
import com.nd.smartcan.accountclient.UCManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.message.IPictureMessage;
import nd.sdp.android.im.sdk.im.message.IRichMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;

import org.jsoup.Jsoup;
import org.jsoup.safety.Whitelist;

@Keep
public class ChatLongClickMenu_Notify implements IChatListLongClickMenu {

    @Override
    @NonNull
    public String getLabel(@NonNull Context ctx) {
        return ctx.getString(R.string.alarm_item_notify);
    }

    @Override
    public void onClick(@NonNull Context context, @NonNull ISDPMessage message) {
        // Checked despite @NonNull because the host may still pass null.
        if (message == null || context == null) {
            return;
        }

        // null means the message gave nothing usable, and the click then does nothing.
        String content = null;
        List<BaseAlarmContent> imageContents = new ArrayList<>();
        if (message instanceof ITextMessage) {
            content = ((ITextMessage) message).getText();
        } else if (message instanceof IRichMessage) {
            content = processRich(message, imageContents);
        } else if (message instanceof IPictureMessage) {
            content = processImage((IPictureMessage) message, imageContents);
        }

        if (content != null) {
            RemindSettingBean param = new RemindSettingBean();
            ArrayList<String> receivers = new ArrayList<>();
            // The user id is turned into a string by concatenation, because receivers and creator
            // are strings.
            String uid = UCManager.getInstance().getCurrentUserId() + "";
            receivers.add(uid);
            param.setBizCode(MessageRemindBusiness.BIZ_CODE);
            // The cast holds because MessageRemindBusiness returns a MessageRemindViewProvider,
            // which implements ITitledViewProvider.
            ITitledViewProvider provider = (ITitledViewProvider) MessageRemindBusiness.getInstance().getViewProvider();
            param.setTitle(provider.getRemindTitle(context));
            param.setReceivers(receivers);
            param.setAlarmContents(imageContents);
            param.setCreator(uid);
            param.setContent(content);

            // The builder starts from the bean, so the screen opens prefilled and the user can
            // edit every section shown.
            RemindItemBuilder itemBuilder = new RemindItemBuilder(MessageRemindBusiness.BIZ_CODE)
                    .showReminderFromContact()
                    .showContent()
                    .showRemindTime()
                    .showRemindCycle()
                    .showRemindMethod()
                    .from(param)
                    .editable();
            NewRemindActivity.start(context, itemBuilder);
        }
    }

    /**
     * Adds one image entry and returns "" when the original picture has a URL; it returns null
     * when there is no picture or no URL, so onClick stops.
     */
    private String processImage(@NonNull IPictureMessage message, List<BaseAlarmContent> pImageContents) {
        String content = null;

        IPictureFile file = message.getOriPicture();
        // Without an original picture there is nothing usable.
        if (file == null) {
            return null;
        }
        String mimeType = file.getMimeType();
        mimeType = addMimePrefix(mimeType);

        String src = file.getUrl();
        if (!TextUtils.isEmpty(src)) {
            src = addDentryPrefix(src);
            AlarmContentImage contentImage = new AlarmContentImage(mimeType, file.getMd5(), src, file.getFilesize(), file.getWidth(), file.getHeight(), null);
            pImageContents.add(contentImage);
            // An empty string instead of null lets onClick go on with an image-only reminder.
            content = "";
        }

        return content;
    }

    /**
     * Images come from the raw message decoded as XML, and text comes separately from the raw
     * message through rich2Text and filterText.
     */
    private String processRich(@NonNull ISDPMessage message, List<BaseAlarmContent> pImageContents) {
        RichBody richBody = XmlParser.decode(RichBody.class, message.getRawMessage());

        String s = rich2Text(message);
        String content = filterText(s);

        // Each image body becomes an image entry whose source is its dentry id with the dentry
        // prefix and whose last field is its alt text.
        for (ImageBody body : richBody.getImageBodies()) {
            AlarmContentImage image = new AlarmContentImage(
                    addMimePrefix(body.getMimeType()),
                    body.getMd5(),
                    addDentryPrefix(body.getDentryId()),
                    body.getFileSize(),
                    body.getWidth(),
                    body.getHeight(),
                    body.getAlt());
            pImageContents.add(image);
        }

        return content;
    }

    private String addDentryPrefix(String pDentryId) {
        if (pDentryId == null) {
            return null;
        }
        if (!pDentryId.startsWith("dentry://")) {
            return "dentry://" + pDentryId;
        } else {
            return pDentryId;
        }
    }

    /**
     * Example: null becomes "image/jpeg", "png" becomes "image/png", and "image/gif" is kept as it
     * is.
     */
    private String addMimePrefix(String pMimeType) {
        String temp = "image/";
        if (pMimeType == null) {
            return temp + "jpeg";
        } else if (!pMimeType.startsWith(temp)) {
            return temp + pMimeType;
        } else {
            return pMimeType;
        }
    }

    // 只保留<span>标签内的文本，没有则原样返回
    private String filterText(String pInput) {
        String startTag = "<span>";
        String endTag = "</span>";
        // The non-greedy pattern matches each span on its own, and "." does not cross line breaks,
        // so a span that spans lines is not matched.
        String span = startTag + ".*?" + endTag;
        Pattern pattern = Pattern.compile(span);
        Matcher matcher = pattern.matcher(pInput);
        matcher.reset();

        StringBuffer buffer = new StringBuffer();
        try {
            while (matcher.find()) {
                String group = matcher.group();
                if (group != null) {
                    // Example: "a<span>x</span>b<span>y</span>" gives "xy"; spans that are all
                    // empty leave the buffer empty, so the input is returned unchanged.
                    group = group.substring(startTag.length(), group.length() - endTag.length());
                }
                buffer.append(group);
            }

            if (buffer.length() != 0) {
                pInput = buffer.toString();
            }
        } catch (Exception pE) {
            pE.printStackTrace();
        }
        return pInput;
    }

    @Override
    public int getIConResId() {
        return R.drawable.remind_list_icon_remind_normal;
    }

    /**
     * Carriage-return entities and newlines become <br>, which is the only tag Jsoup.clean keeps;
     * Html.fromHtml then turns <br> back into line breaks and decodes entities into plain text.
     */
    private String rich2Text(ISDPMessage message) {
        String temp = message.getRawMessage().replaceAll("&#x0D;", "<br>").replaceAll("\n", "<br>");
        Whitelist whitelist = new Whitelist();
        whitelist.addTags("br");
        return Html.fromHtml(Jsoup.clean(temp, whitelist)).toString();
    }
}
