/*
 * Shows a QR code and an order summary so that someone else can pay the order. onCreate binds the
 * views, takes the order id and source component id from the saved state or the launching intent,
 * and then loadContent starts three independent jobs: loading the current user's avatar, building
 * the QR bitmap through the "qrcode_encode" event, and querying the order detail. When the order
 * detail arrives, the price text is set. A currency-code query then rewrites that same text with a
 * prefix or unit, so the price shown depends on both replies arriving in that order.
 */
package com.nd.sdp.android.ndpayment.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.android.ndpayment.request.PaymentRequests;
import com.nd.sdp.android.ndpayment.entity.PaymentOrderDetail;
import com.nd.sdp.android.ndpayment.util.ErrorToast;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.dao.StarCommandHelper;
import com.nd.sdp.star.starmodule.dao.StarRequest;
import com.nd.sdp.walletpaycommon.cmd.WalletPaymentHttpCallback;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 2维码付款界面
 */
public class PaymentQrCodeActivity extends BaseActivity{
	/**
	 * Read under "order_id" and written back in onSaveInstanceState so that it survives
	 * recreation. It stays null if neither bundle exists.
	 */
	private String orderId;	// 订单号
	private String srcCmpId; // 支付请求来源

	private ImageView avatarView = null; // 本人头像
	private TextView priceView = null; // 支付价格
	private TextView commodityNameView = null; // 支付商品名
	private ImageView qrCodeView = null; // 二维码

	public PaymentQrCodeActivity() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payment_qrcode_activity);
		setToolbarTitle(R.string.module_ndpayment_qrcode_title);
		setupNavigation();
		avatarView = (ImageView) findView(R.id.payment_qrcode_avatar);
		priceView = (TextView) findView(R.id.payment_qr_code_price);
		commodityNameView = (TextView) findView(R.id.payment_qr_code_commodity_name);
		qrCodeView = (ImageView) findView(R.id.qrcode);
		// A saved state takes priority over the intent, so a recreated page keeps the values it
		// saved. Missing keys fall back to an empty string.
		if (savedInstanceState != null) {
			restoreArguments(savedInstanceState);
		} else {
			restoreArguments(getIntent().getExtras());
		}
		// Must run after restoreArguments, because the QR content and the order query both read
		// orderId and srcCmpId.
		loadContent();
		setTitle(null);
	}

	private void restoreArguments(Bundle bundle) {
		if (bundle != null) {
			orderId = bundle.getString("order_id", "");
			srcCmpId = bundle.getString("src_cmp_id", "");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("order_id", orderId);
		outState.putString("src_cmp_id", srcCmpId);
	}

	/**
	 * 页面显示
	 */
	private void loadContent() {
		// 用户头像加载
		NDAvatarLoader.with(this).uid(UCManager.getInstance().getCurrentUserId()).noCircle().into(avatarView);
		// 生成2维码
		StarCommandHelper.doCommand(new StarRequest() {
			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			@Override
			public Object execute() throws Exception {
				return buildQrCode();
			}
			
			// Puts the order id and source id into a URL query string and fires the event
			// synchronously. It returns the first "image" value among the returned tables that is
			// a Bitmap. Null tables and non-bitmap values are skipped, and the method returns null
			// if nothing matches.
			public Bitmap buildQrCode() throws Exception {
				// 通过 qrcode_encode 事件生成二维码
				MapScriptable map = new MapScriptable();
				StringBuilder sb = new StringBuilder();
				sb.append("http://im.payhost.example/s/payment/?").append("order_id=").append(orderId).append("&src_cmp_id=").append(srcCmpId);
				map.put("content", sb.toString());
				MapScriptable[] tables = AppFactory.instance().triggerEventSync(PaymentQrCodeActivity.this, "qrcode_encode", map);
				if (tables != null && tables.length > 0) {
					for (MapScriptable table : tables) {
						if (table == null) {
							continue;
						}
						if (table.get("image") instanceof Bitmap) {
							return (Bitmap) table.get("image");
						}
					}
				}
				return null;
			}
		}, new StarCallBack() {
			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			@Override
			public void onSuccess(Object t) {
				showQrCode((Bitmap) t);
			}

			public void showQrCode(Bitmap result) {
				// A null result, meaning no handler returned an image, leaves the QR view
				// unchanged.
				if (result != null) {
					qrCodeView.setImageBitmap(result);
				}
			}
		});
		// 订单信息获取
		PaymentRequests.queryOrderDetail(orderId, new WalletPaymentHttpCallback() {
			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			@Override
			public void onHttpSuccess(Object result) {
				showOrderDetail((PaymentOrderDetail) result);
			}

			public void showOrderDetail(PaymentOrderDetail result) {
				// With no general section, neither price nor name is shown and the currency step
				// never starts.
				if (result.getGeneral() != null) {
					priceView.setText(result.getGeneral().getAmount());
					commodityNameView.setText(result.getGeneral().getSubject());
					// 货币编码,应用币种前缀
					applyCurrencyPrefix(result.getGeneral().getCurrency());
				}
			}

			@Override
			public void onHttpFail(Exception ex) {
				ex.printStackTrace();
				// Unlike a failure of the currency lookup, a failure of the order query is shown
				// to the user as a toast.
				ErrorToast.showErrorToast(PaymentQrCodeActivity.this, ex);
			}
		});
	}

	// 货币前缀显示
	private void applyCurrencyPrefix(final String strCurrencyCode) {
		// An empty or null currency code skips the lookup, and the price stays as the raw amount.
		if (!TextUtils.isEmpty(strCurrencyCode)) {
			// 获取币种编码列表
			PaymentRequests.queryCurrencyCodes("", "", new WalletPaymentHttpCallback() {
				{
					if (Boolean.FALSE) {
						System.out.println(ImAppFix.class);
					}
				}

				@Override
				public void onHttpSuccess(Object result) {
					parseCurrencies((String) result);
				}

				public void parseCurrencies(String result) {
					try {
						JSONObject jsonResp = new JSONObject(result);
						JSONArray jsonArrays = jsonResp
								.getJSONArray("currencies");
						final int len = jsonArrays.length();
						for (int index = 0; index < len; index++) {
							JSONObject jsonMemo = jsonArrays.getJSONObject(index);
							// Every entry whose code matches is applied to the current price text.
							// For example, amount "10.00" with prefix "$" becomes "$10.00"; with
							// an empty prefix and unit "CNY" it becomes "10.00 CNY".
							if (strCurrencyCode
									.equals(jsonMemo
											.optString("code"))) {
								// 无前缀时追加单位，否则添加前缀
								if (TextUtils
										.isEmpty(jsonMemo
												.optString("prefix"))) {
									priceView.setText(priceView.getText() + " "
											+ jsonMemo.optString("unit"));
								} else {
									priceView.setText(jsonMemo
											.optString("prefix")
											+ priceView.getText().toString());
								}
							}
						}
					} catch (JSONException e) {
						// A malformed reply or a missing "currencies" array stops the loop.
						// Changes already applied stay, and the error is only printed.
						e.printStackTrace();
					}
				}

				@Override
				public void onHttpFail(Exception ex) {
					// Only logged; the price stays without a prefix or unit.
					ex.printStackTrace();
				}
			});
		}
	}
}
