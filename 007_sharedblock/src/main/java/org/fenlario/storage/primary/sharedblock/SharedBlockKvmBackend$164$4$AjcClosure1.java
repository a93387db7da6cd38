/*
 * AspectJ around closure for SharedBlockKvmBackend$164$4.handle: run() calls handle_aroundBody0
 * with the target from index 0 of the run arguments, and the error code and data map captured at
 * indices 1 and 2 of the state.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$164$4$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$164$4$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$164$4.handle_aroundBody0((SharedBlockKvmBackend$164$4) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
