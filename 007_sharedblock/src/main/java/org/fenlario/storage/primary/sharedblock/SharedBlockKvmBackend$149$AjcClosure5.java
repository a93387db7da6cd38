/*
 * Lets CompletionSingleCallAspect's around advice reach fail_aroundBody4 of
 * SharedBlockKvmBackend$149. The completion comes from run's arguments and the error code from the
 * captured state.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$149$AjcClosure5 extends AroundClosure {
    public SharedBlockKvmBackend$149$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        SharedBlockKvmBackend$149.fail_aroundBody4((SharedBlockKvmBackend$149) args[0], (ErrorCode) this.state[1]);
        return null;
    }
}
