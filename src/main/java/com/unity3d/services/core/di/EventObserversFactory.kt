/*
 * Assembles the EventObservers bundle from three observers resolved out of the registry, one each
 * for operative, diagnostic and transaction events.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.DiagnosticEventObserver
import com.unity3d.ads.core.domain.events.EventObservers
import com.unity3d.ads.core.domain.events.OperativeEventObserver
import com.unity3d.ads.core.domain.events.TransactionEventObserver

internal class EventObserversFactory(private val registry: ServicesRegistry) :
    Function0<EventObservers> {
    /**
     * The DiagnosticEventObserver looked up here is the type DiagnosticEventObserverFactory
     * builds, and that observer's own dependencies come from the same registry.
     */
    override fun invoke(): EventObservers = EventObservers(
        operativeEventObserver = registry.resolveService(
            ServiceKey(
                name = "",
                OperativeEventObserver::class,
            )
        ),
        diagnosticEventObserver = registry.resolveService(
            ServiceKey(
                name = "",
                DiagnosticEventObserver::class,
            )
        ),
        transactionEventObserver = registry.resolveService(
            ServiceKey(
                name = "",
                TransactionEventObserver::class,
            )
        ),
    )
}
