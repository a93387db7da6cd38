/*
 * Innermost fail closure of GetVmMetadataCompletion. It leads to fail_aroundBody4, which sends the
 * error reply.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class GetVmMetadataCompletionAjcClosure5 extends AroundClosure {
    public GetVmMetadataCompletionAjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The error code is read from index 1 of the captured state.
        org.fenlario.storage.primary.sharedblock.GetVmMetadataCompletion.fail_aroundBody4((org.fenlario.storage.primary.sharedblock.GetVmMetadataCompletion)args[0], (org.fenlario.header.errorcode.ErrorCode)state[1]);
        return null;
    }
}
