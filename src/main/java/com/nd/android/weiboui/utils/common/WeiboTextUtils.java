/*
 * Text helpers for the microblog UI: count labels, comma joining, whitespace folding, and
 * appending query data to the URLs of HotWbTopInfo items. The two URL methods edit the given items
 * in place through UrlUtils and return the same list.
 */
package com.nd.android.weiboui.utils.common;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.nd.android.weibo.bean.hot.HotWbTopInfo;
import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.fragment.microblogList.MicroblogScopeHelper;
import com.nd.app.factory.goodquestion.R;

import java.util.List;
import java.util.Map;

import utils.UrlUtils;

public class WeiboTextUtils {

    /**
     * 根据微博数量显示文本
     * 
     * @param num
     * @return
     */
    public static String formatCount(Context context, int num) {
        // Values above 99 use a string resource; 99 and below, including negatives, print as
        // digits.
        if (num > 99) {
            return context.getString(R.string.weibo_num_more_than_99);
        } else {
            return "" + num;
        }
    }

    /**
     * 用逗号连接字符串数组
     * @param str 字符串数组
     * @return 逗号连接后的字符串
     */
    public static String joinWithComma(String[] str) {
        StringBuilder temp = new StringBuilder("");
        for (String content : str) {
            // A null element is appended as the text null; ["a","b"] becomes "a,b" once the
            // trailing comma is cut, and an empty array gives an empty string.
            temp.append(content).append(",");
        }
        return temp.length() == 0 ? "" : temp.substring(0, temp.length() - 1); // 去掉末尾的逗号
    }

    /**
     * 微博欲列显示规范化空白字符。
     * 折叠多个\r或\n 符号为一個;折叠多个\r\n为一个;
     * 多个连在一起的\t换成一个空格。
     * 
     * @param content 处理前的内容
     * @return 处理后的内容
     */
    public static String normalizeWhitespace(String content) {
        // Order matters: "\r\n\r\n" survives the first two steps because no character repeats,
        // then folds to "\r\n"; "a\t\tb" becomes "a b". A null content throws.
        return content.replaceAll("\r+", "\r").replaceAll("\n+", "\n")
                .replaceAll("(\r\n)+", "\r\n").replaceAll("\\t+", " ");
    }
    /**
     *
     * 添加scopeType到一组URL地址。<br>
     * 如果没有提供作用域（scope），则采用本地微博列表的置顶项的作用域  <br>
     * 已包含scope_type或scope_id的URL不再添加 <br>
     * @param infos 要打开的地址链接
     * @param scope 要添加的scope标志
     * @return 传入的infos，其url添加完scopeType之后的集合
     */
    public static List<HotWbTopInfo> appendScopeToUrls(Context ctx,List<HotWbTopInfo> infos,MicroblogScope scope){

        if(infos == null||ctx == null){
            return infos;
        }
        if(scope == null){
            // With no scope given, the scope type of the square item is used.
            scope = MicroblogScopeHelper.getSquareItem(ctx);
        }
        Map<String,String> typeInfo = new ArrayMap<String,String>(1);
        typeInfo.put("scope_type", scope.scopeType);

        // 加入所有Urls
        for(HotWbTopInfo info : infos){
            String url = info.getUrl();
            if(!TextUtils.isEmpty(url)){
                // A URL containing either key anywhere is left as it is; empty URLs are skipped.
                if(!url.contains("scope_type")&&!url.contains("scope_id")){
                    url=UrlUtils.appendExtInfoAfterUrl(url, typeInfo);
                }
                info.setUrl(url);
            }
        }
        return infos;
    }

    /**
     * 对于推广页URL的特殊处理，多增加一个bizContextId参数
     * @param ctx 上下文
     * @param infos 要打开的地址链接
     * @param adId 要添加的bizContextId
     * @return 传入的infos，其url添加完bizContextId之后的集合
     */
    public static List<HotWbTopInfo> appendBizContextToUrls(Context ctx, List<HotWbTopInfo> infos, String adId) {
        if(infos == null||ctx == null){
            return infos;
        }
        // An empty id leaves every URL unchanged; ctx is only checked for null.
        if (TextUtils.isEmpty(adId)) {
            return infos;
        }
        Map<String,String> typeInfo = new ArrayMap<>(2);
        typeInfo.put("bizContextId", adId);

        // 加入所有Urls
        for(HotWbTopInfo info : infos){
            if(!TextUtils.isEmpty(info.getUrl())){
                // URLs that already contain bizContextId are not extended again.
                if(!info.getUrl().contains("bizContextId")){
                    info.setUrl(UrlUtils.appendExtInfoAfterUrl(info.getUrl(), typeInfo));
                }
            }
        }
		return infos;
    }
}
