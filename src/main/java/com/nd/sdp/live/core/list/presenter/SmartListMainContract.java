/*
 * Contract for a list main screen with optional role and product filters: the presenter fetches
 * the product list and two layout settings. The View builds its fragment from two flags or reports
 * an error, and receives products separately.
 */
package com.nd.sdp.live.core.list.presenter;

import android.support.annotation.UiThread;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.core.base.presenter.BaseContractPresenter;
import com.nd.sdp.live.core.base.presenter.BaseContractView;
import com.nd.sdp.live.core.list.bean.Product;

import java.util.List;

public class SmartListMainContract {

    public SmartListMainContract() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public interface Presenter extends BaseContractPresenter {
        /**
         * 获取产品列表配置
         */
        void getProducts();

        /**
         * 获取是否显示组织筛选
         */
        void getOrgConfig();

        /**
         * 获取是否显示角色筛选
         */
        void getRbacLayout();
    }

    /**
     * Unlike the other two callbacks, setProducts carries no UiThread annotation, so the contract
     * leaves its calling thread open.
     */
    public interface View extends BaseContractView {

        /**
         * 加载Fragment成功
         * @param showRbac 是否显示POP列表
         * @param showProducts 是否显示Tabs列表
         */
        @UiThread
        void loadFragmentSuccess(boolean showRbac, boolean showProducts);

        /**
         * 加载Fragment失败
         * @param errorMsg 错误消息
         */
        @UiThread
        void loadFragmentFail(String errorMsg);

        /**
         * 设置产品列表
         * @param products 产品列表
         */
        void setProducts(List<Product> products);
    }
}
