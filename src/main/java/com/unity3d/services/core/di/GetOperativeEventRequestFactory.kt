/*
 * Builds a GetOperativeEventRequest from four registry services: an id helper plus the device
 * info, session and campaign repositories. Each is looked up by type when invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetByteStringId
import com.unity3d.ads.core.domain.events.GetOperativeEventRequest

internal class GetOperativeEventRequestFactory(private val registry: ServicesRegistry) :
    Function0<GetOperativeEventRequest> {
    /**
     * The arguments are passed by name. Reordering them changes only the order of the registry
     * lookups, not which parameter each value reaches.
     */
    override fun invoke() = GetOperativeEventRequest(
        getByteStringId = registry.resolveService(
            ServiceKey(
                name = "",
                GetByteStringId::class
            )
        ),
        deviceInfoRepository = registry.resolveService(
            ServiceKey(
                name = "",
                DeviceInfoRepository::class
            )
        ),
        sessionRepository = registry.resolveService(
            ServiceKey(
                name = "",
                SessionRepository::class
            )
        ),
        campaignRepository = registry.resolveService(
            ServiceKey(
                name = "",
                CampaignRepository::class
            )
        )
    )
}
