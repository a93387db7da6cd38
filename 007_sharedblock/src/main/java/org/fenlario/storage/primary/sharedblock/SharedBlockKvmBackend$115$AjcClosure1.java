/*
 * The async-backup around advice runs this closure to perform the error handler's body. It takes
 * the handler from args[0] and the error code and data map from captured state.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$115$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$115$AjcClosure1(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = super.state;
        SharedBlockKvmBackend$115.handle_aroundBody0((SharedBlockKvmBackend$115)args[0], (ErrorCode)state[1], (Map)state[2]);
        return null;
    }
}
