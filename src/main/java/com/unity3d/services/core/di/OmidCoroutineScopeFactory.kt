/*
 * Produces a CoroutineScope by passing three registry services to the module's omidCoroutineScope
 * method, which builds the scope itself.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class OmidCoroutineScopeFactory(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry
) :
    Function0<CoroutineScope> {
    /**
     * The dispatchers come from ISDKDispatchers, the exception handler from the sdk key and the
     * Job from the public_job key. resolveService is given ISDKDispatchers explicitly, while the
     * other two lookups infer their types from omidCoroutineScope's parameters.
     */
    override fun invoke(): CoroutineScope =
        moduleInstance.omidCoroutineScope(
            dispatchers = registry.resolveService<ISDKDispatchers>(
                ServiceKey(
                    name = "",
                    ISDKDispatchers::class
                )
            ),
            sdkExceptionHandler = registry.resolveService(
                ServiceKey(
                    name = "sdk",
                    CoroutineExceptionHandler::class
                )
            ),
            publicJob = registry.resolveService(
                ServiceKey(
                    name = "public_job",
                    Job::class
                )
            )
        )
}
