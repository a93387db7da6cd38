/*
 * Innermost failure closure: it runs fail_aroundBody4 with the completion from args[0] and the
 * error code captured in state[1], which ends in trigger.fail.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$117$1$AjcClosure5 extends AroundClosure {
    public SharedBlockKvmBackend$117$1$AjcClosure5(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = super.state;
        SharedBlockKvmBackend$117$1.fail_aroundBody4((SharedBlockKvmBackend$117$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}
