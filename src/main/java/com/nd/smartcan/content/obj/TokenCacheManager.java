/*
 * Caches TokenInfo objects per request, so repeated calls with the same token type, file path,
 * dentry id and URL parameters reuse one token until it expires. getToken builds a string key and
 * checks the LRU cache together with its companion expiry map. Only on a miss or expiry does it
 * ask the supplied IGetToken, then it stores the result through cacheToken. The two maps are kept
 * in step: entries go into both together, stale entries leave both, and LRU eviction drops the
 * expiry entry through entryRemoved.
 */
package com.nd.smartcan.content.obj;

import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TokenCacheManager{

    private final String TAG = TokenCacheManager.class.getSimpleName();
    /**
     * Fallback lifetime of 600,000 ms, used when a token has no expireAt value.
     */
    private final long DEFAULT_EXPIRE_TIME = 10 * 60 * 1000L;
    private static TokenCacheManager mInstance;
    private LruCache<String, TokenInfo> mTokenCache = new LruCache<String, TokenInfo>(1000){
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        protected void entryRemoved(boolean evicted, String key, TokenInfo oldValue, TokenInfo newValue) {
            super.entryRemoved(evicted, key, oldValue, newValue);
            // Only evictions are handled here. An explicit remove already clears the expiry map in
            // getTokenFromCache, and a put over an existing key is followed by a fresh expiry put
            // in cacheToken.
            if (evicted)
                mTokenExpireMap.remove(key);
        }
    };

    /**
     * Absolute expiry time in epoch milliseconds for each cached key; a cached token with no entry
     * here is treated as expired.
     */
    private Map<String, Long> mTokenExpireMap = new ConcurrentHashMap<>();

    public TokenCacheManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static synchronized TokenCacheManager getInstance(){
        if (mInstance == null){
            mInstance = new TokenCacheManager();
        }
        return mInstance;
    }


    /**取缓存，没有缓存时，调接口获取缓存*/
    public TokenInfo getToken(IGetToken.TokenType tokenType, String filePath, String dentryId, String urlParams, IGetToken iGetToken){
        TokenInfo tokenInfo;
        String key = generateKey(tokenType, filePath, dentryId, urlParams);

        // Locking on the interned key makes identical requests wait for one another, so concurrent
        // callers with the same key trigger one fetch and then hit the cache, while different keys
        // do not block each other.
        synchronized (key.intern()){
            tokenInfo = getTokenFromCache(key);
            if (tokenInfo != null) {
                Log.i(TAG, "Token走缓存：" + key);
            } else {
                Log.i(TAG, "Token走请求：" + key);
                // Any exception from the token source is logged and swallowed, so the caller gets
                // null; a null result is never cached, so the next call tries again.
                try {
                    tokenInfo = getTokenFromNet(tokenType, filePath, dentryId, urlParams, iGetToken);
                    if (tokenInfo != null) {
                        cacheToken(key, tokenInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return tokenInfo;
        }
    }

    private String generateKey(IGetToken.TokenType tokenType, String filePath, String dentryId, String urlParams) {
        // A null argument other than tokenType becomes the text "null" in the key; a null
        // tokenType throws NullPointerException.
        return tokenType.name() + "," + filePath + "," + dentryId + "," + urlParams;
    }

    private TokenInfo getTokenFromCache(String key) {
        TokenInfo tokenInfo = mTokenCache.get(key);
        if (tokenInfo != null){
            Long expireTime = mTokenExpireMap.get(key);
            long nowTime = System.currentTimeMillis();
            if (expireTime != null && nowTime < expireTime){
                return tokenInfo;
            }else {
                mTokenCache.remove(key);
                mTokenExpireMap.remove(key);
            }
        }
        return null;
    }

    private TokenInfo getTokenFromNet(IGetToken.TokenType tokenType, String filePath, String dentryId, String urlParams, IGetToken iGetToken) throws Exception {
        return iGetToken.getToken(tokenType, filePath, dentryId, urlParams);
    }

    /**cache token，仅在有过期时间时会被缓存（明确获得的、未过期的过期时间值，或默认10分钟）
     */
    private void cacheToken(String key, TokenInfo tokenInfo) {
        String expire = tokenInfo.expireAt;
        if (TextUtils.isEmpty(expire)){
            mTokenCache.put(key, tokenInfo);
            mTokenExpireMap.put(key, System.currentTimeMillis() + DEFAULT_EXPIRE_TIME);
        }else{
            try {
                // expireAt is read as absolute epoch milliseconds. Zero or below, a time already
                // past, or a non-numeric string leaves the token uncached, though getToken still
                // returns it to the caller.
                long expireL = Long.valueOf(expire);
                if (expireL <=0 )
                    return;
                if (expireL > System.currentTimeMillis()){
                    mTokenCache.put(key, tokenInfo);
                    mTokenExpireMap.put(key, expireL);
                }
            }catch (NumberFormatException e){
                Log.w(TAG , "token '" +"expireAt'"+ " can not be cached, value is " + expire);
            }
        }
    }

}
