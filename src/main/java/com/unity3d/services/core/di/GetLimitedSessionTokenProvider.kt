/*
 * Builds an AndroidGetLimitedSessionToken from the device-info, session and mediation repositories
 * held in the ServicesRegistry. It exposes the result only as GetLimitedSessionToken, which the
 * universal shared-data provider in turn resolves from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.MediationRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetLimitedSessionToken
import com.unity3d.ads.core.domain.GetLimitedSessionToken

internal class GetLimitedSessionTokenProvider(
    private val registry: ServicesRegistry
) : () -> GetLimitedSessionToken {
    override fun invoke(): GetLimitedSessionToken {
        // The three repositories are distinct types, so passing them in a different order than the
        // constructor declares fails at compile time rather than at runtime.
        return AndroidGetLimitedSessionToken(
            registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository,
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
            registry.resolveService(ServiceKey("", MediationRepository::class)) as MediationRepository
        )
    }
}
