/*
 * Outer failure closure of SharedBlockKvmBackend$42: it runs under the async-backup aspect and
 * calls fail_aroundBody6, which adds the single-call wrapping.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$42$AjcClosure7 extends AroundClosure {
    public SharedBlockKvmBackend$42$AjcClosure7(Object[] args) {
        super(args);
    }

    public java.lang.Object run(Object[] args) {
        java.lang.Object[] state = this.state;
        SharedBlockKvmBackend$42.fail_aroundBody6((SharedBlockKvmBackend$42) args[0], (ErrorCode) state[1]);
        return null;
    }
}
