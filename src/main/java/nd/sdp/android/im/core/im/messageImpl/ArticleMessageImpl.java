package nd.sdp.android.im.core.im.messageImpl;

import com.nd.android.coresdk.message.body.impl.ArticleItem;
import com.nd.android.coresdk.message.body.impl.ArticleMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;

import java.util.ArrayList;

import nd.sdp.android.im.sdk.im.message.IArticleMessage;

/**
 * 图文消息（公众号推送）
 */
public class ArticleMessageImpl extends SDPMessageImpl<ArticleMessageBody> implements IArticleMessage {

    public ArticleMessageImpl(IMMessage message) {
        super(message);
    }

    @Override
    public String getAds() {
        return getBody() == null ? null : getBody().getAds();
    }

    @Override
    public String getAdsIcon() {
        return getBody() == null ? null : getBody().getAdsIcon();
    }

    @Override
    public String getDisplayText() {
        return getBody() == null ? null : getBody().getDisplayText();
    }

    @Override
    public ArrayList<nd.sdp.android.im.sdk.im.message.ArticleItem> getItems() {
        ArrayList<nd.sdp.android.im.sdk.im.message.ArticleItem> items = new ArrayList<>();
        if (getBody() != null) {
            for (ArticleItem item : getBody().getItems()) {
                items.add(new nd.sdp.android.im.sdk.im.message.ArticleItem(item));
            }
        }
        return items;
    }
}
