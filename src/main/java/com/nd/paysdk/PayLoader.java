/*
 * Holds the process-wide ready flag and builds the payment back end. init posts an SdkInitTask
 * through ThreadUtils.runOnUiThread, and that task sets the flag and then calls the given
 * callback. createInnerPay loads the back-end class by name through the application's class loader
 * and returns null if that fails.
 */
package com.nd.paysdk;

import android.content.Context;

import com.nd.paysdk.log.Logger;
import com.nd.paysdk.utils.ThreadUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/***
 * SDK初始化加载类
 */
public final class PayLoader {
    /**
     * Set only by SdkInitTask and never reset in this code, so it stays true after
     * PayManager.destroy.
     */
    static boolean initialized = false;

    static {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 初始化
     *
     * @param context 上下文对象
     * @param callBack 初始化结果回调
     */
    public static void init(Context context, CallBack callBack){
        // Returns at once; the flag is set only when the posted task runs.
        ThreadUtils.runOnUiThread(new SdkInitTask(callBack));
    }

    public static boolean isSdkInitialized() {
        return initialized;
    }

    /**
     * 创建充值实现的{@link IPay}对象
     *
     * @param appContext 用于提供上下文对象，以便反射获取到IPay的实现类
     * @return IPay 充值操作的实现类，失败时返回null
     */
    public static IPay createInnerPay(Context appContext){
    	
    	IPay pay = null;
    	
    	try {
    		// Loads the class by name through the application context's class loader, so it must
    		// be present at run time and have a public no-argument constructor.
    		Constructor<?> construstor = appContext.getApplicationContext().getClassLoader()
        			.loadClass("com.nd.paysdk.core.InnerPay").getConstructor();
    		
    		Logger.d("实例化innerPay实例");
    		pay = (IPay) construstor.newInstance();
    	} catch (NullPointerException | ClassNotFoundException
    			| NoSuchMethodException | InstantiationException
    			| IllegalAccessException | IllegalArgumentException
    			| InvocationTargetException e) {
    		
    		// Failures are only printed and pay stays null, which callers treat as a failed
    		// initialization.
    		e.printStackTrace();
    
    	}
    	
        return pay;
    }

}
