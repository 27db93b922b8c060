/*
 * Builds a GetCachedAsset from the CacheRepository and the Context found in the ServicesRegistry.
 * Each invoke constructs a new instance. A registry entry of another type makes the cast throw
 * ClassCastException.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.domain.GetCachedAsset

internal class GetCachedAssetProvider(
    private val registry: ServicesRegistry
) : () -> GetCachedAsset {
    override fun invoke(): GetCachedAsset {
        return GetCachedAsset(
            registry.resolveService(ServiceKey("", CacheRepository::class)) as CacheRepository,
            registry.resolveService(ServiceKey("", Context::class)) as Context
        )
    }
}
