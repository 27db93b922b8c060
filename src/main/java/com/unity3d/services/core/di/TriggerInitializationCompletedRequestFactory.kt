/*
 * Supplies TriggerInitializationCompletedRequest as AndroidTriggerInitializationCompletedRequest.
 * It is wired to a request builder, the init_req request policy, the gateway client and the
 * diagnostic event sender.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidTriggerInitializationCompletedRequest
import com.unity3d.ads.core.domain.GetInitializationCompletedRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.TriggerInitializationCompletedRequest
import com.unity3d.ads.gatewayclient.GatewayClient

/**
 * Stores only the registry, and all four lookups happen on each invoke.
 */
internal class TriggerInitializationCompletedRequestFactory(private val registry: ServicesRegistry) :
    Function0<TriggerInitializationCompletedRequest> {
    /**
     * Using init_req ties this request to the same GetRequestPolicy registration that
     * InitializeBoldSDKFactory passes to AndroidInitializeBoldSDK, so changing that registration
     * affects both. SendDiagnosticEvent and the gateway client are resolved by type.
     */
    override fun invoke(): TriggerInitializationCompletedRequest = AndroidTriggerInitializationCompletedRequest(
        getInitializationCompletedRequest = registry.resolveService(
            ServiceKey(
                name = "",
                GetInitializationCompletedRequest::class
            )
        ),
        getRequestPolicy = registry.resolveService(
            ServiceKey(
                name = "init_req",
                GetRequestPolicy::class
            )
        ),
        gatewayClient = registry.resolveService(
            ServiceKey(
                name = "",
                GatewayClient::class
            )
        ),
        sendDiagnosticEvent = registry.resolveService(
            ServiceKey(
                name = "",
                SendDiagnosticEvent::class,
            )
        ),
    )
}
