/*
 * Ties ElContentLibPlayerDataModule to a singleton-scoped component; it adds no methods of its
 * own.
 */
package com.nd.hy.android.content.lib.player.request.depend;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = ElContentLibPlayerDataModule.class)
public interface ProElContentLibPlayerComponent extends ElContentLibPlayerManagerComponent {

}
