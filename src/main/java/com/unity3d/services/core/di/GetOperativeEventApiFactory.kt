/*
 * Wires GetOperativeEventApi to the OperativeEventRepository and to a GetOperativeEventRequest,
 * both resolved from the registry when invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.OperativeEventRepository
import com.unity3d.ads.core.domain.events.GetOperativeEventApi
import com.unity3d.ads.core.domain.events.GetOperativeEventRequest

internal class GetOperativeEventApiFactory(private val registry: ServicesRegistry) :
    Function0<GetOperativeEventApi> {
    /**
     * GetOperativeEventRequest is the type GetOperativeEventRequestFactory produces, so its four
     * dependencies are reached through this same registry.
     */
    override fun invoke() = GetOperativeEventApi(
        operativeEventRepository = registry.resolveService(
            ServiceKey(
                name = "",
                OperativeEventRepository::class
            )
        ),
        getOperativeEventRequest = registry.resolveService(
            ServiceKey(
                name = "",
                GetOperativeEventRequest::class
            )
        )
    )
}
