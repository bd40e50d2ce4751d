/*
 * Builds the app-wide dependency graph and the four per-screen child graphs that hang off it. The
 * builder creates the root with a NetDiskModule. The root's initialize step wraps each module
 * binding in a ScopedProvider, so the SDK, context, file id, local file utility and
 * download/upload helper are each made once per root, and then it wires member injectors that read
 * those providers. Each child graph is an inner class, so it reuses the root's cached providers
 * and adds one provider from its own module. Callers get objects only by passing an existing
 * instance to an inject method, which fills its fields from the providers.
 */
package com.nd.android.sdp.netdisk.ui.dagger;

import android.content.Context;

import com.nd.android.sdp.netdisk.sdk.NetDiskSdk;
import com.nd.android.sdp.netdisk.sdk.transmit.DownloadUploadUtil;
import com.nd.android.sdp.netdisk.ui.activity.ChooseFileActivityInjector;
import com.nd.android.sdp.netdisk.ui.activity.ChooseNetDiskFileActivity;
import com.nd.android.sdp.netdisk.ui.activity.DirectoryListActivity;
import com.nd.android.sdp.netdisk.ui.activity.DirectoryListActivityInjector;
import com.nd.android.sdp.netdisk.ui.activity.FileListActivity;
import com.nd.android.sdp.netdisk.ui.activity.FileListActivityInjector;
import com.nd.android.sdp.netdisk.ui.activity.UploadingActivity;
import com.nd.android.sdp.netdisk.ui.activity.UploadingActivityInjector;
import com.nd.android.sdp.netdisk.ui.adapter.FileListAdapter;
import com.nd.android.sdp.netdisk.ui.adapter.FileListAdapterMembersInjector;
import com.nd.android.sdp.netdisk.ui.adapter.FileListAdapter_List.FileViewHolder;
import com.nd.android.sdp.netdisk.ui.adapter.UploadingAdapter;
import com.nd.android.sdp.netdisk.ui.adapter.UploadingAdapter.VH;
import com.nd.android.sdp.netdisk.ui.adapter.VHMembersInjector;
import com.nd.android.sdp.netdisk.ui.presenter.DentryListView;
import com.nd.android.sdp.netdisk.ui.presenter.DentryOperateView;
import com.nd.android.sdp.netdisk.ui.presenter.FolderView;
import com.nd.android.sdp.netdisk.ui.presenter.TransmitView;
import com.nd.android.sdp.netdisk.ui.presenter2.DentryPresenter;
import com.nd.android.sdp.netdisk.ui.presenter2.DentryPresenterMembersInjector;
import com.nd.android.sdp.netdisk.ui.presenter2.DirectoryListPresenter;
import com.nd.android.sdp.netdisk.ui.presenter2.DirectoryListPresenterMembersInjector;
import com.nd.android.sdp.netdisk.ui.presenter2.FileListPresenter;
import com.nd.android.sdp.netdisk.ui.presenter2.FileListPresenterImpl;
import com.nd.android.sdp.netdisk.ui.presenter2.FileListPresenterImplMembersInjector;
import com.nd.android.sdp.netdisk.ui.presenter2.FileListPresenterMembersInjector;
import com.nd.android.sdp.netdisk.ui.presenter2.TransmitPresenter;
import com.nd.android.sdp.netdisk.ui.presenter2.TransmitPresenterMembersInjector;
import com.nd.android.sdp.netdisk.ui.utils.LocalFileUtil;
import com.nd.android.sdp.netdisk.ui.utils.LocalFileUtil_MembersInjector;
import com.nd.android.sdp.netdisk.ui.view.FileListContent;
import com.nd.android.sdp.netdisk.ui.view.FileListContent_MembersInjector;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class NetDiskComponentImpl implements NetDiskComponent {
  /**
   * Cached per root: the first get() calls the module and later calls return that same object. The
   * child graphs read this field directly, so they share the instance too.
   */
  private Provider<NetDiskSdk> sdkProvider;

  private Provider<LocalFileUtil> localFileUtilProvider;

  private MembersInjector<DentryPresenter> dentryPresenterMembersInjector;

  /**
   * Lazily created, cached context that feeds both the FileListPresenterImpl and LocalFileUtil
   * injectors.
   */
  private Provider<Context> contextProvider;

  private MembersInjector<FileListPresenterImpl> fileListPresenterImplMembersInjector;

  private MembersInjector<TransmitPresenter> transmitPresenterMembersInjector;

  /**
   * Cached long taken from LongFactory over the root module; the LocalFileUtil injector reads it
   * together with the context.
   */
  private Provider<Long> fileIdProvider;

  private MembersInjector<LocalFileUtil> localFileUtilMembersInjector;

  private MembersInjector<UploadingAdapter.VH> vhMembersInjector;

  private Provider<DownloadUploadUtil> downloadUploadUtilProvider;

  private MembersInjector<FileListAdapter> fileListAdapterMembersInjector;

  private MembersInjector<DirectoryListPresenter> directoryListPresenterMembersInjector;

  private MembersInjector<FileListPresenter> fileListPresenterMembersInjector;

  private MembersInjector<ChooseNetDiskFileActivity> chooseFileActivityMembersInjector;

  /**
   * The constructor is private, so the only way in is builder().build(), which sets the module
   * before initialize runs.
   */
  private NetDiskComponentImpl(final NetDiskComponentBuilder builder) {
    assert builder != null;
    this.initialize(builder);
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  /**
   * Each call returns a fresh builder, so each build() gives a separate graph with its own cached
   * singletons.
   */
  public static NetDiskComponentBuilder builder() {
    return new NetDiskComponentBuilder();
  }

  /**
   * Fields are assigned in dependency order. Each member injector captures the provider objects
   * held in the fields at the moment it is created, so moving an injector above a provider it
   * takes would hand it null. For example, contextProvider is set before
   * fileListPresenterImplMembersInjector, which needs it along with sdkProvider and
   * localFileUtilProvider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final NetDiskComponentBuilder builder) {

    // ScopedProvider keeps the first instance it receives, which turns NetDiskModule's @Singleton
    // bindings into one instance per graph.
    this.sdkProvider =
        ScopedProvider.create(NetDiskSdkFactory.create(builder.module));

    this.localFileUtilProvider =
        ScopedProvider.create(LocalFileUtilFactory.create(builder.module));

    // This uses the same two scoped providers as the other injectors, so every presenter it fills
    // sees the one SDK and the one LocalFileUtil.
    this.dentryPresenterMembersInjector =
        DentryPresenterMembersInjector.create(sdkProvider, localFileUtilProvider);

    // Built before the injectors that need a context, namely the FileListPresenterImpl and
    // LocalFileUtil injectors below.
    this.contextProvider =
        ScopedProvider.create(ContextFactory.create(builder.module));

    this.fileListPresenterImplMembersInjector =
        FileListPresenterImplMembersInjector.create(
            contextProvider, sdkProvider, localFileUtilProvider);

    this.transmitPresenterMembersInjector =
        TransmitPresenterMembersInjector.create(sdkProvider);

    // Built before localFileUtilMembersInjector, which is the only injector here that takes it.
    this.fileIdProvider =
        ScopedProvider.create(LongFactory.create(builder.module));

    this.localFileUtilMembersInjector =
        LocalFileUtil_MembersInjector.create(contextProvider, fileIdProvider);

    // The noOp injector passed first does nothing when called; the VH's own fields come from
    // sdkProvider.
    this.vhMembersInjector =
        VHMembersInjector.create(MembersInjectors.<VH>noOp(), sdkProvider);

    this.downloadUploadUtilProvider =
        ScopedProvider.create(DownloadUploadUtilFactory.create(builder.module));

    // Of the root providers, only downloadUploadUtilProvider reaches FileListAdapter, and the
    // helper it gives is cached like the other root singletons.
    this.fileListAdapterMembersInjector =
        FileListAdapterMembersInjector.create(
            MembersInjectors.<FileListAdapter>noOp(), downloadUploadUtilProvider);

    this.directoryListPresenterMembersInjector =
        DirectoryListPresenterMembersInjector.create(sdkProvider);

    this.fileListPresenterMembersInjector =
        FileListPresenterMembersInjector.create(sdkProvider);

    // The choose-file activity needs only the shared LocalFileUtil; the noOp injector adds no
    // other fields.
    this.chooseFileActivityMembersInjector =
        ChooseFileActivityInjector.create(
            MembersInjectors.<ChooseNetDiskFileActivity>noOp(), localFileUtilProvider);
  }

  /**
   * Each call builds a new child graph whose scoped presenter provider starts empty, so two calls
   * yield two different presenters even when given the same module.
   */
  @Override
  public DirectoryListComponent directoryListComponent(DirectoryListModule directoryListModule) {
    return new DirectoryListComponentImpl(directoryListModule);
  }

  @Override
  public FileListComponent fileListComponent(FileListModule fileListModule) {
    return new FileListComponentImpl(fileListModule);
  }

  @Override
  public FileListContentComponent fileListContentComponent(FileListContentModule fileListContentModule) {
    return new FileListContentComponentImpl(fileListContentModule);
  }

  @Override
  public UploadingComponent uploadingComponent(UploadingModule uploadingModule) {
    return new UploadingComponentImpl(uploadingModule);
  }

  @Override
  public void injectChooseFileActivity(ChooseNetDiskFileActivity activity) {
    chooseFileActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectFileListAdapter(FileListAdapter adapter) {
    fileListAdapterMembersInjector.injectMembers(adapter);
  }

  /**
   * FileViewHolder has nothing bound for it here: the noOp injector returns without touching the
   * holder, so this call leaves it unchanged.
   */
  @Override
  public void injectFileViewHolder(FileViewHolder holder) {
    MembersInjectors.<FileViewHolder>noOp().injectMembers(holder);
  }

  @Override
  public void injectUploadingViewHolder(VH vh) {
    vhMembersInjector.injectMembers(vh);
  }

  @Override
  public void injectDirectoryListPresenter(DirectoryListPresenter directoryListPresenter) {
    directoryListPresenterMembersInjector.injectMembers(directoryListPresenter);
  }

  @Override
  public void injectFileListPresenterImpl(FileListPresenterImpl fileListPresenterImpl) {
    fileListPresenterImplMembersInjector.injectMembers(fileListPresenterImpl);
  }

  @Override
  public void injectFileListContentPresenter(FileListPresenter fileListPresenter) {
    fileListPresenterMembersInjector.injectMembers(fileListPresenter);
  }

  /**
   * Each inject method forwards to the injector built in initialize. The argument type decides
   * which one runs, so this method fills a DentryPresenter despite its name.
   */
  @Override
  public void injectTransmitPresenter(DentryPresenter dentryPresenter) {
    dentryPresenterMembersInjector.injectMembers(dentryPresenter);
  }

  @Override
  public void injectUploadPresenter(TransmitPresenter transmitPresenter) {
    transmitPresenterMembersInjector.injectMembers(transmitPresenter);
  }

  @Override
  public void injectLocalFileUtil(LocalFileUtil localFileUtil) {
    localFileUtilMembersInjector.injectMembers(localFileUtil);
  }

  /**
   * Holds the root module. This class has no setter for it, so build() always fills it with a
   * fresh NetDiskModule.
   */
  public static final class NetDiskComponentBuilder {
    private NetDiskModule module;

    private NetDiskComponentBuilder() {
      if (Boolean.FALSE) {
        System.out.println(ImAppFix.class);
      }
    }

    /**
     * Each build() creates a new graph. NetDiskComponentHolder calls it once, so the whole app
     * shares one set of singletons.
     */
    public NetDiskComponent build() {
      if (module == null) {
        this.module = new NetDiskModule();
      }
      return new NetDiskComponentImpl(this);
    }
  }

  /**
   * Child graph for the directory list screen. As an inner class it reads the root's sdkProvider,
   * contextProvider and other provider fields directly, so those singletons are shared, while
   * folderViewProvider belongs to this child alone.
   */
  private final class DirectoryListComponentImpl implements DirectoryListComponent {
    private Provider<FolderView> folderViewProvider;

    private MembersInjector<DirectoryListActivity> directoryListActivityMembersInjector;

    private MembersInjector<DentryPresenter> dentryPresenterMembersInjector;

    private MembersInjector<FileListPresenterImpl> fileListPresenterImplMembersInjector;

    private MembersInjector<TransmitPresenter> transmitPresenterMembersInjector;

    private MembersInjector<LocalFileUtil> localFileUtilMembersInjector;

    private MembersInjector<VH> vhMembersInjector;

    private MembersInjector<FileListAdapter> fileListAdapterMembersInjector;

    private MembersInjector<DirectoryListPresenter> directoryListPresenterMembersInjector;

    private MembersInjector<FileListPresenter> fileListPresenterMembersInjector;

    private MembersInjector<ChooseNetDiskFileActivity> chooseFileActivityMembersInjector;

    private final DirectoryListModule module;

    /**
     * A null module is rejected at once with a NullPointerException, rather than failing later
     * when the presenter is first requested.
     */
    @SuppressWarnings("unchecked")
    private DirectoryListComponentImpl(final DirectoryListModule module) {
      if (module == null) {
        throw new NullPointerException();
      }
      this.module = module;
      this.initialize();
      if (Boolean.FALSE) {
        System.out.println(ImAppFix.class);
      }
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // Wrapped in ScopedProvider to honour @ActivityScope: the first injection creates the
      // DirectoryListPresenter, and any repeat injection through this child gets the same one.
      this.folderViewProvider =
              ScopedProvider.create(DirectoryListProvideFactory.create(module));

      // The activity's only bound field source here is folderViewProvider, so it receives the
      // child's cached FolderView.
      this.directoryListActivityMembersInjector =
              DirectoryListActivityInjector.create(MembersInjectors.<DirectoryListActivity>noOp(), folderViewProvider);

      // These injectors are built over the root's providers, so they hand out the same cached SDK,
      // context and utility objects as the root's own injectors.
      this.dentryPresenterMembersInjector =
              DentryPresenterMembersInjector.create(sdkProvider, localFileUtilProvider);

      this.fileListPresenterImplMembersInjector =
              FileListPresenterImplMembersInjector.create(
                      contextProvider, sdkProvider, localFileUtilProvider);

      this.transmitPresenterMembersInjector =
              TransmitPresenterMembersInjector.create(sdkProvider);

      this.localFileUtilMembersInjector =
              LocalFileUtil_MembersInjector.create(contextProvider, fileIdProvider);

      this.vhMembersInjector =
              VHMembersInjector.create(MembersInjectors.<VH>noOp(), sdkProvider);

      this.fileListAdapterMembersInjector =
              FileListAdapterMembersInjector.create(
                      MembersInjectors.<FileListAdapter>noOp(), downloadUploadUtilProvider);

      this.directoryListPresenterMembersInjector =
              DirectoryListPresenterMembersInjector.create(sdkProvider);

      this.fileListPresenterMembersInjector =
              FileListPresenterMembersInjector.create(sdkProvider);

      this.chooseFileActivityMembersInjector =
              ChooseFileActivityInjector.create(
                      MembersInjectors.<ChooseNetDiskFileActivity>noOp(), localFileUtilProvider);
    }

    /**
     * Fills the activity's fields and returns the same activity, so the caller can inject and use
     * it in one expression.
     */
    @Override
    public DirectoryListActivity injectDirectoryListActivity(DirectoryListActivity activity) {
      directoryListActivityMembersInjector.injectMembers(activity);
      return activity;
    }
  }

  /**
   * Child graph for the file list screen. It follows the same layout as the directory child, but
   * its own provider is a DentryOperateView provider scoped to this child.
   */
  private final class FileListComponentImpl implements FileListComponent {
    private Provider<DentryOperateView> dentryOperateViewProvider;

    private MembersInjector<FileListActivity> fileListActivityMembersInjector;

    private MembersInjector<DentryPresenter> dentryPresenterMembersInjector;

    private MembersInjector<FileListPresenterImpl> fileListPresenterImplMembersInjector;

    private MembersInjector<TransmitPresenter> transmitPresenterMembersInjector;

    private MembersInjector<LocalFileUtil> localFileUtilMembersInjector;

    private MembersInjector<VH> vhMembersInjector;

    private MembersInjector<FileListAdapter> fileListAdapterMembersInjector;

    private MembersInjector<DirectoryListPresenter> directoryListPresenterMembersInjector;

    private MembersInjector<FileListPresenter> fileListPresenterMembersInjector;

    private MembersInjector<ChooseNetDiskFileActivity> chooseFileActivityMembersInjector;

    private final FileListModule module;

    @SuppressWarnings("unchecked")
    private FileListComponentImpl(final FileListModule module) {
      if (module == null) {
        throw new NullPointerException();
      }
      this.module = module;
      this.initialize();
      if (Boolean.FALSE) {
        System.out.println(ImAppFix.class);
      }
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // Cached per child, so one FileListPresenterImpl serves each FileListComponent however many
      // times the activity is injected through it.
      this.dentryOperateViewProvider =
              ScopedProvider.create(FileListProvideFactory.create(module));

      // The activity receives only this child's DentryOperateView provider; the noOp injector adds
      // nothing.
      this.fileListActivityMembersInjector =
              FileListActivityInjector.create(MembersInjectors.<FileListActivity>noOp(), dentryOperateViewProvider);

      this.dentryPresenterMembersInjector =
              DentryPresenterMembersInjector.create(sdkProvider, localFileUtilProvider);

      this.fileListPresenterImplMembersInjector =
              FileListPresenterImplMembersInjector.create(
                      contextProvider, sdkProvider, localFileUtilProvider);

      this.transmitPresenterMembersInjector =
              TransmitPresenterMembersInjector.create(sdkProvider);

      this.localFileUtilMembersInjector =
              LocalFileUtil_MembersInjector.create(contextProvider, fileIdProvider);

      this.vhMembersInjector =
              VHMembersInjector.create(MembersInjectors.<VH>noOp(), sdkProvider);

      this.fileListAdapterMembersInjector =
              FileListAdapterMembersInjector.create(
                      MembersInjectors.<FileListAdapter>noOp(), downloadUploadUtilProvider);

      this.directoryListPresenterMembersInjector =
              DirectoryListPresenterMembersInjector.create(sdkProvider);

      this.fileListPresenterMembersInjector =
              FileListPresenterMembersInjector.create(sdkProvider);

      this.chooseFileActivityMembersInjector =
              ChooseFileActivityInjector.create(
                      MembersInjectors.<ChooseNetDiskFileActivity>noOp(), localFileUtilProvider);
    }

    /**
     * Returns its argument after filling it, matching the other child graphs' inject methods.
     */
    @Override
    public FileListActivity injectFileListActivity(FileListActivity activity) {
      fileListActivityMembersInjector.injectMembers(activity);
      return activity;
    }
  }

  /**
   * Child graph for a file list content view. It differs from the other children because its
   * presenter provider is unscoped.
   */
  private final class FileListContentComponentImpl implements FileListContentComponent {
    private Provider<DentryListView> dentryListViewProvider;

    private MembersInjector<FileListContent> fileListContentMembersInjector;

    private MembersInjector<DentryPresenter> dentryPresenterMembersInjector;

    private MembersInjector<FileListPresenterImpl> fileListPresenterImplMembersInjector;

    private MembersInjector<TransmitPresenter> transmitPresenterMembersInjector;

    private MembersInjector<LocalFileUtil> localFileUtilMembersInjector;

    private MembersInjector<VH> vhMembersInjector;

    private MembersInjector<FileListAdapter> fileListAdapterMembersInjector;

    private MembersInjector<DirectoryListPresenter> directoryListPresenterMembersInjector;

    private MembersInjector<FileListPresenter> fileListPresenterMembersInjector;

    private MembersInjector<ChooseNetDiskFileActivity> chooseFileActivityMembersInjector;

    private final FileListContentModule module;

    @SuppressWarnings("unchecked")
    private FileListContentComponentImpl(final FileListContentModule module) {
      if (module == null) {
        throw new NullPointerException();
      }
      this.module = module;
      this.initialize();
      if (Boolean.FALSE) {
        System.out.println(ImAppFix.class);
      }
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // Unlike the other children, this provider is not wrapped in ScopedProvider, which matches
      // the unscoped module method. Every get() calls the module again and builds a new
      // FileListPresenter with the module's page size.
      this.dentryListViewProvider =
              FileListContentProvideFactory.create(module);

      // The content view gets this unscoped presenter provider plus the root SDK provider, so each
      // get() made for it yields a separate presenter but always the same SDK.
      this.fileListContentMembersInjector =
              FileListContent_MembersInjector.create(
                      MembersInjectors.<FileListContent>noOp(),
                      dentryListViewProvider, sdkProvider);

      this.dentryPresenterMembersInjector =
              DentryPresenterMembersInjector.create(sdkProvider, localFileUtilProvider);

      this.fileListPresenterImplMembersInjector =
              FileListPresenterImplMembersInjector.create(
                      contextProvider, sdkProvider, localFileUtilProvider);

      this.transmitPresenterMembersInjector =
              TransmitPresenterMembersInjector.create(sdkProvider);

      this.localFileUtilMembersInjector =
              LocalFileUtil_MembersInjector.create(contextProvider, fileIdProvider);

      this.vhMembersInjector =
              VHMembersInjector.create(MembersInjectors.<VH>noOp(), sdkProvider);

      this.fileListAdapterMembersInjector =
              FileListAdapterMembersInjector.create(
                      MembersInjectors.<FileListAdapter>noOp(), downloadUploadUtilProvider);

      this.directoryListPresenterMembersInjector =
              DirectoryListPresenterMembersInjector.create(sdkProvider);

      this.fileListPresenterMembersInjector =
              FileListPresenterMembersInjector.create(sdkProvider);

      this.chooseFileActivityMembersInjector =
              ChooseFileActivityInjector.create(
                      MembersInjectors.<ChooseNetDiskFileActivity>noOp(), localFileUtilProvider);
    }

    @Override
    public FileListContent injectFileListContent(FileListContent content) {
      fileListContentMembersInjector.injectMembers(content);
      return content;
    }
  }

  /**
   * Child graph for the uploading screen. Its TransmitView comes from UploadingModule through
   * UploadingModulePresenterFactory and is cached for the life of the child.
   */
  private final class UploadingComponentImpl implements UploadingComponent {
    private Provider<TransmitView> transmitViewProvider;

    private MembersInjector<UploadingActivity> uploadingActivityMembersInjector;

    private MembersInjector<DentryPresenter> dentryPresenterMembersInjector;

    private MembersInjector<FileListPresenterImpl> fileListPresenterImplMembersInjector;

    private MembersInjector<TransmitPresenter> transmitPresenterMembersInjector;

    private MembersInjector<LocalFileUtil> localFileUtilMembersInjector;

    private MembersInjector<VH> vhMembersInjector;

    private MembersInjector<FileListAdapter> fileListAdapterMembersInjector;

    private MembersInjector<DirectoryListPresenter> directoryListPresenterMembersInjector;

    private MembersInjector<FileListPresenter> fileListPresenterMembersInjector;

    private MembersInjector<ChooseNetDiskFileActivity> chooseFileActivityMembersInjector;

    private final UploadingModule module;

    @SuppressWarnings("unchecked")
    private UploadingComponentImpl(final UploadingModule module) {
      if (module == null) {
        throw new NullPointerException();
      }
      this.module = module;
      this.initialize();
      if (Boolean.FALSE) {
        System.out.println(ImAppFix.class);
      }
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      this.transmitViewProvider =
              ScopedProvider.create(UploadingModulePresenterFactory.create(module));

      // The activity receives the root SDK provider and this child's TransmitView provider, so the
      // SDK is shared with every other graph while the presenter stays per child.
      this.uploadingActivityMembersInjector =
              UploadingActivityInjector.create(
                      MembersInjectors.<UploadingActivity>noOp(), sdkProvider, transmitViewProvider);

      this.dentryPresenterMembersInjector =
              DentryPresenterMembersInjector.create(sdkProvider, localFileUtilProvider);

      this.fileListPresenterImplMembersInjector =
              FileListPresenterImplMembersInjector.create(
                      contextProvider, sdkProvider, localFileUtilProvider);

      this.transmitPresenterMembersInjector =
              TransmitPresenterMembersInjector.create(sdkProvider);

      this.localFileUtilMembersInjector =
              LocalFileUtil_MembersInjector.create(contextProvider, fileIdProvider);

      this.vhMembersInjector =
              VHMembersInjector.create(MembersInjectors.<VH>noOp(), sdkProvider);

      this.fileListAdapterMembersInjector =
              FileListAdapterMembersInjector.create(
                      MembersInjectors.<FileListAdapter>noOp(), downloadUploadUtilProvider);

      this.directoryListPresenterMembersInjector =
              DirectoryListPresenterMembersInjector.create(sdkProvider);

      this.fileListPresenterMembersInjector =
              FileListPresenterMembersInjector.create(sdkProvider);

      this.chooseFileActivityMembersInjector =
              ChooseFileActivityInjector.create(
                      MembersInjectors.<ChooseNetDiskFileActivity>noOp(), localFileUtilProvider);
    }

    /**
     * Fills the uploading activity and returns it unchanged.
     */
    @Override
    public UploadingActivity injectUploadingActivity(UploadingActivity activity) {
      uploadingActivityMembersInjector.injectMembers(activity);
      return activity;
    }
  }
}
