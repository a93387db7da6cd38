/*
 * Holds a deferred call that runs SharedBlockKvmBackend$146.failBody with the error from state[1]
 * once the single-call around-advice in failGuarded proceeds.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$146$AjcClosure5 extends AroundClosure {

    public SharedBlockKvmBackend$146$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$146.failBody(((SharedBlockKvmBackend$146) args[0]), ((ErrorCode) state[1]));
        return null;
    }
}
