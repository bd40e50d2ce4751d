/*
 * Builds a dynamic form of organisation attribute fields on a recycler-view screen and submits it
 * to join an organisation. A subclass first places a title and a complete button.
 * generateAuthInfoItems then fetches attribute configs off the main thread and inserts one input
 * or selector item per known type just before the button. Each item carries its own rule helper
 * and data listener. Whenever an item's validity changes, the button is recomputed: it is enabled
 * only if every item is valid and the local flag allows it. On complete, joinOrg sends the
 * collected answers and reports the outcome through the onSuccess hook or a toast.
 */
package com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.bean.databinding.Item;
import com.nd.sdp.uc.nduc.bean.databinding.ItemAddingOrgAccountTitle;
import com.nd.sdp.uc.nduc.bean.databinding.ItemCompleteButton;
import com.nd.sdp.uc.nduc.bean.databinding.authinfo.ItemSelectorMulti;
import com.nd.sdp.uc.nduc.bean.databinding.authinfo.ItemSelectorSingle;
import com.nd.sdp.uc.nduc.bean.databinding.authinfo.ItemTextInputMulti;
import com.nd.sdp.uc.nduc.bean.databinding.authinfo.ItemTextInputSingle;
import com.nd.sdp.uc.nduc.bean.databinding.base.IDataBindingAdapterItem;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.listener.OnResultListener;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.ResourceUtil;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.base.view.DynamicRecycleViewWithButtonFragment;
import com.nd.sdp.uc.nduc.view.base.viewmodel.DynamicRecycleViewViewModel;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.BizAttributeConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public abstract class AuthInfoViewModel<T extends IDataBindingAdapterItem> extends DynamicRecycleViewViewModel<T> {

    private static final String TAG = AuthInfoViewModel.class.getSimpleName();

    /**
     * Extra gate set by subclasses. The button is enabled only when this is true and every item's
     * data is valid, so false keeps it disabled whatever the input.
     */
    private boolean mCompleteButtonEnable = true;

    /**
     * Title row built from a string resource. Subclasses add it before the complete button so that
     * form fields land between the two.
     */
    protected IDataBindingAdapterItem generateTitleItem(int stringRes) {
        return new ItemAddingOrgAccountTitle(R.layout.nduc_item_title_add_new_org_account,
                6,
                stringRes);
    }

    protected void setCompleteButtonEnable(boolean enable) {
        mCompleteButtonEnable = enable;
    }

    /**
     * Recomputes the button state from all items. The cast requires the last layout item to be the
     * complete button. This holds because fields are only inserted before the last item; adding
     * anything after the button would make this cast throw ClassCastException.
     */
    protected void setCompleteButtonEnableByAllDataEnable() {
        boolean enable = getLayoutDataHelper().isAllItemEnable();
        ItemCompleteButton itemCompleteButton = (ItemCompleteButton) getLayoutDataHelper().getLastItem();
        itemCompleteButton.setEnable(enable && mCompleteButtonEnable);
    }

    protected IDataBindingAdapterItem generateCompleteButtonItem() {
        ItemCompleteButton itemCompleteButton = new ItemCompleteButton(R.layout.nduc_item_complete_button,
                8,
                R.string.nduc_add_new_org_account_complete_button_text);
        // The click only dismisses the keyboard and delegates to the abstract onComplete, so the
        // submission logic lives in subclasses.
        itemCompleteButton.setOnItemClickListener(new Item.OnItemClickListener() {
            @Override
            public void onItemClick(Item item) {
                hideKeyboard();
                onComplete();
            }
        });
        return itemCompleteButton;
    }

    /**
     * Called from the complete button's click. FillingAuthInfoViewModel implements it by calling
     * joinOrg.
     */
    abstract protected void onComplete();

    /**
     * Loads the attribute configs for the organisation. The request runs on the io scheduler and
     * results arrive on the main thread, where the layout is changed. The loading dialog opened
     * here is closed in both onNext and onError; onCompleted has nothing to do.
     */
    protected void generateAuthInfoItems(long orgId) {
        showLoadingDialog();
        RemoteDataHelper.getOrgAttributeConfigs(orgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<? extends BizAttributeConfig>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        // Maps the throwable to a message resource, falling back to the generic
                        // unknown-reason text. No items are added, so the form keeps only what was
                        // placed before the request.
                        int errorMsg = ErrorCodeUtil.getErrorMsg(e, R.string.nduc_request_fail_unknown_reason);
                        toast(errorMsg);
                    }

                    @Override
                    public void onNext(List<? extends BizAttributeConfig> bizAttributeConfigs) {
                        dismissLoadingDialog();
                        // A null or empty list adds no fields, yet the button state is still
                        // recomputed below.
                        if (!CollectionUtils.isEmpty(bizAttributeConfigs)) {
                            // Each config yields at most one item, chosen by its exact type
                            // string, and configs of any other type are skipped silently.
                            // addItemBeforeLast keeps the complete button at the end, which
                            // setCompleteButtonEnableByAllDataEnable relies on.
                            for (BizAttributeConfig bizAttributeConfig : bizAttributeConfigs) {
                                String attributeType = bizAttributeConfig.getAttributeType();
                                // 单行文本
                                if (TextUtils.equals(attributeType, "StringBizField")) {
                                    getLayoutDataHelper().addItemBeforeLast(generateTextInputSingleItem(bizAttributeConfig));
                                }
                                // 多行文本
                                if (TextUtils.equals(attributeType, "TextAreaBizField")) {
                                    getLayoutDataHelper().addItemBeforeLast(generateTextInputMultiItem(bizAttributeConfig));
                                }
                                // 单项选择
                                if (TextUtils.equals(attributeType, "SingleSelectBizField")) {
                                    getLayoutDataHelper().addItemBeforeLast(generateSelectorSingleItem(bizAttributeConfig));
                                }
                                // 多项选择
                                if (TextUtils.equals(attributeType, "MultiSelectBizField")) {
                                    getLayoutDataHelper().addItemBeforeLast(generateSelectorMultiItem(bizAttributeConfig));
                                }
                            }
                        }

                        // The button state must be computed after all items exist, because
                        // required fields that start empty disable it from the outset. refresh
                        // then redraws the list.
                        setCompleteButtonEnableByAllDataEnable();
                        refresh();
                    }
                });
    }

    protected void resetVerifyLayout() {
    }

    protected void subLayoutDataList(int count) {
        getLayoutDataHelper().subLayoutOfIndexWithLast(count);
    }

    /**
     * Submits the answers gathered by the layout helper's getAuthInfo for the given organisation
     * and node. Success calls onSuccess(1). An NdUcSdkException whose code
     * ErrorCodeUtil.needApplication accepts is also routed to onSuccess, with 0, and shows no
     * toast. Other SDK codes map to a specific message, and any other throwable shows the generic
     * bind-failure text.
     */
    protected void joinOrg(long orgId, long nodeId) {
        showLoadingDialog();
        RemoteDataHelper.joinOrgObservable(orgId, nodeId, getLayoutDataHelper().getAuthInfo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object result) {
                        dismissLoadingDialog();
                        onSuccess(1);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        dismissLoadingDialog();
                        int errorMsgId = R.string.nduc_org_bind_fail;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            if (ErrorCodeUtil.needApplication(errorCode)) {
                                onSuccess(0);
                                return;
                            }
                            errorMsgId = UcErrorCodeUtil.getMessageId(errorCode, errorMsgId);
                        }
                        toast(errorMsgId);
                    }
                });
    }

    /**
     * Empty by default. joinOrg calls it with 1 on a direct join and with 0 when the error code
     * calls for an application; FillingAuthInfoViewModel overrides it to open the result screen.
     */
    protected void onSuccess(int joinedType) {
    }

    /**
     * Optional fields get an empty suffix, while required fields get the bracketed required marker
     * appended to their hint.
     */
    protected String getNullableText(boolean nullable) {
        return nullable ? "" : ResourceUtil.getString(R.string.nduc_auth_info_nullable_false_with_bracket);
    }

    /**
     * Fills the limit into the hint-suffix format. For required fields the second argument is the
     * comma string followed by the not-nullable string; for optional fields it is empty. Example:
     * limit 20 and not nullable give the format filled with 20 and comma plus marker.
     */
    private String getLimitAndNullableText(int limit, boolean nullable) {
        String nullableText = nullable ? "" : ResourceUtil.getString(R.string.nduc_comma) + ResourceUtil.getString(R.string.nduc_auth_info_nullable_false);
        return ResourceUtil.getFormatString(R.string.nduc_auth_info_limit_and_nullable,
                limit,
                nullableText);
    }

    /**
     * Single-line text field. The hint uses the description, then the name, then an empty string,
     * followed by the limit and required suffix. The maximum length and the default value come
     * from the attribute's rules.
     */
    private IDataBindingAdapterItem generateTextInputSingleItem(BizAttributeConfig bizAttributeConfig) {
        List<? extends BizAttributeConfig.Rule> attributeRuleList = bizAttributeConfig.getAttributeRuleList();
        final AttributeRuleHelper attributeRuleHelper = AttributeRuleHelper.create(attributeRuleList);
        boolean nullable = attributeRuleHelper.getNullable();
        int length = attributeRuleHelper.getLength();
        String hint = bizAttributeConfig.getAttributeDesc();
        if (hint == null) {
            hint = bizAttributeConfig.getAttributeName();
            if (hint == null) {
                hint = "";
            }
        }
        hint = hint + getLimitAndNullableText(length, nullable);

        String defaultValue = attributeRuleHelper.getDefaultValue();

        // Effectively final copy, so the anonymous listeners below can capture it.
        final boolean finalNullable = nullable;
        final ItemTextInputSingle itemTextInputSingle = new ItemTextInputSingle(R.layout.nduc_item_text_input_single,
                9,
                bizAttributeConfig.getAttributeCode(),
                defaultValue,
                hint,
                length);
        // Gives validation feedback only on focus loss and only for required fields. Empty text
        // toasts the empty-field tip with the attribute name. Otherwise, if a check rule exists,
        // Pattern.matches requires the whole text to match, and a mismatch toasts the rule's
        // prompt. Optional fields are never checked here, even when they have a rule.
        itemTextInputSingle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && !finalNullable) {
                    boolean b;
                    String text = itemTextInputSingle.getText();
                    if (TextUtils.isEmpty(text)) {
                        String format = ResourceUtil.getFormatString(R.string.nduc_add_new_org_account_item_empty_tip,
                                bizAttributeConfig.getAttributeName());
                        toast(format);
                    } else {
                        String checkRule = attributeRuleHelper.getCheckRule();
                        if (!TextUtils.isEmpty(checkRule)) {
                            b = Pattern.matches(checkRule, text);
                            if (!b) {
                                toast(attributeRuleHelper.getCheckPrompt());
                            }
                        }
                    }
                }
            }
        });
        // Mirrors the focus check without toasts and decides whether this item counts as valid for
        // the button. Optional fields are always valid. Required ones need non-empty text that
        // also matches the check rule when one is set. Example: with the rule \d+, the text 12a is
        // invalid because the whole text must match.
        itemTextInputSingle.setOnItemDataListener(new Item.OnItemDateListener() {
            @Override
            public boolean isDataEnable(Item item) {
                boolean dataEnable = true;
                if (!finalNullable) {
                    String text = itemTextInputSingle.getText();
                    if (TextUtils.isEmpty(text)) {
                        dataEnable = false;
                    } else {
                        String checkRule = attributeRuleHelper.getCheckRule();
                        if (!TextUtils.isEmpty(checkRule)) {
                            dataEnable = Pattern.matches(checkRule, text);
                        }
                    }
                }
                return dataEnable;
            }

            @Override
            public void onDataEnableChange() {
                // Any validity change re-evaluates all items, not just this one.
                setCompleteButtonEnableByAllDataEnable();
            }
        });

        return itemTextInputSingle;
    }

    /**
     * Multi-line text field, built like the single-line one. The item also receives the attribute
     * name and a row count from the rules, and no default value is passed.
     */
    public IDataBindingAdapterItem generateTextInputMultiItem(BizAttributeConfig bizAttributeConfig) {
        List<? extends BizAttributeConfig.Rule> attributeRuleList = bizAttributeConfig.getAttributeRuleList();
        final AttributeRuleHelper attributeRuleHelper = AttributeRuleHelper.create(attributeRuleList);
        boolean nullable = attributeRuleHelper.getNullable();
        int length = attributeRuleHelper.getLength();
        String hint = bizAttributeConfig.getAttributeDesc();
        if (hint == null) {
            hint = bizAttributeConfig.getAttributeName();
            if (hint == null) {
                hint = "";
            }
        }
        hint = hint + getLimitAndNullableText(length, nullable);

        final boolean finalNullable = nullable;
        final ItemTextInputMulti itemTextInputMulti = new ItemTextInputMulti(R.layout.nduc_item_text_input_multi,
                10,
                bizAttributeConfig.getAttributeCode(),
                bizAttributeConfig.getAttributeName(),
                hint,
                length,
                attributeRuleHelper.getRows());
        // Required fields only get the empty-field tip on focus loss. Unlike the single-line
        // field, no check rule is applied.
        itemTextInputMulti.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && !finalNullable) {
                    String text = itemTextInputMulti.getText();
                    if (TextUtils.isEmpty(text)) {
                        String format = ResourceUtil.getFormatString(R.string.nduc_add_new_org_account_item_empty_tip,
                                bizAttributeConfig.getAttributeName());
                        toast(format);
                    }
                }
            }
        });
        // Valid when optional or non-empty; the check rule is ignored for this type.
        itemTextInputMulti.setOnItemDataListener(new Item.OnItemDateListener() {
            @Override
            public boolean isDataEnable(Item item) {
                return finalNullable || !TextUtils.isEmpty(itemTextInputMulti.getText());
            }

            @Override
            public void onDataEnableChange() {
                setCompleteButtonEnableByAllDataEnable();
            }
        });

        return itemTextInputMulti;
    }

    /**
     * Single-choice field. The stored result is an option value, while the shown text is that
     * option's label. A default value is translated to its label through the selector list from
     * the rules.
     */
    private IDataBindingAdapterItem generateSelectorSingleItem(BizAttributeConfig bizAttributeConfig) {
        List<? extends BizAttributeConfig.Rule> attributeRuleList = bizAttributeConfig.getAttributeRuleList();
        AttributeRuleHelper attributeRuleHelper = AttributeRuleHelper.create(attributeRuleList);
        final boolean nullable = attributeRuleHelper.getNullable();
        String hint = bizAttributeConfig.getAttributeDesc();
        if (hint == null) {
            hint = bizAttributeConfig.getAttributeName();
            if (hint == null) {
                hint = "";
            }
        }
        hint = hint + getNullableText(nullable);

        String defaultValue = attributeRuleHelper.getDefaultValue();
        String defaultText = "";
        final ArrayList<HashMap<String, String>> selectorItemList = attributeRuleHelper.getSelectorItemList();
        if (!TextUtils.isEmpty(defaultValue)) {
            defaultText = getTextByValue(selectorItemList, defaultValue);
        }

        final ItemSelectorSingle itemSelectorSingle = new ItemSelectorSingle(bizAttributeConfig.getAttributeCode(),
                defaultText,
                hint,
                defaultValue);
        itemSelectorSingle.setTag(11);
        // Hides the keyboard, then opens the selector screen under request code 100. It passes the
        // current value as the default, the option list, and the attribute name as the title.
        itemSelectorSingle.setOnItemClickListener(new Item.OnItemClickListener() {
            @Override
            public void onItemClick(Item item) {
                hideKeyboard();
                String selectedValue = itemSelectorSingle.getResult();

                Bundle bundle = BundleHelper.create()
                        .withType(1)
                        .withDefaultValue(selectedValue)
                        .withItemList(selectorItemList)
                        .withTitle(bizAttributeConfig.getAttributeName())
                        .build();

                startContainActivityForResult(100,
                        DynamicRecycleViewWithButtonFragment.class,
                        SelectorContentListViewModel.class,
                        bundle,
                        new OnResultListener() {
                            @Override
                            public void onResult(int requestCode, int resultCode, Bundle bundleResult) {
                                // Only an OK result changes the item, so a cancel keeps the
                                // previous choice. An OK without a bundle sets an empty value,
                                // which clears both the selection and its label.
                                if (resultCode == Activity.RESULT_OK) {
                                    String value = "";
                                    if (bundleResult != null) {
                                        BundleHelper bundleHelper = BundleHelper.createByBundle(bundleResult);
                                        value = bundleHelper.getSelectorResult();
                                    }

                                    itemSelectorSingle.setResult(value);
                                    itemSelectorSingle.setText(getTextByValue(selectorItemList, value));
                                }
                            }
                        });
            }
        });
        // Validity is judged by the shown label. A stored value with no matching option leaves the
        // label empty, which makes a required field invalid.
        itemSelectorSingle.setOnItemDataListener(new Item.OnItemDateListener() {
            @Override
            public boolean isDataEnable(Item item) {
                return nullable || !TextUtils.isEmpty(itemSelectorSingle.getText());
            }

            @Override
            public void onDataEnableChange() {
                setCompleteButtonEnableByAllDataEnable();
            }
        });

        return itemSelectorSingle;
    }

    /**
     * Linear search for the first option whose value equals the given one, returning its text. An
     * empty value or no match gives an empty string. Example: options (value 1, text A) and (value
     * 2, text B) with value 2 give B.
     */
    private String getTextByValue(ArrayList<HashMap<String, String>> selectorItemList, String defaultValue) {
        String defaultText = "";
        if (!TextUtils.isEmpty(defaultValue)) {
            for (HashMap<String, String> map : selectorItemList) {
                if (TextUtils.equals(defaultValue, map.get("value"))) {
                    defaultText = map.get("text");
                    break;
                }
            }
        }
        return defaultText;
    }

    /**
     * Turns a JSON array of selected values into labels joined by a slash. The labels follow the
     * order of the option list, not the order of selection. A parse IOException yields empty text.
     */
    private String getTextByValues(ArrayList<HashMap<String, String>> selectorItemList, String defaultValueListString) {
        String defaultText = "";
        List<String> defaultValueList;
        try {
            defaultValueList = (List<String>) JsonUtils.json2list(defaultValueListString);

            // Separator is added until the count of selected values is used up
            int remaining = defaultValueList.size();
            for (HashMap<String, String> map : selectorItemList) {
                String value = map.get("value");
                if (defaultValueList.contains(value)) {
                    defaultText += map.get("text");
                    if (--remaining > 0) {
                        defaultText += "/";
                    }
                }
            }
            // If some selected values had no matching option, remaining is still positive and the
            // text ends with a separator, which is cut off here. Example: values a, b, c with
            // options only for a and b: after a the text is A/, after b it is A/B/ with remaining
            // 1, and it is trimmed to A/B.
            if (remaining > 0 && defaultText.length() > 0) {
                defaultText = defaultText.substring(0, defaultText.length() - 1);
            }
        } catch (IOException e) {
            e.printStackTrace();
            defaultText = "";
        }
        return defaultText;
    }

    /**
     * Multi-choice field. Its result holds the selected values as a JSON array string, which
     * getTextByValues converts to labels. The default label is computed only when both a default
     * value and options exist.
     */
    private IDataBindingAdapterItem generateSelectorMultiItem(BizAttributeConfig bizAttributeConfig) {
        List<? extends BizAttributeConfig.Rule> attributeRuleList = bizAttributeConfig.getAttributeRuleList();
        final AttributeRuleHelper attributeRuleHelper = AttributeRuleHelper.create(attributeRuleList);
        final boolean nullable = attributeRuleHelper.getNullable();
        String hint = bizAttributeConfig.getAttributeDesc();
        if (hint == null) {
            hint = bizAttributeConfig.getAttributeName();
            if (hint == null) {
                hint = "";
            }
        }
        hint = hint + getNullableText(nullable);

        String defaultValue = attributeRuleHelper.getDefaultValue();
        String defaultText = "";
        final ArrayList<HashMap<String, String>> selectorItemList = attributeRuleHelper.getSelectorItemList();
        if (!TextUtils.isEmpty(defaultValue) && !CollectionUtils.isEmpty(selectorItemList)) {
            defaultText = getTextByValues(selectorItemList, defaultValue);
        }

        final ItemSelectorMulti itemSelectorMulti = new ItemSelectorMulti(bizAttributeConfig.getAttributeCode(),
                defaultText,
                hint,
                defaultValue);
        itemSelectorMulti.setTag(12);
        // Hides the keyboard and opens the selector with the current result passed as the default
        // list value, alongside the options and the title.
        itemSelectorMulti.setOnItemClickListener(new Item.OnItemClickListener() {
            @Override
            public void onItemClick(Item item) {
                hideKeyboard();
                Bundle bundle = BundleHelper.create()
                        .withType(2)
                        .withDefaultListValue(itemSelectorMulti.getResult())
                        .withItemList(selectorItemList)
                        .withTitle(bizAttributeConfig.getAttributeName())
                        .build();

                startContainActivityForResult(100,
                        DynamicRecycleViewWithButtonFragment.class,
                        SelectorContentListViewModel.class,
                        bundle,
                        new OnResultListener() {
                            @Override
                            public void onResult(int requestCode, int resultCode, Bundle bundleResult) {
                                // Same OK-only handling as the single selector. The returned
                                // string is parsed as a JSON list to build the label.
                                if (resultCode == Activity.RESULT_OK) {
                                    String value = "";
                                    if (bundleResult != null) {
                                        BundleHelper bundleHelper = BundleHelper.createByBundle(bundleResult);
                                        value = bundleHelper.getSelectorResult();
                                    }

                                    itemSelectorMulti.setResult(value);
                                    itemSelectorMulti.setText(getTextByValues(selectorItemList, value));
                                }
                            }
                        });
            }
        });
        // As with the single selector, validity rests on the joined label being non-empty.
        itemSelectorMulti.setOnItemDataListener(new Item.OnItemDateListener() {
            @Override
            public boolean isDataEnable(Item item) {
                return nullable || !TextUtils.isEmpty(itemSelectorMulti.getText());
            }

            @Override
            public void onDataEnableChange() {
                setCompleteButtonEnableByAllDataEnable();
            }
        });

        return itemSelectorMulti;
    }
}
