/*
 * Closure for the error handler's around advice: run passes the handler from args[0] and the code
 * and data from state[1] and state[2] to handleBody.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackendErrorHandlerHandleClosure extends AroundClosure {
    public SharedBlockKvmBackendErrorHandlerHandleClosure(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackendErrorHandler.handleBody((SharedBlockKvmBackendErrorHandler)args[0],(ErrorCode)state[1],(Map)state[2]);
        return null;
    }
}
