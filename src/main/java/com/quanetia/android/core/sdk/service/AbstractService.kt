package com.quanetia.android.core.sdk.service

import android.content.Context
import com.quanetia.android.core.library.CoreProvider
import com.quanetia.android.core.library.CoreServiceException
import com.quanetia.android.core.library.Provider
import java.lang.reflect.ParameterizedType

/**
 * A service over the provider type P, which is built on first use from P(Provider) over a
 * CoreProvider on the context given to init.
 */
abstract class AbstractService<P : Any> {

    private var provider: P? = null
    private var providerContext: Context? = null

    protected fun getAbstractProvider(): P {
        val context = appContext ?: throw CoreServiceException("AbstractService.init(context) was not called")
        if (provider == null || providerContext !== context) {
            @Suppress("UNCHECKED_CAST")
            val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<P>
            provider = type.getConstructor(Provider::class.java).newInstance(CoreProvider(context))
            providerContext = context
        }
        return provider!!
    }

    companion object {
        private var appContext: Context? = null

        /**
         * Points every service at the core host through this application's context.
         */
        @JvmStatic
        fun init(context: Context) {
            appContext = context.applicationContext
        }
    }
}
