/*
 * Around-advice closure at the innermost failure step: run casts args[0] to
 * SharedBlockKvmBackend$61 and state[1] to ErrorCode, then calls failBody.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$61$AjcClosure5 extends AroundClosure {

    public SharedBlockKvmBackend$61$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$61.failBody((SharedBlockKvmBackend$61) args[0], (ErrorCode) state[1]);
        return null;
    }
}
