/*
 * Fills ComponentLoader's two @Inject fields from providers. injectMembers assigns the entry
 * fetcher, then the generator, asking each provider for a value once per injection. Whether
 * instances are shared between loaders therefore depends on the providers' scope. The static
 * inject methods set one field each from a given provider and skip the null check.
 */
package com.nd.sdp.android.component.plugin.setting.appfactory.component;

import com.nd.sdp.android.component.plugin.setting.appfactory.config.IComponentEntryFetcher;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} for {@link ComponentLoader}
 */
public final class ComponentLoader_MembersInjector implements MembersInjector<ComponentLoader> {
  private final Provider<IComponentEntryFetcher> mComponentEntryFetcherProvider;

  private final Provider<IComponentGenerator> mComponentGeneratorProvider;

  public ComponentLoader_MembersInjector(
      Provider<IComponentEntryFetcher> mComponentEntryFetcherProvider,
      Provider<IComponentGenerator> mComponentGeneratorProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider fails
    // later, when get is called on it.
    assert mComponentEntryFetcherProvider != null;
    this.mComponentEntryFetcherProvider = mComponentEntryFetcherProvider;
    assert mComponentGeneratorProvider != null;
    this.mComponentGeneratorProvider = mComponentGeneratorProvider;
  }

  public static MembersInjector<ComponentLoader> create(
      Provider<IComponentEntryFetcher> mComponentEntryFetcherProvider,
      Provider<IComponentGenerator> mComponentGeneratorProvider) {
    return new ComponentLoader_MembersInjector(
        mComponentEntryFetcherProvider, mComponentGeneratorProvider);
  }

  @Override
  public void injectMembers(ComponentLoader instance) {
    // A null instance fails here with an explicit message rather than at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mComponentEntryFetcher = mComponentEntryFetcherProvider.get();
    instance.mComponentGenerator = mComponentGeneratorProvider.get();
  }

  /**
   * Sets only the entry fetcher; a null instance throws NullPointerException at the assignment.
   */
  public static void injectMComponentEntryFetcher(ComponentLoader instance,
      Provider<IComponentEntryFetcher> mComponentEntryFetcherProvider) {
    instance.mComponentEntryFetcher = mComponentEntryFetcherProvider.get();
  }

  /**
   * Sets only the generator field; the entry fetcher is left as it was.
   */
  public static void injectMComponentGenerator(ComponentLoader instance,
      Provider<IComponentGenerator> mComponentGeneratorProvider) {
    instance.mComponentGenerator = mComponentGeneratorProvider.get();
  }
}
