/*
 * Shows one offline course session taken from the host activity's intent extras: its name, time
 * range, location, a foldable description and a bottom bar whose content depends on the status
 * from ScreeningUtil. onFirstCreate runs initData, findView, initListener and initView in that
 * order, because each step uses fields the one before it set. The bottom bar and the more menu
 * lead to network stores that add or remove the current user, or to QR scanning, the voucher page
 * or a map page. A successful join or quit triggers ELENROLL_STATE_CHANGE and then finishes the
 * host activity. The description's fold state is shared by the one-time layout callback, which
 * records the line count, and the fold toggle.
 */
package com.nd.hy.android.lesson.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.commons.bridge.ann.ExportMethod;
import com.nd.hy.android.commons.util.code.Base64Coder;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.lesson.core.fragment.StatusBtnFragment;
import com.nd.ele.android.exp.common.model.BottomBarMenuItem;
import com.nd.hy.android.lesson.core.utils.CmpLaunchUtil;
import com.nd.hy.android.lesson.core.utils.ComponentHelper;
import com.nd.hy.android.lesson.core.utils.CourseEnrollUtil;
import com.nd.hy.android.lesson.core.utils.CourseViewUtil;
import com.nd.hy.android.lesson.core.utils.ELessonGoPageUtil;
import com.nd.hy.android.lesson.core.utils.TimeUtils;
import com.nd.hy.android.lesson.core.views.base.BaseCourseFragment;
import com.nd.ele.android.exp.common.widget.BottomBar;
import com.nd.hy.android.course.widget.dialog.CommonConfirmDlg;
import com.nd.hy.android.lesson.data.model.CourseVo;
import com.nd.hy.android.lesson.data.model.OfflineCourseInfo;
import com.nd.hy.android.lesson.data.serializable.OfflineCourseScreenItem;
import com.nd.hy.android.lesson.data.store.OfflineCourseAddUserStore;
import com.nd.hy.android.lesson.data.store.OfflineCourseRemoveUserStore;
import com.nd.hy.android.lesson.popupwindow.ELessonOfflineScreeningMoreMenu;
import com.nd.hy.android.lesson.utils.CourseLaunchUtil;
import com.nd.hy.android.lesson.utils.ScreeningUtil;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.hy.ele.common.widget.util.FastClickUtils;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class ScreeningsEnrollFragment extends BaseCourseFragment implements View.OnLayoutChangeListener {
    private TextView mTvName;
    private TextView mTvLocation;
    private TextView mTvTime;
    private TextView mTvDesc;
    /**
     * Set by initData from the intent extras, like courseInfo and mOfflineCourseInfo; initView and
     * the action methods dereference all three without null checks, so the extras must be present.
     */
    private OfflineCourseScreenItem mOfflineCourseScreenItem;
    private TextView mTvGoMap;
    private TextView mTvStatusEnrollCourseFirst;
    private BottomBar mBottomBar;
    private CourseVo courseInfo;
    private OfflineCourseInfo mOfflineCourseInfo;
    private RelativeLayout mRlDesc;
    private TextView mTvFold;
    private LinearLayout mLlEnrollInfo;
    private FrameLayout mFlEnrollInfoContainer;
    /**
     * Starts false, so once measured the description is first shown on a single line; only the
     * fold button's click handler flips it.
     */
    private boolean mIsDescExpended;
    /**
     * Largest line count seen by onLayoutChange. It stays 0 until the first layout, and only a
     * value above 1 makes the description foldable.
     */
    private int mDescContentLine;

    @Override
    protected int getLayoutId() {
        return R.layout.e_lesson_dlg_screenings_enroll;
    }

    @Override
    protected void onFirstCreate(Bundle savedBundle) {
        // Registration lets MethodBridge reach closeEnrollFragment by its exported name;
        // onDestroyView undoes it, so the call only works while the view exists.
        MethodBridge.registerAnnotatedClass(this);
        initData();
        findView();
        initListener();
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MethodBridge.unregisterAnnotatedClass(this);
    }

    @ExportMethod(name = "com.nd.hy.android.lesson.fragment.closeScreengsEnrollFragment")
    private void closeEnrollFragment() {
        // Closes the whole host activity, not just this fragment.
        finishActivity();
    }

    private void initData() {
        Intent intent = getActivity().getIntent();
        Bundle bundle = intent.getExtras();
        mOfflineCourseScreenItem = (OfflineCourseScreenItem) bundle.get("offline_course_screen_item");
        mOfflineCourseInfo = (OfflineCourseInfo) bundle.get("offline_course_info");
        courseInfo = (CourseVo) bundle.get("course_info");
    }

    private void findView() {
        mTvName = findViewCall(R.id.e_lesson_name);
        // mTvMore is declared further down, beside showMoreMenu, which anchors its popup to it.
        mTvMore = findViewCall(R.id.tv_more);
        mTvLocation = findViewCall(R.id.e_lesson_detail_location);
        mTvTime = findViewCall(R.id.e_lesson_time);
        mTvDesc = findViewCall(R.id.tv_desc);
        mRlDesc = findViewCall(R.id.rl_desc);
        mTvGoMap = findViewCall(R.id.e_lesson_tv_showmap);
        mTvStatusEnrollCourseFirst = findViewCall(R.id.tv_status_enroll_course_first);
        mBottomBar = findViewCall(R.id.bottom_bar);
        mLlEnrollInfo = findViewCall(R.id.ll_enroll_info);
        mFlEnrollInfoContainer = findViewCall(R.id.fl_enroll_info_container);
        mTvFold = findViewCall(R.id.tv_fold);
    }

    private void initListener() {
        // Clicks on the root view that no child consumes finish the activity.
        this.mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

        mTvGoMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goMap();
            }
        });

        mTvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FastClickUtils drops rapid repeat taps, so a double tap opens only one popup
                // menu.
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                showMoreMenu();
            }
        });

        // The listener fires after the description's first layout so the real line count can be
        // read; onLayoutChange removes it again.
        mTvDesc.addOnLayoutChangeListener(this);

        mTvFold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                // The flag is the only fold state; refreshDescView turns it into text, icon and
                // single-line settings.
                mIsDescExpended = !mIsDescExpended;
                refreshDescView(mIsDescExpended);
            }
        });
    }

    private TextView mTvMore;

    private void showMoreMenu() {
        ELessonOfflineScreeningMoreMenu menu = new ELessonOfflineScreeningMoreMenu(getContext());
        menu.setOnQuitClickListener(new ELessonOfflineScreeningMoreMenu.OnQuitClickListener() {
            @Override
            public void onQuitClick() {
                // The child fragment manager ties the confirm dialog to this fragment.
                showQuitDialog(getChildFragmentManager());
            }
        });
        menu.showAsDropDown(mTvMore);
    }

    private void quit() {
        // The store takes a list of user ids; only the signed-in user's uid is sent, as a
        // one-element list.
        List<Long> userIds = new ArrayList<Long>();
        long uid = UCManager.getInstance().getCurrentUser().getUser().getUid();
        userIds.add(uid);
        OfflineCourseRemoveUserStore.get(mOfflineCourseInfo.getId(), mOfflineCourseScreenItem.getId(), userIds).network().compose(ScreeningsEnrollFragment.this.<Void>applyIoSchedulers())
                .subscribe(
                        new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                ToastUtil.showShort(R.string.e_lesson_main_quit_room_success);
                                // The event carries no payload. It tells listeners that enrollment
                                // changed before this activity closes.
                                AppFactory.instance().getIApfEvent().triggerEvent(getContext(), "ELENROLL_STATE_CHANGE", null);
                                finishActivity();
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // On failure only an error toast is shown and the activity stays
                                // open, so the user can try again.
                                ErrorHandlerUtil.showErrorToast(throwable);
                            }
                        }
                );
    }

    private void setTvMoreVisibility(boolean isHasVibility) {
        mTvMore.setVisibility(isHasVibility ? View.VISIBLE : View.GONE);
    }

    private void initView() {
        String name = mOfflineCourseScreenItem.getName();
        String startTime = mOfflineCourseScreenItem.getStartTime();
        String endTime = mOfflineCourseScreenItem.getEndTime();
        // Both ISO times go through TimeUtils.getIsoChinaTime before they are formatted into the
        // time-range string.
        startTime = TimeUtils.getIsoChinaTime(startTime);
        endTime = TimeUtils.getIsoChinaTime(endTime);
        String location = mOfflineCourseScreenItem.getLocation();
        String detailLocation = mOfflineCourseScreenItem.getDetailLocation();
        CourseViewUtil.setEmptyTx(mTvName, name);
        mTvTime.setText(getString(R.string.e_lesson_screenings_time, startTime, endTime));

        // Null parts become empty strings, so the formatted location never shows the word null.
        location = location != null ? location : "";
        detailLocation = detailLocation != null ? detailLocation : "";

        String str = getActivity().getString(R.string.e_lesson_com_split_space, location, detailLocation);
        mTvLocation.setText(str);

        String desc = mOfflineCourseScreenItem.getDescription();
        // A null or empty description hides both the block and the fold button. Otherwise the text
        // is set and onLayoutChange later decides whether the fold button is shown.
        if (TextUtils.isEmpty(desc)) {
            mRlDesc.setVisibility(View.GONE);
            mTvFold.setVisibility(View.GONE);
        } else {
            mRlDesc.setVisibility(View.VISIBLE);
            mTvDesc.setText(desc);
        }

        int roomStatus = ScreeningUtil.getRoomStatus(mOfflineCourseScreenItem, courseInfo, mOfflineCourseInfo);
        //初始页面的标准
        mTvStatusEnrollCourseFirst.setVisibility(View.GONE);
        mBottomBar.setVisibility(View.GONE);
        setTvMoreVisibility(false);
        mLlEnrollInfo.setVisibility(View.GONE);

        switch (roomStatus) {
            // Passing a null listener makes showStatusBtnFragment disable the button, so this
            // status is display-only.
            case 0:
                showStatusBtnFragment(AppContextUtil.getString(R.string.e_lesson_room_end), null, null);
                break;
            case 1:
                mTvStatusEnrollCourseFirst.setVisibility(View.VISIBLE);
                break;
            case 2:
                //扫码签到，显示底部状态栏
                showStatusBtnFragment(AppContextUtil.getString(R.string.e_lesson_scanning_qr), null, new StatusBtnFragment.OnBtnClickListener() {
                    @Override
                    public void onBtnClick() {
                        scan();
                    }
                });
                break;
            case 3:
                // The voucher menu is added first. The item's own room status then picks the
                // label: 0 shows stand-by, plus the more menu if quitting is allowed, and 1 shows
                // ongoing. Any other value leaves the bottom bar hidden.
                buildVoucherTabMenu();
                switch (mOfflineCourseScreenItem.getRoomStatus()) {
                    case 0:
                        if (mOfflineCourseInfo.getAllowRoomQuit()) {
                            setTvMoreVisibility(true);
                        }
                        showStatusBtnFragment(AppContextUtil.getString(R.string.e_lesson_room_status_stand_by), null, null);
                        break;
                    case 1:
                        showStatusBtnFragment(AppContextUtil.getString(R.string.e_lesson_room_status_ongoing), null, null);
                        break;
                    default:
                        break;
                }
                break;
            case 4:
                // Same stand-by label and quit option as inner status 0 of case 3, but without the
                // voucher menu.
                if (mOfflineCourseInfo.getAllowRoomQuit()) {
                    setTvMoreVisibility(true);
                }
                showStatusBtnFragment(AppContextUtil.getString(R.string.e_lesson_room_status_stand_by), null, null);
                //出勤
                break;
            case 5:
                showStatusBtnFragment(AppContextUtil.getString(R.string.e_lesson_room_status_ongoing), null, null);
                break;
            case 6:
                //可报名
                showEnrollBtn();
                break;
            case 7:
                //立即报名
                showStatusBtnFragment(AppContextUtil.getString(R.string.e_lesson_room_join_now), null, new StatusBtnFragment.OnBtnClickListener() {
                    @Override
                    public void onBtnClick() {
                        join();
                    }
                });
            default:
                break;
        }
    }

    /**
     * Mirrors quit with OfflineCourseAddUserStore. On success it shows no toast, only triggers the
     * state event and closes.
     */
    private void join() {
        List<Long> userIds = new ArrayList<Long>();
        long uid = UCManager.getInstance().getCurrentUser().getUser().getUid();
        userIds.add(uid);
        OfflineCourseAddUserStore.get(mOfflineCourseInfo.getId(), mOfflineCourseScreenItem.getId(), userIds).network().compose(ScreeningsEnrollFragment.this.<Void>applyIoSchedulers())
                .subscribe(
                        new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                AppFactory.instance().getIApfEvent().triggerEvent(getContext(), "ELENROLL_STATE_CHANGE", null);
                                finishActivity();
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                ErrorHandlerUtil.showErrorToast(throwable);
                            }
                        }
                );
    }

    private void showQuitDialog(final FragmentManager fragmentManager) {
        // A builder and the dialog's TAG are passed, so CourseViewUtil.safeShowDialogFragment
        // builds the dialog itself rather than getting a ready instance.
        CourseViewUtil.safeShowDialogFragment(fragmentManager, new CourseViewUtil.IDialogBuilder<CommonConfirmDlg>() {
            @Override
            public CommonConfirmDlg build() {
                return getQuitConfirmDlg();
            }
        }, CommonConfirmDlg.TAG);
    }

    private CommonConfirmDlg getQuitConfirmDlg() {
        final CommonConfirmDlg quitConfirmDlg = new CommonConfirmDlg();
        quitConfirmDlg.setTitle(R.string.ele_lesson_alert);
        quitConfirmDlg.setContent(R.string.e_lesson_main_quit_room_alert);
        quitConfirmDlg.setRightBtn(R.string.e_lesson_core_confirm_sure);
        quitConfirmDlg.setLeftBtn(R.string.e_lesson_core_confirm_cancel);
        quitConfirmDlg.setOnBtnClickListener(new CommonConfirmDlg.OnBtnClickListener() {
            @Override
            public void OnSingleClickListener() {

            }

            @Override
            public void OnLeftClickListener() {
                quitConfirmDlg.dismiss();
            }

            // The right button confirms: the dialog is dismissed first, then the remove-user
            // request starts.
            @Override
            public void OnRightClickListener() {
                quitConfirmDlg.dismiss();
                quit();
            }
        });
        return quitConfirmDlg;
    }

    /**
     * Each call builds a new StatusBtnFragment, adds it as the right button through a new child
     * transaction and hides the left button. The button is enabled only when a listener is given,
     * and every call here passes a null tip. For example, status 0 passes a null listener and gets
     * a disabled label.
     */
    private void showStatusBtnFragment(String content, String tip, StatusBtnFragment.OnBtnClickListener listener) {
        mBottomBar.setVisibility(View.VISIBLE);
        StatusBtnFragment statusBtnFragment = new StatusBtnFragment();
        FragmentTransaction customStartFragment = this.getChildFragmentManager().beginTransaction();
        mBottomBar.hideLeftBtnView();
        mBottomBar.addRightBtnView(customStartFragment, statusBtnFragment);
        mBottomBar.showRightBtnView();
        statusBtnFragment.setContent(content);
        statusBtnFragment.setTip(tip);
        statusBtnFragment.setOnClickListener(listener);
        statusBtnFragment.setEnabled(listener != null);
    }

    private void showEnrollBtn() {
        mBottomBar.setVisibility(View.VISIBLE);
        mBottomBar.hideRightBtnView();
        mBottomBar.hideLeftBtnView();
        //只有childCount为0才加载，加载之后不删除
        if (mBottomBar.getEnrollViewChildCount() == 0) {
            FragmentTransaction customStartFragment = this.getChildFragmentManager().beginTransaction();
            Fragment enrollBtnNewFragment = CourseEnrollUtil.getEnrollNewWholeBtn(getContext(), mOfflineCourseScreenItem.getId(), hashCode());
            mBottomBar.addEnrollBtnView(customStartFragment, enrollBtnNewFragment);
        } else {
            //内部自己判断去通知
            refreshEnrollBtn();
            mBottomBar.showEnrollBtnView();
        }
        mLlEnrollInfo.setVisibility(View.VISIBLE);
        showEnrollInfoView();
    }

    private void showEnrollInfoView() {
        // The info fragment is added only when the container is empty, and it goes through
        // getFragmentManager, unlike the enroll button. If the factory returns null nothing is
        // added, but the container is still made visible.
        if (mFlEnrollInfoContainer.getChildCount() <= 0) {
            Fragment enrollInfoNewFragment = CourseEnrollUtil.getEnrollInfoNewFragment(getContext(), mOfflineCourseScreenItem.getId(), hashCode());
            if (enrollInfoNewFragment != null) {
                FragmentTransaction customStartFragment = getFragmentManager().beginTransaction();
                customStartFragment.replace(R.id.fl_enroll_info_container, enrollInfoNewFragment);
                customStartFragment.commit();
            }
        }
        mFlEnrollInfoContainer.setVisibility(View.VISIBLE);
    }

    private void refreshEnrollBtn() {
        MapScriptable param = new MapScriptable<>();
        // The unit id is the session id. The hashCode matches the value given when showEnrollBtn
        // created the button, so the receiver can find which button to refresh.
        param.put("KEY_ELENROLL_UNIT_ID", mOfflineCourseScreenItem.getId());
        param.put("KEY_ELENROLL_TARGET_HASHCODE", hashCode());
        AppFactory.instance().getIApfEvent().triggerEvent(getContext(), "ELENROLL_ENROLL_REFRESH", param);
    }

    private void goMap() {
        String eAttendenceGatewayHost = CourseLaunchUtil.eAttendenceGatewayHost;
        // With no gateway host configured, tapping the map link does nothing.
        if (TextUtils.isEmpty(eAttendenceGatewayHost)) {
            return;
        }

        double latitude = mOfflineCourseScreenItem.getLatitude();
        double longitude = mOfflineCourseScreenItem.getLongitude();
        String title = mOfflineCourseScreenItem.getName();
        String address = mOfflineCourseScreenItem.getLocation();

        // For example, lat 1.5, long 2.0 and a null name and location give
        // host/h5/sign/map?lat=1.5&long=2.0&title=&content=. Nulls are replaced because
        // URLEncoder.encode throws on null.
        StringBuilder stringBuilder = new StringBuilder(eAttendenceGatewayHost);
        stringBuilder.append("/").append("h5/sign/map");
        stringBuilder.append("?lat=").append(latitude);
        stringBuilder.append("&long=").append(longitude);
        stringBuilder.append("&title=").append(URLEncoder.encode(title != null ? title : ""));
        stringBuilder.append("&content=").append(URLEncoder.encode(address != null ? address : ""));

        String mapUrl = stringBuilder.toString();
        String mapPageTitle = getString(R.string.e_lesson_map);

        // The whole inner URL is Base64 encoded, so its own ? and & characters cannot split the
        // outer cmp URI query. The page title is appended as it is.
        String mapUri = Base64Coder.encodeString(mapUrl);
        String uri = "cmp://com.nd.sdp.component.elearning-h5/commonweb" + "?name=" + mapPageTitle + "&url=" + mapUri;
        ELessonGoPageUtil.goPage(getActivity(), uri);
    }

    private void scan() {
        // Scanning is keyed by the course id, while voucher uses the session id.
        CmpLaunchUtil.scanningQr(getActivity(), mOfflineCourseInfo.getId());
    }

    private void voucher() {
        CmpLaunchUtil.viewVoucher(getActivity(), mOfflineCourseScreenItem.getId());
    }

    private void buildVoucherTabMenu() {
        // The list holds at most one item. If the enroll component is missing, an empty menu is
        // set, but the click listener is still installed.
        List<BottomBarMenuItem> items = new ArrayList<BottomBarMenuItem>(1);
        if (ComponentHelper.isEnrollComponentExist()) {
            items.add(new BottomBarMenuItem(R.drawable.e_lesson_ic_vouccher, R.string.e_lesson_view_voucher, R.id.e_lesson_item_menu_voucher));
        }
        mBottomBar.setOnMenuItemClickListener(new BottomBar.OnMenuItemClickListener() {
            @Override
            public void onItemClick(int itemId) {
                if (itemId == R.id.e_lesson_item_menu_voucher) {
                    voucher();
                }
            }
        });
        mBottomBar.setMenuData(items);
    }

    private void finishActivity() {
        getActivity().finish();
    }

    private void refreshDescView(boolean isExpended) {
        final int expended = R.string.e_lesson_main_desc_fold;
        final int unfolded = R.string.e_lesson_main_desc_unfold;
        // Folding only makes sense for text that wrapped past one line. Otherwise, including the
        // unmeasured count of 0, the text is capped at one line and the toggle is hidden.
        if (mDescContentLine > 1) {
            mTvFold.setVisibility(View.VISIBLE);
            if (isExpended) {
                //收起,正常布局
                mTvDesc.post(new Runnable() {
                    @Override
                    public void run() {
                        mTvDesc.setSingleLine(false);
                    }
                });
                mTvFold.setText(expended);
                mRlDesc.requestLayout();
                mTvFold.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.e_lesson_ic_desc_fold, 0);
            } else {
                //展开
                mTvDesc.post(new Runnable() {
                    @Override
                    public void run() {
                        mTvDesc.setSingleLine(true);
                    }
                });
                // Collapsed text keeps one line with an ellipsis at the end. For example, a 3-line
                // description shows its first line with "…" and the unfold label; a tap sets the
                // flag and shows all 3 lines with the fold label.
                mTvDesc.setEllipsize(TextUtils.TruncateAt.END);
                mTvFold.setText(unfolded);
                mTvFold.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.e_lesson_ic_desc_unfold, 0);
            }
        } else {
            mTvDesc.setMaxLines(1);
            mTvFold.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The count is read during the first layout, before refreshDescView has made the text
        // single-line, so it reflects the full wrapped text. Math.max keeps the largest value
        // seen.
        mDescContentLine = Math.max(mDescContentLine, mTvDesc.getLineCount());
        if (mTvDesc != null) {
            // Removing the listener stops later layouts, such as the one-line layout after
            // collapsing, from running this again.
            mTvDesc.removeOnLayoutChangeListener(this);
        }
        refreshDescView(mIsDescExpended);
    }
}
