package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * run casts args[0] and stored state[1], then calls fail_aroundBody6, which adds the
 * CompletionSingleCallAspect layer; SharedBlockKvmBackend$25.fail passes this closure to
 * AsyncBackupAspect.
 */
public class SharedBlockKvmBackend$25$AjcClosure7
extends AroundClosure {
    public SharedBlockKvmBackend$25$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$25.fail_aroundBody6((SharedBlockKvmBackend$25)args[0], (ErrorCode)state[1]);
        return null;
    }
}
