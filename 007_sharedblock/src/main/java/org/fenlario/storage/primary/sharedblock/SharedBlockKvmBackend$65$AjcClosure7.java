/*
 * Closure run by the backup around-advice from fail(); it calls fail_aroundBody6 with the callback
 * from args[0] and the ErrorCode from captured state[1].
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$65$AjcClosure7 extends AroundClosure {
    public SharedBlockKvmBackend$65$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        SharedBlockKvmBackend$65.fail_aroundBody6((SharedBlockKvmBackend$65) args[0], (ErrorCode) state[1]);
        return null;
    }
}
