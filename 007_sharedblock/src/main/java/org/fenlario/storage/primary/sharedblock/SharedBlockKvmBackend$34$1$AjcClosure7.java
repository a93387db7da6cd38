/*
 * Carries a failure into fail_aroundBody6: run takes the completion from args[0] and the ErrorCode
 * from state[1], matching the {this, errorCode} array built in fail, and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$34$1$AjcClosure7 extends AroundClosure {
    public SharedBlockKvmBackend$34$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$34$1.fail_aroundBody6((SharedBlockKvmBackend$34$1)args[0], ( ErrorCode)state[1] );
        return null;
    }
}
