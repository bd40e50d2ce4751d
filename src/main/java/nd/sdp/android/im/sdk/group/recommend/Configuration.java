/*
 * Holds the process-wide base URL and Android context for the group recommendation feature.
 * Callers set both with init, and the DAO wrappers read the base URL through getInstance each time
 * they build a request.
 */
package nd.sdp.android.im.sdk.group.recommend;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;

public class Configuration
{
    /**
     * Created eagerly when the class loads, so getInstance needs no locking and every caller
     * shares this one object.
     */
    private static Configuration ourInstance = new Configuration(); //构造初始化

    public static Configuration getInstance() {         //获取实例方法
        return ourInstance;
    }


    private String mBaseUrl = "";
    private Context mContext = null;


    private Configuration()
    {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Overwrites both values on every call, and nothing checks for null.
     */
    public void init(String pBaseUrl, Context pContext)
    {
        mBaseUrl = pBaseUrl;
        mContext = pContext;
    }

    public Context getContext()
    {
        return mContext;
    }

    public String getBaseUrl()
    {
        return  mBaseUrl;
    }
}
