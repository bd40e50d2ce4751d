/*
 * Enum singleton that finds a token getter for a conversation and a file entry and returns its
 * token, either as an Observable or by blocking. findTokenGetter resolves the conversation,
 * fetching it first when it is missing locally. It picks GROUP only for FILE transfers in group
 * conversations and P2P otherwise, then asks the first loaded factory of that type for a getter.
 * Both public methods rely on it and differ in how they treat empty ids and a missing getter.
 */
package nd.sdp.android.im.sdk.fileTransmit;

import android.text.TextUtils;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.tools.ServiceLoaderUtils;
import com.nd.android.coresdk.common.transmit.enumConst.TransmitFileType;
import com.nd.android.coresdk.contact.UnknownContactProcessor;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.base.authorize.TokenInfo;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.common.token.ITokenGetter;
import nd.sdp.android.im.core.common.token.TokenException;
import nd.sdp.android.im.core.im.conversation.IMSDKConversationUtils;
import nd.sdp.android.im.reconstruct.ITokenProviderFactory;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public enum TokenProvider {
    INSTANCE;

    private final List<ITokenProviderFactory> tokenProviderFactories = new ArrayList<>();


    TokenProvider() {
        tokenProviderFactories.addAll(ServiceLoaderUtils.getFromServiceLoader(ITokenProviderFactory.class));
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private ITokenGetter findTokenGetter(final String conversationId, final String dentryId, final TransmitFileType type) {
        IConversation conversation = IMSDKConversationUtils.getConversation(conversationId);
        if (conversation == null) {
            //如果获取到的会话为空，即本地没有该会话，则主动拉取会话
            UnknownContactProcessor unknownContactProcessor = Instance.get(UnknownContactProcessor.class);
            // Requests the conversation and processes the result on the calling thread, then reads
            // the conversation again.
            unknownContactProcessor.doOnNext(unknownContactProcessor.request(conversationId));
            conversation = IMSDKConversationUtils.getConversation(conversationId);

            //拉取后仍然为空，返回null
            if (conversation == null) {
                return null;
            }
        }

        ITokenGetter result = null;
        // e.g. a group conversation with type FILE gives GROUP; the same conversation with any
        // other type, or any non-group conversation, gives P2P.
        EntityGroupType entityGroupType = EntityGroupType.P2P;
        if (conversation.getEntityGroupTypeValue() == EntityGroupType.GROUP.getValue()) {
            if (TransmitFileType.FILE == type) {
                entityGroupType = EntityGroupType.GROUP;
            }
        }

        // Only the first factory of the chosen type is asked. If it returns null, no other factory
        // is tried and the result stays null.
        for (ITokenProviderFactory tokenSessionFactory : tokenProviderFactories) {
            if (tokenSessionFactory.getType() == entityGroupType) {
                result = tokenSessionFactory.getTokenGetter(conversationId, "DOWNLOAD_ID", type, dentryId);
                break;
            }
        }

        return result;
    }

    public Observable<TokenInfo> getTokenByConversationId(final String conversationId, final String dentryId, final TransmitFileType type) {
        // Empty or null ids throw immediately at call time, not as an Observable error.
        if (TextUtils.isEmpty(conversationId)) {
            throw new IllegalArgumentException("conversationId empty");
        }

        if (TextUtils.isEmpty(dentryId)) {
            throw new IllegalArgumentException("dentryId empty");
        }

        // The getter lookup, including any conversation fetch, runs on each subscription on the
        // subscribing thread, not when this method is called.
        Observable<ITokenGetter> create = Observable.create(new Observable.OnSubscribe<ITokenGetter>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super ITokenGetter> subscriber) {
                final ITokenGetter tokenGetter = TokenProvider.this.findTokenGetter(conversationId, dentryId, type);
                if (tokenGetter == null) {
                    // A missing getter reaches the subscriber as a TokenException error.
                    subscriber.onError(new TokenException("token getter is null"));
                } else {
                    subscriber.onNext(tokenGetter);
                    subscriber.onCompleted();
                }
            }
        });

        // Switches to the getter's own token Observable, so its token, error or completion reaches
        // the subscriber.
        return create.flatMap(new Func1<ITokenGetter, Observable<TokenInfo>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<TokenInfo> call(ITokenGetter iTokenGetter) {
                return iTokenGetter.getToken();
            }
        });
    }

    /**
     * Blocking variant: empty ids or a missing getter give null instead of an exception.
     */
    public TokenInfo getTokenSync(final String conversationId, final String dentryId, final TransmitFileType type) {
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(dentryId)) {
            return null;
        }

        ITokenGetter tokenGetter = TokenProvider.this.findTokenGetter(conversationId, dentryId, type);
        if (tokenGetter != null) {
            return tokenGetter.getTokenSync();
        }

        return null;
    }
}
