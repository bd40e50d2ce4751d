package com.nd.hy.android.platform.course.core.player.reader;

import com.nd.hy.android.platform.course.core.download.DownloadHelper;
import com.nd.hy.android.platform.course.core.download.doc.DocumentAnalyzer;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.resource.DocumentFileItem;
import com.nd.hy.android.platform.course.core.model.resource.DocumentResource;
import com.nd.hy.android.platform.course.core.player.FileCryptHelper;
import com.nd.hy.android.platform.course.core.player.ICoursePlayerContainer;
import com.nd.hy.android.platform.course.core.player.provider.ResourceProvider;
import com.nd.hy.android.platform.course.core.service.StudyDataManager;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.reader.ContentProvider;
import com.nd.sdp.ele.android.reader.ReaderPlayer;
import com.nd.sdp.ele.android.reader.core.listener.OnDocLoadingListener;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.core.model.Page;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The document of a course resource for the reader: a downloaded document from its local files
 * (decoded for reading), otherwise from the course service (its hosts and the form the document is
 * read in: a pdf, page images or an html5 package).
 */
public class DocContentProvider extends ContentProvider {

    private final ResourceProvider mResourceProvider;

    /** The reader, user and host are those of the player opening it; the document depends on the resource alone. */
    public DocContentProvider(ReaderPlayer readerPlayer, String userId, ICoursePlayerContainer delegate,
                              ResourceProvider resourceProvider) {
        mResourceProvider = resourceProvider;
    }

    @Override
    public void load(final OnDocLoadingListener listener) {
        listener.onDocLoadingStart();
        final PlatformResource resource = mResourceProvider.getPlatformResource();
        DownloadTask task = mResourceProvider.getDownloadTask();
        if (task != null && task.getStatus() == DownloadStatus.STATUS_COMPLETED) {
            DocumentResource documentResource = DownloadHelper.getExtendDataFromTask(task,
                    DownloadHelper.REPO_EXTRA_DATA_DOCUMENT, DocumentResource.class);
            deliver(listener, localDocument(resource, documentResource, task.getResources()));
            return;
        }
        new StudyDataManager().getDocument(mResourceProvider.getPlatformCourseInfo().getCourseId(),
                resource.getResourceId(), true, resource.getType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DocumentResource>() {
                    @Override
                    public void call(DocumentResource documentResource) {
                        deliver(listener, onlineDocument(resource, documentResource));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        listener.onDocLoadingFailed(throwable instanceof Exception ? (Exception) throwable
                                : new Exception(throwable));
                    }
                });
    }

    private void deliver(OnDocLoadingListener listener, Document document) {
        if (document == null) {
            listener.onDocLoadingFailed(new IllegalStateException("document has no readable form"));
        } else {
            listener.onDocLoadingComplete(document);
        }
    }

    /** The document as the service gives it; null when it has no form the reader reads. */
    static Document onlineDocument(PlatformResource resource, DocumentResource documentResource) {
        OfflineDocResourceGetter.FileType fileType = OfflineDocResourceGetter.getFileType(documentResource);
        if (fileType == OfflineDocResourceGetter.FileType.UNSUPPORTED
                || documentResource.getHosts() == null || documentResource.getHosts().isEmpty()) {
            return null;
        }
        String host = documentResource.getHosts().get(0);
        List<DocumentFileItem> items = new DocumentAnalyzer(fileType.getValue()).filter(documentResource.getFileItems());
        DocumentFileItem item = items.get(0);
        Document document = newDocument(resource, documentResource);
        switch (fileType) {
            case PDF:
                document.setDocType(Document.Type.PDF);
                document.setDocUri(host + item.getFilePath());
                break;
            case HTML5:
                document.setDocType(Document.Type.HTML);
                document.setDocUri(host + item.getFilePath());
                break;
            default:
                document.setDocType(Document.Type.IMAGE);
                if (item.getFileNames() == null || item.getFileNames().isEmpty()) {
                    addPage(document, host + item.getFilePath());
                } else {
                    for (String fileName : item.getFileNames()) {
                        addPage(document, host + item.getFilePath() + fileName);
                    }
                }
                break;
        }
        return document;
    }

    /** A downloaded document: its local files, a pdf decoded for reading (the reader encodes it again). */
    private static Document localDocument(PlatformResource resource, DocumentResource documentResource,
                                          List<DownloadResource> files) {
        if (files == null || files.isEmpty()) {
            return null;
        }
        OfflineDocResourceGetter.FileType fileType = OfflineDocResourceGetter.getFileType(documentResource);
        Document document = newDocument(resource, documentResource);
        String first = "file://" + files.get(0).getLocalPath();
        if (fileType == OfflineDocResourceGetter.FileType.PDF) {
            FileCryptHelper.decode(first);
            document.setDocType(Document.Type.PDF);
            document.setDocUri(first);
        } else if (fileType == OfflineDocResourceGetter.FileType.HTML5) {
            document.setDocType(Document.Type.HTML);
            document.setDocUri(first);
        } else {
            document.setDocType(Document.Type.IMAGE);
            for (DownloadResource file : files) {
                addPage(document, "file://" + file.getLocalPath());
            }
        }
        return document;
    }

    private static Document newDocument(PlatformResource resource, DocumentResource documentResource) {
        String title = documentResource != null && documentResource.getTitle() != null
                ? documentResource.getTitle() : resource.getTitle();
        Document document = new Document(title);
        document.setId(resource.getUuid());
        return document;
    }

    private static void addPage(Document document, String url) {
        Page page = new Page();
        page.setNumber(document.getPageList().size());
        page.setPageUrl(url);
        document.addPage(page);
    }
}
