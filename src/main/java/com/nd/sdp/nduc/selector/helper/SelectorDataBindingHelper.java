/*
 * Supplies static Data Binding adapters for the selector screens. They map integer states to
 * checkbox and radio drawables and visibility, wire SearchView listeners and collapse from layout
 * attributes, load avatars as circles through Glide, and turn a rising counter into a click.
 * Condition data arrives as a map from ConditionGroup to Condition lists, which is sorted and
 * converted into filter conditions for a panel view or a single filter view. Filter changes are
 * passed back through an Rx Action1, and the adapters keep no state between calls.
 */
package com.nd.sdp.nduc.selector.helper;

import android.databinding.BindingAdapter;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ele.common.ui.common.OnFilterChangedListener;
import com.nd.sdp.android.ele.common.ui.filter.data.AbsFilterCondition;
import com.nd.sdp.android.ele.common.ui.filter.data.ConditionTreeNode;
import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterCondition;
import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterResult;
import com.nd.sdp.android.ele.common.ui.filter.view.AbsFilterView;
import com.nd.sdp.android.ele.common.ui.filter.view.PanelFilterView;
import com.nd.sdp.android.ele.common.ui.filter.view.SingleFilterView;
import com.nd.sdp.nduc.base.util.GlideCircleTransform;
import com.nd.sdp.nduc.base.util.ResourceUtil;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.bean.Condition;
import com.nd.uc.account.bean.ConditionGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.functions.Action1;

public class SelectorDataBindingHelper {
    @BindingAdapter("setCheckedState")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public static void setCheckedState(ImageView imageView, int configCheckedType) {
        // States 1 to 5 each pick one drawable, e.g. 4 shows
        // nduc_selector_checkbox_state_some_of_children_checked; any other value keeps the current
        // image.
        if (configCheckedType == 1) {
            imageView.setImageResource(R.drawable.general_checkbox_icon_pressed);
        } else if (configCheckedType == 2) {
            imageView.setImageResource(R.drawable.general_checkbox_icon_normal);
        } else if (configCheckedType == 3) {
            imageView.setImageResource(R.drawable.general_checkbox_icon_unenable);
        } else if (configCheckedType == 4) {
            imageView.setImageResource(R.drawable.nduc_selector_checkbox_state_some_of_children_checked);
        } else if (configCheckedType == 5) {
            imageView.setImageResource(R.drawable.general_checkbox_icon_not);
        }
        // states 6, 7 and 8 hide the checkbox
        if (configCheckedType == 6
                || configCheckedType == 7
                || configCheckedType == 8) {
            // The image is reset before hiding so a hidden view holds the unchecked icon rather
            // than a stale one, and INVISIBLE keeps its layout space. Every other state, including
            // unknown values such as 0, makes the view visible again, which matters when the same
            // view goes from state 6 to state 1.
            imageView.setImageResource(R.drawable.general_checkbox_icon_normal);
            imageView.setVisibility(View.INVISIBLE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
    }

    @BindingAdapter("setLeafCheckedState")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public static void setLeafCheckedState(ImageView imageView, int configCheckedType) {
        // Leaf rows use only states 1 to 4, with 4 mapping to the icon that state 5 uses above.
        // Visibility is never changed here, and other values leave the image as it is.
        if (configCheckedType == 1) {
            imageView.setImageResource(R.drawable.general_checkbox_icon_pressed);
        } else if (configCheckedType == 2) {
            imageView.setImageResource(R.drawable.general_checkbox_icon_normal);
        } else if (configCheckedType == 3) {
            imageView.setImageResource(R.drawable.general_checkbox_icon_unenable);
        } else if (configCheckedType == 4) {
            imageView.setImageResource(R.drawable.general_checkbox_icon_not);
        }
    }

    /**
     * requireAll is false, so a layout may set any subset of the three attributes. An absent or
     * null listener is skipped rather than clearing one already on the view.
     */
    @BindingAdapter(value = {"setOnQueryTextListener", "setOnSearchClickListener", "setOnCloseListener"}, requireAll = false)
    public static void setOnSearchViewListener(SearchView searchView, SearchView.OnQueryTextListener onQueryTextListener,
                                               View.OnClickListener onSearchClickListener,
                                               SearchView.OnCloseListener onCloseListener) {
        if (onQueryTextListener != null) {
            searchView.setOnQueryTextListener(onQueryTextListener);
        }

        if (onSearchClickListener != null) {
            searchView.setOnSearchClickListener(onSearchClickListener);
        }

        if (onCloseListener != null) {
            searchView.setOnCloseListener(onCloseListener);
        }
    }

    @BindingAdapter(value = "onActionViewCollapsed")
    public static void onActionViewCollapsed(SearchView searchView, boolean isGoBack) {
        // Only true collapses the view; false does nothing and does not expand it.
        if (isGoBack) {
            searchView.onActionViewCollapsed();
        }
    }

    @BindingAdapter(value = "setMaxSelected")
    public static void setMaxSelected(TextView textView, int maxSize) {
        // The string resource is used as a format pattern with maxSize as its only argument, e.g.
        // 20 yields that text with 20 filled in.
        String selectMax = textView.getContext().getResources().getString(R.string.nduc_selector_selected_max);
        String keywords = String.format(selectMax, maxSize);
        textView.setText(keywords);
    }

    @BindingAdapter(value = "setNodeCheckedState")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public static void setNodeCheckedState(final ImageView imageView, int configCheckedType) {
        // For node rows, 1 and 3 show their icons and 2 hides the view but keeps its image. 4
        // shows general_checkbox_icon_not, and other values change nothing.
        if (configCheckedType == 1) {
            imageView.setImageResource(R.drawable.general_list_radio_icon_chose);
            imageView.setVisibility(View.VISIBLE);
        } else if (configCheckedType == 3) {
            imageView.setImageResource(R.drawable.nduc_selector_node_state_checked_non_cancelable);
            imageView.setVisibility(View.VISIBLE);
        } else if (configCheckedType == 2) {
            imageView.setVisibility(View.INVISIBLE);
        } else if (configCheckedType == 4) {
            imageView.setImageResource(R.drawable.general_checkbox_icon_not);
            imageView.setVisibility(View.VISIBLE);
        }

    }

    @BindingAdapter("userId")
    public static void setAvatar(ImageView iv, long userId) {
        // Requests the avatar URL with size argument 160. The same default drawable shows while
        // loading and when loading fails, and the image is cropped to a circle.
        String url = NdUc.getIOrgManager().getAvatarUrl(userId, 160);
        Glide.with(iv.getContext())
                .load(url)
                .placeholder(R.drawable.nduc_base_user_avatar_default)
                .transform(new GlideCircleTransform(iv.getContext()))
                .error(R.drawable.nduc_base_user_avatar_default)
                .into(iv);
    }

    @BindingAdapter("performClickBySignal")
    public static void performClickBySignal(View v, int preSignal, int signal) {
        // With one attribute and two values after the view, Data Binding passes the previously
        // bound value first and the new one second. A click fires only when the new value is
        // positive and larger: 0 to 1 clicks, while 1 to 1 or 2 to 1 does not. Raising a counter
        // therefore requests exactly one click.
        if (signal > 0 && signal > preSignal) {
            v.performClick();
        }
    }

    @BindingAdapter(value = "conditionMulData")
    public static void setConditionView(PanelFilterView view, Map<ConditionGroup, List<Condition>> conditionMap) {
        // A null or empty map returns early, leaving the view's current condition list in place.
        if (conditionMap == null || conditionMap.size() == 0) {
            return;
        }
        List<AbsFilterCondition> groupList = new ArrayList<>();

        Set<Map.Entry<ConditionGroup, List<Condition>>> entrySet = conditionMap.entrySet();
        for (Map.Entry<ConditionGroup, List<Condition>> entry : entrySet) {
            ConditionGroup conditionGroup = entry.getKey();
            List<Condition> conditions = entry.getValue();
            // A group with a null key or no conditions is skipped rather than shown empty.
            if (CollectionUtils.isEmpty(conditions) || conditionGroup == null) {
                continue;
            }
            // Sorts the map's own lists in place, so the caller's data is reordered; condition
            // names must be non-null for compareTo.
            Collections.sort(conditions, new Comparator<Condition>() {
                @Override
                public int compare(Condition o1, Condition o2) {
                    return o1.getConditionName().compareTo(o2.getConditionName());
                }
            });

            List<ConditionTreeNode> treeNodeList = new ArrayList<>();

            for (Condition condition : conditions) {
                ConditionTreeNode node = new ConditionTreeNode()
                        .setText(condition.getConditionName())
                        .setValue(condition.getConditionCode());
                treeNodeList.add(node);
            }

            // The group's instId, as a string, becomes the condition key, and each condition
            // became a node with its name as text and its code as value.
            AbsFilterCondition filterCondition = new SingleFilterCondition().setKey(String.valueOf(conditionGroup.getInstId()))
                    .setTitle(conditionGroup.getGroupName())
                    .setData(treeNodeList)
                    .setShowSubTitle(true)
                    .setMultiMode(true);

            groupList.add(filterCondition);
        }
        // Groups are ordered by title, so display order does not depend on map iteration order,
        // e.g. "Area" comes before "Grade".
        Collections.sort(groupList, new Comparator<AbsFilterCondition>() {
            @Override
            public int compare(AbsFilterCondition o1, AbsFilterCondition o2) {
                return o1.getTitle().compareTo(o2.getTitle());
            }
        });

        view.setConditionList(groupList);
    }

    @BindingAdapter(value = "conditionSingleData")
    public static void setConditionView(SingleFilterView view, Map<ConditionGroup, List<Condition>> conditionMap) {
        // Acts only on a map with exactly one group; a null map, an empty map or several groups
        // leave the view unchanged.
        if (conditionMap != null && conditionMap.size() == 1) {
            // With a single entry, the first element of values() is that group's list; the group
            // key itself is not used.
            List<Condition> conditionList = (List<Condition>) conditionMap.values().toArray()[0];

            // A null or empty list throws here, whereas the panel adapter simply skips such a
            // group.
            if (CollectionUtils.isEmpty(conditionList)) {
                throw new IllegalArgumentException("条件数据不可为空！");
            }

            // Sorts in place; e.g. names "B" and "A" end up as items all, A, B.
            Collections.sort(conditionList, new Comparator<Condition>() {
                @Override
                public int compare(Condition o1, Condition o2) {
                    return o1.getConditionName().compareTo(o2.getConditionName());
                }
            });

            int length = conditionList.size();

            // The view's existing condition object is filled in rather than replaced with a new
            // one.
            SingleFilterCondition condition = view.getCondition();

            // An "all" entry with the fixed value "all" is added before the sorted conditions.
            // Items replace the view's existing condition data, so binding again does not add
            // duplicates.
            List<ConditionTreeNode> items = new ArrayList<>();
            ConditionTreeNode allNode = new ConditionTreeNode();
            allNode.setValue("all");
            allNode.setText(ResourceUtil.getString(R.string.nduc_selector_condition_single_all));

            items.add(allNode);

            for (int i = 0; i < length; i++) {
                Condition tmpCondition = conditionList.get(i);
                ConditionTreeNode treeNode = new ConditionTreeNode();
                treeNode.setValue(tmpCondition.getConditionCode());
                treeNode.setText(tmpCondition.getConditionName());
                items.add(treeNode);
            }
            condition.setData(items);
        }
    }

    @BindingAdapter(value = "addFilterChangedListener")
    public static void addFilterChangedListener(AbsFilterView view, final Action1<List<SingleFilterResult>> onFilterChangeAction1) {
        // A new listener is created on each call, and the null check runs only when a change
        // arrives, so a null action yields a listener that ignores results.
        view.addFilterChangedListener(new OnFilterChangedListener() {
            @Override
            public void onFilterResultChanged(AbsFilterView view, List<SingleFilterResult> result) {
                if (onFilterChangeAction1 != null) {
                    onFilterChangeAction1.call(result);
                }
            }
        });
    }
}
