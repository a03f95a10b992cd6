/*
 * Stand-in for RxHttp (rxhttp.*), which no registry here serves. The HTTP work is done by OkHttp.
 * RxHttpPlugins holds the settings every request uses: the OkHttp client, the converter that turns
 * bodies into objects and back, and a hook run on each request before it is sent.
 */
package rxhttp;

import okhttp3.OkHttpClient;
import rxhttp.wrapper.callback.IConverter;
import rxhttp.wrapper.param.RxHttp;

import java.util.function.Consumer;

public final class RxHttpPlugins {
    public static final RxHttpPlugins plugins = new RxHttpPlugins();

    private OkHttpClient okClient;
    private IConverter converter;
    private Consumer<RxHttp<?>> onParamAssembly;

    private RxHttpPlugins() {
    }

    public static RxHttpPlugins init(OkHttpClient client) {
        plugins.okClient = client;
        return plugins;
    }

    public RxHttpPlugins setConverter(IConverter converter) {
        this.converter = converter;
        return this;
    }

    public RxHttpPlugins setOnParamAssembly(Consumer<RxHttp<?>> onParamAssembly) {
        this.onParamAssembly = onParamAssembly;
        return this;
    }

    public static OkHttpClient getOkHttpClient() {
        // This stub throws before init, unlike RxHttp, which falls back to a default OkHttpClient.
        if (plugins.okClient == null) {
            throw new IllegalStateException("RxHttpPlugins.init has not been called");
        }
        return plugins.okClient;
    }

    public static IConverter getConverter() {
        // RxHttp starts with a Gson converter, while this stub has none until setConverter and
        // throws.
        if (plugins.converter == null) {
            throw new IllegalStateException("RxHttpPlugins has no converter");
        }
        return plugins.converter;
    }

    public static void onParamAssembly(RxHttp<?> param) {
        if (plugins.onParamAssembly != null) {
            plugins.onParamAssembly.accept(param);
        }
    }
}
