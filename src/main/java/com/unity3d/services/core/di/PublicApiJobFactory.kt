/*
 * Obtains a Job from the module's publicApiJob method, passing it the registered
 * DiagnosticEventRepository. The module method, not this factory, decides how the Job is set up.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DiagnosticEventRepository

import kotlinx.coroutines.Job

internal class PublicApiJobFactory(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry
) :
    Function0<Job> {
    override fun invoke(): Job = moduleInstance.publicApiJob(
        diagnosticEventRepository = registry.resolveService(
            ServiceKey(
                name = "",
                DiagnosticEventRepository::class,
            )
        ),
    )
}
