/*
 * Shows one offline exam room as a full-screen detail view, built from an exam detail and a room
 * detail handed over through the launching intent. afterCreate binds the views, wires the click
 * handlers and then renders once: name, time range, location, an optional score, and a bottom bar
 * chosen from the status code RoomUtil derives from both objects. Depending on that code the bar
 * shows a disabled status label, a QR scan button, a join button, an enrollment button with its
 * info panel, or a voucher menu. The "more" popup leads to a quit confirmation. Join and quit call
 * the offline exam service off the UI thread, broadcast an enrollment-change event and close the
 * screen; their subscriptions live in a composite that onDestroy clears.
 */
package com.nd.ele.android.exp.period.vp.offline.prepare.room.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.common.model.BottomBarMenuItem;
import com.nd.ele.android.exp.common.utils.EnrollUtils;
import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.common.widget.BottomBar;
import com.nd.ele.android.exp.core.base.CommonConfirmDlg;
import com.nd.ele.android.exp.core.common.fragment.ExpResponseBtnFragment;
import com.nd.ele.android.exp.core.common.helper.ComponentHelper;
import com.nd.ele.android.exp.core.common.helper.ExpGoPageHelper;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.common.utils.NumberUtil;
import com.nd.ele.android.exp.core.utils.CmpLaunchUtil;
import com.nd.ele.android.exp.data.config.ExpDataConfig;
import com.nd.ele.android.exp.data.model.period.OfflineExamDetail;
import com.nd.ele.android.exp.data.model.period.OfflineExamRoomDetail;
import com.nd.ele.android.exp.data.model.period.OfflineRoomUser;
import com.nd.ele.android.exp.period.utils.RoomUtil;
import com.nd.ele.android.exp.period.vp.base.PeriodBaseCompatActivity;
import com.nd.ele.android.exp.period.widget.OfflineExamRoomMoreMenu;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.code.Base64Coder;
import com.nd.hy.android.commons.view.util.DialogUtils;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.hy.ele.common.widget.util.FastClickUtils;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class OfflineExamRoomDetailActivity extends PeriodBaseCompatActivity {

    private static final String OFFLINE_EXAM_DETAIL = "offline_exam_detail";
    private static final String OFFLINE_EXAM_ROOM_DETAIL = "offline_exam_room_detail";
    /**
     * initView, join, quit and goMap all dereference this field and the room detail without null
     * checks, so the activity expects both extras to be present.
     */
    @Restore(OFFLINE_EXAM_DETAIL)
    private OfflineExamDetail mOfflineExamDetail;
    @Restore(OFFLINE_EXAM_ROOM_DETAIL)
    private OfflineExamRoomDetail mOfflineExamRoomDetail;
    private RelativeLayout mRlRoot;
    private TextView mTvStatusEnrollCourseFirst;
    private TextView mTvName;
    private TextView mTvMore;
    private TextView mTvTime;
    private TextView mTvGoMap;
    private BottomBar mBottomBar;
    private LinearLayout mLlEnrollInfo;
    private FrameLayout mFlEnrollInfoContainer;
    /**
     * Created in afterCreate before any request can start; join and quit add their subscriptions
     * here so onDestroy can drop them together.
     */
    private CompositeSubscription mSubscriptions;
    private LinearLayout mLlScore;
    private TextView mTvScore;
    private TextView mTvLocation;

    /**
     * Entry point that packs both model objects into the intent under the same keys the fields are
     * restored from.
     */
    public static void launch(Context context, OfflineExamDetail offlineExamDetail,
                              OfflineExamRoomDetail offlineExamRoomDetail) {
        Intent intent = new Intent(context, OfflineExamRoomDetailActivity.class);
        intent.putExtra(OFFLINE_EXAM_DETAIL, offlineExamDetail);
        intent.putExtra(OFFLINE_EXAM_ROOM_DETAIL, offlineExamRoomDetail);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_ped_activity_offline_exam_room_detail;
    }

    @Override
    protected void beforeCreate(Bundle state) {
        super.beforeCreate(state);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    @Override
    protected boolean isNeedOrientation() {
        return false;
    }

    @Override
    protected void afterCreate(Bundle bundle) {
        // Order matters: the subscription holder must exist before any request, and initViews must
        // fill the view fields before initListener and initView dereference them.
        super.afterCreate(bundle);
        mSubscriptions = new CompositeSubscription();
        initViews();
        initListener();
        initView();
    }

    private void initViews() {
        mRlRoot = (RelativeLayout) findView(R.id.rl_root);
        mTvName = (TextView) findView(R.id.tv_name);
        mTvMore = (TextView) findView(R.id.tv_more);
        mTvLocation = (TextView) findView(R.id.tv_detail_location);
        mTvTime = (TextView) findView(R.id.tv_time);
        mTvGoMap = (TextView) findView(R.id.tv_showmap);
        mLlScore = (LinearLayout) findView(R.id.ll_score);
        mTvScore = (TextView) findView(R.id.tv_score);
        mTvStatusEnrollCourseFirst = (TextView) findView(R.id.tv_status_enroll_exam_first);
        mBottomBar = (BottomBar) findView(R.id.bottom_bar);
        mLlEnrollInfo = (LinearLayout) findView(R.id.ll_enroll_info);
        mFlEnrollInfoContainer = (FrameLayout) findView(R.id.fl_enroll_info_container);
    }

    private void initListener() {

        // A tap anywhere on the root closes the screen; the FastClickUtils guard ignores repeated
        // taps in quick succession, as in the other two handlers.
        mRlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtils.isFastClick()) {
                    finish();
                }
            }
        });

        mTvGoMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtils.isFastClick()) {
                    goMap();
                }
            }
        });

        mTvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtils.isFastClick()) {
                    showMoreMenu();
                }
            }
        });

    }

    /**
     * A new popup is built on every tap and dropped down under the "more" text; choosing quit only
     * opens the confirmation dialog, and the request is sent from there.
     */
    private void showMoreMenu() {
        OfflineExamRoomMoreMenu menu = new OfflineExamRoomMoreMenu(this);
        menu.setOnQuitClickListener(new OfflineExamRoomMoreMenu.OnQuitClickListener() {
            @Override
            public void onQuitClick() {
                showQuitDialog(getSupportFragmentManager());
            }
        });
        menu.showAsDropDown(mTvMore);
    }

    private void quit() {
        // The service takes a list of user ids, here holding only the current user's uid.
        List<Long> userIds = new ArrayList<>();
        userIds.add(UCManager.getInstance().getCurrentUser().getUser().getUid());
        Subscription subscription = getDataLayer()
                .getOfflineExamService()
                .removeRoomUser(mOfflineExamDetail.getId(), mOfflineExamRoomDetail.getId(), userIds)
                .subscribeOn(SchedulerProvider.getInstance().io())
                .observeOn(SchedulerProvider.getInstance().ui())
                .subscribe(new Action1<Void>() {
                    // On success the enrollment-change event is broadcast before finishing, so
                    // listeners elsewhere can refresh; on failure an error toast appears and the
                    // screen stays open.
                    @Override
                    public void call(Void aVoid) {
                        ToastUtil.showShort(R.string.ele_exp_ped_quit_room_success);
                        AppFactory.instance().getIApfEvent().triggerEvent(OfflineExamRoomDetailActivity.this,
                                "ELENROLL_STATE_CHANGE", null);
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ErrorHandlerUtil.showErrorToast(throwable);
                    }
                });

        mSubscriptions.add(subscription);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden text takes no layout space.
     */
    private void setTvMoreVisibility(boolean visibility) {
        mTvMore.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    private void initView() {
        String name = mOfflineExamRoomDetail.getName();
        String startTime = mOfflineExamRoomDetail.getStartTime();
        String endTime = mOfflineExamRoomDetail.getEndTime();
        String startTimeStr = TimeUtils.getIsoChinaTime(startTime);
        String endTimeStr = TimeUtils.getIsoChinaTime(endTime);
        String location = mOfflineExamRoomDetail.getLocation();
        String detailLocation = mOfflineExamRoomDetail.getDetailLocation();
        mTvName.setText(name);
        mTvTime.setText(getString(R.string.ele_exp_ped_room_time, startTimeStr, endTimeStr));
        // getString formats a null argument as the text "null", so missing location parts become
        // empty strings first.
        if (location == null) {
            location = "";
        }
        if (detailLocation == null) {
            detailLocation = "";
        }
        mTvLocation.setText(getString(R.string.ele_exp_ped_com_split_space, location, detailLocation));
        int roomStatus = RoomUtil.getRoomStatus(mOfflineExamRoomDetail,
                mOfflineExamDetail);
        // Everything optional is hidden first so each status branch below only turns on what it
        // needs; for example, status 1 shows only the enroll-first text while the bottom bar stays
        // gone.
        mTvStatusEnrollCourseFirst.setVisibility(View.GONE);
        mBottomBar.setVisibility(View.GONE);
        setTvMoreVisibility(false);
        mLlEnrollInfo.setVisibility(View.GONE);
        mLlScore.setVisibility(View.GONE);
        OfflineRoomUser roomUser = mOfflineExamRoomDetail.getRoomUser();
        // The score row appears only when both the room user and its score exist; the score is
        // shown with two decimal places plus the unit string.
        if (roomUser != null) {
            Float score = roomUser.getScore();
            if (score != null) {
                mLlScore.setVisibility(View.VISIBLE);
                mTvScore.setText(NumberUtil.decimalFormatScore(score, 2) + getString(R.string.ele_exp_ped_score_unit));
                Boolean passed = roomUser.getPassed();
                // Uses color20 only when passed is TRUE; false and null both fall to color13, and
                // the null check keeps the Boolean from being unboxed when absent.
                int colorId = (passed != null && passed) ? R.color.ele_exp_color20 : R.color.ele_exp_color13;
                mTvScore.setTextColor(getResources().getColor(colorId));
            }
        }
        // Branches that pass a null listener get a disabled button, because showStatusBtnFragment
        // enables it only when a listener is present. Codes not listed leave the bottom bar
        // hidden.
        switch (roomStatus) {
            case 0:
                showStatusBtnFragment(AppContextUtil.getString(R.string.ele_exp_ped_exam_end), null, null);
                break;
            case 1:
                mTvStatusEnrollCourseFirst.setVisibility(View.VISIBLE);
                break;
            case 2:
                showStatusBtnFragment(AppContextUtil.getString(R.string.ele_exp_ped_scanning_qr), null, new ExpResponseBtnFragment
                        .OnBtnClickListener() {
                    @Override
                    public void onBtnClick() {
                        scan();
                    }
                });
                break;
            case 3:
                // Adds the voucher menu, then picks the label from the room's own status: 0 gives
                // the stand-by label and, if the exam allows quitting, the more menu; 1 gives the
                // ongoing label; any other value leaves only the menu.
                buildVoucherTabMenu();

                switch (mOfflineExamRoomDetail.getRoomStatus()) {
                    case 0:
                        if (mOfflineExamDetail.getIsAllowUserQuit()) {
                            setTvMoreVisibility(true);
                        }

                        showStatusBtnFragment(AppContextUtil.getString(R.string.ele_exp_ped_room_status_stand_by),
                                null, null);
                        break;
                    case 1:
                        showStatusBtnFragment(AppContextUtil.getString(R.string.ele_exp_ped_room_status_ongoing), null, null);
                        break;
                    default:
                        break;
                }
                break;
            case 4:
                // Same label and quit option as room status 0 under code 3, but without the
                // voucher menu.
                if (mOfflineExamDetail.getIsAllowUserQuit()) {
                    setTvMoreVisibility(true);
                }
                showStatusBtnFragment(AppContextUtil.getString(R.string.ele_exp_ped_room_status_stand_by), null, null);
                break;
            case 5:
                showStatusBtnFragment(AppContextUtil.getString(R.string.ele_exp_ped_room_status_ongoing), null, null);
                break;
            case 6:
                // The only branch that shows the enrollment button and the enrollment info panel.
                showEnrollBtn();
                break;
            case 7:
                // The only branch besides code 2 with an enabled button; a tap sends the join
                // request.
                showStatusBtnFragment(AppContextUtil.getString(R.string.ele_exp_ped_join), null, new ExpResponseBtnFragment
                        .OnBtnClickListener() {
                    @Override
                    public void onBtnClick() {
                        join();
                    }
                });
                break;
            default:
                break;
        }

    }

    /**
     * Mirrors quit but calls addRoomUser and shows no success toast; it also broadcasts the
     * enrollment-change event and closes the screen on success.
     */
    private void join() {
        List<Long> userIds = new ArrayList<>();
        userIds.add(UCManager.getInstance().getCurrentUser().getUser().getUid());
        Subscription subscription = getDataLayer()
                .getOfflineExamService()
                .addRoomUser(mOfflineExamDetail.getId(), mOfflineExamRoomDetail.getId(), userIds)
                .subscribeOn(SchedulerProvider.getInstance().io())
                .observeOn(SchedulerProvider.getInstance().ui())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        AppFactory.instance().getIApfEvent().triggerEvent(OfflineExamRoomDetailActivity.this,
                                "ELENROLL_STATE_CHANGE", null);
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ErrorHandlerUtil.showErrorToast(throwable);
                    }
                });

        mSubscriptions.add(subscription);
    }

    private void showQuitDialog(FragmentManager fragmentManager) {
        // The dialog is built lazily through the builder callback and shown under
        // CommonConfirmDlg.TAG.
        DialogUtils.safeShowDialogFragment(fragmentManager, new DialogUtils.IDialogBuilder<CommonConfirmDlg>() {
            @Override
            public CommonConfirmDlg build() {
                return getQuitConfirmDlg();
            }
        }, CommonConfirmDlg.TAG);
    }

    private CommonConfirmDlg getQuitConfirmDlg() {
        final CommonConfirmDlg quitConfirmDlg = new CommonConfirmDlg();
        quitConfirmDlg.setTitle(R.string.ele_exp_ped_alert);
        quitConfirmDlg.setContent(R.string.ele_exp_ped_main_quit_room_alert);
        quitConfirmDlg.setRightBtn(R.string.ele_exp_core_confirm_sure);
        quitConfirmDlg.setLeftBtn(R.string.ele_exp_core_confirm_cancel);
        // The left button only dismisses. The right button dismisses and then starts quit. The
        // single-button callback is left empty because the dialog sets both buttons.
        quitConfirmDlg.setOnBtnClickListener(new CommonConfirmDlg.OnBtnClickListener() {
            @Override
            public void OnSingleClickListener() {

            }

            @Override
            public void OnLeftClickListener() {
                quitConfirmDlg.dismiss();

            }

            @Override
            public void OnRightClickListener() {
                quitConfirmDlg.dismiss();
                quit();
            }
        });
        return quitConfirmDlg;
    }

    private void showStatusBtnFragment(String content, String tip, ExpResponseBtnFragment.OnBtnClickListener listener) {

        // Each call creates a fresh fragment and hands it, with a new transaction, to BottomBar as
        // the right button while the left button is hidden. Every path through initView calls this
        // at most once.
        mBottomBar.setVisibility(View.VISIBLE);
        ExpResponseBtnFragment statusBtnFragment = new ExpResponseBtnFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        mBottomBar.hideLeftBtnView();
        mBottomBar.addRightBtnView(transaction, statusBtnFragment);
        mBottomBar.showRightBtnView();

        // The content, tip and listener are set on the fragment after it is handed to the bar.
        statusBtnFragment.setContent(content);
        statusBtnFragment.setTip(tip);
        statusBtnFragment.setOnClickListener(listener);
        // A null listener leaves the button disabled, which turns plain status labels into
        // non-clickable text.
        statusBtnFragment.setEnabled(listener != null);
    }

    /**
     * Hides both regular buttons. On the first call, when the bar has no enrollment children, it
     * adds the button fragment from EnrollUtils, keyed by room id and this activity's hashCode.
     * Later calls refresh that existing button and show it instead of adding another.
     */
    private void showEnrollBtn() {
        mBottomBar.setVisibility(View.VISIBLE);
        mBottomBar.hideRightBtnView();
        mBottomBar.hideLeftBtnView();
        if (mBottomBar.getEnrollViewChildCount() == 0) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            mBottomBar.addEnrollBtnView(transaction, EnrollUtils.getEnrollNewWholeBtn(this,
                    mOfflineExamRoomDetail.getId(), this.hashCode()));

        } else {
            refreshEnrollBtn();
            mBottomBar.showEnrollBtnView();
        }

        mLlEnrollInfo.setVisibility(View.VISIBLE);
        showEnrollInfoView();
    }

    private void showEnrollInfoView() {
        // The fragment is added only while the container is empty, so repeated calls don't stack
        // copies. If EnrollUtils returns null, the container is still made visible but stays
        // empty.
        if (mFlEnrollInfoContainer.getChildCount() <= 0) {
            Fragment enrollInfoFragment = EnrollUtils.getEnrollInfoNewFragment(OfflineExamRoomDetailActivity.this,
                    mOfflineExamRoomDetail.getId(), OfflineExamRoomDetailActivity.this.hashCode());
            if (enrollInfoFragment != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fl_enroll_info_container, enrollInfoFragment);
                transaction.commit();
            }
        }
        mFlEnrollInfoContainer.setVisibility(View.VISIBLE);
    }

    private void refreshEnrollBtn() {
        // Sends the same room id and hashCode pair used when the button was created, so the
        // refresh event can reach this screen's button.
        MapScriptable param = new MapScriptable();
        param.put("KEY_ELENROLL_UNIT_ID", mOfflineExamRoomDetail.getId());
        param.put("KEY_ELENROLL_TARGET_HASHCODE", hashCode());
        AppFactory.instance().getIApfEvent().triggerEvent(this, "ELENROLL_ENROLL_REFRESH", param);
    }

    private void goMap() {
        // With no gateway URL configured the tap does nothing.
        String host = ExpDataConfig.getInstance().getAttendenceGatewayUrl();
        if (TextUtils.isEmpty(host)) {
            return;
        }
        double lat = mOfflineExamRoomDetail.getLatitude();
        double longitude = mOfflineExamRoomDetail.getLongitude();
        String name = mOfflineExamRoomDetail.getName();
        String location = mOfflineExamRoomDetail.getLocation();
        if (name == null) {
            name = "";
        }
        if (location == null) {
            location = "";
        }

        // For example, latitude 30.5, longitude 120.25, name "Room A" and an empty location give a
        // query of lat=30.5&long=120.25&title=Room+A&content= appended to the host, because
        // URLEncoder turns spaces into plus signs.
        StringBuilder stringBuilder = new StringBuilder(host);
        stringBuilder.append("/").append("h5/sign/map");
        stringBuilder.append("?lat=").append(lat);
        stringBuilder.append("&long=").append(longitude);
        // URLEncoder.encode throws on a null string, so name and location are defaulted above.
        stringBuilder.append("&title=").append(URLEncoder.encode(name));
        stringBuilder.append("&content=").append(URLEncoder.encode(location));
        String url = stringBuilder.toString();

        String webName = getString(R.string.ele_exp_ped_map);
        // The map URL is Base64-encoded so its own ? and & characters travel as one url parameter
        // of the page link; the page name is passed as is.
        ExpGoPageHelper.goPage(this, "cmp://com.nd.sdp.component.elearning-h5/commonweb?name=" + webName + "&url=" + Base64Coder.encodeString(url));
    }

    private void scan() {
        // Passes only the room id to the scanner component.
        CmpLaunchUtil.scanningQr(this, mOfflineExamRoomDetail.getId());
    }

    private void voucher() {
        // Opens the voucher view for this room through CmpLaunchUtil.
        CmpLaunchUtil.viewVoucher(this, mOfflineExamRoomDetail.getId());
    }

    private void buildVoucherTabMenu() {
        // The menu holds at most one entry, added only when ComponentHelper reports the enroll
        // component. The click listener and the possibly empty list are set either way.
        List<BottomBarMenuItem> data = new ArrayList<>(1);
        if (ComponentHelper.isEnrollComponentExist()) {
            data.add(new BottomBarMenuItem(R.drawable.ele_exp_ped_ic_voucher, R.string.ele_exp_ped_view_voucher, R.id.ele_exp_menu_item_view_voucher));
        }
        mBottomBar.setOnMenuItemClickListener(new BottomBar.OnMenuItemClickListener() {
            @Override
            public void onItemClick(int id) {
                if (id == R.id.ele_exp_menu_item_view_voucher) {
                    voucher();
                }
            }
        });
        mBottomBar.setMenuData(data);
    }

    /**
     * Closes the screen when the bus delivers the named event.
     */
    @ReceiveEvents(name = "ele_exp_ped_finish_room_detail")
    private void afterEnrollStatusChange() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before afterCreate has created the holder;
        // clear unsubscribes any join or quit request still running so its callbacks don't fire on
        // a finished activity.
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }

}
