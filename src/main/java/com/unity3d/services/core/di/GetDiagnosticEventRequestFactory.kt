/*
 * Creates a GetDiagnosticEventRequest whose only dependency, GetSharedDataTimestamps, is resolved
 * from the registry by type at the moment invoke is called.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetSharedDataTimestamps
import com.unity3d.ads.core.domain.events.GetDiagnosticEventRequest

internal class GetDiagnosticEventRequestFactory(private val registry: ServicesRegistry) :
    Function0<GetDiagnosticEventRequest> {
    override fun invoke() = GetDiagnosticEventRequest(
        getSharedDataTimestamps =
            registry.resolveService(ServiceKey(name = "", GetSharedDataTimestamps::class))
    )
}
