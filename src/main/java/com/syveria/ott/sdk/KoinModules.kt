/*
 * Declares the Koin definitions the app resolves: the repositories, an empty fragment module and
 * the view models.
 */
package com.syveria.ott.sdk

import com.syveria.android.sdk.modules.repository.ChannelRepository
import com.syveria.android.sdk.modules.repository.SyveriaAuthImplementation
import com.syveria.android.sdk.modules.repository.SyveriaAuthRepository
import com.syveria.android.sdk.viewModels.ChannelPlayViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Repositories: one auth repository for the whole app (the screens inject SyveriaAuthImplementation),
 * a channel repository per use.
 */
val repositoriesModule: Module = module {
    // Bound only under SyveriaAuthImplementation, so a lookup by SyveriaAuthRepository finds no
    // definition; every injection shares this one instance.
    single<SyveriaAuthImplementation> { SyveriaAuthRepository() }
    // A new ChannelRepository is built on each resolution.
    factory { ChannelRepository() }
}

/**
 * No fragment of the app is created through Koin; the module is kept for the ones that will be.
 */
val fragmentModule: Module = module { }

/**
 * View models resolved from Koin (the channel player's, through ChannelPlayViewModelProvider).
 */
val viewModules: Module = module {
    // get() resolves the constructor argument from the loaded modules.
    viewModel { ChannelPlayViewModel(get()) }
}
