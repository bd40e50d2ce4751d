/*
 * Turns JSON text into Node, Org or User beans; each method reports unreadable input through
 * IOException.
 */
package com.nd.uc.account.interfaces;

import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.User;

import java.io.IOException;

public interface IConverter {
    Node jsonToNode(String object) throws IOException;

    Org jsonToOrg(String object) throws IOException;

    User jsonToUser(String object) throws IOException;
}
