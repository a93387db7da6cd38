/*
 * Middle failure layer: AsyncBackupAspect runs it, and it calls fail_aroundBody6, which passes the
 * error code through CompletionSingleCallAspect.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$167$3$1$AjcClosure7 extends AroundClosure {
    public SharedBlockKvmBackend$167$3$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$167$3$1.fail_aroundBody6(((SharedBlockKvmBackend$167$3$1)args[0]) ,((org.fenlario.header.errorcode.ErrorCode)state[1]) );
        return null;
    }
}
