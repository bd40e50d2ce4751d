/*
 * Shows one purchased goods row on an order's comment screen, with a button that either opens the
 * form to write a comment or the list of comments for that goods. The row is inflated without a
 * parent and exposed through getRoot() for the caller to attach. updateView stores the order id
 * and goods and sets the button's text and colours from the comment flag; onClick reads the same
 * flag, so updateView must run before the button can be tapped.
 */
package com.nd.android.store.view.itemview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.store.util.StoreUtils;
import com.nd.android.store.view.activity.CommentActivity;
import com.nd.android.store.view.activity.CommentsListActivity;
import com.nd.android.storesdk.bean.order.OrderGoodsInfo;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.CsManager;

/**
 * 订单评价Item
 */
public class OrderCommentItem implements View.OnClickListener {

    /**
     * Inflated once in the constructor; the same row can be refilled by calling updateView again.
     */
    private ViewGroup root;
    private ImageView goodsIcon;
    private TextView goodsName;
    private TextView goodsParam;
    private TextView comment;

    private OrderGoodsInfo orderGoodsInfo;
    private String orderId;

    private Activity activity;

    public OrderCommentItem(Activity activity) {
        this.activity = activity;
        root = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.store_order_comment_item, null);
        goodsIcon = (ImageView) root.findViewById(R.id.iv_store_goods_icon);
        goodsName = (TextView) root.findViewById(R.id.tv_store_goods_name);
        goodsParam = (TextView) root.findViewById(R.id.tv_store_goods_param);
        comment = (TextView) root.findViewById(R.id.tv_store_comment);
        // This row is the only click target, which onClick checks before acting.
        comment.setOnClickListener(this);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public ViewGroup getRoot() {
        return root;
    }

    public OrderGoodsInfo getOrderGoodsInfo() {
        return orderGoodsInfo;
    }

    public void updateView(String orderId, OrderGoodsInfo orderGoodsInfo) {
        this.orderGoodsInfo = orderGoodsInfo;
        this.orderId = orderId;
        // Uses the 320 size of the thumbnail, larger than the 160 used for after-sale rows.
        StoreUtils.displayImage(activity, orderGoodsInfo.getThumbnail(), CsManager.CS_FILE_SIZE.SIZE_320, goodsIcon);
        goodsName.setText(orderGoodsInfo.getGoodsName());
        goodsParam.setText(orderGoodsInfo.getGoodsAttribute());
        // A flag of 1 means the goods can still be commented on; any other value shows the
        // view-comments style.
        if (orderGoodsInfo.getCommentFlag() == 1) {  // 去评价
            comment.setText(R.string.store_comment);
            comment.setBackgroundResource(R.drawable.store_shopcart_voucher_tag_bg);
            comment.setTextColor(activity.getResources().getColor(R.color.store_order_comment_blue_text_color));
        } else {  // 查看评价
            comment.setText(R.string.store_order_commnent_list_item_look);
            comment.setBackgroundResource(R.drawable.store_selector_common_round_btn_bg);
            comment.setTextColor(activity.getResources().getColor(R.color.store_textColorPrimary));
        }
    }

    @Override
    public void onClick(View v) {
        // Opening the comment form needs both the order id and the goods, while the comment list
        // needs only the goods id.
        if (v == comment) {
            if (orderGoodsInfo.getCommentFlag() == 1) {  // 去评价
                CommentActivity.start(activity, orderId, orderGoodsInfo);
            } else {  // 查看评价
                CommentsListActivity.start(activity, orderGoodsInfo.getGoodsId());
            }
        }
    }
}
