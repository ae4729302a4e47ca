/*
 * Lists the dependency modules handed to Koin at startup, in the order local, network, repository,
 * then view model.
 */
package unnamed

import com.meldetix.identifier.ai.antiquesnap.di.localModule
import com.meldetix.identifier.ai.antiquesnap.di.networkModule
import com.meldetix.identifier.ai.antiquesnap.di.repositoryModule
import com.meldetix.identifier.ai.antiquesnap.di.viewModelModule
import org.koin.core.module.Module

/**
 * The Koin modules the application starts with.
 */
object AppModules {
    val modules: List<Module> = listOf(localModule, networkModule, repositoryModule, viewModelModule)
}
