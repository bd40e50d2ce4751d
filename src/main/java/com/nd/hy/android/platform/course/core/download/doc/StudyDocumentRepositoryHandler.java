/*
 * Turns a document repository into a list of downloadable resources. queryResource checks that the
 * repository is a document or NDR document repository and loads the document through a lazily
 * created StudyDataManager. It stores the document in the repository's extra data and hands it to
 * parseDocumentResource, which chooses resources by the document's file type. HTML5 gives one
 * ".ths" file, and PDF and image types give the filtered file item split into per-file entries.
 * Any other type gives a placeholder marked "unsopport". A Parcelable creator rebuilds the handler
 * from a serialized form.
 */
package com.nd.hy.android.platform.course.core.download.doc;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.hy.android.platform.course.core.download.base.AbsResourceAnalyzer;
import com.nd.hy.android.platform.course.core.download.base.AbsStudyRepositoryHandler;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.model.resource.DocumentFileItem;
import com.nd.hy.android.platform.course.core.model.resource.DocumentResource;
import com.nd.hy.android.platform.course.core.player.reader.OfflineDocResourceGetter;
import com.nd.hy.android.platform.course.core.service.StudyDataManager;
import com.nd.sdp.ele.android.download.core.base.Constants;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;
import com.nd.sdp.ele.android.download.core.exception.DownloadException;
import com.nd.sdp.ele.android.download.core.service.repository.AbsRepositoryHandler;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

public class StudyDocumentRepositoryHandler extends AbsStudyRepositoryHandler {
    /**
     * Created on the first call of getStudyDataManager and reused afterwards, so read it only
     * through that method.
     */
    private StudyDataManager mStudyDataManager;
    /**
     * Repository names are the ResourceType enum constant names, so queryResource and
     * getResourceType compare against these two strings.
     */
    public static final String DOCUMENT_REPO_NAME = ResourceType.DOCUMENT.name();
    public static final String NDR_DOCUMENT_REPO_NAME = ResourceType.NDR_DOCUMENT.name();

    public StudyDocumentRepositoryHandler() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public AbsRepositoryHandler.ResourceCreator queryResource(ResourceRepository resourceRepository, long id ) throws DownloadException {
        final String repoName = resourceRepository.getName();
        // 当资源库为空，或者不是文档类型的库时，直接抛异常.
        if (null==repoName || (!repoName.equals(DOCUMENT_REPO_NAME) && !repoName.equals(NDR_DOCUMENT_REPO_NAME))) {
            throw new DownloadException(Constants.EXCEPTION_REPOSITORY_ERROR);
        }
        // The URI must hold at least two comma-separated parts; the first two become getDocument's
        // first two arguments, and any further parts are ignored.
        String[] courseResIds = resourceRepository.getUri().split(",");
        // toBlocking().lastOrDefault(null) blocks the calling thread until the stream completes
        // and yields its last item. If nothing was emitted it yields null, which falls through to
        // the exception below.
        DocumentResource documentResource = getStudyDataManager().getDocument(courseResIds[0], courseResIds[1], false, getResourceType(repoName)).toBlocking().lastOrDefault(null);
        if (documentResource != null) {
            // The fetched document is stored on the repository under "repoExtraDataDocument"
            // before parsing, so it is kept even if parsing later throws.
            resourceRepository.setExtraData(putExtraData(resourceRepository.getExtraData(), "repoExtraDataDocument", documentResource));
            return parseDocumentResource(documentResource);
        }
        throw new DownloadException(Constants.EXCEPTION_REPOSITORY_ERROR);
    }


    private AbsRepositoryHandler.ResourceCreator parseDocumentResource(DocumentResource documentResource) throws DownloadException {
        AbsRepositoryHandler.ResourceCreator resourceCreator = AbsRepositoryHandler.ResourceCreator.creator();
        OfflineDocResourceGetter.FileType fileType = OfflineDocResourceGetter.getFileType(documentResource);
        // The analyzer keeps only file items whose type equals the file type's value, ignoring
        // case; only the PDF and image branch uses it.
        AbsResourceAnalyzer<DocumentFileItem> builder = new DocumentAnalyzer(fileType.getValue());
        // The first host is read before the empty check below, so the document needs at least one
        // host even when it has no file items.
        String host = documentResource.getHosts().get(0);
        List<DocumentFileItem> fileItems = documentResource.getFileItems();
        // With no file items the result holds no resources at all, unlike the "unsopport"
        // placeholder added for unsupported types.
        if (fileItems == null || fileItems.isEmpty()) {
            return resourceCreator;
        }
        switch(fileType) {
            case HTML5:
                for (DocumentFileItem fileItem : fileItems) {
                    // Matched case-sensitively, unlike the analyzer. The break leaves only the
                    // loop, so just the first "threescreen" item is used; if none exists the
                    // creator stays empty.
                    if (fileItem.getType().equals("threescreen")) {
                        resourceCreator.addResource(
                                DownloadResource.Builder(host + fileItem.getFilePath() + ".ths")
                                        .fileSize(fileItem.getFileSize())
                                        .extraData("document"));
                        break;
                    }
                }
                break;
            case PDF:
            case IMAGE:
            case IMAGEGROUP: {
                List<DocumentFileItem> items = builder.filter(documentResource.getFileItems());
                if (!items.isEmpty()) {
                    // Only the first item of the filtered list is used; any others are dropped.
                    DocumentFileItem fileItem = items.get(0);
                    if (fileItem.getFileNames().isEmpty()) {
                        // With no file names the file path itself is one download, with no size
                        // set.
                        resourceCreator.addResource(
                                DownloadResource.Builder(host + fileItem.getFilePath())
                                        .extraData("document"));
                    } else {
                        String filePath = fileItem.getFilePath();
                        // Up to five names each become a separate download without a size; above
                        // five, the item's total size is spread over them.
                        if (fileItem.getFileNames().size() <= 5) {
                            for (String fileName : fileItem.getFileNames()) {
                                resourceCreator.addResource(
                                        DownloadResource.Builder(host + filePath + fileName)
                                                .extraData("document"));
                            }
                        } else {
                            // Integer division: a 1003-byte item with 6 names gives 167 bytes per
                            // file.
                            long averageSize = fileItem.getFileSize() / fileItem.getFileNames().size();
                            // After this loop the last entry is set to total minus names times
                            // average plus average: 1003 - 1002 + 167 = 168, so the sizes add back
                            // to 1003. Index names-1 is the last entry only because the creator
                            // was empty before this loop.
                            for (String fileName : fileItem.getFileNames()) {
                                resourceCreator.addResource(
                                        DownloadResource.Builder(host + filePath + fileName)
                                                .fileSize(averageSize)
                                                .extraData("document"));
                            }
                            // 最后一个分片补上整除后剩余的大小
                            resourceCreator.getResources().get(fileItem.getFileNames().size() - 1).setFileSize(
                                    fileItem.getFileSize() - (fileItem.getFileNames().size() * averageSize) + averageSize
                            );
                        }
                    }
                } else {
                    // An empty filtered list yields one entry with an empty URL marked "unsopport"
                    // rather than an empty result.
                    resourceCreator.addResource(DownloadResource.Builder("").extraData("unsopport"));
                }
                break;
            }
            default:{
                // 剩下的其他一些不支持这里就过滤成不支持
                resourceCreator.addResource(DownloadResource.Builder("").extraData("unsopport"));
                break;
            }
        }
        return resourceCreator;
    }

    /**
     * Maps a repository name back to its ResourceType, and any other name gives null;
     * queryResource rejects such names before calling this.
     */
    private ResourceType getResourceType(String repoName) {
        ResourceType resourceType = null ;
        if (repoName.equals(DOCUMENT_REPO_NAME)) {
            resourceType = ResourceType.DOCUMENT;
        } else if (repoName.equals(NDR_DOCUMENT_REPO_NAME)) {
            resourceType = ResourceType.NDR_DOCUMENT;
        }
        return resourceType;
    }


    private StudyDataManager getStudyDataManager() {
        if (mStudyDataManager == null) {
                mStudyDataManager = new StudyDataManager();
        }
        return mStudyDataManager;
    }




//     Parcelable接口的实现

    public static final Parcelable.Creator<StudyDocumentRepositoryHandler> CREATOR =
            new Parcelable.Creator<StudyDocumentRepositoryHandler>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                public StudyDocumentRepositoryHandler createFromParcel(Parcel source) {
                    // Expects the parcel to hold a serialized handler at its current position; the
                    // cast throws ClassCastException if another type is there.
                    return (StudyDocumentRepositoryHandler) source.readSerializable();
                }
                public StudyDocumentRepositoryHandler[] newArray(int size) {
                    return new StudyDocumentRepositoryHandler[size];
                }
            };




}
