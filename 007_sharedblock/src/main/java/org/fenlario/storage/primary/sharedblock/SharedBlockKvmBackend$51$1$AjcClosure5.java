/*
 * Around-closure for the inner failure path. Its run method takes the completion from its argument
 * array and the error code from captured state slot 1, then calls fail_aroundBody4.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$51$1$AjcClosure5 extends AroundClosure {
    public SharedBlockKvmBackend$51$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] temp = this.state;
        SharedBlockKvmBackend$51$1.fail_aroundBody4((SharedBlockKvmBackend$51$1)args[0], (ErrorCode)temp[1]);
        return null;
    }
}
