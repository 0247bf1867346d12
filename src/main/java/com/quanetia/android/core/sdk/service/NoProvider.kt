package com.quanetia.android.core.sdk.service

/**
 * The provider type of services that call no core host function and only listen to its broadcasts.
 */
class NoProvider private constructor()
