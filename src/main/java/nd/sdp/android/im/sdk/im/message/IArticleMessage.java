package nd.sdp.android.im.sdk.im.message;

import java.util.ArrayList;

/**
 * 新闻消息类
 * 
 */
public interface IArticleMessage {

    /**
     * 得到推广
     * @return 推广
     */
    String getAds();

    /**
     * 推广图标地址
     * @return 推广图标地址
     */
    String getAdsIcon();

    /**
     * 得到消息展示内容
     * @return 消息展示内容
     */
    String getDisplayText();

    /**
     * 得到消息实体列表
     * @return 消息实体列表
     */
    ArrayList<ArticleItem> getItems();

	
}
