/*
 * Keeps an ordered list of member URI strings and an integer kind, and announces each real change
 * on a subject as a (code, uri) pair: 1 for an add, 2 for a removal.
 */
package com.nd.module_im.group.bean;

import android.util.Pair;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public class GroupMemberList {
    private List<String> members = new ArrayList<>();
    /**
     * PublishSubject replays nothing, so a subscriber sees only the changes made after it
     * subscribes.
     */
    private PublishSubject<Pair<Integer, String>> changes = PublishSubject.create();
    private int kind;

    public GroupMemberList(List<String> initialMembers, int kind) {
        members.addAll(initialMembers);
        this.kind = kind;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public Observable<Pair<Integer, String>> observeChanges() {
        return changes;
    }

    public boolean containsMember(String uri) {
        return members.contains(uri);
    }

    public void addMember(String uri) {
        // A duplicate add changes nothing and emits nothing. For example, addMember("a") called
        // twice emits (1,"a") only once.
        if (!members.contains(uri)) {
            members.add(uri);

            changes.onNext(Pair.create(1, uri));
        }
    }

    public void removeMember(String uri) {
        if (members.contains(uri)) {
            members.remove(uri);

            changes.onNext(Pair.create(2, uri));
        }
    }

    public List<String> getMembers() {
        // Returns the live list itself, so edits made through it are never emitted as changes.
        return members;
    }

    public int getKind(){
        return kind;
    }
}
