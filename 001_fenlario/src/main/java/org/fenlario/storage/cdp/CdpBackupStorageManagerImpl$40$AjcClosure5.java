/*
 * Closure that the single-call advice proceeds through on failure to reach fail_aroundBody4, which
 * sets the error on the event and publishes it.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageManagerImpl$40$AjcClosure5 extends AroundClosure
{
    public CdpBackupStorageManagerImpl$40$AjcClosure5(final Object[] state) {
        super(state);
    }
    
    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // The error code is taken from captured state index 1, not from args.
        CdpBackupStorageManagerImpl$40.fail_aroundBody4((CdpBackupStorageManagerImpl$40)args[0], (ErrorCode)state[1]);
        return null;
    }
}
