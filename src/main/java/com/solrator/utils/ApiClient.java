/*
 * Builds Retrofit service implementations over OkHttp, with 20-second connect and read timeouts
 * and FULL logging of request and response headers and bodies. The base URL comes from the
 * hymnal.endpoint system property, with a built-in default when it is unset.
 */
package com.solrator.utils;

import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

public final class ApiClient {

    // REST Client
    final public static <T> T create(final Class<T> service) {
        OkHttpClient okClient = new OkHttpClient();
        okClient.setConnectTimeout(20, TimeUnit.SECONDS);
        okClient.setReadTimeout(20, TimeUnit.SECONDS);
        // Each create call makes its own cached thread pool and uses it for both HTTP work and
        // callbacks, so Callback methods run on a pool thread, not the main thread.
        ExecutorService executor = Executors.newCachedThreadPool();
        RestAdapter restAdapter =
                new RestAdapter.Builder()
                        .setEndpoint(System.getProperty("hymnal.endpoint", "https://hymnal.example"))
                        .setExecutors(executor, executor)
                        .setClient(new OkClient(okClient))
                        .setLogLevel(RestAdapter.LogLevel.FULL)
                        .build();
        return restAdapter.create(service);
    }

}
