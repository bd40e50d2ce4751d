/*
 * Maps each deployment environment to the base URLs that the pay component's requests start from.
 * Each enum constant has its own body that implements the BaseUrlPlatform getters, returning one
 * string for each service: pay service and gateway, e-sales service and gateway, e-cart gateway
 * and service, e-goods gateway and VIP gateway. MOCK returns literals written inline, while the
 * other six constants return private static constants grouped by environment further down. MOCK is
 * the only constant whose isMock returns true. Every field is a final String and no method changes
 * state, so a chosen constant gives the same answers on each call.
 */
package com.nd.hy.android.elearning.paycomponent.request.config;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * A caller picks one constant, then asks it for the base URL of the service it needs. Adding a
 * getter to BaseUrlPlatform means adding an override in each of the seven constant bodies; without
 * them the enum will not compile, unless the interface supplies a default.
 */
public enum ElPayCompoentUrlPlatform implements BaseUrlPlatform {

    /**
     * Returns literals rather than the constants below. The first six getters give the same
     * pay-service host text as DEV_BASE_URL, and the e-goods and VIP getters give the same text as
     * DEV_BASE_E_GOODS_GATEWAY_URL and DEV_BASE_E_VIP_GATEWAY_URL. Editing the dev block therefore
     * leaves MOCK unchanged.
     */
    MOCK() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public String getBaseUrl() {
            return "https://pay-service.dev.example";
        }

        @Override
        public String getBaseGatewayUrl() {
            return "https://pay-service.dev.example";
        }

        @Override
        public String getBaseESalesServiceUrl() {
            return "https://pay-service.dev.example";
        }

        @Override
        public String getBaseESalesGatewayUrl() {
            return "https://pay-service.dev.example";
        }

        @Override
        public String getBaseECartGatewayUrl() {
            return "https://pay-service.dev.example";
        }

        @Override
        public String getBaseECartServiceUrl() {
            return "https://pay-service.dev.example";
        }

        @Override
        public String getBaseEGoodsGatewayUrl() {
            return "https://e-goods-gateway.dev.example/";
        }

        @Override
        public String getBaseVipGatewayUrl() {
            return "https://elearning-vip-gateway.dev.example/";
        }

        @Override
        public boolean isMock() {
            // Because MOCK is the only constant that answers true, this flag can tell it apart
            // from DEV even where the two return the same host text.
            return true;
        }
    },

    /**
     * Returns only the DEV_ constants. Editing the dev block below changes this environment and
     * nothing else.
     */
    DEV() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public String getBaseUrl() {
            // The DEV_ constants are declared further down the file. Reading them here is allowed
            // because a getter reads them only when it is called, never while the enum constants
            // are being built.
            return DEV_BASE_URL;
        }

        @Override
        public String getBaseGatewayUrl() {
            return DEV_BASE_GATEWAY_URL;
        }

        @Override
        public String getBaseESalesServiceUrl() {
            return DEV_BASE_ESALES_SERVICE_URL;
        }

        @Override
        public String getBaseESalesGatewayUrl() {
            return DEV_BASE_ESALES_GATEWAY_URL;
        }

        @Override
        public String getBaseECartGatewayUrl() {
            return DEV_BASE_E_CART_GATEWAY_URL;
        }

        @Override
        public String getBaseECartServiceUrl() {
            return DEV_BASE_E_CART_SERVICE_URL;
        }

        @Override
        public boolean isMock() {
            return false;
        }

        @Override
        public String getBaseEGoodsGatewayUrl() {
            return DEV_BASE_E_GOODS_GATEWAY_URL;
        }

        @Override
        public String getBaseVipGatewayUrl() {
            return DEV_BASE_E_VIP_GATEWAY_URL;
        }
    },

    /**
     * Reads the TEST_ block. The two pay URLs have no trailing slash and the other six end in one,
     * so code that appends a path gets whichever form is stored.
     */
    TEST() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public String getBaseUrl() {
            return TEST_BASE_URL;
        }

        @Override
        public String getBaseGatewayUrl() {
            return TEST_BASE_GATEWAY_URL;
        }

        @Override
        public String getBaseESalesServiceUrl() {
            return TEST_BASE_ESALES_SERVICE_URL;
        }

        @Override
        public String getBaseESalesGatewayUrl() {
            return TEST_BASE_ESALES_GATEWAY_URL;
        }

        @Override
        public String getBaseECartGatewayUrl() {
            return TEST_BASE_E_CART_GATEWAY_URL;
        }

        @Override
        public String getBaseECartServiceUrl() {
            return TEST_BASE_E_CART_SERVICE_URL;
        }

        @Override
        public String getBaseEGoodsGatewayUrl() {
            return TEST_BASE_E_GOODS_GATEWAY_URL;
        }

        @Override
        public String getBaseVipGatewayUrl() {
            return TEST_BASE_E_VIP_GATEWAY_URL;
        }

        @Override
        public boolean isMock() {
            return false;
        }
    },

    /**
     * Backed by the FORMAL_ constants. The pay service and pay gateway getters return beta-web
     * hosts, and the other six getters return beta hosts.
     */
    PRE_FORMAL() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public String getBaseUrl() {
            return FORMAL_BASE_URL;
        }

        @Override
        public String getBaseGatewayUrl() {
            return FORMAL_BASE_GATEWAY_URL;
        }

        @Override
        public String getBaseESalesServiceUrl() {
            return FORMAL_BASE_ESALES_SERVICE_URL;
        }

        @Override
        public String getBaseESalesGatewayUrl() {
            return FORMAL_BASE_ESALES_GATEWAY_URL;
        }

        @Override
        public String getBaseECartGatewayUrl() {
            return FORMAL_BASE_E_CART_GATEWAY_URL;
        }

        @Override
        public String getBaseECartServiceUrl() {
            return FORMAL_BASE_E_CART_SERVICE_URL;
        }

        @Override
        public String getBaseEGoodsGatewayUrl() {
            return FORMAL_BASE_E_GOODS_GATEWAY_URL;
        }

        @Override
        public String getBaseVipGatewayUrl() {
            return FORMAL_BASE_E_VIP_GATEWAY_URL;
        }

        @Override
        public boolean isMock() {
            return false;
        }
    },

    /**
     * DYEJIA returns the same text as RELEASE for all eight getters, and AWS does so for five of
     * them. Each block holds its own copies, so editing RELEASE does not update the others.
     */
    RELEASE() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public String getBaseUrl() {
            return RELEASE_BASE_URL;
        }

        @Override
        public String getBaseGatewayUrl() {
            return RELEASE_BASE_GATEWAY_URL;
        }

        @Override
        public String getBaseESalesServiceUrl() {
            return RELEASE_BASE_ESALES_SERVICE_URL;
        }

        @Override
        public String getBaseESalesGatewayUrl() {
            return RELEASE_BASE_ESALES_GATEWAY_URL;
        }

        @Override
        public String getBaseECartGatewayUrl() {
            return RELEASE_BASE_E_CART_GATEWAY_URL;
        }

        @Override
        public String getBaseECartServiceUrl() {
            return RELEASE_BASE_E_CART_SERVICE_URL;
        }

        @Override
        public String getBaseEGoodsGatewayUrl() {
            return RELEASE_BASE_E_GOODS_GATEWAY_URL;
        }

        @Override
        public String getBaseVipGatewayUrl() {
            return RELEASE_BASE_E_VIP_GATEWAY_URL;
        }

        @Override
        public boolean isMock() {
            return false;
        }
    },

    /**
     * The pay service, pay gateway and e-goods gateway getters return aws hosts. The e-sales,
     * e-cart and VIP getters return the same text as RELEASE, held in separate AWS_ constants.
     */
    AWS() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public String getBaseUrl() {
            // Like their RELEASE counterparts, AWS_BASE_URL and AWS_BASE_GATEWAY_URL have no
            // trailing slash.
            return AWS_BASE_URL;
        }

        @Override
        public String getBaseGatewayUrl() {
            return AWS_BASE_GATEWAY_URL;
        }

        @Override
        public String getBaseESalesServiceUrl() {
            return AWS_BASE_ESALES_SERVICE_URL;
        }

        @Override
        public String getBaseESalesGatewayUrl() {
            return AWS_BASE_ESALES_GATEWAY_URL;
        }

        @Override
        public String getBaseECartGatewayUrl() {
            return AWS_BASE_E_CART_GATEWAY_URL;
        }

        @Override
        public String getBaseECartServiceUrl() {
            return AWS_BASE_E_CART_SERVICE_URL;
        }

        @Override
        public String getBaseEGoodsGatewayUrl() {
            return AWS_BASE_E_GOODS_GATEWAY_URL;
        }

        @Override
        public String getBaseVipGatewayUrl() {
            return AWS_BASE_E_VIP_GATEWAY_URL;
        }

        @Override
        public boolean isMock() {
            return false;
        }
    },

    /**
     * Every getter returns a DYEJIA_ constant. Those constants have the
     * same text as the RELEASE ones.
     */
    DYEJIA() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public String getBaseUrl() {
            return DYEJIA_BASE_URL;
        }

        @Override
        public String getBaseGatewayUrl() {
            return DYEJIA_BASE_GATEWAY_URL;
        }

        @Override
        public String getBaseESalesServiceUrl() {
            return DYEJIA_BASE_ESALES_SERVICE_URL;
        }

        @Override
        public String getBaseESalesGatewayUrl() {
            return DYEJIA_BASE_ESALES_GATEWAY_URL;
        }

        @Override
        public String getBaseECartGatewayUrl() {
            return DYEJIA_BASE_E_CART_GATEWAY_URL;
        }

        @Override
        public String getBaseECartServiceUrl() {
            return DYEJIA_BASE_E_CART_SERVICE_URL;
        }

        @Override
        public String getBaseEGoodsGatewayUrl() {
            return DYEJIA_BASE_E_GOODS_GATEWAY_URL;
        }

        @Override
        public String getBaseVipGatewayUrl() {
            return DYEJIA_BASE_E_VIP_GATEWAY_URL;
        }

        @Override
        public boolean isMock() {
            return false;
        }
    };

    // 域名地址 开始 -----------------------------------------------------------------------------------------------------------
    // dev 开发环境 -----------------------------------------------------------------------------------------------------------

    /**
     * DEV 服务配置
     */
    private static final String DEV_BASE_URL            = "https://pay-service.dev.example";

    /**
     * DEV 网关配置
     */
    private static final String DEV_BASE_GATEWAY_URL    = "https://pay-gateway.dev.example";

    /**
     * Each of these six base URLs ends with a slash, unlike the two pay URLs above, which have
     * none. The last two have the same text that MOCK returns for e-goods and VIP.
     */
    private static final String DEV_BASE_ESALES_SERVICE_URL    = "https://e-sales-service.dev.example/";
    private static final String DEV_BASE_ESALES_GATEWAY_URL    = "https://e-sales-gateway.dev.example/";
    private static final String DEV_BASE_E_CART_GATEWAY_URL    = "https://e-cart-gateway.dev.example/";
    private static final String DEV_BASE_E_CART_SERVICE_URL    = "https://e-cart-service.dev.example/";
    private static final String DEV_BASE_E_GOODS_GATEWAY_URL    = "https://e-goods-gateway.dev.example/";
    private static final String DEV_BASE_E_VIP_GATEWAY_URL    = "https://elearning-vip-gateway.dev.example/";

    // test 测试环境 -----------------------------------------------------------------------------------------------------------

    /**
     * TEST 服务配置
     */
    private static final String TEST_BASE_URL           = "https://pay-service.debug.example";

    /**
     * TEST 网关配置
     */
    private static final String TEST_BASE_GATEWAY_URL   = "https://pay-gateway.debug.example";

    /**
     * Same six services and the same trailing-slash pattern as the dev block, pointed at the test
     * hosts.
     */
    private static final String TEST_BASE_ESALES_SERVICE_URL    = "https://e-sales-service.debug.example/";
    private static final String TEST_BASE_ESALES_GATEWAY_URL    = "https://e-sales-gateway.debug.example/";
    private static final String TEST_BASE_E_CART_GATEWAY_URL    = "https://e-cart-gateway.debug.example/";
    private static final String TEST_BASE_E_CART_SERVICE_URL    = "https://e-cart-service.debug.example/";
    private static final String TEST_BASE_E_GOODS_GATEWAY_URL    = "https://e-goods-gateway.debug.example/";
    private static final String TEST_BASE_E_VIP_GATEWAY_URL    = "https://elearning-vip-gateway.debug.example/";


    // pre-formal预发布环境 -----------------------------------------------------------------------------------------------------------

    /**
     * FORMAL 服务配置
     */
    private static final String FORMAL_BASE_URL         = "https://pay-service.beta-web.example";

    /**
     * FORMAL 网关配置
     */
    private static final String FORMAL_BASE_GATEWAY_URL = "https://pay-gateway.beta-web.example";

    /**
     * These six sit on the beta host, not on the beta-web host used by the two pay URLs above.
     */
    private static final String FORMAL_BASE_ESALES_SERVICE_URL    = "https://e-sales-service.beta.example/";
    private static final String FORMAL_BASE_ESALES_GATEWAY_URL    = "https://e-sales-gateway.beta.example/";
    private static final String FORMAL_BASE_E_CART_GATEWAY_URL    = "https://e-cart-gateway.beta.example/";
    private static final String FORMAL_BASE_E_CART_SERVICE_URL    = "https://e-cart-service.beta.example/";
    private static final String FORMAL_BASE_E_GOODS_GATEWAY_URL    = "https://e-goods-gateway.beta.example/";
    private static final String FORMAL_BASE_E_VIP_GATEWAY_URL    = "https://elearning-vip-gateway.beta.example/";

    // release正式环境 -----------------------------------------------------------------------------------------------------------

    /**
     * RELEASE 服务配置
     */
    private static final String RELEASE_BASE_URL        = "https://pay-service.edu.example";

    /**
     * RELEASE 网关配置
     */
    private static final String RELEASE_BASE_GATEWAY_URL = "https://pay-gateway.edu.example";

    /**
     * This e-sales service URL shares the edu domain of the pay URLs above and has no trailing
     * slash. The five below it use the prod domain and each end in a slash.
     */
    private static final String RELEASE_BASE_ESALES_SERVICE_URL    = "https://pay-ESALES_SERVICE.edu.example";
    private static final String RELEASE_BASE_ESALES_GATEWAY_URL    = "https://e-sales-gateway.prod.example/";
    private static final String RELEASE_BASE_E_CART_GATEWAY_URL    = "https://e-cart-gateway.prod.example/";
    private static final String RELEASE_BASE_E_CART_SERVICE_URL    = "https://e-cart-service.prod.example/";
    private static final String RELEASE_BASE_E_GOODS_GATEWAY_URL    = "https://e-goods-gateway.prod.example/";
    private static final String RELEASE_BASE_E_VIP_GATEWAY_URL    = "https://elearning-vip-gateway.prod.example/";

    // AWS亚马逊部署环境 -----------------------------------------------------------------------------------------------------------

    /**
     * AWS 服务配置
     */
    private static final String AWS_BASE_URL        = "https://pay-service.aws.example";

    /**
     * AWS 网关配置
     */
    private static final String AWS_BASE_GATEWAY_URL = "https://pay-gateway.aws.example";

    /**
     * The e-goods value below is the only one here on the aws domain, and it has no trailing
     * slash. The other five have the same text as the RELEASE ones.
     */
    private static final String AWS_BASE_ESALES_SERVICE_URL    = "https://pay-ESALES_SERVICE.edu.example";
    private static final String AWS_BASE_ESALES_GATEWAY_URL    = "https://e-sales-gateway.prod.example/";
    private static final String AWS_BASE_E_CART_GATEWAY_URL    = "https://e-cart-gateway.prod.example/";
    private static final String AWS_BASE_E_CART_SERVICE_URL    = "https://e-cart-service.prod.example/";
    private static final String AWS_BASE_E_GOODS_GATEWAY_URL    = "https://e-goods-gateway.aws.example";
    private static final String AWS_BASE_E_VIP_GATEWAY_URL    = "https://elearning-vip-gateway.prod.example/";

    // DYEJIA 环境 -----------------------------------------------------------------------------------------------------------

    /**
     * DYEJIA 服务配置
     */
    private static final String DYEJIA_BASE_URL        = "https://pay-service.edu.example";

    /**
     * DYEJIA 网关配置
     */
    private static final String DYEJIA_BASE_GATEWAY_URL = "https://pay-gateway.edu.example";

    /**
     * These values have the same text as the RELEASE block. Each is read by the matching
     * DYEJIA getter.
     */
    private static final String DYEJIA_BASE_ESALES_SERVICE_URL    = "https://pay-ESALES_SERVICE.edu.example";
    private static final String DYEJIA_BASE_ESALES_GATEWAY_URL    = "https://e-sales-gateway.prod.example/";
    private static final String DYEJIA_BASE_E_CART_GATEWAY_URL    = "https://e-cart-gateway.prod.example/";
    private static final String DYEJIA_BASE_E_CART_SERVICE_URL    = "https://e-cart-service.prod.example/";
    private static final String DYEJIA_BASE_E_GOODS_GATEWAY_URL    = "https://e-goods-gateway.prod.example/";
    private static final String DYEJIA_BASE_E_VIP_GATEWAY_URL    = "https://elearning-vip-gateway.prod.example/";

    // 域名地址 结束 -----------------------------------------------------------------------------------------------------------

    ElPayCompoentUrlPlatform() {
        // Each constant's () runs this no-argument constructor first, then the instance block
        // inside that constant's own body. Both happen while the enum class is being initialized,
        // before any getter can be called.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
