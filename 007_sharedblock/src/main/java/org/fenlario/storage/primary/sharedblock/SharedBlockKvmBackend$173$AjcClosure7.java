/*
 * Closure for AsyncBackupAspect around-advice on the failure path. Its run calls fail_aroundBody6
 * with the run array's slot 0 and the ErrorCode from captured state slot 1.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

//AsyncBackupAspect
public class SharedBlockKvmBackend$173$AjcClosure7 extends AroundClosure {
    public SharedBlockKvmBackend$173$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        SharedBlockKvmBackend$173.fail_aroundBody6((SharedBlockKvmBackend$173) args[0], (ErrorCode) state[1]);
        return null;
    }
}
