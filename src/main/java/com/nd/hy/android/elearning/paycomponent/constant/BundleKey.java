/*
 * Fixed string keys for order type, SKU, unit, sales, settlement amount, discount items and order
 * values. Also holds the action values "buy" and "add_cart". Senders and readers must use the same
 * constant: KEY_TARGET_HASH_COMDE's string is "key_target_hash_code".
 */
package com.nd.hy.android.elearning.paycomponent.constant;

/**
 * 参数意义固定key
 */

public interface BundleKey
{
    String KEY_ORDER_TYPE = "key_order_type";
    String KEY_SKU_ID = "key_sku_id";
    String KEY_UNIT_ID = "key_unit_id";
    String KEY_SALES_ID = "key_sales_id";
    String KEY_FRAGMENT_MANAGER = "key_fragment_manager";
    String KEY_TARGET_HASH_COMDE = "key_target_hash_code";
    String KEY_SETTLEMENT_AMOUNT = "key_settlement_amount";
    String KEY_DISCOUNT_ITEMS = "key_discount_items";
    String KEY_HEAD_BACK_SHOW = "key_head_back_show";
    String KEY_ORDER_INFO = "key_order_info";
    String KEY_ORDER_ID = "key_order_id";
    String BUY = "buy";
    String ADD_CART = "add_cart";
    String SKU_ID = "skuId";
    String SALES_ID = "salesId";
    String EL_PAY_TYPE = "EL_PAY_TYPE";
}
