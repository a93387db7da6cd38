/* Stands in for the host server's result of a single-flight task: the value the one run produced,
 * or the error it failed with, handed to every caller that waited on that run. */
package org.fenlario.core.thread;

import org.fenlario.header.errorcode.ErrorCode;

public class SingleFlightTaskResult {
    private final Object result;
    private final ErrorCode errorCode;

    public SingleFlightTaskResult(Object result, ErrorCode errorCode) {
        this.result = result;
        this.errorCode = errorCode;
    }

    public boolean isSuccess() {
        return errorCode == null;
    }

    public Object getResult() {
        return result;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
