/*
 * Builds an AndroidHandleGatewayInitializationResponse from the transaction event manager, the
 * trigger for the initialization-completed request, the session repository and a coroutine scope,
 * all resolved from the ServicesRegistry. It returns the handler as
 * HandleGatewayInitializationResponse.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.TransactionEventManager
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidHandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.HandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.TriggerInitializationCompletedRequest
import kotlinx.coroutines.CoroutineScope

internal class HandleGatewayInitializationResponseProvider(
    private val registry: ServicesRegistry
) : () -> HandleGatewayInitializationResponse {
    override fun invoke(): HandleGatewayInitializationResponse {
        // Three dependencies use the empty name, while the CoroutineScope is taken from the key
        // named "init_scope". A different scope key, such as the one behind the token or
        // transaction scope providers, would hand the handler another scope.
        return AndroidHandleGatewayInitializationResponse(
            registry.resolveService(ServiceKey("", TransactionEventManager::class)) as TransactionEventManager,
            registry.resolveService(ServiceKey("", TriggerInitializationCompletedRequest::class)) as TriggerInitializationCompletedRequest,
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
            registry.resolveService(ServiceKey("init_scope", CoroutineScope::class)) as CoroutineScope
        )
    }
}
