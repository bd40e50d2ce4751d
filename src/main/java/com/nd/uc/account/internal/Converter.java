/*
 * Turns JSON text into User, Node or Org objects. Each public method deserializes into the
 * internal entity class UserInternal, NodeInternal or OrgInternal through JsonUtil.json2pojo and
 * returns the result as the public type. Parse failures reach the caller as IOException from the
 * shared convert helper.
 */
package com.nd.uc.account.internal;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.User;
import com.nd.uc.account.interfaces.IConverter;
import com.nd.uc.account.internal.bean.entity.NodeInternal;
import com.nd.uc.account.internal.bean.entity.OrgInternal;
import com.nd.uc.account.internal.bean.entity.UserInternal;
import com.nd.uc.account.internal.util.JsonUtil;

import java.io.IOException;

public class Converter implements IConverter {

    public Converter() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public User jsonToUser(final String jsonString) throws IOException {
        // The declared return type is the public User, while the object built at runtime is a
        // UserInternal.
        return convert(jsonString, UserInternal.class);
    }

    @Override
    public Node jsonToNode(final String jsonString) throws IOException {
        return convert(jsonString, NodeInternal.class);
    }

    @Override
    public Org jsonToOrg(final String jsonString) throws IOException {
        return convert(jsonString, OrgInternal.class);
    }

    /**
     * Generic helper, so each public method only picks the concrete class; supporting another type
     * takes one method that names its internal class.
     */
    private <T> T convert(final String jsonString, final Class<T> tClass) throws IOException {
        return JsonUtil.json2pojo(jsonString, tClass);
    }
}
