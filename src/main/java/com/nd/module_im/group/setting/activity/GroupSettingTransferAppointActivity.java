/*
 * Screen that lists the holders of one group role and lets the user add or remove them. The
 * loading and editing logic is delegated to an AppointPresenter. The activity reads the group id,
 * the target role id and myRoleId from its intent, builds the presenter and then serves as its
 * view. In that role it takes the title, the adapter and admin visibility from the presenter, and
 * opens the member picker or reloads the list when the presenter asks. Loading starts when the
 * options menu is created and again on each swipe-to-refresh. The nested adapter lays out the
 * owner, a role heading, the role's members and an add entry, and its view holders fetch member
 * names asynchronously.
 */
package com.nd.module_im.group.setting.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_GroupDetail;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.group.activity.GroupMembersChooseActivity;
import com.nd.module_im.group.helper.GroupMemberNickHelperProxy;
import com.nd.module_im.group.setting.callback.IOnActivityResultCallback;
import com.nd.module_im.group.setting.presenter.AppointPresenter;
import com.nd.module_im.group.setting.presenter.impl.AppointPresenterImpl;
import com.nd.module_im.group.setting.presenter.impl.AppointPresenterImpl.MemberActionListener;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.List;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class GroupSettingTransferAppointActivity extends BaseIMCompatActivity implements SwipeRefreshLayout.OnRefreshListener,IOnActivityResultCallback
        ,AppointPresenter.AppointView{


    /**
     * Compared with each candidate's role id in MemberRoleChecker: only members whose role id is
     * larger than this can be picked.
     */
    private int myRoleId;
    /**
     * The role being edited; it is given to the presenter and used again when picked members are
     * added.
     */
    private int roleId;
    /**
     * Falls back to 0 when the intent has no "group" extra.
     */
    private long groupId;

    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Null until onCreateOptionsMenu runs, which is why showAdminControls checks it before use.
     */
    private MenuItem menuItem;

    private AppointPresenter presenter;
    /**
     * Holds the latest refreshList load, so that a new refresh or onDestroy can cancel it.
     */
    private Subscription subscription;

    public GroupSettingTransferAppointActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_activity_group_appoint);
        Intent intent = getIntent();
        // The extras must be read before initViews, because the presenter is constructed there
        // from roleId and groupId.
        groupId = intent.getLongExtra("group",0);
        roleId =  intent.getIntExtra("roleId",0);
        myRoleId = intent.getIntExtra("myRoleId",0);
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void initViews(){
        recyclerView = (RecyclerView) findViewById(R.id.rv_group_members);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.srLayout);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Must exist before the options menu is created, since onCreateOptionsMenu calls
        // loadRolesAndMembers on it.
        presenter = new AppointPresenterImpl(this,roleId,groupId);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void showAdminControls() {
        // The item is shown only when the menu already exists and role setting is supported; a
        // call that arrives before the menu is inflated changes nothing.
        if(menuItem != null && CompPage_GroupDetail.isSupportGroupRoleSetting()) {
            menuItem.setVisible(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.im_chat_group_setting_appoint, menu);
        menuItem = menu.findItem(R.id.chat_menu_setting);
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                EventAspect.triggerEvent("IM_group_set_1","群职位");
                String baseUrl = GroupFactory.getRoleSystemH5BaseUrl();
                // Appends the group id as the gid query parameter to the role-system H5 base URL;
                // for group 123 the URL ends in "manage?gid=123".
                String url =baseUrl + "/group/position/#/manage?gid=" + groupId;
                AppFactory.instance().goPage(GroupSettingTransferAppointActivity.this, url);
                return true;
            }
        });
        // Stays hidden until the presenter calls showAdminControls.
        menuItem.setVisible(false);
        // The first load starts here with no callback; menuItem is already assigned, so a
        // showAdminControls call made during this load can find it.
        presenter.loadRolesAndMembers(null);
        return true;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setTitle(String title) {
        // The given title is inserted into a string resource rather than shown as it is.
        toolbar.setTitle(getString(R.string.im_chat_group_add_member,title));
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showMembers(List<String> memberUris) {
        // Candidates pass through MemberRoleChecker, so current holders and members whose role id
        // is not above myRoleId cannot be checked. The value 30 is passed both as an argument and
        // into the too-many-selected message, and the header text names the presenter's role.
        Intent intent = GroupMembersChooseActivity.getIntent(this, groupId, null,
                null, new MemberRoleChecker(memberUris,myRoleId), null, false,
                30,
                getContext().getString(R.string.im_chat_group_member_too_many_member_selected,30),
                null,
                getContext().getString(R.string.im_chat_group_add_group_manager,presenter.getRoleName()),
                false);
        intent.putExtra("role_id",presenter.getRoleId2());
        // Request code 10001 is matched again in onActivityResult.
        startActivityForResult(intent , 10001);
    }

    @Override
    public void refreshList() {
        // Cancels any earlier load, so only the newest result reaches the presenter.
        if (subscription != null){
            subscription.unsubscribe();
        }
        subscription = Observable.create(new Observable.OnSubscribe<List<String>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                // Because of subscribeOn, getRoleMembers runs on the network scheduler; the list
                // is then delivered to refreshMembers on the main thread.
                subscriber.onNext(presenter.getRoleMembers());
                subscriber.onCompleted();
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .subscribe(new Action1<List<String>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(List<String> memberUris) {
                        presenter.refreshMembers(memberUris);
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only printed, and the list keeps what it showed before.
                        throwable.printStackTrace();


                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for the picker request is handled; a null intent or an empty selection
        // adds nobody.
        if (resultCode == Activity.RESULT_OK && requestCode == 10001) {
            List<String> selectedUris = null;
            if (data != null) {
                selectedUris = data.getStringArrayListExtra("select_group_members");
            }
            if(selectedUris != null && selectedUris.size() > 0) {
                presenter.addMembers(roleId,selectedUris);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Both outcomes stop the refresh spinner, so it clears whether the load succeeds or fails.
        presenter.loadRolesAndMembers(new AppointPresenter.LoadCallback() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onLoaded() {
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailed() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Decides which group members may be ticked in the picker, given the current holder URIs and
     * myRoleId.
     */
    static class MemberRoleChecker implements GroupMembersChooseActivity.IMemberCheckableChecker{

        List<String> uris;
        int myRoleId;
        public MemberRoleChecker(List<String> uris ,int myRoleId){
            this.uris = uris;
            this.myRoleId = myRoleId;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
        @Override
        public boolean isCheckable(RoleInfo role, List<RoleInfo> parents, GroupMember groupMember) {
            // With myRoleId 2, an unlisted member with role id 3 is checkable; a member with role
            // id 2, or one already in uris, is not.
            return groupMember.getRoleId() > myRoleId && !uris.contains(groupMember.getUri());
        }
    }

    private void releaseSubscription() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onDestroy() {
        // The pending load is cancelled before the presenter is released, so its callback cannot
        // reach a released presenter.
        releaseSubscription();
        if (presenter != null) {
            presenter.release();
        }
        super.onDestroy();
    }

    /**
     * Adapter for the role screen; it turns the member URI list into headed rows plus a trailing
     * add entry.
     */
    public static class MemberAdapter extends RecyclerView.Adapter<MemberViewHolder>{

        LayoutInflater inflater;
        List<String> memberUris;
        String ownerUri;

        String ownerTitle ;
        String roleName;
        MemberActionListener listener;
        Context context;
        long groupId;

        public MemberAdapter(Context context, List<String> memberUris, String ownerUri,
                             MemberActionListener listener, String ownerTitle,
                             String roleName,long groupId) {
            this.inflater = LayoutInflater.from(context);
            this.memberUris = memberUris;
            this.ownerUri = ownerUri;
            this.context = context;
            this.ownerTitle = ownerTitle;
            this.roleName = roleName;
            this.listener = listener;
            this.groupId = groupId;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public void updateMembers(List<String> memberUris){
            this.memberUris = memberUris;
            notifyDataSetChanged();
        }
        /**
         * Unlike updateMembers this does not notify, so the caller must trigger a redraw itself.
         */
        public void replaceMemberUris(List<String> memberUris){
            this.memberUris = memberUris;
        }
        public MemberViewHolder createMemberViewHolder(ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.im_chat_item_group_appoint_member,parent,false);
            return new MemberViewHolder(itemView,listener);
        }

        public void bindMemberViewHolder(MemberViewHolder holder, int position) {

            // Rows are: 0 is the owner heading, 1 the owner, 2 the role heading with the member
            // count, then one row per member, then the add entry. With 2 members that makes 6
            // rows: positions 3 and 4 are members and 5 is the add entry.
            switch (position){
                case 0:
                    holder.showTitle(ownerTitle);
                    break;
                case 1:
                    // The long group id is turned into the String form that the name lookup takes.
                    holder.showMember(ownerUri,groupId+"");
                    break;
                case 2:
                    holder.showTitle(context.getString(R.string.im_chat_group_role_manager,roleName,memberUris.size()));
                    break;
                default:
                    // last row is the "add member" entry, the rows before it are the role's members
                    if(position == memberUris.size()+3){
                        holder.showAddButton(context.getString(R.string.im_chat_group_role_add_member,roleName));
                    }else{
                        holder.showDeletableMember(memberUris.get(position-3),groupId+"");
                    }
                    break;
            }
            // Dividers appear only from position 4 on, so the headings, the owner and the first
            // member row have none.
            holder.setDividerVisible(position>3);
        }

        @Override
        public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createMemberViewHolder(parent,viewType);
        }

        @Override
        public void onBindViewHolder(MemberViewHolder holder, int position) {
            bindMemberViewHolder(holder,position);
        }

        @Override
        public int getItemCount() {
            // Four fixed rows (two headings, the owner and the add entry) plus one per member; an
            // empty list still gives 4 rows.
            return memberUris.size() + 4;
        }

        @Override
        public void onViewRecycled(MemberViewHolder holder) {
            recycleMemberViewHolder(holder);
        }

        public void recycleMemberViewHolder(MemberViewHolder holder){
            super.onViewRecycled(holder);
            // Cancels the holder's pending name loads, so a late result cannot write into a holder
            // that now shows another row.
            holder.release();
        }
    }

    /**
     * One reusable row that can act as a heading, a plain member, a deletable member or the add
     * entry, depending on which show method was called last.
     */
    public static class MemberViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView nameView;
        Button deleteButton;

        View divider;
        View itemView;

        Subscription memberNameSubscription;
        Subscription deletableNameSubscription;
        MemberActionListener listener;
        String memberUri;
        public MemberViewHolder(View itemView,MemberActionListener listener) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.iv_head);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            deleteButton = (Button) itemView.findViewById(R.id.btn_delete);
            divider = itemView.findViewById(R.id.v_divider);

            this.itemView = itemView;
            this.listener = listener;

            deleteButton.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    // memberUri is null on heading and add rows, so delete does nothing there.
                    if (memberUri != null){
                        MemberViewHolder.this.listener.onRemoveMember(memberUri);
                    }
                }
            });

            avatar.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    // Only the add row has a visible avatar together with a null memberUri, so
                    // tapping its icon asks the listener to open the picker.
                    if (memberUri == null){
                        MemberViewHolder.this.listener.onShowMembers();
                    }
                }
            });

            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        void showTitle(String titleString){
            this.avatar.setVisibility(View.GONE);//gone
            this.deleteButton.setVisibility(View.GONE);
            this.nameView.setVisibility(View.VISIBLE);
            this.nameView.setText(titleString);
            itemView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.color9));//@color/color9
            // Clearing memberUri stops the click handlers of a reused holder from acting on a
            // member it showed earlier.
            this.memberUri = null;
        }

        void showMember(String  memberUri,String groupId){
            this.avatar.setVisibility(View.VISIBLE);//vis
            this.deleteButton.setVisibility(View.GONE);//gone
            this.nameView.setVisibility(View.VISIBLE);
            itemView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.color7)); //@color/color7

            // Cancels a name load from an earlier bind of this holder, so a slower old result
            // cannot overwrite the new name.
            if (memberNameSubscription != null){
                memberNameSubscription.unsubscribe();
            }

            memberNameSubscription = GroupMemberNickHelperProxy.getGroupMemberNameObs(groupId, memberUri)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<CharSequence>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void call(CharSequence name) {
                            MemberViewHolder.this.nameView.setText(name.toString());
                        }
                    });


            // The avatar is requested by URI at the same time as the name, and it does not wait
            // for the name load.
            AvatarManger.instance.displayAvatar(MessageEntity.PERSON,memberUri,this.avatar,true);
            // Set last; the delete and avatar click handlers read this field to tell member rows
            // from the other rows.
            this.memberUri = memberUri;
        }

        void setDividerVisible(boolean vis){
            divider.setVisibility(vis?View.VISIBLE:View.GONE);
        }

        /**
         * Same as showMember, but the delete button is visible and the name load is tracked in its
         * own subscription field.
         */
        void showDeletableMember(String  memberUri,String groupId){
            this.avatar.setVisibility(View.VISIBLE);
            this.nameView.setVisibility(View.VISIBLE);
            this.deleteButton.setVisibility(View.VISIBLE);

            itemView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.color7));

            if (deletableNameSubscription != null){
                deletableNameSubscription.unsubscribe();
            }

            deletableNameSubscription = GroupMemberNickHelperProxy.getGroupMemberNameObs(groupId, memberUri)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<CharSequence>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void call(CharSequence name) {
                            MemberViewHolder.this.nameView.setText(name.toString());
                        }
                    });

            AvatarManger.instance.displayAvatar(MessageEntity.PERSON,memberUri,this.avatar,true);
            this.memberUri = memberUri;
        }

        void showAddButton(String titleString){
            this.avatar.setVisibility(View.VISIBLE); //vis
            this.deleteButton.setVisibility(View.GONE);
            this.nameView.setVisibility(View.VISIBLE);
            this.nameView.setText(titleString);
            // The add icon is set directly, replacing any avatar this holder showed for a previous
            // member.
            this.avatar.setImageResource(R.drawable.group_setting_appoint_btn_add); //res of add

            itemView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.color7));

            this.memberUri = null;
        }

        /**
         * Cancels both name loads and clears the fields; the adapter calls this when it recycles
         * the holder.
         */
        void release(){
            if (deletableNameSubscription != null){
                deletableNameSubscription.unsubscribe();
                deletableNameSubscription = null;
            }
            if (memberNameSubscription != null){
                memberNameSubscription.unsubscribe();
                memberNameSubscription = null;
            }
        }
    }




}
