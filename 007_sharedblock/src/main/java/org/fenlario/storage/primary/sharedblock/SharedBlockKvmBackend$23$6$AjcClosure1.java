/*
 * Closure for the AsyncBackupAspect around-advice on the error handler; running it passes the
 * error code and the flow data to handle_aroundBody0, which fails the caller's completion.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$23$6$AjcClosure1
extends AroundClosure {
    public SharedBlockKvmBackend$23$6$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$23$6.handle_aroundBody0((SharedBlockKvmBackend$23$6)args[0], (ErrorCode)state[1], (Map)state[2]);
        return null;
    }
}
