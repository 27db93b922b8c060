/*
 * Builds SendPrivacyUpdateRequest from a privacy update request builder, a request policy and the
 * gateway client, all resolved from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetPrivacyUpdateRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.SendPrivacyUpdateRequest
import com.unity3d.ads.gatewayclient.GatewayClient

internal class SendPrivacyUpdateRequestFactory(private val registry: ServicesRegistry) :
    Function0<SendPrivacyUpdateRequest> {
    /**
     * The policy is looked up under other_req, not the init_req policy the initialization
     * factories use, so privacy updates follow that separate registration.
     */
    override fun invoke() = SendPrivacyUpdateRequest(
        getPrivacyUpdateRequest = registry.resolveService(
            ServiceKey(name = "", GetPrivacyUpdateRequest::class),
        ),
        getRequestPolicy = registry.resolveService(
            ServiceKey(name = "other_req", GetRequestPolicy::class)
        ),
        gatewayClient = registry.resolveService(
            ServiceKey(
                name = "",
                GatewayClient::class
            )
        )
    )
}
