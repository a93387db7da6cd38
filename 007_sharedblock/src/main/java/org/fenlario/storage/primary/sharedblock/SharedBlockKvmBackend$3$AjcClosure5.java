/*
 * Called from an around advice on SharedBlockKvmBackend$3's fail; it casts slot 0 to that object
 * and slot 1 of the stored state to the error code, then runs fail_aroundBody4.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

// Around-advice closure running the fail body of SharedBlockKvmBackend$3
public class SharedBlockKvmBackend$3$AjcClosure5 extends AroundClosure {
    public SharedBlockKvmBackend$3$AjcClosure5(Object[] os) {
        super(os);
    }

    public Object run(Object[] os) {
        Object[] state = super.state;
        SharedBlockKvmBackend$3.fail_aroundBody4((SharedBlockKvmBackend$3) os[0], (ErrorCode) state[1]);
        return null;
    }
}
