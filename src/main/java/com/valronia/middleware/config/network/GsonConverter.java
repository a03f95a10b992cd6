/*
 * Converts between HTTP bodies and Java objects for RxHttp using the Gson passed to the
 * constructor. A response is read fully as text, then returned unchanged when String is requested
 * or parsed into the target type otherwise. A request object is serialised into a UTF-8 JSON
 * request body.
 */
package com.valronia.middleware.config.network;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;

import kotlin.text.Charsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.ByteString;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.callback.IConverter;

/*
 * A gson converter
 * */
public final class GsonConverter implements IConverter {
	public static final MediaType MEDIA_TYPE;
	
	public final Gson gson;

	static {
		// Every request body built here carries this JSON media type with a UTF-8 charset.
		MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
	}
	
	public GsonConverter(Gson gson) {
		super();
		this.gson = gson;
	}
	
	@Override
	public final Object convert(ResponseBody body, Type type, boolean string) throws IOException {
		try {
			String s = body.string();
			if (string) {
				RxHttpPlugins.plugins.getClass();
			}
			// Plain strings are returned as-is, everything else goes through gson
			if (type == String.class) {
				return s;
			}
			return gson.fromJson(s, type);
		} finally {
			// Closing in finally releases the response even when reading or parsing throws.
			body.close();
		}
	}
	
	@Override
	public final RequestBody convert(Object body) throws IOException {
		// The adapter is looked up from the runtime class, so a subclass instance is written with
		// its own fields.
		TypeToken token = TypeToken.get(body.getClass());
		TypeAdapter adapter = gson.getAdapter(token);
		Buffer buffer = new Buffer();
		JsonWriter writer = gson.newJsonWriter(new OutputStreamWriter(buffer.outputStream(), Charsets.UTF_8));
		adapter.write(writer, body);
		// Closing the writer flushes its buffered characters into the buffer, so the bytes must be
		// read after this call.
		writer.close();
		ByteString content = buffer.readByteString();
		return RequestBody.create(MEDIA_TYPE, content);
	}
}
