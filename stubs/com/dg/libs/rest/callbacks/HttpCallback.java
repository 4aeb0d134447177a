// Stand-in for android-rest-client (com.dg.libs.rest), which no registry serves: the callback of a request.
package com.dg.libs.rest.callbacks;

import com.dg.libs.rest.domain.ResponseStatus;

public interface HttpCallback<T> {
	void onSuccess(T responseData);

	void onHttpError(ResponseStatus responseStatus);
}
