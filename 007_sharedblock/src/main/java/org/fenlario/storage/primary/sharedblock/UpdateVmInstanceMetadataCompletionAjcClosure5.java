/*
 * Around-advice closure that casts args[0] to an UpdateVmInstanceMetadataCompletion and saved
 * state index 1 to an ErrorCode. It calls handleFailure with them and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class UpdateVmInstanceMetadataCompletionAjcClosure5 extends AroundClosure {
    public UpdateVmInstanceMetadataCompletionAjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        UpdateVmInstanceMetadataCompletion.handleFailure((UpdateVmInstanceMetadataCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}
