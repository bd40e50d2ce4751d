/*
 * Turns a panorama repository into a single downloadable resource. queryResource accepts only the
 * repository named after ResourceType.PANORAMA. It loads the panorama through a lazily created
 * StudyDataManager, using the first two comma-separated parts of the repository URI, and stores it
 * in the repository's extra data. parsePanoramaResource then builds one entry from a URL chosen
 * among the resource's URLs. A Parcelable creator rebuilds the handler from a serialized form.
 */
package com.nd.hy.android.platform.course.core.download.panorama;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.hy.android.platform.course.core.download.base.AbsStudyRepositoryHandler;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.model.resource.PanoramaResource;
import com.nd.hy.android.platform.course.core.service.StudyDataManager;
import com.nd.sdp.ele.android.download.core.base.Constants;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;
import com.nd.sdp.ele.android.download.core.exception.DownloadException;
import com.nd.sdp.ele.android.download.core.service.repository.AbsRepositoryHandler;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Description:全景资源下载
 */
public class StudyPanoramaRepositoryHandler extends AbsStudyRepositoryHandler {

    /**
     * Created on first use by getStudyDataManager and reused afterwards.
     */
    private StudyDataManager mStudyDataManager;

    public final static String PANORAMA_NAME = ResourceType.PANORAMA.name();

    public StudyPanoramaRepositoryHandler() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected AbsRepositoryHandler.ResourceCreator queryResource(ResourceRepository resourceRepository, long id)
            throws Exception {

        final String repoName = resourceRepository.getName();

        // 当资源库为空，或者不是全景类型的库时，直接抛异常.
        if (null == repoName || (!PANORAMA_NAME.equals (repoName)
        )) {
            throw new DownloadException(Constants.EXCEPTION_REPOSITORY_ERROR);
        }

        // The URI needs at least two comma-separated parts; only the first two are used.
        String[] courseResIds = resourceRepository.getUri().split(",");
        // Blocks until the stream completes; a stream that emits nothing gives null, which ends in
        // the exception below.
        PanoramaResource panoramaResource = getStudyDataManager().getPanoramaResource(courseResIds[0], courseResIds[1]).toBlocking().lastOrDefault
                (null);

        if (panoramaResource != null ) {

            // Stored under "repoExtraDataPanorama" before parsing, so it is kept even when no
            // resource can be built from it.
            resourceRepository.setExtraData(
                    putExtraData(resourceRepository.getExtraData(), "repoExtraDataPanorama", panoramaResource));

            // parsePanoramaResource returns null when the resource has no URLs, and that null is
            // returned from here without an exception.
            return parsePanoramaResource(panoramaResource);
        }

        throw new DownloadException(Constants.EXCEPTION_REPOSITORY_ERROR);
    }





    private AbsRepositoryHandler.ResourceCreator parsePanoramaResource(PanoramaResource panoramaResource) throws
            DownloadException {

        if (panoramaResource == null || panoramaResource.getUrls () == null || panoramaResource.getUrls
                ().isEmpty ()) {
            return null;
        }

        AbsRepositoryHandler.ResourceCreator resourceCreator = AbsRepositoryHandler.ResourceCreator.creator();

        // The inherited detectUrlValidity picks the URL from the list, called here with an empty
        // string as its second argument.
        String url = detectUrlValidity(panoramaResource.getUrls (), "");
        // Type 402 marks the entry "panorama_photo", and every other type marks it
        // "panorama_video".
        resourceCreator.addResource(DownloadResource
                .Builder(url)
                .title (panoramaResource.getTitle ())
                .extraData((panoramaResource.getType ()==402)?
                        "panorama_photo":"panorama_video"))
                ;

        return resourceCreator;
    }





//     Parcelable接口的实现

    public static final Parcelable.Creator<StudyPanoramaRepositoryHandler> CREATOR =
            new Parcelable.Creator<StudyPanoramaRepositoryHandler>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                public StudyPanoramaRepositoryHandler createFromParcel(Parcel source) {
                    // Expects a serialized handler at the parcel's current position; the cast
                    // throws if another type is there.
                    return (StudyPanoramaRepositoryHandler) source.readSerializable();
                }

                public StudyPanoramaRepositoryHandler[] newArray(int size) {
                    return new StudyPanoramaRepositoryHandler[size];
                }
            };

        /**
         * Lazy getter: the first call creates the manager, and later calls return that same
         * instance.
         */
        private StudyDataManager getStudyDataManager() {
            if (mStudyDataManager == null) {

                mStudyDataManager = new StudyDataManager();
            }
            return mStudyDataManager;
        }


}
