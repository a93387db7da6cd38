/*
 * Innermost failure closure: it passes the completion from args[0] and the error code in state[1]
 * to fail_aroundBody4, which continues the rollback.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$117$2$AjcClosure5 extends AroundClosure {
    public SharedBlockKvmBackend$117$2$AjcClosure5(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = super.state;
        SharedBlockKvmBackend$117$2.fail_aroundBody4((SharedBlockKvmBackend$117$2)args[0], (ErrorCode)state[1]);
        return null;
    }
}
