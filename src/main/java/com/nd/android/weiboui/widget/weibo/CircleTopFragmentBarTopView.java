/*
 * Segmented tab bar that switches fragments inside a container. setItems maps each type to a
 * fragment by index and rebuilds the item views: the first is LEFT and highlighted, the last is
 * RIGHT and the rest are MIDDLE. Tapping an item calls setSelectPosition, which moves the
 * highlight, hides the current fragment, then adds or shows the chosen one. setItems must run
 * before any selection, because itemTypes, the fragment manager and selectedItemView are set
 * there. The first item is highlighted at build time, but no fragment is shown until
 * setSelectPosition is called.
 */
package com.nd.android.weiboui.widget.weibo;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.android.weiboui.widget.circle.TopFragmentBarTopItemView;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;

public class CircleTopFragmentBarTopView extends LinearLayout {

    private LinearLayout itemContainer;
    private TopFragmentBarTopItemView selectedItemView;
    /**
     * This default is replaced by the name count in setItems.
     */
    private int itemCount = 2;
    private String[] itemNames;
    private int[] itemTypes;
    /**
     * -1 means nothing selected yet, so the first setSelectPosition call always proceeds.
     */
    private int selectedType = -1;
    /**
     * Keyed by item type. It is not cleared between setItems calls, so types from an earlier call
     * stay mapped.
     */
    private HashMap<Integer, Fragment> fragments = new HashMap<>();
    private Fragment currentFragment;
    private FragmentManager fragmentManager;
    private int containerId;
    private Context context;

    public CircleTopFragmentBarTopView(Context context) {
        super(context);
        this.context = context;
        initView();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public CircleTopFragmentBarTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public CircleTopFragmentBarTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Invalid input leaves the previous bar untouched. framgents is indexed up to the length of
     * itemTypes, so it must hold at least that many entries.
     */
    public void setItems(String[] itemNames, int[] itemTypes, Fragment[] framgents, FragmentManager fragmentManager, int containerId){

        //条目名 判断非空
        if(itemNames == null ||  itemTypes == null || itemTypes.length <= 0 || itemNames.length != itemTypes.length){
            return;
        }

        //fragment 判断非空
        if(framgents == null || framgents.length <= 0){
            return;
        }

        //item 采用传入的名字条数
        itemCount = itemNames.length;

        this.itemNames = itemNames;
        this.itemTypes = itemTypes;

        this.fragmentManager = fragmentManager;
        this.containerId = containerId;

        //组装fragment
        int len = itemTypes.length;
        for(int i = 0; i < len ; i++){
            fragments.put(itemTypes[i], framgents[i]);
        }
        // Old item views are removed so that child indexes match array indexes again.
        itemContainer.removeAllViews();
        buildItems();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.weibo_top_fragment_bar_top_view, this);

        itemContainer = (LinearLayout) findViewById(R.id.ll_content);
    }

    private void buildItems() {
        TopFragmentBarTopItemView itemView;
        // With one item only the LEFT branch runs; with two items the bar is LEFT then RIGHT.
        for (int i = 0; i < itemCount; i++) {
            if (i == 0) {
                itemView = new TopFragmentBarTopItemView(context, TopFragmentBarTopItemView.Side.LEFT, itemNames[i]);
                selectedItemView = itemView;
                selectedItemView.setSelected(true);
            } else if (i == itemCount - 1) {
                itemView = new TopFragmentBarTopItemView(context, TopFragmentBarTopItemView.Side.RIGHT, itemNames[i]);
            } else {
                itemView = new TopFragmentBarTopItemView(context, TopFragmentBarTopItemView.Side.MIDDLE, itemNames[i]);
            }
            // The type is captured per item, so each listener selects its own tab.
            final int itemType = itemTypes[i];
            itemView.setOnClickListener(new OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    setSelectPosition(itemType);
                }
            });

            itemContainer.addView(itemView);
        }
    }

    public void setSelectPosition(int itemType) {
        if(selectedType != itemType){
            // An unknown type leaves position at 0, so the first item is highlighted.
            int position = 0;
            //遍历出被点击条目对应的item position
            for(int i = 0; i< itemTypes.length; i++){
                if(itemTypes[i] == itemType){
                    position =  i;
                    break;
                }
            }

            selectedItemView.setSelected(false);
            // The child index equals the array index because buildItems adds the views in array
            // order into a cleared container.
            selectedItemView = (TopFragmentBarTopItemView) itemContainer.getChildAt(position);
            selectedItemView.setSelected(true);

            //显示相应的fragment
            selectedType = itemType;
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // Hiding rather than removing keeps the previous fragment's state for when its tab is
            // chosen again.
            if (currentFragment != null) {
                ft.hide(currentFragment);
            }

            Fragment fragment = fragments.get(itemType);
            // When the type has no fragment, nothing is committed, but the highlight and
            // selectedType are still updated.
            if (fragment != null) {
                if (!fragment.isAdded()) {
                    ft.add(containerId, fragment);
                } else {
                    ft.show(fragment);
                }
                currentFragment = fragment;
                // This commit does not throw after the activity state is saved, but the change may
                // be lost if that state is restored.
                ft.commitAllowingStateLoss();
            }
        }
    }
}
