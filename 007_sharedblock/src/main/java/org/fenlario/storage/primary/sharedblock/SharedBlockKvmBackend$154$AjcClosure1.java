/*
 * Closure used by SharedBlockKvmBackend$154.handle. run takes the handler from args[0] and the
 * error code and data map from state slots 1 and 2, calls handle_aroundBody0, and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$154$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$154$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object ret = null;
        Object[] state = super.state;
        SharedBlockKvmBackend$154.handle_aroundBody0((SharedBlockKvmBackend$154) args[0], (ErrorCode) state[1], (Map) state[2]);
        return ret;
    }
}
