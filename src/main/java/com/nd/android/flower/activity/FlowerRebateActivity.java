/*
 * Shows a three-tab screen of people to return flowers to, and sends those return flowers in
 * groups after screening recipients against blacklists. Daily receive counts are loaded off the
 * main thread; only when they arrive are the views, tabs and fragments built and the flower
 * balance fetched. Sending starts from the "equivalent rebate" button or from the result of
 * MulFlowerSendActivity. Either way it reads the current fragment's post data and runs a blacklist
 * lookup. Blacklisted uids are then dropped from every group before each group is posted. All
 * async work is held in one CompositeSubscription that is released in onDestroy.
 */
package com.nd.android.flower.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.android.backpacksystem.sdk.bean.SendFlowerPostData;
import com.nd.android.backpacksystem.sdk.util.ConstDefine;
import com.nd.android.flower.adapter.FlowerRebatePagerAdapter;
import com.nd.android.flower.data.FlowerDataManager;
import com.nd.android.flower.fragment.FlowerRebateFragment;
import com.nd.android.flower.utils.FlowerEventManager;
import com.nd.android.flower.utils.NetworkUtils2;
import com.nd.android.flower.utils.ToastUtils2;
import com.nd.android.flower.utils.UserNameUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.commonResource.activity.SocialBaseCompatActivity;
import com.nd.sdp.android.blacklistlibrary.PullBlackManager;
import com.nd.sdp.android.support.TabLayoutCompat;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FlowerRebateActivity extends SocialBaseCompatActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Stays empty until applySettings fills it with exactly three fragments, so code that reads it
     * must cope with the empty case.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    private String[] tabTitles;

    private int itemType;
    private int dayPerReceiveCountBirth;
    private int dayPerReceiveCount;

    /**
     * Cap on how many names each blacklist section of the toast lists before it switches to
     * showing the total count.
     */
    private int maxDisplayCount = 5;

    /**
     * Collects every pending blacklist, name-lookup and send subscription so that onDestroy can
     * cancel them together.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Receives the uids to exclude from sending, or null when the blacklist result is unusable and
     * every recipient should be kept.
     */
    private interface BlacklistFilterCallback{

        void onFiltered(List<Long> uidList);
    }

    public FlowerRebateActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getText(R.string.flower_rebate_flower));
        setContentView(R.layout.flower_rebate_activity);

        FlowerRebateActivity.loadSettings(this);
    }

    /**
     * Static and holding only a WeakReference so the pending Single keeps no strong reference to
     * the activity. The counts are read on the io scheduler and applied on the main thread only
     * while the activity still exists and is not finishing.
     */
    private static void loadSettings(final FlowerRebateActivity context) {
        final WeakReference<FlowerRebateActivity> weakReference = new WeakReference<>(context);
        Single.create(new Single.OnSubscribe<int[]>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(SingleSubscriber<? super int[]> singleSubscriber) {
                fetchSettings(singleSubscriber);
            }

            public void fetchSettings(SingleSubscriber<? super int[]> singleSubscriber) {
                if (weakReference.get() != null){
                    singleSubscriber.onSuccess(FlowerDataManager.getDayPerReceiveCounts(weakReference.get()));
                }else {
                    singleSubscriber.onError(new Throwable());
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<int[]>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onSuccess(int[] value) {
                handleSettings(value);
            }

            public void handleSettings(int[] value) {
                if (weakReference.get() != null && !weakReference.get().isFinishing()) {
                    weakReference.get().applySettings(value);
                }
            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }

    /**
     * value[0] is the birthday daily count and value[1] the regular one. The views must be found
     * before the adapter is attached, and the titles set only after setupWithViewPager has created
     * the tabs. itemType is read before fetchFlowerAmount because the request uses it.
     */
    private void applySettings(int[] value) {
        dayPerReceiveCountBirth = value[0];
        dayPerReceiveCount = value[1];
        initViews();

        FlowerEventManager.getInstance().register(this);

        tabTitles = getResources().getStringArray(R.array.flower_rebate_flower_tab_title);

        // The three tabs get indices 0, 1 and 2, and only the last one is given true for the flag.
        fragments.add(FlowerRebateFragment.newInstance(0, false, dayPerReceiveCountBirth, dayPerReceiveCount));
        fragments.add(FlowerRebateFragment.newInstance(1, false, dayPerReceiveCountBirth, dayPerReceiveCount));
        fragments.add(FlowerRebateFragment.newInstance(2, true, dayPerReceiveCountBirth, dayPerReceiveCount));
        FlowerRebatePagerAdapter pagerAdapter = new FlowerRebatePagerAdapter(getSupportFragmentManager(), fragments);

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        updateTabTitles();

        itemType = ConstDefine.getFlowerItemTypeFromLocal(this);

        fetchFlowerAmount(false);
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.vp_flower_rebate);
        // With three pages, a limit of 2 keeps every fragment alive whichever tab is shown.
        viewPager.setOffscreenPageLimit(2);

        TextView tvSendToThem = (TextView) findViewById(R.id.tv_send_to_them);
        tvSendToThem.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                FlowerRebateFragment fragment = getCurrentFragment();
                if (fragment != null) {
                    int peopleAmount = fragment.getPeopleAmount();
                    // With nobody selected the tap does nothing.
                    if (0 == peopleAmount) {
                        return;
                    }

                    // Reduces to "balance below the number of people". For example, 3 flowers with
                    // 5 people selected shows the not-enough toast, while 5 flowers with 5 people
                    // goes on.
                    if (FlowerDataManager.getFlowerAmount(FlowerRebateActivity.this) <= 0 || (FlowerDataManager.getFlowerAmount(FlowerRebateActivity.this) > 0 && FlowerDataManager.getFlowerAmount(FlowerRebateActivity.this) < peopleAmount)) {
                        ToastUtils2.showToastResId(FlowerRebateActivity.this, R.string.flower_not_enough_flower);
                        return;
                    }

                    Intent intent = new Intent(FlowerRebateActivity.this, MulFlowerSendActivity.class);
                    intent.putExtra("people_amount", peopleAmount);
                    intent.putExtra("flower_count", FlowerDataManager.getFlowerAmount(FlowerRebateActivity.this));
                    intent.putExtra("item_type", itemType);
                    intent.putExtra("day_per_receive_count_birth", dayPerReceiveCountBirth);
                    intent.putExtra("day_per_receive_count", dayPerReceiveCount);
                    // Request code 1001 is the one onActivityResult checks before sending with the
                    // returned amount.
                    startActivityForResult(intent, 1001);
                }
            }
        });

        TextView tvEquivalentRebate = (TextView) findViewById(R.id.tv_equivalent_rebate);
        tvEquivalentRebate.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                checkEquivalentRebate();
            }
        });

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.flower_rebate_flower);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setTabTextColors(
                ContextCompat.getColor(this, R.color.flower_rebate_tab_text_color),
                ContextCompat.getColor(this, R.color.flower_rebate_tab_select_text_color));
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.flower_rebate_tab_indicator_color));
        tabLayout.setSelectedTabIndicatorHeight(getResources().getDimensionPixelOffset(R.dimen.flower_rebate_tab_indicator_height));

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        TabLayoutCompat.Companion.addOnTabSelectedListener(tabLayout, new TabLayout.OnTabSelectedListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Jumps without animation so the pager follows the tab straight away.
                viewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Returns null before settings have loaded. Afterwards it indexes the fragment list by the
     * pager position, which relies on the list order matching the adapter's page order.
     */
    private FlowerRebateFragment getCurrentFragment() {
        if (fragments.isEmpty()) {
            return null;
        }
        int position = viewPager.getCurrentItem();
        return (FlowerRebateFragment) fragments.get(position);
    }

    /**
     * tabTitles must hold at least as many entries as there are tabs (three), or the loop throws
     * on a missing index.
     */
    private void updateTabTitles() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (null != tab) {
                tab.setText(tabTitles[i]);
            }
        }
    }

    /**
     * A reported amount of -1 is treated as a failed request and nothing is stored. Otherwise the
     * balance is cached, and if asked the rebate check runs again, this time finding a
     * non-negative cached amount.
     */
    private void fetchFlowerAmount(final boolean isNeedEquivalentRebate) {
        FlowerDataManager.requestFlowerAmount(this, itemType, new FlowerDataManager.FlowerAmountListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onResult(int amount, DaoException e) {
                if (-1 != amount) {
                    FlowerDataManager.saveFlowerAmount(FlowerRebateActivity.this, amount);
                    if (isNeedEquivalentRebate) {
                        checkEquivalentRebate();
                    }
                }
            }
        });
    }

    /**
     * Compares the cached balance with the amount the current fragment says it needs. For example,
     * a balance of 8 against a requirement of 10 shows the not-enough toast, while 10 or more goes
     * on to send.
     */
    private void checkEquivalentRebate() {
        FlowerRebateFragment fragment = getCurrentFragment();
        if (fragment != null) {
            int peopleAmount = fragment.getPeopleAmount();
            if (0 != peopleAmount) {
                // A negative amount means it is not known yet and has to be fetched first
                if (FlowerDataManager.getFlowerAmount(this) >= 0) {
                    if (FlowerDataManager.getFlowerAmount(this) < fragment.getRequiredFlowerAmount()) {
                        ToastUtils2.showToastResId(this, R.string.flower_not_enough_flower);
                    } else {
                        sendRebateFlowers();
                    }
                } else {
                    fetchFlowerAmount(true);
                }
            }
        }
    }

    /**
     * A balance of 0 sends nothing, even when the fragment's requirement is also 0 and the check
     * above passed.
     */
    private void sendRebateFlowers() {
        if (FlowerDataManager.getFlowerAmount(this) > 0) {
            sendFlowers(0);
        }
    }

    /**
     * Without a network only a toast is shown. Otherwise it sums the rebate amount over all groups
     * for the success toast and gathers every recipient uid across all groups for one blacklist
     * lookup. If that lookup fails, everything is sent unfiltered.
     */
    private void sendFlowers(int pFlowerAmount) {
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            ToastUtils2.showToastResId(this, R.string.flower_network_error);
        } else {
            FlowerRebateFragment fragment = getCurrentFragment();
            if (fragment != null) {
                final List<SendFlowerPostData> postDataList = fragment.getPostDataList(pFlowerAmount);
                if (postDataList != null && !postDataList.isEmpty()) {
                    final List<Long> userIdList = new ArrayList<>();
                    final FlowerRebateFragment fragment2 = fragment;
                    final int size = postDataList.size();
                    int rebateFlowerAmount = 0;
                    int i;
                    for (i = 0; i < size; i++) {
                        rebateFlowerAmount += postDataList.get(i).getRebateFlowerAmount();
                    }
                    for (i = 0; i < size; i++) {
                        for (SendFlowerPostData.SendFlowerPostDataItem sendFlowerPostDataItem : postDataList.get(i).getItems()) {
                            userIdList.add(Long.valueOf(sendFlowerPostDataItem.getUid()));
                        }
                    }

                    final int finalRebateFlowerAmount = rebateFlowerAmount;
                    this.subscriptions.add(PullBlackManager.INSTANCE.checkMultiPersonPullBlackResultAsyn(userIdList)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<Map<String, List<Long>>>() {
                                {
                                    if (Boolean.FALSE) {
                                        System.out.println(ImAppFix.class);
                                    }
                                }

                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    sendPostDataList(fragment2, postDataList, size, finalRebateFlowerAmount, null);
                                }

                                @Override
                                public void onNext(Map<String, List<Long>> resultMap) {
                                    handleBlacklistResult(resultMap);
                                }

                                public void handleBlacklistResult(Map<String, List<Long>> resultMap) {
                                    // Filtering happens only when at least one of the two
                                    // blacklist keys is present; otherwise all groups go out
                                    // unchanged.
                                    if (resultMap.containsKey("blacklist_event_list_me_map_key") || resultMap.containsKey("blacklist_black_list_map_key")) {
                                        checkBlacklistAndSend(resultMap, new BlacklistFilterCallback() {
                                            {
                                                if (Boolean.FALSE) {
                                                    System.out.println(ImAppFix.class);
                                                }
                                            }

                                            @Override
                                            public void onFiltered(List<Long> uidList) {
                                                sendPostDataList(fragment2, postDataList, size, finalRebateFlowerAmount, uidList);
                                            }
                                        });
                                    }else {
                                        sendPostDataList(fragment2, postDataList, size, finalRebateFlowerAmount, null);
                                    }
                                }
                            }));
                }
            }
        }
    }

    /**
     * Loads display names for both blacklist directions in parallel and zips them into one toast
     * text. On success the toast is shown and the union of both uid lists is handed on for
     * exclusion. On a name-lookup error the callback gets null, so nothing is excluded.
     */
    private void checkBlacklistAndSend(Map<String, List<Long>> mapScriptable, final BlacklistFilterCallback sendFlowerAfterCheckBlackListAndToastListener) {
        final List<Long> pullBlackMeList = getUidList(mapScriptable, "blacklist_event_list_me_map_key");
        final List<Long> myPullBlackList = getUidList(mapScriptable, "blacklist_black_list_map_key");
        final List<Long> pullBlackInteractionList = new ArrayList<>(pullBlackMeList);
        pullBlackInteractionList.addAll(myPullBlackList);
        this.subscriptions.add(Observable.zip(UserNameUtils.loadUserNames(pullBlackMeList), UserNameUtils.loadUserNames(myPullBlackList),
                new Func2<List<String>, List<String>, String>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public String call(List<String> nameList, List<String> nameList2) {
                        return combineNames(nameList, nameList2);
                    }

                    public String combineNames(List<String> nameList, List<String> nameList2) {
                        return buildBlacklistToast(nameList, pullBlackMeList, true).append(
                                buildBlacklistToast(nameList2, myPullBlackList, false)).append(FlowerRebateActivity.this.getString(R.string.flower_multi_send_flower_check_black_result_fail)).toString();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        sendFlowerAfterCheckBlackListAndToastListener.onFiltered(null);
                    }

                    @Override
                    public void onNext(String resultToast) {
                          showBlacklistToast(resultToast);
                    }

                    public void showBlacklistToast(String resultToast) {
                        Toast.makeText(FlowerRebateActivity.this, resultToast, Toast.LENGTH_SHORT).show();
                        sendFlowerAfterCheckBlackListAndToastListener.onFiltered(pullBlackInteractionList);
                    }
                }));
    }

    // Lists at most maxDisplayCount names, then the total count if there are more
    private StringBuilder buildBlacklistToast(List<String> userInfos, List<Long> uids, boolean whoPullMeString) {
        // For example, 7 uids list the first 5 names joined by commas, then the count 7 in the
        // appended format, then the direction text. An empty uid list yields an empty builder, so
        // that direction adds nothing to the toast. userInfos must have a name for each listed
        // index.
        StringBuilder toastSb = new StringBuilder();
        if(!uids.isEmpty()){
            for (int dex = 0; dex < uids.size() && dex != maxDisplayCount; dex++) {
                toastSb = toastSb.append(userInfos.get(dex)).append(",");
            }
            // Drops the trailing comma left by the loop.
            StringBuilder toastSb1 = new StringBuilder(toastSb.substring(0, toastSb.length() - 1));
            if (uids.size() > maxDisplayCount) {
                toastSb1.append(String.format(getString(R.string.flower_multi_send_flower_check_black_result_person_sub_append), new Object[]{Integer.valueOf(uids.size())}));
            }
            toastSb = toastSb1.append(getString(whoPullMeString ? R.string.flower_multi_send_flower_check_pull_black_your : R.string.flower_multi_send_flower_check_pull_black_by_your));
        }
        return toastSb;
    }

    private List<Long> getUidList(Map<String, List<Long>> mapScriptable, String key) {
        // A missing key becomes an empty list, so callers never handle null here.
        return mapScriptable.containsKey(key) ? mapScriptable.get(key) : new ArrayList<Long>();
    }

    /**
     * Posts each group separately. With a uid list, it posts a copy of the group that leaves out
     * those recipients. Each failure is handed to handleSendFailure with the group actually
     * posted. The success toast is shown only when nothing was filtered, because the filtered path
     * has already shown the blacklist toast.
     */
    private void sendPostDataList(final FlowerRebateFragment fragment, List<SendFlowerPostData> postDataList, final int size, int rebateFlowerAmount, List<Long> uidList) {
        for (int i = 0; i < size; i++) {
            SendFlowerPostData sendFlowerPostData = (SendFlowerPostData) postDataList.get(i);
            if (sendFlowerPostData != null) {
                if (uidList != null) {
                    List<SendFlowerPostData.SendFlowerPostDataItem> sendFlowerPostDataItemList = new ArrayList<>();
                    for (SendFlowerPostData.SendFlowerPostDataItem item : sendFlowerPostData.getItems()) {
                        if (!uidList.contains(Long.valueOf(item.getUid()))) {
                            sendFlowerPostDataItemList.add(item);
                        }
                    }

                    sendFlowerPostData = copyPostData(sendFlowerPostData, sendFlowerPostDataItemList);
                }

                final int finalI = i;
                final SendFlowerPostData finalSendFlowerPostData = sendFlowerPostData;
                subscriptions.add(FlowerDataManager.sendFlower(this, itemType, sendFlowerPostData, new FlowerDataManager.SendResultListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onSuccess(String pResult) {
                        // The log text names the total group count and this group's 1-based
                        // position, derived from the loop index captured in finalI.
                        Logger.d("FlowerRebateActivity", "总共" + size + "组，第" + (finalI + 1) + "组回赠成功");
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        FlowerRebateActivity.this.subscriptions.add(FlowerDataManager.handleSendFailure(finalSendFlowerPostData));
                        Logger.e("FlowerRebateActivity", "总共" + size + "组，第" + (finalI + 1) + "组回赠失败:" + e.getMessage());
                    }
                }));
            }
        }

        // Runs straight after all sends are queued, without waiting for their results.
        fragment.onFlowersSent();
        if (uidList == null) {
            ToastUtils2.showToast(this, String.format(getString(R.string.flower_send_flower_success), new Object[]{Integer.valueOf(rebateFlowerAmount)}));
        }
        // Receives the full list as read from the fragment, not the filtered copies.
        this.subscriptions.add(FlowerDataManager.handleRebateSent(postDataList));
    }

    /**
     * Copies the group's other fields but takes the given item list, so the fragment's own post
     * data is left unchanged.
     */
    private SendFlowerPostData copyPostData(SendFlowerPostData sendFlowerPostData, List<SendFlowerPostData.SendFlowerPostDataItem> sendFlowerPostDataItemList) {
        SendFlowerPostData newSendFlowerPostData = new SendFlowerPostData();
        newSendFlowerPostData.setAddition(sendFlowerPostData.getAddition());
        newSendFlowerPostData.setLanguage(sendFlowerPostData.getLanguage());
        newSendFlowerPostData.setPlatFrom(sendFlowerPostData.getPlatFrom());
        newSendFlowerPostData.setRebateFlowerAmount(sendFlowerPostData.getRebateFlowerAmount());
        newSendFlowerPostData.setItems(sendFlowerPostDataItemList);
        return newSendFlowerPostData;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK. The amount returned under "valid_send_flower" is passed to
        // sendFlowers, and a value of -1 means nothing is sent.
        if (-1 == resultCode && 1001 == requestCode && data.hasExtra("valid_send_flower")) {
            int validFlowerAmount = data.getIntExtra("valid_send_flower", -1);
            if (-1 != validFlowerAmount) {
                sendFlowers(validFlowerAmount);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Cancels all pending sends and lookups before unregistering from the event manager that
        // applySettings registered with.
        this.subscriptions.clear();
        this.subscriptions.unsubscribe();
        FlowerEventManager.getInstance().unregister(this);
        super.onDestroy();
    }
}
