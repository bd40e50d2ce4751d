/*
 * Binds the members who read a group message to rows showing an avatar, a name and a marker for
 * those no longer in the group. The list is handed in at construction and used as it is. On each
 * bind the nickname is looked up, turned into a business-nickname span sized to the name view's
 * text, and delivered on the main thread. Because rows are recycled, the holder records which
 * member it currently shows, and results arriving for an earlier member are dropped.
 */
package com.nd.module_im.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.group.helper.GroupMemberNickHelperProxy;
import com.nd.module_im.group.views.MsgReadMemberView;
import com.nd.sdp.android.ucx.BusinessNickNameHelper;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 已读消息列表Adapter
 */
public class MsgReadMemberAdapter extends BaseAdapter {

    /**
     * May be null: getCount and getItem check for null, but getView indexes it directly.
     */
    private List<MsgReadMemberView.ReadMember> readMembers ;
    private Context context;
    private long groupId;

    /**
     * The list is stored as given, not copied, so later changes to it show up after the next
     * refresh.
     */
    public MsgReadMemberAdapter(long groupId, Context context, List<MsgReadMemberView.ReadMember> msgReadMembers) {
        this.readMembers = msgReadMembers;
        this.context = context;
        this.groupId = groupId;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    @Override
    public int getCount() {
        return readMembers==null?0:readMembers.size();
    }

    @Override
    public Object getItem(int position) {
        return readMembers==null?null:readMembers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MsgReadViewHolder viewHolder;
        // The holder is kept in the view's tag so recycled rows reuse the looked-up views and the
        // boundMember marker.
        if(convertView==null){
            viewHolder = new MsgReadViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.im_chat_group_read_user_item,parent,false);
            viewHolder.avatarView =(ImageView)convertView.findViewById(R.id.user_item_img_face);
            viewHolder.nameView =(TextView)convertView.findViewById(R.id.user_item_tx_name);
            viewHolder.exitText = (TextView)convertView.findViewById(R.id.is_exit_group_text);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (MsgReadViewHolder)convertView.getTag();
        }

        final MsgReadMemberView.ReadMember msgRead = readMembers.get(position);
        // The holder is shared with the async callbacks below. A result is applied only while
        // the row is still bound to this member.
        final MsgReadViewHolder captured = viewHolder;
        captured.boundMember = msgRead;
        //1、绑定昵称
        GroupMemberNickHelperProxy.getGroupMemberNameObs(groupId + "", msgRead.getUri())
                .map(new Func1<CharSequence, CharSequence>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public CharSequence call(CharSequence charSequence) {
                        return toBusinessNickName(charSequence);
                    }

                    // The name view's current text size is passed so the span matches the row's
                    // name font; 5 is passed through unchanged.
                    public CharSequence toBusinessNickName(CharSequence charSequence) {
                        //业务昵称的文字大小使用名字的大小
                        return BusinessNickNameHelper.getBusinessNickNameSpannableString(context, charSequence.toString(), 5, (int) captured.nameView.getTextSize());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .subscribe(new Action1<CharSequence>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(CharSequence charSequence) {
                        setNameText(charSequence);
                    }

                    public void setNameText(CharSequence nickName) {
                        // For example, a row bound to member A is scrolled and rebound to B; when
                        // A's nickname arrives, boundMember is B, so the result is ignored.
                        if (captured.boundMember != msgRead) {
                            return;
                        }
                        captured.nameView.setText(nickName);
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        printError(throwable);
                    }

                    public void printError(Throwable throwable) {
                        throwable.printStackTrace();
                        // The name is cleared only if the row still shows this member, so an old
                        // failure never blanks another member's name.
                        if (captured.boundMember == msgRead) {
                            captured.nameView.setText("");
                        }
                    }
                });
        //2、绑定头像显示
        AvatarManger.instance.displayAvatar(MessageEntity.PERSON, msgRead.getUri(), viewHolder.avatarView, true);
        //3、设置头像点击事件
        viewHolder.avatarView.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Uses the member captured for this bind, so a click opens the member the row
                // showed when it was bound.
                AvatarManger.instance.clickAvatar(MessageEntity.PERSON, msgRead.getUri(), context);
            }
        });
        // The visibility is set on every bind because a recycled row would otherwise keep the
        // previous member's marker.
        viewHolder.exitText.setVisibility(msgRead.isNotMember() ? View.VISIBLE:View.GONE);
        return convertView;
    }
    private static final  class MsgReadViewHolder{
        ImageView avatarView;
        TextView nameView;
        TextView exitText;
        /**
         * Written on each bind and compared by identity in the async callbacks to decide whether a
         * result still belongs to this row.
         */
        MsgReadMemberView.ReadMember boundMember;

        private MsgReadViewHolder() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }
}
