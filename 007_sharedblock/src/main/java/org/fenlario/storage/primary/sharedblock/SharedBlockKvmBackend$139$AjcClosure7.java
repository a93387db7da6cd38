/*
 * Runs fail_aroundBody6 with the target from run's args and the error code from state slot 1,
 * which fail stores as {this, errorCode}.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$139$AjcClosure7 extends AroundClosure {
    public SharedBlockKvmBackend$139$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;

        SharedBlockKvmBackend$139.fail_aroundBody6((SharedBlockKvmBackend$139) args[0], (ErrorCode) state[1]);
        return null;
    }
}
