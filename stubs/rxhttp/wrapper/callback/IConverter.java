/*
 * Stand-in for RxHttp's IConverter: turns a response body into an object of the given type, and
 * an object into a request body.
 */
package rxhttp.wrapper.callback;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface IConverter {
    Object convert(ResponseBody body, Type type, boolean needDecodeResult) throws IOException;

    RequestBody convert(Object value) throws IOException;
}
