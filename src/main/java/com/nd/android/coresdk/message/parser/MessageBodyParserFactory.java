package com.nd.android.coresdk.message.parser;

import com.nd.android.coresdk.common.AbstractFactory;
import com.nd.android.coresdk.common.singleInstanceInterface.SingleInstantiatable;
import com.nd.android.coresdk.common.tools.ServiceLoaderUtils;
import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.android.coresdk.message.parser.impl.ControlBodyParser;
import com.nd.android.coresdk.message.parser.impl.StreamBodyParser;
import com.nd.android.coresdk.message.parser.impl.text.BurnTextBodyParser;
import com.nd.android.coresdk.message.parser.impl.text.DispatchEventBodyParser;
import com.nd.android.coresdk.message.parser.impl.text.ModuleEventBodyParser;
import com.nd.android.coresdk.message.parser.impl.text.RichBodyParser;
import com.nd.android.coresdk.message.parser.impl.text.SyncBodyParser;
import com.nd.android.coresdk.message.parser.impl.text.SystemBodyParser;
import com.nd.android.coresdk.message.parser.impl.text.TelBodyParser;
import com.nd.android.coresdk.message.parser.impl.text.TextBodyParser;
import com.nd.android.coresdk.message.parser.impl.text.UnknownBodyParser;
import com.nd.android.coresdk.message.parser.impl.xml.ArticleBodyParser;
import com.nd.android.coresdk.message.parser.impl.xml.AssociateBodyParser;
import com.nd.android.coresdk.message.parser.impl.xml.AudioBodyParser;
import com.nd.android.coresdk.message.parser.impl.xml.BoxBodyParser;
import com.nd.android.coresdk.message.parser.impl.xml.BurnAudioBodyParser;
import com.nd.android.coresdk.message.parser.impl.xml.BurnImageBodyParser;
import com.nd.android.coresdk.message.parser.impl.xml.BurnVideoBodyParser;
import com.nd.android.coresdk.message.parser.impl.xml.DirectoryBodyParser;
import com.nd.android.coresdk.message.parser.impl.xml.FileBodyParser;
import com.nd.android.coresdk.message.parser.impl.xml.FolderBodyParser;
import com.nd.android.coresdk.message.parser.impl.xml.ImageBodyParser;
import com.nd.android.coresdk.message.parser.impl.xml.LinkBodyParser;
import com.nd.android.coresdk.message.parser.impl.xml.SmileyBodyParser;
import com.nd.android.coresdk.message.parser.impl.xml.VideoBodyParser;
import com.nd.android.coresdk.message.parser.interfaces.IBodyParser;

/**
 * The body parsers by content type: the built-in ones and those registered through the service
 * loader or {@link #register(Object, Object)}. Content of an unknown type is parsed by the
 * "unknown" parser.
 */
public class MessageBodyParserFactory extends AbstractFactory<String, IBodyParser> implements SingleInstantiatable {

    public static final String TYPE_UNKNOWN = "unknown";

    private MessageBodyParserFactory() {
        IBodyParser[] builtIn = {
                new TextBodyParser(), new BurnTextBodyParser(), new DispatchEventBodyParser(),
                new ModuleEventBodyParser(), new RichBodyParser(), new SyncBodyParser(),
                new SystemBodyParser(), new TelBodyParser(), new UnknownBodyParser(),
                new ArticleBodyParser(), new AssociateBodyParser(), new AudioBodyParser(),
                new BoxBodyParser(), new BurnAudioBodyParser(), new BurnImageBodyParser(),
                new BurnVideoBodyParser(), new DirectoryBodyParser(), new FileBodyParser(),
                new FolderBodyParser(), new ImageBodyParser(), new LinkBodyParser(),
                new SmileyBodyParser(), new VideoBodyParser(), new ControlBodyParser(),
                new StreamBodyParser()};
        for (IBodyParser parser : builtIn) {
            mMap.put(parser.getContentType(), parser);
        }
        for (IBodyParser parser : ServiceLoaderUtils.getFromServiceLoader(IBodyParser.class)) {
            mMap.put(parser.getContentType(), parser);
        }
    }

    /**
     * The body of the content, by the parser of its type (the unknown parser when there is none);
     * null when parsing fails.
     */
    public IMessageBody parse(String contentType, String content) {
        IBodyParser parser = contentType == null ? null : get(contentType);
        if (parser == null) {
            parser = get(TYPE_UNKNOWN);
        }
        if (parser == null) {
            return null;
        }
        try {
            return parser.parseBody(content);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
