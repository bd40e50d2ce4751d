package com.nd.android.im.filecollection.ui.collection.presenter;

import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.ui.base.presenter.IBasePresenter;

import java.util.List;

/**
 * Browses a collection folder by folder: load, page, sort, enter and leave folders, new folder, delete.
 */
public interface IBaseCollectionPresenter extends IBasePresenter {

    void loadData();

    void loadDataBySelectDir(long dirId);

    void refresh();

    void loadMoreData(int nextPageIndex);

    void loadDataBySort(String orderType, String sortType);

    void visit(CSBaseDir dir);

    void goBack();

    CSBaseDir getCurrentDir();

    void newFolder(String folderName);

    void deleteList(List<ICSEntity> entityList);

    interface IView extends IBasePresenter.IBaseView {
        int getPageLimit();

        void showData(List<ICSEntity> dataList);

        void showEmpty();

        void showMoreData(List<ICSEntity> dataList);

        void showNoMoreData();

        void stopRefreshing();

        void getDataSuccess(ICSEntity entity);

        void getDataFailed();

        void finishActivity();
    }
}
