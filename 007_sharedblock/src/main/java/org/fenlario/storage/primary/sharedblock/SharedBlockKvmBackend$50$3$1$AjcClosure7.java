/*
 * Around-closure that lets an aspect's around advice resume the fail path. Its run method takes
 * the completion from its argument array and the error code from captured state slot 1, then calls
 * fail_aroundBody6.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$50$3$1$AjcClosure7 extends AroundClosure {
    public SharedBlockKvmBackend$50$3$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] temp = this.state;
        SharedBlockKvmBackend$50$3$1.fail_aroundBody6((SharedBlockKvmBackend$50$3$1)args[0], (ErrorCode)temp[1]);
        return null;
    }
}
