// Stand-in for android-rest-client (com.dg.libs.rest): turns a response body into the callback's type.
package com.dg.libs.rest.parsers;

public interface HttpResponseParser<T> {
	T parse(String responseBody) throws Exception;
}
