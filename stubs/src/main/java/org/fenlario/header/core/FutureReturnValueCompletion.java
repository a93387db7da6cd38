/* Stands in for the host server's completion with a result that a caller can wait on. */
package org.fenlario.header.core;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.fenlario.core.Platform;
import org.fenlario.header.errorcode.ErrorCode;

public class FutureReturnValueCompletion extends ReturnValueCompletion<Object> {
    private final CountDownLatch latch = new CountDownLatch(1);
    private volatile ErrorCode errorCode;
    private volatile boolean success;
    private volatile Object result;

    public FutureReturnValueCompletion(AsyncBackup one, AsyncBackup... others) {
        super(one, others);
    }

    @Override
    public void success(Object returnValue) {
        result = returnValue;
        success = true;
        latch.countDown();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        this.errorCode = errorCode;
        success = false;
        latch.countDown();
    }

    public void await(long timeoutMillis) {
        try {
            if (!latch.await(timeoutMillis, TimeUnit.MILLISECONDS)) {
                fail(Platform.operr("timeout after %s ms", timeoutMillis));
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    @SuppressWarnings("unchecked")
    public <T> T getResult() {
        return (T) result;
    }
}
