/*
 * AspectJ around-closure for the outer failure layer: run takes the instance from args[0] and the
 * ErrorCode from index 1 of its stored array, then calls fail_aroundBody6.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$23$1$1$AjcClosure7 extends AroundClosure {
    public SharedBlockKvmBackend$23$1$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$23$1$1.fail_aroundBody6((SharedBlockKvmBackend$23$1$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}
