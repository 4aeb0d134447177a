/*
 * Turns a response body into a model with Gson, using the class given at construction, and logs
 * the raw body first.
 */
package com.ems.rowlandbrothers.http;

import android.util.Log;

import com.dg.libs.rest.parsers.HttpResponseParser;
import com.ems.rowlandbrothers.model.BaseModel;
import com.google.gson.Gson;

public class Parser implements HttpResponseParser<BaseModel<?>> {
    private Class<?> clazz;

    public Parser(Class<?> clazz) {
        this.clazz = clazz;
    }

    @Override
    public BaseModel<?> parse(String responseBody) throws Exception {
        Log.i("Parser.parse()", "----> " + responseBody);
        Gson gson = new Gson();
        // The cast requires clazz to be a BaseModel subclass; any other class makes this throw a
        // ClassCastException.
        return (BaseModel<?>) gson.fromJson(responseBody, clazz);
    }
}
