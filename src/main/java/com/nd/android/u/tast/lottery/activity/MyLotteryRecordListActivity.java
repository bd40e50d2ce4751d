/*
 * Shows lottery records in a pull-to-refresh list that loads them a page at a time. Each load runs
 * a LoadRecordsTask, which fetches one page from the record service and parses each record's
 * delivery JSON in the background. On the UI thread it then either builds a new adapter or appends
 * to the existing one. The offset field carries the paging state between tasks: pull-down and
 * normal loads reset it to zero, and each successful page advances it by the number of records
 * returned. Results from other screens arrive in onActivityResult, which patches a delivery
 * address over the network or hands the data to the adapter or to the open award dialog.
 */
package com.nd.android.u.tast.lottery.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.android.lottery.sdk.LotteryManager;
import com.nd.android.lottery.sdk.bean.AddressInfo;
import com.nd.android.lottery.sdk.bean.DeliveryInfo;
import com.nd.android.lottery.sdk.bean.DeliveryInfoAward;
import com.nd.android.lottery.sdk.bean.LotteryRecord;
import com.nd.android.lottery.sdk.bean.LotteryRecordGroup;
import com.nd.android.lottery.sdk.bean.Prize;
import com.nd.android.u.tast.lottery.adapter.LotteryRecordAdapter;
import com.nd.android.u.tast.lottery.command.CommandCallback2;
import com.nd.android.u.tast.lottery.command.NetworkException;
import com.nd.android.u.tast.lottery.common.LotteryRecordProvider;
import com.nd.android.u.tast.lottery.util.DaoErrorHandler;
import com.nd.android.u.tast.lottery.util.LotteryUtils;
import com.nd.android.u.tast.lottery.util.ToastUtils2;
import com.nd.android.u.tast.lottery.view.FillInAwardInformationDialog;
import com.nd.android.u.tast.lottery.view.LoadDataProgressDialog;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.frame.command.RequestCommand;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.trade.sdk.address.bean.AwardInformation;

import java.util.HashMap;
import java.util.List;

public class MyLotteryRecordListActivity extends LotteryBaseActivity {
	private PullToRefreshListView refreshListView;
	private ListView listView;
	private RelativeLayout emptyLayout;
	private LinearLayout listLayout;

	private LotteryRecordAdapter recordAdapter;
	private LoadDataProgressDialog loadingDialog;

	/**
	 * Number of records loaded so far, passed as the start of the next page request.
	 */
	private int offset = 0;
	/**
	 * Number of records requested per page.
	 */
	private int pageSize = 20;
	/**
	 * Award dialog opened from the pick-prize callback, kept so that request codes 20 to 25 can be
	 * forwarded to it; null until a prize is picked.
	 */
	protected FillInAwardInformationDialog awardInfoDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lottery_list);
		initViews();
	}

	private void initViews() {
		loadingDialog = new LoadDataProgressDialog(this);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true && !hideHomeAsUp);
		getSupportActionBar().setTitle(R.string.lot_my_lottery_record);

		refreshListView = (PullToRefreshListView) findViewById(R.id.record_list_view);
		// BOTH enables pull-down, which reloads from the start, and pull-up, which fetches the
		// next page; getLoadingLayoutProxy(false, true) gives a custom label to the end indicator
		// only.
		refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		ILoadingLayout proxy = refreshListView.getLoadingLayoutProxy(false, true);
		proxy.setPullLabel(getString(R.string.lot_pull_up_to_load_more));
		refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadRecords(LoadType.PULL_DOWN);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadRecords(LoadType.PULL_UP);
			}

		});
		listView = refreshListView.getRefreshableView();

		emptyLayout = (RelativeLayout) findViewById(R.id.layout_msg);
		listLayout = (LinearLayout) findViewById(R.id.layout_listview);

		// The first load uses NORMAL, so it shows a blocking progress dialog instead of the pull
		// indicator.
		loadRecords(LoadType.NORMAL);
	}

	@Override
	public boolean onSupportNavigateUp() {
		finish();
		return true;
	}

	public enum LoadType {
		PULL_DOWN, PULL_UP, NORMAL;
	};

	/**
	 * Each call starts a separate task, and every task reads and writes the activity's offset.
	 */
	public void loadRecords(LoadType loadType) {
		LoadRecordsTask task = new LoadRecordsTask(loadType);
		task.execute();
	}

	private class LoadRecordsTask extends AsyncTask<Object, Object, LotteryRecordGroup> {
		private LoadType loadType;
		/**
		 * Stays true unless doInBackground catches an exception, which also sets errorMessage.
		 */
		private boolean success = true;
		private String errorMessage;
		private ProgressDialog progressDialog;

		public LoadRecordsTask(LoadType loadType) {
			super();
			this.loadType = loadType;
		}

		@Override
		protected void onPreExecute() {
			// Without a network connection the task is cancelled here, and AsyncTask then skips
			// onPostExecute for it.
			if (LotteryUtils.isNetworkAvailable(MyLotteryRecordListActivity.this)) {
				if (loadType == LoadType.PULL_UP) {

				} else {
					// Pull-down and normal loads start again from the first page and set the mode
					// back to BOTH.
					offset = 0;
					refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
					if (loadType == LoadType.NORMAL) {
						// The dialog is indeterminate and cancelable, because both trailing
						// arguments are true.
						progressDialog = ProgressDialog
								.show(MyLotteryRecordListActivity.this, "",
										MyLotteryRecordListActivity.this
												.getString(R.string.lot_get_data_waiting),
										true, true);
					}
				}
			} else {
				ToastUtils2.showToast(MyLotteryRecordListActivity.this,
						MyLotteryRecordListActivity.this.getString(R.string.lot_network_error));
				// A pull gesture leaves the list in its refreshing state, so it is ended here, or
				// the indicator would keep spinning.
				if (loadType == LoadType.PULL_DOWN || loadType == LoadType.PULL_UP) {
					refreshListView.onRefreshComplete();
				}
				cancel(true);
			}
		}

		@Override
		protected LotteryRecordGroup doInBackground(Object... arg0) {
			LotteryRecordGroup recordGroup = null;
			try {
				// Asks for pageSize records starting at the current offset.
				recordGroup = LotteryRecordProvider.getInstance().getRecordService()
						.getRecordGroup(offset, pageSize, 0);
				if (recordGroup != null) {
					List<LotteryRecord> records = recordGroup.getItems();
					// A record of type 7 has its delivery JSON parsed into a DeliveryInfoAward,
					// and any other record into a DeliveryInfo; a record with empty delivery gets
					// neither.
					for (LotteryRecord lotteryRecord : records) {
						String deliveryJson = lotteryRecord.getDelivery();
						if (!TextUtils.isEmpty(deliveryJson)) {
							if (lotteryRecord.getType() == 7) {
								DeliveryInfoAward deliveryInfo = ClientResourceUtils.stringToObj(
										deliveryJson, DeliveryInfoAward.class);
								lotteryRecord.setDeliveryInfoAward(deliveryInfo);
							} else {
								DeliveryInfo deliveryInfo = ClientResourceUtils.stringToObj(
										deliveryJson, DeliveryInfo.class);
								lotteryRecord.setDeliveryInfo(deliveryInfo);
							}
						}
					}
				}
			} catch (DaoException e) {
				// DaoException messages come from DaoErrorHandler, while any other exception gets
				// the generic connection-failure text. Both paths clear the result so that
				// onPostExecute shows the toast.
				DaoErrorHandler errorHandler = new DaoErrorHandler(e);
 				errorMessage = errorHandler.getErrorMessage(MyLotteryRecordListActivity.this);
				success = false;
				Logger.e(MyLotteryRecordListActivity.class, e.getMessage());
				recordGroup = null;
			} catch (Exception e) {
				errorMessage = MyLotteryRecordListActivity.this.getString(R.string.lot_connection_fail);
				success = false;
				Logger.e(MyLotteryRecordListActivity.class, e.getMessage());
				recordGroup = null;
			}
			return recordGroup;
		}

		@Override
		protected void onPostExecute(LotteryRecordGroup recordGroup) {
			// A NORMAL load closes its dialog, but only while the activity is still alive; pull
			// loads end the refresh indicator instead.
			if (loadType == LoadType.NORMAL) {
				if (progressDialog != null && progressDialog.isShowing() && !MyLotteryRecordListActivity.this.isFinishing()
						&& !isDestroyed()) {
					progressDialog.dismiss();
				}
			} else {
				refreshListView.onRefreshComplete();
			}

			if (success && recordGroup != null) {
				List<LotteryRecord> recordList = recordGroup.getItems();
				int lotteryRecordCount = recordList == null ? 0 : recordList.size();
				// For example, a first page of 20 sets offset to 20, and a pull-up returning 5
				// makes it 25. A pull-up returning none leaves it at 20 and shows the no-more-data
				// toast.
				offset = offset + lotteryRecordCount;
				// Zero after the addition means no record has been loaded, so the empty layout
				// replaces the list.
				if (offset == 0) {
					emptyLayout.setVisibility(View.VISIBLE);
					listLayout.setVisibility(View.GONE);
				} else {
					if (listLayout.getVisibility() != View.VISIBLE) {
						emptyLayout.setVisibility(View.GONE);
						listLayout.setVisibility(View.VISIBLE);
					}

					// Pull-up adds the page to the current adapter; every other load type rebuilds
					// the adapter from this page alone.
					if (loadType == LoadType.PULL_UP) {
						if (recordList == null || recordList.isEmpty()) {
							ToastUtils2.showToast(MyLotteryRecordListActivity.this,
									MyLotteryRecordListActivity.this.getString(R.string.lot_nomore_data));
						} else {
							recordAdapter.appendRecords(recordList);
						}
					} else {
						// The listener opens the award dialog for the picked prize. A chosen
						// delivery is written back into that record through the adapter, and a
						// cancel only refreshes the record.
						recordAdapter = new LotteryRecordAdapter(MyLotteryRecordListActivity.this,
								recordList, new LotteryRecordAdapter.RecordAdapterListener() {

									@Override
									public void onPickPrize(
											AwardInformation awardInformation,
											final LotteryRecord record, Long prizeId,
											View pickPrizeButton) {
										awardInfoDialog = LotteryUtils
												.showAwardInfoDialog(
														awardInformation,
														MyLotteryRecordListActivity.this, prizeId,
														pickPrizeButton, new LotteryUtils.DeliveryInfoListener() {

															@Override
															public void onDeliveryInfoSelected(
																	DeliveryInfoAward deliveryInfo) {
																recordAdapter
																		.updateDeliveryInfoAward(
																				record, deliveryInfo);
															}

															@Override
															public void onDeliveryInfoCancelled() {
																recordAdapter.refreshRecord(record);
															}
														});

									}
								});

						listView.setAdapter(recordAdapter);
					}
				}
			} else {
				// Any failure, including a successful call that returned no group, shows
				// errorMessage.
				ToastUtils2.showToast(MyLotteryRecordListActivity.this, errorMessage);
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Requests 1, 200 and 201 report their result to recordAdapter, and are dropped while no
		// page has been loaded. Requests 20 to 25 are passed to the open award dialog, if there is
		// one.
		if (resultCode == Activity.RESULT_OK) {
			// The selected consignee map has the keys consignee, mobile and address. It becomes
			// the new address of the record the adapter reports as selected and is sent to the
			// server.
			if (requestCode == 1 && data != null && recordAdapter != null) {
				@SuppressWarnings("unchecked")
				HashMap<String, Object> addressHashMap = (HashMap<String, Object>) data
						.getSerializableExtra("consignee.info.selected");
				if (addressHashMap != null) {
					AddressInfo addressInfo = new AddressInfo();
					addressInfo.setConsignee((String) addressHashMap.get("consignee"));
					addressInfo.setMobile((String) addressHashMap.get("mobile"));
					addressInfo.setFullAddress((String) addressHashMap.get("address"));
					patchDeliveryInfo(recordAdapter.getSelectedId(), addressInfo);
				}
			} else if (requestCode == 200 && data != null && recordAdapter != null) {
				// The record and prize extras go straight to the adapter, and the mailing flag
				// defaults to false when absent.
				LotteryRecord record = (LotteryRecord) data.getSerializableExtra("lottertRecord");
				Prize prize = (Prize) data.getSerializableExtra("prize");
				boolean isChooseMailing = data.getBooleanExtra("isChooseMailing", false);
				recordAdapter.applyPrize(record, prize, isChooseMailing);
			} else if (requestCode == 201 && data != null && recordAdapter != null) {
				AddressInfo address = null;
				// The address extra is used only if it is an AddressInfo, otherwise null is
				// passed; the id defaults to 0.
				if (data.getSerializableExtra("address") instanceof AddressInfo) {
					address = (AddressInfo) data.getSerializableExtra("address");
				}
				long deliveryId = data.getLongExtra("id", 0);
				recordAdapter.applyAddress(deliveryId, address);
			}else if (requestCode >= 20 && requestCode <= 25 && data != null) {
				if(awardInfoDialog != null){
					awardInfoDialog.onActivityResultAfterContactObt(data, requestCode);
				}
			}
		}
	}

	/**
	 * Blocks the screen with loadingDialog, sends the address as a delivery map for record id, and
	 * updates the adapter's copy only on success. Both callbacks unlock the dialog.
	 */
	private void patchDeliveryInfo(final long id, final AddressInfo addressInfo) {
		loadingDialog.lockLoadData_Block("");
		LotteryUtils.executeCommand(new RequestCommand<Boolean>() {

			@Override
			public Boolean execute() throws Exception {
				HashMap<String, Object> data = LotteryUtils.buildDeliveryMap(addressInfo);
				LotteryManager.INSTANCE.getLotteryService().patchLotteryRecordDeliveryInfo(id,
						data);
				// Reaching this return means the patch call did not throw; a thrown exception goes
				// to onException instead.
				return true;
			}

		}, new CommandCallback2<Boolean>(this) {

			@Override
			public void onSuccess(Boolean result) {
				loadingDialog.unLockLoadData_Block();
				if (result) {
					recordAdapter.updateAddress(id, addressInfo);
				}
			}

			@Override
			public void onException(Exception exception) {
				loadingDialog.unLockLoadData_Block();
				// A network error shows its own message and a DaoException is shown through
				// DaoErrorHandler; any other exception is only logged.
				if (exception instanceof NetworkException) {
					ToastUtils2.showToast(MyLotteryRecordListActivity.this, exception.getMessage());
				} else if (exception instanceof DaoException) {
					new DaoErrorHandler((DaoException) exception).showError(MyLotteryRecordListActivity.this);
				}
				Logger.e(LotteryResultActivity.class, exception.getMessage());
			}
		});
	}
}
