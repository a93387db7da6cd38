/*
 * Around-closure that resumes the $24 failure path at fail_aroundBody6, the step that adds the
 * single-call advice.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockGroupPrimaryStorageBase$24$AjcClosure7 extends AroundClosure {

    public SharedBlockGroupPrimaryStorageBase$24$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;

        // The error code is read from the captured state, not from args.
        SharedBlockGroupPrimaryStorageBase$24.fail_aroundBody6((SharedBlockGroupPrimaryStorageBase$24) args[0], (ErrorCode) state[1]); return null;
    }
}
