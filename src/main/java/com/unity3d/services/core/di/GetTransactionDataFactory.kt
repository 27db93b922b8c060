/*
 * Provides the GetTransactionData service as an AndroidGetTransactionData built on a
 * GetByteStringId taken from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetByteStringId
import com.unity3d.ads.core.domain.events.AndroidGetTransactionData
import com.unity3d.ads.core.domain.events.GetTransactionData

internal class GetTransactionDataFactory(private val registry: ServicesRegistry) :
    Function0<GetTransactionData> {
    /**
     * The declared return type keeps callers bound to GetTransactionData rather than to the
     * Android class.
     */
    override fun invoke(): GetTransactionData = AndroidGetTransactionData(
        getByteStringId = registry.resolveService(
            ServiceKey(name = "", GetByteStringId::class)
        )
    )
}
