/*
 * Closure that the async backup advice runs for fail(). It calls fail_aroundBody6 with the
 * completion and the ErrorCode that fail() stored.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$ImageCache$1$1$4$1$AjcClosure7
extends AroundClosure {
    public SharedBlockKvmBackend$ImageCache$1$1$4$1$AjcClosure7(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state[1] is the errorCode placed at index 1 by fail().
        SharedBlockKvmBackend$ImageCache$1$1$4$1.fail_aroundBody6((SharedBlockKvmBackend$ImageCache$1$1$4$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
