/*
 * Feeds a pinned-header, searchable list of groups, keeping its own copy of the groups given to
 * setGroups. When sorting is on, that copy is ordered by each group's sort key, and a section
 * indexer is built from the same keys so the headers follow that order. getView reuses or inflates
 * a row and binds it. The row's name text loads in the background, and each pending load is held
 * both on its row holder and in a shared set. clearSubscriptions stops every pending load at once.
 */
package com.nd.module_im.group.adapter;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.widget.pinnedListView.SearchablePinnedHeaderListViewAdapter;
import com.nd.module_im.common.widget.pinnedListView.StringArrayAlphabetIndexer;
import com.nd.module_im.group.util.GeneralListComparator;
import com.nd.module_im.group.util.GroupUtil;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.subscriptions.CompositeSubscription;

/**
 * 群组列表适配器
 */
public class GroupListAdapter extends SearchablePinnedHeaderListViewAdapter<Group> {

    /**
     * Backing list owned by the adapter: setGroups refills it, getView and getGroupAt read it, and
     * getOriginalList hands it to the base class for filtering.
     */
    private List<Group> groups = new ArrayList<>();

    /**
     * Optional outside listener; the onScroll overrides call it after the base class has handled
     * the event.
     */
    private AbsListView.OnScrollListener scrollListener;

    /**
     * 排序开关
     */
    private boolean sortEnabled = true;

    /**
     * Every name load still tied to a row, so that clearSubscriptions can cancel them all
     * together.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public GroupListAdapter(boolean needSort) {

        this.sortEnabled = needSort;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupViewHolder holder;

        // A recycled view is reused only if its tag is this adapter's holder; any other view gets
        // a freshly inflated row.
        if (convertView == null || convertView.getTag() == null
                || !(convertView.getTag() instanceof GroupViewHolder)) {
            convertView = StyleUtils.getThemeInflater(parent.getContext(), R.style.im_chat_IMModuleTheme)
                    .inflate(R.layout.im_chat_groups_list_item, parent, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // Positions at or past the end of the list leave the row as it was instead of throwing.
        if (groups != null && position < groups.size()) {
            bindItem(holder, groups.get(position), position);
        }
        return convertView;
    }


    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        this.scrollListener = l;
    }

    /**
     * The list passed in is sorted in place, so the caller's list is reordered and must be
     * modifiable. A null or empty list empties the adapter.
     */
    public void setGroups(List<Group> groups) {
        this.groups.clear();
        if (groups == null || groups.isEmpty()) {
            notifyDataSetChanged();
        } else {
            if (!sortEnabled) {
                this.groups.addAll(groups);
                notifyDataSetChanged();
            } else {
                final GeneralListComparator comparator = new GeneralListComparator();
                // Groups are ordered by the sort key from getSortKey, using the shared comparator.
                Collections.sort(groups, new Comparator<Group>() {

                    @Override
                    public int compare(Group group, Group group2) {

                        return comparator.compare(getSortKey(group), getSortKey(group2));
                    }
                });
                this.groups.addAll(groups);

                //创建索引
                String[] sections = buildSectionNames(groups);

                StringArrayAlphabetIndexer indexer = new StringArrayAlphabetIndexer(sections, true);
                setSectionIndexer(indexer);
                notifyDataSetChanged();
            }

        }
    }

    /**
     * Uses the group's full sequencer when it has one; otherwise the group id as text, so the key
     * is never empty. For example, a group with id 1024 and no sequencer gets the key "1024".
     */
    public String getSortKey(Group group) {
        String name = group.getFullSequencer();
        if (TextUtils.isEmpty(name)) {
            name = group.getGid() + "";
        }

        return name;
    }

    private String[] buildSectionNames(List<Group> groups) {
        ArrayList<String> sectionList = new ArrayList<String>();
        if (groups != null) {
            for (Group group : groups) {
                String sortKey = getSortKey(group);

                // A key that starts with a digit or a letter is used whole; any other first
                // character files the group under "#". For example, "Team" stays "Team" and
                // "@news" becomes "#". Since the key is never empty, charAt(0) is always valid.
                if (Character.isDigit(sortKey.charAt(0)) || Character.isLetter(sortKey.charAt(0))) {
                    sectionList.add(sortKey);
                } else {
                    sectionList.add("#");
                }
            }
        }
        return sectionList.toArray(new String[sectionList.size()]);
    }

    private void bindItem(GroupViewHolder holder, final Group group, int position) {

        if (group == null || holder == null) {
            return;
        }

        holder.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AvatarManger.instance.clickAvatar(EntityGroupType.GROUP,
                        String.valueOf(group.getGid()), v.getContext());
            }
        });
        // Cancels the load still running for whatever group this recycled row showed before, so
        // its late result cannot overwrite this group's name.
        if (holder.subscription != null) {
            holder.subscription.unsubscribe();
            subscriptions.remove(holder.subscription);
        }
        // Waits until both the tagged name and the level icon have arrived, then sets the name
        // followed by the icon as the row text.
        holder.subscription = Observable.combineLatest(
                Observable.create(new Observable.OnSubscribe<CharSequence>() {
                    @Override
                    public void call(Subscriber<? super CharSequence> subscriber) {
                        CharSequence nameText = GroupUtil.getGroupNameWithTag(group);
                        subscriber.onNext(nameText);
                        subscriber.onCompleted();
                    }
                }),
                GroupUtil.getGroupLevelIconSpannableString(holder.nameView.getContext().getApplicationContext(),
                        String.valueOf(group.getGid()),
                        20,
                        java.lang.Math.round(holder.nameView.getTextSize()),
                        false),
                new Func2<CharSequence, CharSequence, CharSequence>() {
                    @Override
                    public CharSequence call(CharSequence charSequence, CharSequence charSequence2) {
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        builder.append(charSequence);
                        builder.append(charSequence2);
                        return builder;
                    }
                })
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CharSequence>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On failure the row shows no name, rather than a name left over from an
                        // earlier group.
                        holder.nameView.setText("");
                    }

                    @Override
                    public void onNext(CharSequence nameSpannable) {
                        holder.nameView.setText(nameSpannable);
                    }
                });
        subscriptions.add(holder.subscription);

        // Section headers are shown only in sorted mode, since only that mode builds a section
        // indexer.
        if (sortEnabled) {
            bindSectionHeader(holder.headerView, null, position);
        } else {
            holder.pinnedHeader.setVisibility(View.GONE);
        }

        AvatarManger.instance.displayAvatar(EntityGroupType.GROUP, String.valueOf(group.getGid()),
                holder.headImage, true);

        // A view holds a single click listener, so this one replaces the listener set earlier in
        // this method. A click records the event and then opens the avatar action for this group's
        // id.
        holder.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventAspect.triggerEvent("IM_group_home", "群组设置");
                AvatarManger.instance.clickAvatar(EntityGroupType.GROUP, group.getGid() + "", v.getContext());
            }
        });
    }

    @Override
    public Group getItem(int position) {
        return getGroupAt(position);
    }

    /**
     * Returns null for positions at or past the end of the list.
     */
    public Group getGroupAt(int position) {
        if (groups != null && position < groups.size()) {
            return groups.get(position);
        }
        return null;
    }

    @Override
    public CharSequence getSectionTitle(int sectionIndex) {
        StringArrayAlphabetIndexer.AlphaBetSection section =
                (StringArrayAlphabetIndexer.AlphaBetSection) getSections()[sectionIndex];
        return section.getName();
    }

    @Override
    public boolean doFilter(Group group, CharSequence constraint) {
        return matchesFilter(group, constraint);
    }

    /**
     * An empty constraint matches every group. Otherwise the match is a case-insensitive substring
     * test on the sort key, so "team" matches "Dev Team".
     */
    public boolean matchesFilter(Group group, CharSequence constraint) {

        if (!TextUtils.isEmpty(constraint)) {
            String nick = getSortKey(group);
            if (TextUtils.isEmpty(nick)
                    || !nick.toLowerCase(Locale.getDefault()).contains(constraint.toString().toLowerCase(Locale.getDefault()))) {

                return false;
            }
        }
        return true;
    }

    @Override
    public List<Group> getOriginalList() {
        return groups;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    /**
     * Cancels all pending name loads and empties the set. The set can still be used afterwards, so
     * rows bound later load normally.
     */
    public void clearSubscriptions() {
        subscriptions.clear();
    }

    /**
     * Caches a row's child views along with the name load currently running for that row.
     */
    private static class GroupViewHolder {
        ImageView headImage;
        TextView nameView;
        TextView headerView;

        FrameLayout pinnedHeader;
        Subscription subscription;

        public GroupViewHolder(View itemView) {
            headImage = (ImageView) itemView.findViewById(R.id.group_head_image);
            nameView = (TextView) itemView.findViewById(R.id.group_name);
            headerView = (TextView) itemView.findViewById(R.id.header_text);
            pinnedHeader = (FrameLayout) itemView.findViewById(R.id.fl_pinned_header);
        }
    }
}
