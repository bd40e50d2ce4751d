/*
 * Finds matching pairs of <code> tags in a string and returns the outermost pairs. Tags are
 * collected in order of appearance, opening tags are pushed on a stack, and each closing tag pairs
 * with the most recent open one. Pairs are held back until the stack empties. At that point, pairs
 * lying inside the just-closed outer pair are dropped and the outer pair is emitted.
 */
package com.velsavan.android.rt.convert.matcher;

import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CodeMatcher {

    /**
     * Matches an opening tag with any attributes, or the exact lowercase closing tag; matching is
     * case-sensitive.
     */
    private final static String TAG_REGEX = "<code[^>]*>|</code>";
    private final static Pattern PATTERN = Pattern.compile(TAG_REGEX);

    public CodeMatcher() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * An empty or null tag list yields an empty result. A closing tag with no open tag on the
     * stack is ignored.
     */
    private static List<TagGroup> findCodeGroups(List<HtmlTag> htmlTags) {
        List<TagGroup> players = new ArrayList<>();
        if (htmlTags == null || htmlTags.isEmpty()) {
            return players;
        }
        List<TagGroup> temp = new ArrayList<>();

        Stack<HtmlTag> stack = new Stack<>();
        for (HtmlTag htmlTag : htmlTags) {
            if (htmlTag.isEnd) {
                handleEndTag(players, temp, stack, htmlTag);
            } else {
                stack.push(htmlTag);
            }
        }
        return players;
    }

    @SuppressWarnings("ConstantConditions")
    private static void handleEndTag(List<TagGroup> players, List<TagGroup> temp, Stack<HtmlTag> stack, HtmlTag htmlTag) {
        if (!stack.isEmpty()) {
            TagGroup player = new TagGroup(stack.pop(), htmlTag);
            temp.add(player);

            if (stack.isEmpty()) {
                for (TagGroup tmp : temp) {
                    if (!player.isContain(tmp)) {
                        players.add(tmp);
                    }
                }
                players.add(player);
                temp.clear();
            }
        }
    }

    @NonNull
    public static List<TagGroup> matchCodeTagGroups(String content) {
        List<HtmlTag> htmlTags = new ArrayList<>();
        Matcher m = PATTERN.matcher(content);
        while (m.find()) {
            htmlTags.add(new HtmlTag(m.start(), m.end(),
                    "code",
                    m.group().equals("</code>")));
        }
        return findCodeGroups(htmlTags);
    }

}
