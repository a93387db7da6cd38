/*
 * Around-advice closure for AllocateInstallPathDoneCallback.done: run casts args[0] to the
 * callback and slot 1 of its captured state to the ErrorCodeList, then calls done_aroundBody0.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class AllocateInstallPathDoneCallbackClosure1 extends AroundClosure {
    public AllocateInstallPathDoneCallbackClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        AllocateInstallPathDoneCallback.done_aroundBody0((AllocateInstallPathDoneCallback) args[0], (ErrorCodeList) state[1]);
        return null;
    }
}
