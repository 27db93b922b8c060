/*
 * Builds a GetOtherRequestPolicy over the registry's SessionRepository and returns it through the
 * common GetRequestPolicy interface used by the sibling policy providers.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetOtherRequestPolicy
import com.unity3d.ads.core.domain.GetRequestPolicy

internal class GetOtherRequestPolicyProvider(
    private val registry: ServicesRegistry
) : () -> GetRequestPolicy {
    override fun invoke(): GetRequestPolicy {
        return GetOtherRequestPolicy(
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository
        )
    }
}
