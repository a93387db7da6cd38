/*
 * Hands an around-closure call on to ScanVmMetadataCompletion.fail_aroundBody6 and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class ScanVmMetadataCompletionAjcClosure7 extends AroundClosure {
    public ScanVmMetadataCompletionAjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The completion comes from run's argument, and the error code from state index 1.
        org.fenlario.storage.primary.sharedblock.ScanVmMetadataCompletion.fail_aroundBody6((org.fenlario.storage.primary.sharedblock.ScanVmMetadataCompletion)args[0], (org.fenlario.header.errorcode.ErrorCode)state[1]);
        return null;
    }
}
