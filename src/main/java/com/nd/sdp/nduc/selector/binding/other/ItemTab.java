/*
 * Bindable tab entry holding a name, a tag and an observable selection flag. Clicks are forwarded
 * to a ReplyCommand that is injected after construction, with the tab itself as the argument.
 */
package com.nd.sdp.nduc.selector.binding.other;

import android.databinding.ObservableBoolean;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.base.binding.IDataBindingAdapterItem;
import com.nd.sdp.nduc.base.command.ReplyCommand;

public class ItemTab implements IDataBindingAdapterItem {

    /**
     * Starts unselected; bound views observe this flag, so setIsSelected updates them.
     */
    private ObservableBoolean mIsSelected = new ObservableBoolean(false);

    private String mName;
    private int mItemTag;

    public ItemTab(String name, int ItemTag) {
        mName = name;
        mItemTag = ItemTag;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_tab;
    }

    @Override
    public int getItemTag() {
        return mItemTag;
    }

    public void onClick() {
        // The command field starts null, so setOnClickReplyCommand must run before the first
        // click.
        mOnClickReplyCommand.execute(this);
    }

    public ObservableBoolean isSelected() {
        return mIsSelected;
    }

    public void setIsSelected(boolean isSelected) {
        mIsSelected.set(isSelected);
    }

    public String getName() {
        return mName;
    }

    private ReplyCommand<ItemTab> mOnClickReplyCommand;

    public void setOnClickReplyCommand(ReplyCommand<ItemTab> replyCommand) {
        mOnClickReplyCommand = replyCommand;
    }
}
