/* Stands in for the host server's callback of an asynchronous JSON call to an agent. */
package org.fenlario.header.rest;

import org.fenlario.header.core.AbstractCompletion;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;

public abstract class JsonAsyncRESTCallback<T> extends AbstractCompletion {
    public JsonAsyncRESTCallback(AsyncBackup one, AsyncBackup... others) {
        super(one, others);
    }

    public abstract void success(T returnValue);

    public abstract void fail(ErrorCode err);

    public abstract Class<T> getReturnClass();
}
