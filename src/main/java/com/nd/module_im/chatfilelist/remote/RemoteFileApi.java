package com.nd.module_im.chatfilelist.remote;

import com.nd.module_im.chatfilelist.bean.FileDentry;
import com.nd.module_im.chatfilelist.bean.UploadTarget;

import java.util.List;

/**
 * The chat files' remote layer over a contact's (person's or group's) file service, by contact
 * type and id. The sources name no address or request of that service (the conversation file
 * service, {@link ConvFileRemote}, goes by conversation), so every call ends as the service
 * being unreachable: lists are null (the callers keep what they have), the upload target and
 * removal fail.
 */
public final class RemoteFileApi {

    private RemoteFileApi() {
    }

    /** A page of the contact's files under the folder fromDentryId (the root when empty); null when it fails. */
    public static List<FileDentry> fetch(int contactType, long contactId, String fromDentryId, int skip, String sortType) {
        return null;
    }

    /** The contact's files under the folder whose names hold keyWord; null when it fails. */
    public static List<FileDentry> syncFromRemote(String fromDentryId, String keyWord, String sortType, int skip,
                                                  int contactType, long contactId) {
        return null;
    }

    /** Removes the file from the contact's files. */
    public static void remove(FileDentry fileDentry, int contactType, long contactId) throws Exception {
        throw unreachable(contactType, contactId);
    }

    /** The session and folder the contact's files are uploaded to. */
    public static UploadTarget target(int contactType, long contactId, boolean forceUpdate) throws Exception {
        throw unreachable(contactType, contactId);
    }

    private static Exception unreachable(int contactType, long contactId) {
        return new IllegalStateException("no file service for contact " + contactType + "/" + contactId);
    }
}
