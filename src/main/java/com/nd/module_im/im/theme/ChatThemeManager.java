/*
 * Picks the chat screen's theme and its matching input-box style, and relays requests to rebuild
 * the chat activity. The constructor builds the four theme checkers sorted by priority and maps
 * each theme type to an edit-text style. getThemeType asks the checkers in that order, takes the
 * first non-null answer and otherwise falls back to Normal. Checkers that must load contact data
 * asynchronously return null at first and later call notifyResetActivityObservable, which reaches
 * subscribers of getResetActivityObservable so the theme can be chosen again.
 */
package com.nd.module_im.im.theme;

import android.text.TextUtils;
import android.util.Log;

import com.nd.module_im.im.fragment.ChatFragment;
import com.nd.module_im.im.theme.checker.BirthdayThemeChecker;
import com.nd.module_im.im.theme.checker.BurnThemeChecker;
import com.nd.module_im.im.theme.checker.FestivalThemeChecker;
import com.nd.module_im.im.theme.checker.FriendThemeChecker;
import com.nd.module_im.im.widget.chat_bottom.editStyle.BirthdayEditTextStyle;
import com.nd.module_im.im.widget.chat_bottom.editStyle.BurnEditTextStyle;
import com.nd.module_im.im.widget.chat_bottom.editStyle.FriendEditTextStyle;
import com.nd.module_im.im.widget.chat_bottom.editStyle.IEditTextStyle;
import com.nd.module_im.im.widget.chat_bottom.editStyle.NormalEditTextStyle;
import com.nd.module_im.viewInterface.a.BurnToggleCallback;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public enum  ChatThemeManager
{
    INSTANCE();

    private List<ChatThemeChecker> mChatThemeCheckers = new ArrayList<>();
    private HashMap<ChatThemeType, IEditTextStyle> mEditTextStyleMap = new HashMap<>();

    /**
     * A PublishSubject delivers only to current subscribers, so a reset fired before anyone
     * subscribes is lost.
     */
    private PublishSubject<Void> mResetActivitySubject = PublishSubject.create();

    private ChatThemeManager()
    {
        initThemeCheckers();
        initEditTextStyles();
    }

    public Observable<Void> getResetActivityObservable()
    {
        return mResetActivitySubject.asObservable();
    }

    public void notifyResetActivityObservable()
    {
        mResetActivitySubject.onNext(null);
    }

    public ChatThemeType getThemeType(Class<? extends ChatFragment> fragmentClass,
                                      String msgTarget,
                                      BurnToggleCallback burnCallback, String backgroundPath,
                                      ActivityLifecycleProvider lifecycleProvider)
    {
        // Any missing input short-circuits to Normal without consulting a checker; only
        // backgroundPath may be null or empty here.
        if ((fragmentClass == null) || (TextUtils.isEmpty(msgTarget) || (burnCallback == null) || (lifecycleProvider == null)))
        {
            Log.w("ChatActivityTheme", "getTheme Some of the params is invalid");
            return ChatThemeType.Normal;
        }

        ChatThemeType chatThemeType;
        // Order matters: the list is sorted ascending, so a Burn answer wins over Birthday, then
        // Festival, then Friend.
        for (ChatThemeChecker chatThemeChecker : mChatThemeCheckers) {
			chatThemeType = chatThemeChecker.checkTheme(fragmentClass, msgTarget, burnCallback, backgroundPath, lifecycleProvider);
			if (chatThemeType != null) {
				return chatThemeType;
			}
		}
        return ChatThemeType.Normal;
    }

    public IEditTextStyle getEditTextStyle(ChatThemeType type) {
    	IEditTextStyle style = mEditTextStyleMap.get(type);
        // Every ChatThemeType constant is mapped in initEditTextStyles, so this fallback is
        // reached for a null type.
        if (style == null) {
			style = new NormalEditTextStyle();
		}
		return style;
	}
    
    private void initThemeCheckers()
    {
        mChatThemeCheckers.clear();
        mChatThemeCheckers.add(new BurnThemeChecker());
        mChatThemeCheckers.add(new BirthdayThemeChecker());
        mChatThemeCheckers.add(new FestivalThemeChecker());
        mChatThemeCheckers.add(new FriendThemeChecker());

        Collections.sort(mChatThemeCheckers, new Comparator<ChatThemeChecker>() {
            /**
             * 升序排列
             * */
            @Override
            public int compare(ChatThemeChecker pre, ChatThemeChecker next) {
                // Subtraction cannot overflow with priorities of 1 to 4; for example, Burn 1 minus
                // Birthday 2 gives -1, which puts Burn first.
                return pre.getPriority() - next.getPriority();
            }
        });
    }
    
    private void initEditTextStyles() {
    	mEditTextStyleMap.clear();
    	mEditTextStyleMap.put(ChatThemeType.Burn, new BurnEditTextStyle());
    	mEditTextStyleMap.put(ChatThemeType.Birthday, new BirthdayEditTextStyle());
    	mEditTextStyleMap.put(ChatThemeType.Friend, new FriendEditTextStyle());
    	// Festival has no style of its own and reuses the normal input style, just as its theme id
    	// reuses the normal theme.
    	mEditTextStyleMap.put(ChatThemeType.Festival, new NormalEditTextStyle());
    	mEditTextStyleMap.put(ChatThemeType.Normal, new NormalEditTextStyle());
	}
}
