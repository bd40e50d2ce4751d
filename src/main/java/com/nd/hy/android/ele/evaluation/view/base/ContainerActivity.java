/*
 * Hosts one fragment chosen by a MenuFragmentTag passed in the launch intent, and lets that
 * fragment intercept the back key. start packs the tag and any extra arguments into the intent.
 * onBaseCreate reads the tag and, when nothing was restored into the container, asks the config
 * center which screen to show. If the config reports assessment as not viable, the maintenance
 * screen replaces the requested one. The hosted fragment becomes mDispatchFragment when it
 * implements DispatchFragment, and onBackPressed offers the key to it first.
 */
package com.nd.hy.android.ele.evaluation.view.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.nd.android.skin.ISkinDelegate;
import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.view.base.BaseEleCompatActivity;
import com.nd.hy.android.ele.evaluation.cfgCenter.ConfigCenterHelper;
import com.nd.hy.android.ele.evaluation.cfgCenter.ConfigData;
import com.nd.hy.android.ele.evaluation.utils.ContextUtil;

import java.util.Map;

public class ContainerActivity extends BaseEleCompatActivity implements ISkinDelegate {
    private DispatchFragment mDispatchFragment;

    private static final String KEY_TAG = "ContainerActivity";
    private MenuFragmentTag fragmentTag;

    /**
     * 可拦截返回键的 fragment
     */
    public interface DispatchFragment {
        boolean handlerBackPressed();
    }

    public static void start(Context context, MenuFragmentTag menuTag, Bundle bundle) {
        Intent intent = new Intent(context, ContainerActivity.class);
        Bundle args = new Bundle();
        if (null != bundle) {
            args.putAll(bundle);
        }
        // The tag is added after the caller's extras, so it overrides any extra already stored
        // under the same key.
        args.putSerializable(KEY_TAG, menuTag);
        intent.putExtras(args);
        if (null == ContextUtil.getActivity(context)) {
            // Starting an activity from a context that is not an activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        setContentView(R.layout.ele_evaluation_activity_container);
        Intent intent = getIntent();
        fragmentTag = (MenuFragmentTag) intent.getSerializableExtra(KEY_TAG);
        // A fragment restored from saved state is kept; the container is filled only when empty.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.vg_container_content);
        if (null == restored) {
            dispatchFragments();
        } else if (restored instanceof DispatchFragment) {
            mDispatchFragment = (DispatchFragment) restored;
        }
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

    public void setDispatchFragment(DispatchFragment fragment) {
        this.mDispatchFragment = fragment;
    }

    @Override
    public void onBackPressed() {
        // The activity handles back only when no fragment is registered or the fragment returns
        // false, meaning it did not consume the key.
        if (null == mDispatchFragment || !mDispatchFragment.handlerBackPressed()) {
            super.onBackPressed();
        }
    }

    private void dispatchFragments() {
        ConfigCenterHelper.INSTANCE().getConfig(null, new ConfigCenterHelper.Callback() {
            @Override
            public void onConfigObtain(ConfigData configData, Map<String, Object> payload) {
                // The requested tag is kept because fragmentTag may be overwritten below, and the
                // title bundle depends on what was asked for.
                MenuFragmentTag originFragmentTag = fragmentTag;
                // A null config keeps the requested screen; only an explicit non-viable answer
                // switches to maintenance, and the field itself changes. Example: tag
                // EvaluationFragment with isAssessmentViable false gives MaintenanceFragment with
                // a title argument, while tag MaintenanceFragment gives it without one.
                if (null != configData && !configData.isAssessmentViable()) {
                    fragmentTag = MenuFragmentTag.MaintenanceFragment;
                }
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction tf = fm.beginTransaction();
                Bundle bundle = null;
                if (fragmentTag == MenuFragmentTag.MaintenanceFragment && originFragmentTag == MenuFragmentTag
                        .EvaluationFragment) {
                    bundle = new Bundle();
                    bundle.putString("title", getString(R.string.ele_evaluation_evaluation));
                }
                Fragment fragment = ModuleFragmentGenerator.getTargetFragment(fragmentTag, bundle);
                if (fragment instanceof ContainerActivity.DispatchFragment) {
                    mDispatchFragment = (ContainerActivity.DispatchFragment) fragment;

                }
                if (null == fragment) {
                    Log.e("ContainerActivity", "fragment is null,forget defined in ModuleFragmentGenerator" + ".getTargetFragment()");
                } else {
                    tf.add(R.id.vg_container_content, fragment);
                    tf.commit();
                }
            }
        });

    }
}
