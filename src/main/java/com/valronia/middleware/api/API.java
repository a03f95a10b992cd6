package com.valronia.middleware.api;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.velrovan.mvvmfast.network.entity.EmptyData;
import com.valronia.middleware.bean.h5.FileBean;
import com.valronia.middleware.bean.h5.PayBean;
import com.valronia.middleware.config.network.Http;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClasses;
import kotlin.text.RegexKt;

import kotlinx.coroutines.JobKt;

import rxhttp.wrapper.entity.OkResponse;
import rxhttp.wrapper.param.BaseRxHttp;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;
import rxhttp.wrapper.param.RxHttpJsonParam;
import rxhttp.wrapper.parse.OkResponseParser;
import rxhttp.wrapper.parse.Parser;
import rxhttp.wrapper.parse.SmartParser;

@Keep
public final class API {
    public static final API INSTANCE = new API();

    private API() {
        //nothing todo
    }

    /**
     * Java form of a suspend function: returns the FileBean or the coroutine suspension marker,
     * resuming $completion later. file is sent as a multipart part named "file".
     */
    public Object uploadFile(String file, @NonNull Continuation<? super FileBean> $completion) {
        RxHttpFormParam rxHttpFormParam = RxHttp.postForm("/file/upload");
        // Throws with this text if the builder returned null.
        JobKt.checkNotNullExpressionValue(rxHttpFormParam, "postForm(...)");
        RxHttpFormParam vxParam= rxHttpFormParam.addFile("file",file);
        JobKt.checkNotNullExpressionValue(vxParam, "addFile(...)");
        // The wrapped parser unwraps the response envelope and yields the FileBean inside.
        Parser parserWrapResponseParser = BaseRxHttp.wrapResponseParser(KClasses.computeJavaType(Reflection.typeOf(FileBean.class), false));
        JobKt.checkNotNullExpressionValue(parserWrapResponseParser, "wrapResponseParser(...)");
        return RegexKt.toAwait(vxParam, parserWrapResponseParser).await($completion);
    }

    public Object payCreate(String vipTemplateId, @NonNull Continuation<? super PayBean> $completion) {
        // Built through Http.postJson, so the body is JSON rather than form fields.
        RxHttpJsonParam rxHttpJsonParamAdd = Http.postJson("/vip/order/wx/app/pay_create").add("vip_template_id", vipTemplateId);
        JobKt.checkNotNullExpressionValue(rxHttpJsonParamAdd, "add(...)");
        Parser parserWrapResponseParser = BaseRxHttp.wrapResponseParser(KClasses.computeJavaType(Reflection.typeOf(PayBean.class), false));
        JobKt.checkNotNullExpressionValue(parserWrapResponseParser, "wrapResponseParser(...)");
        return RegexKt.toAwait(rxHttpJsonParamAdd, parserWrapResponseParser).await($completion);
    }

    public Object payConfirm(String orderNum, @NonNull Continuation<? super String> $completion) {
        RxHttpJsonParam rxHttpJsonParamAdd = Http.postJson("/vip/order/wx/app/pay_confirm").add("order_num", orderNum);
        JobKt.checkNotNullExpressionValue(rxHttpJsonParamAdd, "add(...)");
        Type type = KClasses.computeJavaType(Reflection.typeOf(String.class), false);
        // Unwrap OkResponse<T> to T, wrapping the parser back when that happened
        Type actualType = null;
        if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == OkResponse.class) {
            actualType = ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        if (actualType == null) {
            actualType = type;
        }
        SmartParser parser = new SmartParser<>(new Type[]{actualType});
        // Identity comparison: different objects mean the OkResponse type was unwrapped above.
        Parser responseParser = actualType != type ? new OkResponseParser(parser) : parser;
        return RegexKt.toAwait(rxHttpJsonParamAdd, responseParser).await($completion);
    }

    public final Object errorCorrection(int type, String images, String description, String link, int contentType, int itemId, @NonNull Continuation<? super EmptyData> $completion) {
        RxHttpFormParam rxHttpFormParam = RxHttp.postForm("v1/mistake_add");
        JobKt.checkNotNullExpressionValue(rxHttpFormParam, "postForm(...)");
        // The link argument is sent under the "email" key. Int values are boxed for the form.
        RxHttpFormParam rxHttpFormParamAdd = rxHttpFormParam.add("type", Boxing.boxInt(type)).add("images", images).add("description", description).add("email", link).add("content_type", Boxing.boxInt(contentType)).add("item_id", Boxing.boxInt(itemId));
        JobKt.checkNotNullExpressionValue(rxHttpFormParamAdd, "add(...)");
        Parser parserWrapResponseParser = BaseRxHttp.wrapResponseParser(KClasses.computeJavaType(Reflection.typeOf(EmptyData.class), false));
        JobKt.checkNotNullExpressionValue(parserWrapResponseParser, "wrapResponseParser(...)");
        return RegexKt.toAwait(rxHttpFormParamAdd, parserWrapResponseParser).await($completion);
    }
}
