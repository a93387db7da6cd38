/*
 * Closure the async-backup advice calls to run the error handler's body. It takes the handler from
 * run's args, and the error code and data map from slots 1 and 2 of the captured state, the order
 * in which handle fills them.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageKvmBackend$8$3$AjcClosure1 extends AroundClosure {

    public MiniStorageKvmBackend$8$3$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageKvmBackend$8$3.handle_aroundBody0((MiniStorageKvmBackend$8$3) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }

}
