/*
 * Provides HandleGatewayEventResponse as an AndroidHandleGatewayEventResponse, which takes no
 * arguments, so this factory is an object with no registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.AndroidHandleGatewayEventResponse
import com.unity3d.ads.core.domain.events.HandleGatewayEventResponse

internal object HandleGatewayEventResponseFactory :
    Function0<HandleGatewayEventResponse> {
    override fun invoke(): HandleGatewayEventResponse = AndroidHandleGatewayEventResponse()
}
