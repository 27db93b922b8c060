/*
 * Builds an AndroidGetUniversalRequestForPayLoad on top of the registry's
 * GetUniversalRequestSharedData, and returns it as GetUniversalRequestForPayLoad.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidGetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.GetUniversalRequestSharedData

internal class GetUniversalRequestForPayLoadProvider(
    private val registry: ServicesRegistry
) : () -> GetUniversalRequestForPayLoad {
    override fun invoke(): GetUniversalRequestForPayLoad {
        // Resolving GetUniversalRequestSharedData may itself require the five dependencies that
        // GetUniversalRequestSharedDataProvider looks up.
        return AndroidGetUniversalRequestForPayLoad(
            registry.resolveService(ServiceKey("", GetUniversalRequestSharedData::class)) as GetUniversalRequestSharedData
        )
    }
}
