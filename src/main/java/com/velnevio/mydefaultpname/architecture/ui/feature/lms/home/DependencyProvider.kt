/*
 * Builds one object per get() call, choosing what to build by index. Most cases take the provider
 * or factory held in dependency, call its get(), cast the result and wrap it in the next layer, so
 * providers chain: case 6 makes a TileScreenRepository from a local source, case 3 wraps a
 * repository provider into GetTileScreenDataUseCase, and case 0 wraps a use-case provider into
 * LmsHomeViewModel. This class caches nothing, so each get() constructs a new result. A dependency
 * of the wrong type for its index fails with ClassCastException only when get() runs.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.lms.home

import android.app.Application
import app.settings2.AppCallbacks as AppComponent
import countries.CountryDataSource
import app.checkin.di.DatabaseHolder0 as DatabaseHolder
import app.checkin.di.ProviderFactory
import java.util.Collections
import ki.b_2
import user.remote.UserRemoteDataSourceImpl
import states.GetStatesForCountryUseCase
import app.store.LocalDataSourceHolder
import tiledata.TileScreenRepository
import tilelocal.TileScreenLocalDataSource
import tilescreen.GetTileScreenDataUseCase
import usecase.GetUserListUseCase
import appusers.AppUsersRepository
import users.UserRemoteSource
import viewmodel.ViewModelFactory

// The index selects which dependency this provider builds
class DependencyProvider : b_2<Any> {
    /**
     * Selects the case in get(); any value outside 0 to 10 falls to the ViewModelFactory branch.
     */
    val index: Int
    val dependency: Any

    /**
     * component is not kept; only provider is stored as dependency.
     */
    constructor(component: AppComponent, provider: b_2<*>, index: Int) {
        this.index = index
        this.dependency = provider
    }

    constructor(dependency: Any, index: Int) {
        this.index = index
        this.dependency = dependency
    }

    /**
     * Fixes index to 2, so get() returns a read-only view of the given map; a provider in the
     * final branch reads this field directly.
     */
    constructor(modules: LinkedHashMap<*, *>) {
        index = 2
        dependency = Collections.unmodifiableMap(modules)
    }

    override fun get(): Any {
        when (index) {
            0 -> {
                val useCaseProvider = dependency as DependencyProvider
                return LmsHomeViewModel(useCaseProvider.get() as GetTileScreenDataUseCase)
            }
            1 -> return dependency as Application
            2 -> return dependency as Map<*, *>

            3 -> {
                val repositoryProvider = dependency as DependencyProvider
                return GetTileScreenDataUseCase(repositoryProvider.get() as TileScreenRepository)
            }
            4 -> {
                return "https://events.example/"
            }
            5 -> {
                val localDS = (dependency as ProviderFactory).get() as DatabaseHolder
                return AppUsersRepository(localDS)
            }
            6 -> {
                val localDS = (dependency as ProviderFactory).get() as TileScreenLocalDataSource
                return TileScreenRepository(localDS)
            }
            7 -> {
                val localDS = (dependency as ProviderFactory).get() as CountryDataSource
                return LocalDataSourceHolder(localDS)
            }
            8 -> {
                val userRemoteDS = (dependency as ProviderFactory).get() as UserRemoteDataSourceImpl
                return UserRemoteSource(userRemoteDS)
            }
            9 -> {
                val repositoryProvider = dependency as DependencyProvider
                return GetStatesForCountryUseCase(repositoryProvider.get() as LocalDataSourceHolder)
            }
            10 -> {
                val repositoryProvider = dependency as DependencyProvider
                return GetUserListUseCase(repositoryProvider.get() as UserRemoteSource)
            }
            else -> {
                // dependency must be a provider made by the map constructor; its map is taken from
                // the field without calling get().
                val modules = (dependency as DependencyProvider).dependency as Map<*, *>
                return ViewModelFactory(modules)
            }
        }
    }
}
