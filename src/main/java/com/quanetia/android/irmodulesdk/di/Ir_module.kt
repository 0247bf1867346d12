/*
 * Koin module registering one shared IRService built from an injected dependency.
 */
package com.quanetia.android.irmodulesdk.di

import com.quanetia.android.irmodulesdk.IRService

import org.koin.dsl.module

val irModule = module {

    single { IRService(get()) }
}
