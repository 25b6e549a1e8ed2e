// Stand-in for the maker's base library: builds Retrofit services (Gson, OkHttp).
package com.cssq.base.net

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitFactory private constructor() {
    private val client = OkHttpClient()

    fun <T> create(baseUrl: String, service: Class<T>): T = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(service)

    companion object {
        val instance by lazy { RetrofitFactory() }
    }
}
