/*
 * Rewrites the address of every outgoing OkHttp call so it goes to the web-service URL held in the
 * configuration. The scheme, host and port are replaced, and the configured path is put in front
 * of the call's own path. If no usable URL is configured, the call goes out unchanged.
 */
package interceptor;

import com.telvovex.recreatex.mstock.configuration.model.AppConfiguration;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends every call to the configured web-service URL. The service's base URL is only a
 * placeholder: scheme, host and port come from the configuration, and its path is put in front of
 * the call's own path. The configuration is read on each call, so a saved change applies at once.
 */
public class ApiInterceptor implements Interceptor {

    private final AppConfiguration config;

    public ApiInterceptor(AppConfiguration config) {
        this.config = config;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // A missing URL, or a string HttpUrl.parse cannot read, gives null here, and the request
        // then proceeds as built.
        HttpUrl service = config.getWebServiceUrl() == null ? null : HttpUrl.parse(config.getWebServiceUrl());
        if (service == null) {
            return chain.proceed(request);
        }
        // A trailing slash is dropped so the paths do not join with a double slash. For example,
        // "/api/" becomes "/api", and a call path of "/journals" gives "/api/journals". A root
        // path "/" becomes "", which leaves the call path as it is.
        String prefix = service.encodedPath().endsWith("/")
                ? service.encodedPath().substring(0, service.encodedPath().length() - 1)
                : service.encodedPath();
        // Built from the request's own URL, so its query and fragment survive; only scheme, host,
        // port and path are replaced.
        HttpUrl url = request.url().newBuilder()
                .scheme(service.scheme())
                .host(service.host())
                .port(service.port())
                .encodedPath(prefix + request.url().encodedPath())
                .build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
