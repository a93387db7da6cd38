/*
 * Carries a failure into fail_aroundBody6 of SharedBlockKvmBackend$35$1: run passes args[0] as the
 * completion and the ErrorCode kept at state[1], then returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$35$1$AjcClosure7 extends AroundClosure {
    public SharedBlockKvmBackend$35$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$35$1.fail_aroundBody6((SharedBlockKvmBackend$35$1)args[0], ( ErrorCode)state[1] );
        return null;
    }
}
