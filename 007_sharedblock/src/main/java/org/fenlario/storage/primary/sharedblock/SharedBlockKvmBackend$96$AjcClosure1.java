/*
 * Closure given to the async-backup advice by SharedBlockKvmBackend$96.handle; it runs
 * handle_aroundBody0 with the handler from the first argument and the error code and data map from
 * state slots one and two.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$96$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$96$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$96.handle_aroundBody0((SharedBlockKvmBackend$96) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
