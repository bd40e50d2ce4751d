/*
 * Builds a vertical list of per-goods order rows for one order group and, when the group holds a
 * physical item and no recharge item, appends a delivery-method row that opens a pickup dialog.
 * setData must run first: it sets the pickup type, fills itemViews and decides isShowPickUpLayout,
 * which gates every later ship-fee and self-pickup update. The dialog reports the buyer's choice
 * through onPickupChange, which refreshes the row text and posts a bus event. Order totals,
 * voucher counts and the order post beans are all gathered by walking itemViews in the order the
 * goods arrived.
 */
package com.nd.android.store.view.itemview;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.store.businiss.WalletConfigManager;
import com.nd.android.store.util.EventTracker;
import com.nd.android.store.util.PriceCalculator;
import com.nd.android.store.view.bean.GoodForOrderGroupInfo;
import com.nd.android.store.view.bean.GoodForOrderInfo;
import com.nd.android.store.view.dialog.StoreOrderConfirmPickupDialog;
import com.nd.android.storesdk.bean.recharge.RechargeItemAdditionInfo;
import com.nd.android.storesdk.bean.selftakes.SelfTakesInfo;
import com.nd.android.storesdk.bean.selftakes.SelfTakesLastInfo;
import com.nd.android.storesdk.dao.bean.OrderPostBean;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.List;

public class GoodsOrderListView extends LinearLayout implements StoreOrderConfirmPickupDialog.PickupChangeListener {

	private static final String TAG = "GoodsOrderListView";
	/**
	 * Callback for the host screen; nothing in this class calls either method.
	 */
	public static interface GoodsOrderListViewListener {
		void doLockLoadDataByBlock();
		void doUnLockLoadDataByBlock();
	}

    private GoodsOrderListViewListener goodsOrderListViewListener;
	private List<GoodForOrderInfo> data = new ArrayList<>();
	/**
	 * One row per entry of data, in the same order, so bean creation and totals follow the goods
	 * list order.
	 */
	private List<GoodsOrderItemView> itemViews = new ArrayList<>();
    /**
     * Decided once in setData; when false, no pickup row exists, mStorePickup stays null and the
     * ship-fee and self-pickup updates are ignored.
     */
    private boolean isShowPickUpLayout;
	private GoodForOrderGroupInfo mGoodForOrderGroupInfo;

	// pickup types: 0 = express, 1 = self pickup, 2 = both
	private int mPickupType;
	/**
	 * The delivery way currently chosen, 0 or 1; it starts as mPickupType, except that type 2
	 * starts on express.
	 */
	private int mCurPickupType;
	/**
	 * A negative value means no fee has been received yet; getShipFee then returns 0 and the row
	 * shows the bare express label.
	 */
	private double mShipFee = -1;
	private Activity mActivity;
	private TextView mStorePickup;
	private StoreOrderConfirmPickupDialog storeOrderConfirmPickupDialog;
	private SelfTakesInfo mSelfTakesInfo;

	public GoodsOrderListView(final Context context) {
		super(context);
		init();
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public GoodsOrderListView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public GoodsOrderListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init(){
		mActivity = StyleUtils.contextWrapperToActivity(getContext());
		setOrientation(VERTICAL);
		storeOrderConfirmPickupDialog = new StoreOrderConfirmPickupDialog(mActivity, this);
	}

	public void setGoodsOrderListViewListener(GoodsOrderListViewListener goodsOrderListViewListener){
		this.goodsOrderListViewListener = goodsOrderListViewListener;
	}

	public GoodForOrderGroupInfo getGoodForOrderGroupInfo() {
		return mGoodForOrderGroupInfo;
	}

	/**
	 * An item counts as physical unless isVirtual; one recharge item is enough to hide the pickup
	 * row even when other goods are physical.
	 */
	public void setData(final GoodForOrderGroupInfo groupInfo, final int fromType, boolean isPickupVisible, String groupUsername ){
		mGoodForOrderGroupInfo = groupInfo;
		mPickupType = mGoodForOrderGroupInfo.getPickupType();
		mCurPickupType = mPickupType;
		if (mPickupType == 2) {
			mCurPickupType = 0;
		}

		data = mGoodForOrderGroupInfo.getGoodForOrderInfoList();
		boolean isAllVirtual = true;
		boolean isRecharge = false;
		for (GoodForOrderInfo goodForOrderInfo : data) {
			GoodsOrderItemView goodsOrderItemView = new GoodsOrderItemView(mActivity, fromType, isPickupVisible);

            goodsOrderItemView.setGoodForOrderInfo(goodForOrderInfo);
            addView(goodsOrderItemView);
			itemViews.add(goodsOrderItemView);

			if (!goodForOrderInfo.getGoodsDetailInfo().isVirtual()) {
				isAllVirtual = false;
			}

			if (goodForOrderInfo.getGoodsDetailInfo().isRecharge()) {
				isRecharge = true;
			}

		}

		isShowPickUpLayout = (!isAllVirtual) && (!isRecharge);
		if (isShowPickUpLayout) {
			// Attaches the pickup row below the goods rows, since it is inflated after the loop
			// has added them.
			LayoutInflater.from(getContext()).inflate(R.layout.store_activity_order_confirm_pickup_type, this, true);
			View rlStorePickup = findViewById(R.id.rl_store_pickup);

			mStorePickup = (TextView) findViewById(R.id.store_pickup);
			mStorePickup.setText(mCurPickupType == 1 ? R.string.store_ship_way_self : R.string.store_ship_way_express);
			rlStorePickup.setOnClickListener(new OnClickListener() {
				{
					if (Boolean.FALSE) {
						System.out.println(ImAppFix.class);
					}
				}

				@Override
				public void onClick(View v) {
					EventTracker.instance().trackEvent(getContext(), "market-app001004004");
					// The dialog opens for pickup types 0, 1 and 2; for any other value a click
					// only records the tracking event.
					if (mPickupType == 1 || mPickupType == 2) {
						storeOrderConfirmPickupDialog.showPickupDialog(mPickupType, mCurPickupType, groupInfo.getGroupId(), groupInfo.getSelfIds());
					} else {
						if (mPickupType == 0) {
							storeOrderConfirmPickupDialog.showPickupDialog(mPickupType, mCurPickupType, groupInfo.getGroupId(), groupInfo.getSelfIds());
						}
					}
				}
			});

		}

    }

    public int getCurPickupType() {
		return mCurPickupType;
	}

	/**
	 * Applies the buyer's last self-pickup choice only when that pickup point belongs to this
	 * group, for example a group whose self ids hold just "A" ignores a last pickup at "B";
	 * setData must have run, since the group info is read here.
	 */
	public void setSelfTakesLastInfo(SelfTakesLastInfo selfTakesLastInfo) {
		if (mGoodForOrderGroupInfo.getSelfIds().contains(selfTakesLastInfo.getSelfTake().getId())) {
			updateSelfUser(selfTakesLastInfo.getUserName(), selfTakesLastInfo.getPhoneNo());
			updateSelfTakesInfo(selfTakesLastInfo.getSelfTake());
		}
	}

	/**
	 * 构建OrderPostBean
	 * @param isGiving 充值商品是否赠送他人
	 * @param giftReceiver 赠送对象，用户name
	 * @param giftRemark 赠送留言
	 */
	public List<OrderPostBean> createOrderPostBeanList(boolean isGiving, String giftReceiver, String giftRemark, List<RechargeItemAdditionInfo> additionList2OrderInfo){

		List<OrderPostBean> orderPostBeanList = new ArrayList<>();
		for (GoodsOrderItemView itemView:itemViews) {
			OrderPostBean orderPostBean = itemView.createOrderPostBean();
			if (isGiving) {
				orderPostBean.setGiftReceiver(giftReceiver);
				orderPostBean.setGiftRemark(giftRemark);
			}

			//设置充值Addition
			if (!additionList2OrderInfo.isEmpty()) {
				try {
					orderPostBean.setAddition(ClientResourceUtils.turnObjectToJsonParams(additionList2OrderInfo));
				} catch (ResourceException e) {
					Logger.e(TAG, e.getMessage());
				}
			}
			orderPostBeanList.add(orderPostBean);
		}
		return orderPostBeanList;
	}

	/**
	 * Only for the CHANNEL_EMONEY pay type, the goods total without shipping is rounded to a whole
	 * number, so 12.5 gives 13 and 12.4 gives 12; any other pay type gives 0.
	 */
	public int getTokenMoney(String chosenPayType) {
		return "CHANNEL_EMONEY".equals(chosenPayType)
				? (int) Math.round(getGoodsAmount())
				: 0;
	}

	/**
	 * Adds each row's money through PriceCalculator.add starting at 0, so an empty group totals 0.
	 */
	public double getGoodsAmount(){
		double amount = 0;
		for (GoodsOrderItemView itemView:itemViews) {
			amount = PriceCalculator.add(amount, itemView.getMoney());
		}
		return amount;
	}

	/**
	 * Shipping counts only for express with a received fee: a fee of 8.0 under express gives 8.0,
	 * while self pickup or a fee still at -1 gives 0.
	 */
	public double getShipFee() {
		double sendMoney = 0;
		if (mCurPickupType != 1 && mShipFee >= 0) {
			sendMoney = mShipFee;
		}
		return sendMoney;
	}

	public int getVoucherNum(){
		int voucherNum = 0;
		for (GoodsOrderItemView itemView:itemViews) {
			voucherNum += itemView.getVoucherNum();
		}
		return voucherNum;
	}

	public void updateSelfUser(String userName, String phoneNum){
		storeOrderConfirmPickupDialog.updateSelfUser(userName, phoneNum);
	}

	/**
	 * Stores the pickup point, rewrites the row and passes the point on to the dialog so both show
	 * the same choice.
	 */
	public void updateSelfTakesInfo(SelfTakesInfo selfTakesInfo) {
		if (isShowPickUpLayout) {
			mSelfTakesInfo = selfTakesInfo;
			updatePickupLayout();
			storeOrderConfirmPickupDialog.updateSelfTakesInfo(selfTakesInfo);
		}
	}

	public void updateShipFee(double shipFee){
		if (isShowPickUpLayout) {
			mShipFee = shipFee;
			updatePickupLayout();
			// The label is built for the current delivery way, so while self pickup is chosen the
			// dialog receives the bare express label without the fee.
			storeOrderConfirmPickupDialog.updateShipFee(createShipFeeStr(mShipFee));
		}
	}

	private void updatePickupLayout(){
		if(isShowPickUpLayout) {
			// Any value other than 0 or 1 leaves the row text as it was.
			if (mCurPickupType == 0) {
				mStorePickup.setText(createShipFeeStr(mShipFee));
			} else if(mCurPickupType == 1) {
				if (mSelfTakesInfo == null) {
					mStorePickup.setText(R.string.store_ship_way_self);
				} else {
					// With a known pickup point the row reads the self-pickup label followed by
					// the address in brackets.
					StringBuffer shipWay = new StringBuffer(mActivity.getString(R.string.store_ship_way_self))
							.append("(").append(mSelfTakesInfo.getAddress())
							.append(")");
					mStorePickup.setText(shipWay.toString());
				}
			}
		}
	}

	/**
	 * A fee of 0 gives the express label plus the free-shipping text in brackets; a fee of 5 gives
	 * the express label plus the CHANNEL_CASH prefix and the price formatted by
	 * store_price_format; a negative fee or self pickup gives the plain express label.
	 */
	private String createShipFeeStr(double shipFee) {
		String shipFeeStr;
		if (shipFee >= 0 && mCurPickupType == 0) {
			StringBuffer sb = new StringBuffer(mActivity.getString(R.string.store_ship_way_express));
			sb.append("(");
			if (shipFee == 0) {
				sb.append(mActivity.getString(R.string.store_free_shipping));
			} else {
				sb.append(WalletConfigManager.getInstance().getPrefix("CHANNEL_CASH")).append(" ");
				sb.append(String.format(mActivity.getString(R.string.store_price_format), shipFee));
			}
			sb.append(")");
			shipFeeStr = sb.toString();
		}else{
			shipFeeStr = mActivity.getString(R.string.store_ship_way_express);
		}
		return shipFeeStr;
	}

	/**
	 * The self-pickup point, name and phone are held by the dialog, so these getters read its
	 * state rather than this view's.
	 */
	public String getSelfTakeInfoId(){
		return storeOrderConfirmPickupDialog.getSelfTakeInfoId();
	}

	public String getSelfTakeUserName(){
		return storeOrderConfirmPickupDialog.getSelfTakeUserName();
	}

	public String getSelfTakePhoneNo(){
		return storeOrderConfirmPickupDialog.getSelfTakePhoneNo();
	}

	@Override
	public void onPickupChange(int curPickupType) {
		this.mCurPickupType = curPickupType;
		updatePickupLayout();
		EventBus.postEvent("store_order_pickup_change", curPickupType);
	}
}
