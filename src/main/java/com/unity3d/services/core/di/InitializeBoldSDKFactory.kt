/*
 * Assembles the SDK initialization use case, typed as InitializeBoldSDK and built as
 * AndroidInitializeBoldSDK, from fifteen services resolved out of the registry when invoke runs.
 * Two lookups use named keys. default_dispatcher picks a CoroutineDispatcher registration, and
 * init_req picks a GetRequestPolicy registration; TriggerInitializationCompletedRequestFactory
 * uses the same init_req name, while SendPrivacyUpdateRequestFactory asks for other_req. The
 * EventObservers argument is the bundle type EventObserversFactory builds, and that bundle in turn
 * resolves the observer DiagnosticEventObserverFactory builds.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.SDKPropertiesManager
import com.unity3d.ads.core.data.manager.StorageManager
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidInitializeBoldSDK
import com.unity3d.ads.core.domain.ClearCache
import com.unity3d.ads.core.domain.GetInitializationRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.HandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.InitializeBoldSDK
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.TriggerInitializeListener
import com.unity3d.ads.core.domain.events.EventObservers
import com.unity3d.ads.core.domain.om.InitializeOMSDK
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.services.core.configuration.ConfigurationReader

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Holding only the registry puts off every lookup until invoke, so the factory can be created
 * before the services it needs are registered.
 */
internal class InitializeBoldSDKFactory(private val registry: ServicesRegistry) :
    Function0<InitializeBoldSDK> {
    /**
     * The configFileFromLocalStorage parameter receives the registered ConfigurationReader.
     * TriggerInitializeListener is the type TriggerInitializeListenerFactory builds on
     * main_dispatcher, so this use case draws on both the default and the main dispatcher
     * registrations. Key names are plain strings, so changing one here selects a different
     * registration of the same type instead of failing at compile time.
     */
    override fun invoke(): InitializeBoldSDK = AndroidInitializeBoldSDK(
        defaultDispatcher = registry.resolveService(
            ServiceKey(name = "default_dispatcher", CoroutineDispatcher::class)
        ),
        initializeOMSDK = registry.resolveService(ServiceKey(name = "", InitializeOMSDK::class)),
        getInitializationRequest = registry.resolveService(
            ServiceKey(
                name = "",
                GetInitializationRequest::class,
            )
        ),
        getRequestPolicy = registry.resolveService(
            ServiceKey(
                name = "init_req",
                GetRequestPolicy::class,
            )
        ),
        clearCache = registry.resolveService(ServiceKey(name = "", ClearCache::class)),
        handleGatewayInitializationResponse = registry.resolveService(
            ServiceKey(
                name = "",
                HandleGatewayInitializationResponse::class,
            )
        ),
        gatewayClient = registry.resolveService(ServiceKey(name = "", GatewayClient::class)),
        sessionRepository = registry.resolveService(
            ServiceKey(
                name = "",
                SessionRepository::class
            )
        ),
        eventObservers = registry.resolveService(ServiceKey(name = "", EventObservers::class)),
        triggerInitializeListener = registry.resolveService(
            ServiceKey(
                name = "",
                TriggerInitializeListener::class,
            )
        ),
        sendDiagnosticEvent = registry.resolveService(
            ServiceKey(
                name = "",
                SendDiagnosticEvent::class,
            )
        ),
        diagnosticEventRepository = registry.resolveService(
            ServiceKey(
                name = "",
                DiagnosticEventRepository::class,
            )
        ),
        storageManager = registry.resolveService(ServiceKey(name = "", StorageManager::class)),
        configFileFromLocalStorage = registry.resolveService(
            ServiceKey(
                name = "",
                ConfigurationReader::class,
            )
        ),
        sdkPropertiesManager = registry.resolveService(
            ServiceKey(
                name = "",
                SDKPropertiesManager::class,
            )
        ),
    )
}
