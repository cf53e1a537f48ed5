/*
 * A Retrofit converter factory that claims only NoBodyEntity. It wraps the next converter in the
 * chain, checks for an empty body first, and always closes the body itself.
 */
package com.evlatra.qiyunlogistics.http.converter;

import com.evlatra.qiyunlogistics.httpservice.Model.NoBodyEntity;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Registered before the Gson factory. Business error codes are not judged here: every parsed
 * result reaches the listener, which reads error.ErrorCode or body.retValue itself. The only case
 * handled is the upload reply, whose body may be empty; it converts to null.
 */
public class ResponseConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type != NoBodyEntity.class) {
            // Every other type goes to the next factory (Gson).
            return null;
        }
        // nextResponseBodyConverter skips this factory, so the delegate is whichever converter
        // comes next and the lookup cannot loop back here.
        final Converter<ResponseBody, ?> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                try {
                    // exhausted() is true when the body has no bytes, so the delegate is never
                    // handed an empty stream. Closing in finally releases the body on every path,
                    // including a throwing delegate.
                    if (value.source().exhausted()) {
                        return null;
                    }
                    return delegate.convert(value);
                } finally {
                    value.close();
                }
            }
        };
    }
}
