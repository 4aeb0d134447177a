/*
 * Like HttpGet but with the POST method: it sends a request to the stored URL and parses the
 * response into the given model class through Parser. prepareParams adds nothing, so the request
 * sends no parameters of its own.
 */
package com.ems.rowlandbrothers.http;

import android.content.Context;

import com.dg.libs.rest.callbacks.HttpCallback;
import com.dg.libs.rest.client.BaseRestClient;
import com.dg.libs.rest.requests.ParameterHttpRequestImpl;
import com.ems.rowlandbrothers.model.BaseModel;

public class HttpPost extends ParameterHttpRequestImpl<BaseModel<?>> {
    private String url;

    public HttpPost(Context context, HttpCallback<BaseModel<?>> callback,
                    Class<?> clazz, String url) {
        super(context, BaseRestClient.RequestMethod.POST, new Parser(clazz), callback);
        this.url = url;
    }

    @Override
    public void execute() {
        runRequest(url);
    }

    @Override
    protected void prepareParams() {

    }
}
