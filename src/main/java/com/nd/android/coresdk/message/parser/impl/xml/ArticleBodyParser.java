/*
 * Decodes "article/xml" content into an ArticleMessageBody through the shared XML decoding of its
 * parent.
 */
package com.nd.android.coresdk.message.parser.impl.xml;

import com.nd.android.coresdk.message.body.impl.ArticleMessageBody;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ArticleBodyParser extends BaseXmlBodyParser<ArticleMessageBody>{

    public ArticleBodyParser() {
        super("article/xml");
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
