/*
 * Builds a GetLatestWebViewConfiguration over the WebviewConfigurationDataSource looked up in the
 * ServicesRegistry. A new wrapper is constructed on every invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource
import com.unity3d.ads.core.domain.GetLatestWebViewConfiguration

internal class GetLatestWebViewConfigurationProvider(
    private val registry: ServicesRegistry
) : () -> GetLatestWebViewConfiguration {
    override fun invoke(): GetLatestWebViewConfiguration {
        return GetLatestWebViewConfiguration(
            registry.resolveService(ServiceKey("", WebviewConfigurationDataSource::class)) as WebviewConfigurationDataSource
        )
    }
}
