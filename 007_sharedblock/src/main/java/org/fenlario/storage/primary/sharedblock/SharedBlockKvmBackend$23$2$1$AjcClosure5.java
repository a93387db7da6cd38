/*
 * AspectJ around-closure for the innermost failure step: run takes the instance from args[0] and
 * the ErrorCode from index 1 of its stored array, then calls fail_aroundBody4.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$23$2$1$AjcClosure5 extends AroundClosure {
    public SharedBlockKvmBackend$23$2$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$23$2$1.fail_aroundBody4((SharedBlockKvmBackend$23$2$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}
