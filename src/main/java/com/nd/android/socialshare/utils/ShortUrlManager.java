package com.nd.android.socialshare.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.socialshare.config.ShareComponent;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.commonsdk.ShortUrlServiceFactory;
import com.nd.social.commonsdk.bean.shorturl.ConvertUrl;

import java.util.Map;

public class ShortUrlManager {

	public ShortUrlManager() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * 获取短URL
	 *
	 * @param url
	 *            非空URL
	 * @param bizType
	 *            bizType非空
	 * @return 返回短连接
	 * @throws DaoException
	 *             抛出异常原因： 1.服务地址未配置 2.短URL转换失败
	 */
	public static String getShortUrl(String url, String bizType) throws DaoException {
        String tmpUrl = url;
		// The configuration is checked first, so an unconfigured service throws even when url is
		// empty.
		if (TextUtils.isEmpty(ShareComponent.getShortUrl())) {
			throw new DaoException(0, "short server does not config");
		} else if (!TextUtils.isEmpty(tmpUrl)) {
			final ConvertUrl convertUrl = ShortUrlServiceFactory.INSTANCE.getShortUrlService().transferShortUrl(tmpUrl, bizType);
				// A failed or empty conversion returns "", not the original url.
				if (convertUrl == null || TextUtils.isEmpty(convertUrl.getUrl())) {
					tmpUrl = "";
				} else {
					tmpUrl = convertUrl.getUrl();
				}
		}

		return tmpUrl;

	}

    /**
     * 删除URL中指定字段
     * @param url 需要删除字段的url
     * @param mapDeleteParam 指定需要删除的字段做为key ，字段的值做为value
     * @return 无该字段时，返回"";异常返回""
     */
    public static String deleteParamInUrl(String url, Map<String , String > mapDeleteParam){
        // Values are compared without regard to case. Removal cuts at the first occurrence of the
        // key as a query parameter. For example, "a?x=1&y=2" with {x:1} becomes "a?y=2", and "a?y=2&x=1" becomes
        // "a?y=2". If no entry matches, the result is "", even for a valid url.
        if(TextUtils.isEmpty(url) || mapDeleteParam == null){
            return "";
        }

        Uri uri=Uri.parse(url);
        boolean bFind = false;
        for(Map.Entry<String, String> entry : mapDeleteParam.entrySet()){
            //判断关键字指定的字段是否等于期望值,若值相等，则删除url参数中的指定字段
            if(entry.getValue().equalsIgnoreCase(uri.getQueryParameter(entry.getKey()))){
                bFind = true;
                int indexParam = indexOfParam(url, entry.getKey());
                if(indexParam != -1){
                    int indexAndFlag = url.indexOf('&', indexParam);
                    if(indexAndFlag == -1){
                        url = url.substring(0, indexParam -1);
                    }else{
                        url = url.substring(0,indexParam) + url.substring(indexAndFlag+1);
                    }
                }
            }
        }

        //未发现置空
        if(!bFind){
            url = "";
        }

        return url;
    }

    private static int indexOfParam(String url, String key) {
        int index = url.indexOf(key);
        while (index != -1) {
            int end = index + key.length();
            if (index > 0 && (url.charAt(index - 1) == '?' || url.charAt(index - 1) == '&')
                    && (end == url.length() || url.charAt(end) == '=' || url.charAt(end) == '&' || url.charAt(end) == '#')) {
                return index;
            }
            index = url.indexOf(key, index + 1);
        }
        return -1;
    }
}
