/*
 * Outer failure closure for SharedBlockKvmBackend$157: proceeding through it enters
 * fail_aroundBody6, which adds a second around layer before the real failure body runs.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$157$AjcClosure7 extends AroundClosure {

    public SharedBlockKvmBackend$157$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$157.
                fail_aroundBody6((SharedBlockKvmBackend$157) args[0],
                (ErrorCode) state[1]);
        return null;
    }
}
