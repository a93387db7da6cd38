/*
 * Failure closure handed to AsyncBackupAspect's around advice; run calls fail_aroundBody6, adding
 * the single-call advice layer around closure 5.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockGroupPrimaryStorageBase$8$1$AjcClosure7 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$8$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The instance at index 0 comes from run's args, not from the state.
        SharedBlockGroupPrimaryStorageBase$8$1.fail_aroundBody6((SharedBlockGroupPrimaryStorageBase$8$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
