/*
 * Supplies GetTransactionRequest as a CommonGetTransactionRequest backed by the registered
 * DeviceInfoRepository.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.domain.events.CommonGetTransactionRequest
import com.unity3d.ads.core.domain.events.GetTransactionRequest

internal class GetTransactionRequestFactory(private val registry: ServicesRegistry) :
    Function0<GetTransactionRequest> {
    /**
     * Only the device info repository is resolved here. The declared return type hides the
     * concrete class from callers.
     */
    override fun invoke(): GetTransactionRequest = CommonGetTransactionRequest(
        deviceInfoRepository = registry.resolveService(
            ServiceKey(
                name = "",
                DeviceInfoRepository::class
            )
        )
    )
}
