/*
 * Around-advice closure for the outer fail layer: run calls fail_aroundBody6 with the task from
 * its run arguments and the ErrorCode from captured state[1], returning null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$10$1$AjcClosure7 extends AroundClosure {
    public SharedBlockKvmBackend$10$1$AjcClosure7(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$10$1.fail_aroundBody6(((SharedBlockKvmBackend$10$1) args[0]), ((ErrorCode) state[1]));
        return null;
    }
}
