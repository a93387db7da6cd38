/*
 * Closure handed to AsyncBackupAspect's around advice by fail; run calls fail_aroundBody6, which
 * wraps closure 5 in the single-call advice.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockGroupPrimaryStorageBase$71$AjcClosure7 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$71$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Index 0 of run's args supplies the callback.
        SharedBlockGroupPrimaryStorageBase$71.fail_aroundBody6((SharedBlockGroupPrimaryStorageBase$71) args[0], (ErrorCode) state[1]);
        return null;
    }
}
