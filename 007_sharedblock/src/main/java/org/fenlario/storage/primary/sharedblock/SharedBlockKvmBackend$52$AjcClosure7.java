/*
 * Lets AsyncBackupAspect proceed from fail into fail_aroundBody6, which wraps the final body in
 * CompletionSingleCallAspect.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$52$AjcClosure7 extends AroundClosure {
    public SharedBlockKvmBackend$52$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The handler comes from args[0] and the error from state[1].
        SharedBlockKvmBackend$52.fail_aroundBody6((SharedBlockKvmBackend$52)args[0], (ErrorCode)state[1]);
        return null;
    }
}
