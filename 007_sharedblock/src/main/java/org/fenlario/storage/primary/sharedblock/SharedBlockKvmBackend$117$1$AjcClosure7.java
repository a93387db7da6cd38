/*
 * Outer failure closure: the async-backup around advice runs it, passing the completion from
 * args[0] and the captured error code state[1] to fail_aroundBody6.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$117$1$AjcClosure7 extends AroundClosure {
    public SharedBlockKvmBackend$117$1$AjcClosure7(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = super.state;
        SharedBlockKvmBackend$117$1.fail_aroundBody6((SharedBlockKvmBackend$117$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}
