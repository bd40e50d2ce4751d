/*
 * Lists recorded lazy component calls on a developer tool screen and opens the stack description
 * of the one tapped. onCreate binds a two-line SimpleAdapter to mList and starts LoadDataTask,
 * which reads the tracking data off the main thread and hands it to updateData. updateData keeps
 * that map in mDatas and rebuilds mList with one row per callee key. onListItemClick reads the
 * selected callee's stackDesc from mDatas and pushes a FragLazyComTrackDetail onto the back stack,
 * while the menu forwards sending and removal of the result to LazyComTrackMgr.
 */
package com.nd.component.devtool.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.nd.app.factory.goodquestion.R;
import com.nd.component.devtool.DevToolFragmentActivity;
import com.nd.component.utils.MainComponentUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.lazyInit.LazyComTrackMgr;
import com.nd.smartcan.appfactory.utils.EasyMapVisitor;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FragLazyComTrackSummary extends ListFragment {

    public static final String TAG = FragLazyComTrackSummary.class.getSimpleName();
    /**
     * Backing rows for the adapter: each map holds the callee under KEY_CALLEE and the two-line
     * caller text under KEY_CALLER, and a row's index matches its list position.
     */
    List<HashMap<String, String>> mList = new ArrayList<>();
    static final String KEY_CALLEE = "callee";
    static final String KEY_CALLER = "caller";
    /**
     * Last map passed to updateData, keyed by callee; it stays null until the load finishes.
     */
    Map<String, Object> mDatas;

    public FragLazyComTrackSummary() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must be a DevToolFragmentActivity, because the cast is made before the
        // action bar is checked for null.
        if (((DevToolFragmentActivity) getActivity()).getSupportActionBar() != null) {
            ((DevToolFragmentActivity) getActivity()).getSupportActionBar()
                    .setTitle(getString(R.string.maincomponent_devtool_component_track_result_list));
        }
        setHasOptionsMenu(true);
        // The list starts empty and is shown through this adapter until the background load
        // replaces it.
        ListAdapter adapter = new SimpleAdapter(getActivity(), mList,
                android.R.layout.simple_list_item_2,
                new String[]{KEY_CALLEE, KEY_CALLER},
                new int[]{android.R.id.text1, android.R.id.text2}
        );
        setListAdapter(adapter);
        LoadDataTask task = new LoadDataTask(this);
        // Runs on the shared thread pool rather than the default serial executor, so other queued
        // AsyncTasks do not hold up the read.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // In a release build only a toast is added; the data is still loaded.
        if (MainComponentUtils.isRelease(getActivity())) {
            Toast.makeText(getActivity(), R.string.maincomponent_devtool_not_debuggable, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.devtool_lazy_track, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both handled items return true; anything else goes to the base class.
        boolean bConsume = true;
        if (item.getItemId() == R.id.send_to_myself) {
            Logger.d(TAG, "menuItem sendToMyself is clicked");
            LazyComTrackMgr.getInstance().send2Self();
        } else if (item.getItemId() == R.id.rm_lazy_track_file) {
            Logger.d(TAG, "remove result");
            LazyComTrackMgr.getInstance().rmResult();
        } else {
            bConsume = super.onOptionsItemSelected(item);
        }
        return bConsume;
    }

    @MainThread
    void updateData(Map<String, Object> datas) {
        mDatas = datas;
        // A null map leaves mList and the adapter unchanged, although mDatas is still overwritten
        // with null.
        if (mDatas != null) {
            Set<String> keys = mDatas.keySet();
            if (keys != null) {
                // Rows are rebuilt from scratch on each call, so a repeated load does not append
                // duplicates.
                mList.clear();
                EasyMapVisitor visitor = new EasyMapVisitor(mDatas);
                for (String key : keys) {
                    // Example: key "comA" whose entry has callerComponnet "comB" and no
                    // callerClassEntry gives text1 "comA" and text2 as the caller-name label with
                    // ":comB", a line break, then the class-name label with ":unknown".
                    String strCallerCom = visitor.begin().path(key).path("callerComponnet").getString();
                    if (StringUtils.isEmpty(strCallerCom)) {
                        strCallerCom = "unknown";
                    }
                    String strCallerEntry = visitor.begin().path(key).path("callerClassEntry").getString();
                    if (StringUtils.isEmpty(strCallerEntry)) {
                        strCallerEntry = "unknown";
                    }

                    StringBuilder sb = new StringBuilder(getString(R.string.maincomponent_devtool_component_caller_name));
                    sb.append(":").append(strCallerCom).append("\n")
                            .append(getString(R.string.maincomponent_devtool_component_caller_classname)).append(":").append(strCallerEntry);
                    String strCaller = sb.toString();

                    HashMap<String, String> map = new HashMap<>();
                    map.put(KEY_CALLEE, key);
                    map.put(KEY_CALLER, strCaller);
                    mList.add(map);
                }

                // A fresh adapter is set so the list shows the rebuilt rows.
                ListAdapter adapter = new SimpleAdapter(getActivity(), mList,
                        android.R.layout.simple_list_item_2,
                        new String[]{KEY_CALLEE, KEY_CALLER},
                        new int[]{android.R.id.text1, android.R.id.text2}
                );
                setListAdapter(adapter);

            }
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int pos, long id) {
        super.onListItemClick(l, v, pos, id);
        Log.d(TAG, "ITEM " + pos + " is clicked");
        // Positions outside mList are only logged.
        if (pos >= 0 && pos < mList.size()) {
            String callee = mList.get(pos).get(KEY_CALLEE);

            EasyMapVisitor visitor = new EasyMapVisitor(mDatas);
            // If this lookup yields null, the detail fragment shows its fallback text, since the
            // Bundle then holds null for KEY_CONTENT.
            String strDesc = visitor.begin().path(callee).path("stackDesc").getString();

            FragLazyComTrackDetail itemFrag = new FragLazyComTrackDetail();
            Bundle bd = new Bundle();
            bd.putString(FragLazyComTrackDetail.KEY_CONTENT, strDesc);
            itemFrag.setArguments(bd);

            FragmentTransaction trans = getActivity().getSupportFragmentManager().beginTransaction();
            trans.replace(R.id.dev_tool_container, itemFrag);
            // Adding to the back stack lets Back return to this list.
            trans.addToBackStack(null);
            trans.commit();
        } else {
            Log.d(TAG, "invalid pos");
        }
    }

    /**
     * Loads tracking data off the main thread; the fragment is held weakly so a running task does
     * not keep a destroyed screen alive.
     */
    static class LoadDataTask extends AsyncTask<Void, Void, Void> {

        WeakReference<FragLazyComTrackSummary> mHostFrag;
        Map<String, Object> map;

        LoadDataTask(FragLazyComTrackSummary frag) {
            mHostFrag = new WeakReference<>(frag);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The result is parked in a field because doInBackground returns nothing;
            // onPostExecute reads it on the main thread.
            map = LazyComTrackMgr.getInstance().readData();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            FragLazyComTrackSummary frag = mHostFrag.get();
            // The update is skipped when the fragment was collected or is no longer added, since
            // updateData calls getString and getActivity.
            if (frag != null && frag.isAdded()) {
                frag.updateData(map);
            }
        }
    }

}
