/*
 * Outer failure closure for a single install-path step, run by AsyncBackupAspect's around advice;
 * it enters fail_aroundBody6 with the callback and the stored error.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$159$1$AjcClosure7 extends AroundClosure {

    public SharedBlockKvmBackend$159$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$159$1.
                fail_aroundBody6((SharedBlockKvmBackend$159$1) args[0],
                (ErrorCode) state[1]);
        return null;
    }
}
