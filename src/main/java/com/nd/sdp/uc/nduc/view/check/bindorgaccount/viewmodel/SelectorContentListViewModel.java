/*
 * Turns a list of text/value maps from the screen's arguments into a single-choice (radio) or
 * multi-choice (check box) list and returns the choice to the caller. onCreate reads the type,
 * items, defaults and title from the bundle, builds one ItemCheckButton per map, then sets the
 * toolbar and list. In single-choice mode, click listeners keep mSelectedItem and the rows'
 * checked flags in step; multi-choice rows get no listener here. onComplete collects the checked
 * rows through getResult and finishes with RESULT_OK.
 */
package com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.bean.databinding.Item;
import com.nd.sdp.uc.nduc.bean.databinding.ItemCheckButton;
import com.nd.sdp.uc.nduc.bean.databinding.base.IDataBindingAdapterItem;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.mld.handler.ToolbarMldHandler;
import com.nd.sdp.uc.nduc.util.ResourceUtil;
import com.nd.sdp.uc.nduc.view.base.viewmodel.DynamicRecycleViewWithButtonViewModel;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.language.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Selector内容ViewModel，根据不同的类型，适配不同的布局以及展示方式。
 */
public class SelectorContentListViewModel extends DynamicRecycleViewWithButtonViewModel<ItemCheckButton> {

    /**
     * 1 means single choice and 2 means multi choice; any other value makes onCreate and getResult
     * throw IllegalArgumentException.
     */
    private int mType;
    /**
     * Row currently chosen in single-choice mode, or null when nothing is chosen.
     */
    private ItemCheckButton mSelectedItem;
    /**
     * Each map gives a row's label under "text" and the value returned for it under "value".
     */
    private ArrayList<HashMap<String, String>> mItemList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getBundle();
        // Missing arguments or an empty item list cancel the screen and return before any row,
        // toolbar title or list is set up.
        if (bundle == null) {
            setResult(Activity.RESULT_CANCELED, null);
            return;
        }

        BundleHelper bundleHelper = BundleHelper.createByBundle(bundle);
        mItemList = bundleHelper.getItemList();
        if (CollectionUtils.isEmpty(mItemList)) {
            setResult(Activity.RESULT_CANCELED, null);
            return;
        }

        mType = bundleHelper.getType();
        // For example, with values "a", "b" and "c" and default "b", only the "b" row starts
        // checked and becomes mSelectedItem.
        if (mType == 1) {//单选列表
            String defaultValue = bundleHelper.getDefaultValue();
            for (HashMap<String, String> hashMap : mItemList) {
                ItemCheckButton itemCheckButton = generateSelectorSingle(hashMap, defaultValue);
                getLayoutDataHelper().addItem(itemCheckButton);
            }
        } else if (mType == 2) {//多选列表
            List<String> defaultValues = bundleHelper.getDefaultListValue();
            for (HashMap<String, String> hashMap : mItemList) {
                ItemCheckButton itemCheckButton = generateSelectorMulti(hashMap, defaultValues);
                getLayoutDataHelper().addItem(itemCheckButton);
            }
        } else {
            throw new IllegalArgumentException("类型错误");
        }
        // The button is enabled even when nothing is checked; onComplete then returns RESULT_OK
        // with a null bundle.
        setCompleteButtonEnable(true);
        String title = bundleHelper.getTitle();
        getMldController().sendSetEvent(ToolbarMldHandler.create().withTitle(title));
        initRecycleView();
    }

    /**
     * Single choice yields the value of the first checked row. Multi choice yields a JSON string
     * built from every checked value, in list order. In both modes the result is null when no row
     * is checked.
     */
    private String getResult() {
        List<ItemCheckButton> layoutData = getLayoutDataHelper().getLayoutData();
        String result = null;
        if (mType == 1) {
            for (IDataBindingAdapterItem item : layoutData) {
                ItemCheckButton itemRadioButton = (ItemCheckButton) item;
                if (itemRadioButton.isChecked()) {
                    result = itemRadioButton.getValue();
                    break;
                }
            }
        } else if (mType == 2) {
            List<String> values = new ArrayList<>();
            for (IDataBindingAdapterItem item : layoutData) {
                ItemCheckButton itemCheckButton = (ItemCheckButton) item;
                if (itemCheckButton.isChecked()) {
                    values.add(itemCheckButton.getValue());
                }
            }

            // With no checked rows the result stays null rather than becoming an empty JSON list,
            // and a serialization failure is printed and also leaves it null.
            if (values.size() > 0) {
                try {
                    result = JsonUtils.list2jsonStr(values);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            throw new IllegalArgumentException("类型错误");
        }

        return result;
    }

    /**
     * An empty or null result sends RESULT_OK without a bundle, so callers must handle a missing
     * selector result.
     */
    @Override
    public void onComplete() {
        String result = getResult();
        Bundle bundle = null;
        if (!TextUtils.isEmpty(result)) {
            bundle = BundleHelper.create()
                    .withSelectorResult(result)
                    .build();
        }

        setResult(Activity.RESULT_OK, bundle);
    }

    /**
     * A row starts checked only when its value equals defaultValue. TextUtils.equals treats two
     * nulls as equal, so a null default also checks rows without a "value" entry.
     */
    private ItemCheckButton generateSelectorSingle(HashMap<String, String> hashMap, String defaultValue) {
        String value = hashMap.get("value");
        boolean result = TextUtils.equals(defaultValue, value);
        final ItemCheckButton itemCheckButton = new ItemCheckButton(R.layout.nduc_item_radio_button, result, hashMap.get("text"), value);
        if (result) {
            mSelectedItem = itemCheckButton;
        }
        itemCheckButton.setOnItemClickListener(new Item.OnItemClickListener() {
                @Override
                public void onItemClick(Item item) {
                    // Clicking the chosen row clears the choice. Clicking another row unchecks the
                    // old one and checks the new one.
                    if (mSelectedItem == item) {
                        mSelectedItem.setChecked(false);
                        mSelectedItem = null;
                    } else {
                        if (mSelectedItem != null) {
                            mSelectedItem.setChecked(false);
                        }
                        mSelectedItem = (ItemCheckButton) item;
                        mSelectedItem.setChecked(true);
                    }
                    // Unchecks every other row, including any that started checked but was not
                    // recorded in mSelectedItem.
                    setAllOneChecked(itemCheckButton);
                }
        });
        return itemCheckButton;
    }

    private void setAllOneChecked(ItemCheckButton itemCheckButton) {
        List<ItemCheckButton> layoutData = getLayoutDataHelper().getLayoutData();
        for (ItemCheckButton itemButton : layoutData) {
            if (itemCheckButton == itemButton) {
                continue;
            }
            itemButton.setChecked(false);
        }
    }

    /**
     * A row starts checked when its value appears in defaultValues; a null or empty default list
     * leaves every row unchecked.
     */
    private ItemCheckButton generateSelectorMulti(HashMap<String, String> hashMap, List<String> defaultValues) {
        String value = hashMap.get("value");
        boolean result = false;
        if (!CollectionUtils.isEmpty(defaultValues)) {
            result = defaultValues.contains(value);
        }

        return new ItemCheckButton(R.layout.nduc_item_check_box, result, hashMap.get("text"), value);
    }

    @Nullable
    @Override
    public DividerItemDecoration getDividerItemDecoration() {
        // Vertical divider drawn with the selector divider drawable from the current resources.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ResourceUtil.getDrawable(R.drawable.skin_nduc_selector_devider));
        return dividerItemDecoration;
    }
}
