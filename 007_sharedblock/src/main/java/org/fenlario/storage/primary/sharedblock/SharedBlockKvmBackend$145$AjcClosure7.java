/*
 * Holds a deferred call that runs SharedBlockKvmBackend$145.failGuarded, so the async-backup
 * around-advice on fail decides when the single-call layer runs.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$145$AjcClosure7 extends AroundClosure {

    public SharedBlockKvmBackend$145$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$145.failGuarded(((SharedBlockKvmBackend$145) args[0]), ((ErrorCode) state[1]));
        return null;
    }
}
