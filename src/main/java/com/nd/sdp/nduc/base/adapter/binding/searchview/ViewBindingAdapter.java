/*
 * Wires three optional data-binding commands to a support SearchView. One runs when the search
 * icon is clicked, one runs when the view is closed, and one receives each query text change and
 * decides whether it was handled. A command that is not given is not registered, so any listener
 * already set for that event stays in place.
 */
package com.nd.sdp.nduc.base.adapter.binding.searchview;

import android.databinding.BindingAdapter;
import android.support.v7.widget.SearchView;
import android.view.View;

import com.nd.sdp.nduc.base.command.ReplyCommand;
import com.nd.sdp.nduc.base.command.ResponseCommand;

/**
 * SearchView 命令绑定
 */
public class ViewBindingAdapter {

    /**
     * Because requireAll is false, a layout can set any subset of the three attributes, and the
     * missing ones arrive as null.
     */
    @BindingAdapter(value = {"onCloseSearchCommand", "onStartSearchCommand", "onQueryTextChangedCommand"}
            , requireAll = false)
    public static void onSearchViewCommand(SearchView searchView,
                                           final ReplyCommand onCloseSearchCommand,
                                           final ReplyCommand onStartSearchCommand,
                                           final ResponseCommand<String, Boolean> onQueryTextChangedCommand) {
        if (onStartSearchCommand != null) {
            searchView.setOnSearchClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onStartSearchCommand.execute();
                }
            });
        }
        if (onCloseSearchCommand != null) {
            searchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    onCloseSearchCommand.execute();
                    // Returning false leaves the close event unconsumed, so SearchView still does
                    // its own close handling after the command runs.
                    return false;
                }
            });
        }
        if (onQueryTextChangedCommand != null) {
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submits are never consumed here, so SearchView's default submit handling
                    // still runs.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // The command's Boolean result tells SearchView whether the text change was
                    // handled.
                    return (boolean) onQueryTextChangedCommand.execute(newText);
                }
            });
        }
    }
}
