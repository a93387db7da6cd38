/*
 * Around closure handed to the async backup aspect on failure. Running it enters fail_aroundBody6,
 * which puts the single call layer around the real failure body.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockGroupPrimaryStorageBase$50$AjcClosure7 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$50$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        SharedBlockGroupPrimaryStorageBase$50.fail_aroundBody6((SharedBlockGroupPrimaryStorageBase$50) args[0], (ErrorCode) state[1]);
        return null;
    }
}
