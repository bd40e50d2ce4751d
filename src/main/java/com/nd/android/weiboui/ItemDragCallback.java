package com.nd.android.weiboui;

/** A list whose items can be dragged to another place (the pictures of a post being written). */
public interface ItemDragCallback {

    boolean onMoveItem(int fromPosition, int toPosition);

    void notifyItemChange(int position, int dragItemId);

    int getPosition(Object item);

    void onDragEnd(int endPosition);

    Object getData(int position);
}
