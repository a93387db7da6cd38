/*
 * Closure that the single-call advice runs for fail(). It calls fail_aroundBody4 with the
 * completion from args and the ErrorCode from the state array.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$ImageCache$1$1$4$1$AjcClosure5
extends AroundClosure {
    public SharedBlockKvmBackend$ImageCache$1$1$4$1$AjcClosure5(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state[1] is the errorCode that fail_aroundBody6 put in the array it built for this
        // closure.
        SharedBlockKvmBackend$ImageCache$1$1$4$1.fail_aroundBody4((SharedBlockKvmBackend$ImageCache$1$1$4$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
