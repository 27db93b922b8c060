/*
 * Builds a DiagnosticEventObserver by pulling its six collaborators out of the ServicesRegistry
 * only when invoked. The registry can therefore hold this factory as a no-argument provider and
 * put off building the observer until it is requested.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.UniversalRequestDataSource
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.events.DiagnosticEventObserver
import com.unity3d.ads.core.domain.events.GetDiagnosticEventBatchRequest
import com.unity3d.ads.core.domain.work.BackgroundWorker

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The registry is only stored here. No lookup happens until invoke runs, so creating the factory
 * does not need any of the observer's dependencies to be registered yet.
 */
internal class DiagnosticEventObserverFactory(private val registry: ServicesRegistry) :
    Function0<DiagnosticEventObserver> {
    /**
     * Only the dispatcher is looked up under a named key: default_dispatcher selects that
     * CoroutineDispatcher registration over others of the same type. The other five arguments are
     * found by their class.
     */
    override fun invoke(): DiagnosticEventObserver = DiagnosticEventObserver(
        getUniversalRequestForPayLoad = registry.resolveService(
            ServiceKey(
                name = "",
                GetUniversalRequestForPayLoad::class,
            )
        ),
        getDiagnosticEventBatchRequest = registry.resolveService(
            ServiceKey(
                name = "",
                GetDiagnosticEventBatchRequest::class,
            )
        ),
        defaultDispatcher = registry.resolveService(
            ServiceKey(
                name = "default_dispatcher",
                CoroutineDispatcher::class,
            )
        ),
        diagnosticEventRepository = registry.resolveService(
            ServiceKey(
                name = "",
                DiagnosticEventRepository::class,
            )
        ),
        universalRequestDataSource = registry.resolveService(
            ServiceKey(
                name = "",
                UniversalRequestDataSource::class
            )
        ),
        backgroundWorker = registry.resolveService(ServiceKey(name = "", BackgroundWorker::class)),
    )
}
