/*
 * Drives one system-message list item that asks the user to accept or refuse a request.
 * setDataAndView first checks the message's OPKEY extra: a stored outcome is shown as a notice,
 * and otherwise the subclass's doSysMsgOperation sets up the item. A click runs doAgree or
 * doRefuse on the network scheduler. Back on the main thread it closes the pending dialog, records
 * a successful or known-error outcome under OPKEY, refreshes the view and toasts the subclass's
 * getInfo text.
 */
package com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.util.ExceptionUtils;
import com.nd.module_im.sysMsg.ISysMsgActionPresenter;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.message.ISystemMessage;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public abstract class BaseSysMsgItemPresenter implements ISysMsgActionPresenter {

	protected View mView;
	protected Context mContext;
	protected ISystemMessage mSysMsgProcessor;
	
	/**
	 * Extra key on the system message that stores how it was handled; setMessageOperated writes it
	 * and showNoticeIfProcessed reads it back.
	 */
	public static final String OP_KEY = "OPKEY";
	//0：同意，1：同意失败，2：拒绝，3：拒绝失败
	protected final static int AGREE_SUCCESS = 0;
	protected final static int AGREE_FAIL = 1;
	protected final static int REFUSE_SUCCESS = 2;
	protected final static int REFUSE_FAIL = 3;
	
	public BaseSysMsgItemPresenter(Context context, View view, ISystemMessage processor) {
		this.mView = view;
		this.mContext = context;
		this.mSysMsgProcessor = processor;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	@Override
	public void setDataAndView() {
		if (mSysMsgProcessor == null) {
			return;
		}
		if (showNoticeIfProcessed()) {
			return;
		}
		doSysMsgOperation();
	}
	
	/**
	 * Returns true for any non-empty OPKEY value, so setDataAndView skips subclass setup. "0" and
	 * "2" map to the accept and refuse notices, "1" returns without showing anything, and any
	 * other text, such as a stored error message, is shown as it is.
	 */
	private boolean showNoticeIfProcessed() {
		boolean showed = false;
		String op = mSysMsgProcessor.getExtraValue(OP_KEY);
		if(!TextUtils.isEmpty(op)){
			if (op.equals("1")) {
				return true;
			}
			showed = true;
			if (op.equals("0")) {
				mView.setNoticeText(R.string.im_chat_friend_request_accept_text);
			} else if (op.equals("2")) {
				mView.setNoticeText(R.string.im_chat_friend_request_refuse_text);
			} else {
				mView.setNoticeText(op);
			}
			mView.setNoticeVisib(true);
		}
		return showed;
	}

	protected abstract void doSysMsgOperation();
	
	
	/**
	 * 返回值为预定义
	 */
	protected int doAgree() throws IMException, ProxyException {
		return REFUSE_FAIL; //noop
	}

	/**
	 * 返回值为预定义
	 */
	protected int doRefuse() throws IMException, ProxyException {
		return AGREE_FAIL; //noop
	}
	
	@Override
	public void onClick(final android.view.View view) {
		if (!NetWorkUtils.isNetworkAvaiable(view.getContext())) {
			ToastUtils.display(view.getContext(), R.string.im_chat_network_invalid);
		} else {
			final int id = view.getId();
			mView.pendingDialog();
			
			// doAgree and doRefuse run inside this OnSubscribe on the network scheduler, off the
			// main thread, and each Result is delivered on the main thread.
			Observable.create(new Observable.OnSubscribe<Result>() {
				{
					if (Boolean.FALSE) {
						System.out.println(ImAppFix.class);
					}
				}

				@Override
				public void call(Subscriber<? super Result> t) {
					int resultCode = 0;
					String resultMsg = "";
					try {
						if (id == R.id.tvAgree) {
							// Set before the call so that if doAgree throws, the caught exception
							// is reported with AGREE_FAIL rather than 0, which is AGREE_SUCCESS.
							resultCode = AGREE_FAIL;
							resultCode = doAgree();
						} else if (id == R.id.tvRefuse) {
							resultCode = REFUSE_FAIL;
							resultCode = doRefuse();
						} 
						t.onNext(new Result(resultCode, resultMsg));
					} catch (NumberFormatException e) {
						resultMsg = e.getMessage();
						t.onNext(new Result(resultCode, resultMsg));
					} catch (IMException e) {
						resultMsg = e.getMessage();
						t.onNext(new Result(resultCode, resultMsg));
					} catch (ProxyException e) {
						resultMsg = ExceptionUtils.getDisplayMessage(view.getContext(), e);
						t.onNext(new Result(resultCode, resultMsg));
					} finally {
						t.onCompleted();
					}
				}
			})
			.subscribeOn(ImComExecutor.getInstance().getNetScheduler())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new Subscriber<Result>() {
				{
					if (Boolean.FALSE) {
						System.out.println(ImAppFix.class);
					}
				}
	
				@Override
				public void onCompleted() {
					mView.cancelDialog();
				}
	
				@Override
				public void onError(Throwable e) {
					mView.cancelDialog();
				}
	
				@Override
				public void onNext(Result result) {
					mView.cancelDialog();
					String resultMsg = result.mResultMsg;
					if (TextUtils.isEmpty(resultMsg)) {
						resultMsg = "";
					}

					//返回错误信息
					if (resultMsg.equals("该申请可能已被处理") || resultMsg.equals("好友请求不存在")) {
						// These two error texts become the OPKEY value, so the next
						// showNoticeIfProcessed shows the text itself as the notice.
						setMessageOperated(resultMsg);
					}

					switch (result.mResultCode) {
					case AGREE_SUCCESS:
					case REFUSE_SUCCESS:
						// Stores "0" or "2", the values showNoticeIfProcessed maps to notices;
						// failure codes are not stored, so the next bind runs doSysMsgOperation
						// again.
						setMessageOperated(result.mResultCode + "");
						break;
					default:
						break;
					}
					StringBuilder toast = new StringBuilder();
					// Example: a subclass returning "Refused" for code 2 with the message
					// "timeout" gives the toast "Refused(timeout)"; the base getInfo with no
					// message toasts nothing.
					toast.append(getInfo(view.getContext(), result.mResultCode));
					if (!TextUtils.isEmpty(resultMsg)) {
						toast.append('(').append(resultMsg).append(')');
					}
					if (!TextUtils.isEmpty(toast.toString())) {
						mView.toast(toast.toString());
					}
				}
			});

		}
	}

	protected String getInfo(Context context, int resultCode) {
		return "";
	}

	/**
	 * Persists the outcome on the message and asks the view to refresh; does nothing when there is
	 * no message.
	 */
	private void setMessageOperated(String op) {
		if (mSysMsgProcessor != null) {
			mSysMsgProcessor.addExtValue(OP_KEY, op, true);
			mView.notifyData();
		}
	}
	
	public interface View {
		void pendingDialog();
		void cancelDialog();
		void toast(String info);
		
		void setOperationVisib(boolean visib);
		void setNoticeVisib(boolean visib);
		
		void setNoticeText(@StringRes int resId);
		void setNoticeText(String info);
		
		void notifyData();
	}
	
	/**
	 * Carries the code and error text, empty when doAgree or doRefuse returned normally, from the
	 * network thread to onNext.
	 */
	private static class Result {
		int mResultCode;
		String mResultMsg;
		
		Result(int resultCode, String resultMsg) {
			this.mResultCode = resultCode;
			this.mResultMsg = resultMsg;
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}
	}
}
