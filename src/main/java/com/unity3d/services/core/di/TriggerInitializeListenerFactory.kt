/*
 * Creates TriggerInitializeListener with the CoroutineDispatcher registered under main_dispatcher,
 * passed by position as its only argument.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.TriggerInitializeListener

import kotlinx.coroutines.CoroutineDispatcher

internal class TriggerInitializeListenerFactory(private val registry: ServicesRegistry) :
    Function0<TriggerInitializeListener> {
    override fun invoke(): TriggerInitializeListener = TriggerInitializeListener(
        registry.resolveService(ServiceKey(name = "main_dispatcher", CoroutineDispatcher::class))
    )
}
