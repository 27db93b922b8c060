/*
 * Builds the LegacyShowUseCase from the registry. It pairs the use case with the main_dispatcher
 * CoroutineDispatcher rather than the default_dispatcher used by the initialization and diagnostic
 * factories.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetInitializationState
import com.unity3d.ads.core.domain.LegacyShowUseCase
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.Show
import com.unity3d.ads.core.domain.events.GetOperativeEventApi

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Seven dependencies are looked up on each invoke. The registry is the only state this factory
 * keeps.
 */
internal class LegacyShowUseCaseFactory(private val registry: ServicesRegistry) :
    Function0<LegacyShowUseCase> {
    /**
     * The parameter getInitStateTimestamp receives the GetInitializationState service, and
     * getOperativeEventApi receives the type GetOperativeEventApiFactory builds. Show,
     * AdRepository, SendDiagnosticEvent and SessionRepository are resolved by type only.
     */
    override fun invoke(): LegacyShowUseCase = LegacyShowUseCase(
        coroutineDispatcher = registry.resolveService(
            ServiceKey(name = "main_dispatcher", CoroutineDispatcher::class)
        ),
        show = registry.resolveService(ServiceKey(name = "", Show::class)),
        adRepository = registry.resolveService(ServiceKey(name = "", AdRepository::class)),
        sendDiagnosticEvent = registry.resolveService(
            ServiceKey(
                name = "",
                SendDiagnosticEvent::class,
            )
        ),
        getOperativeEventApi = registry.resolveService(
            ServiceKey(
                name = "",
                GetOperativeEventApi::class,
            )
        ),
        getInitStateTimestamp = registry.resolveService(
            ServiceKey(
                name = "",
                GetInitializationState::class,
            )
        ),
        sessionRepository = registry.resolveService(ServiceKey(name = "", SessionRepository::class))
    )
}
