/*
 * Closure the async-backup aspect uses in fail to proceed into fail_aroundBody6, the
 * single-call-guarded failure step.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockGroupPrimaryStorageBase$19$AjcClosure7 extends AroundClosure {

    public SharedBlockGroupPrimaryStorageBase$19$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads the completion from run's argument array and the error from captured state slot 1;
        // returns null for the void target.
        SharedBlockGroupPrimaryStorageBase$19.fail_aroundBody6((SharedBlockGroupPrimaryStorageBase$19)args[0], (ErrorCode)state[1]);
        return null;
    }
}
