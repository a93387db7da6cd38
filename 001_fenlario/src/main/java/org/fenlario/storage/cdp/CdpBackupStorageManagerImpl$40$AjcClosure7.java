/*
 * Closure that the async-backup advice proceeds through on failure, reaching fail_aroundBody6 and
 * the single-call guard behind it.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageManagerImpl$40$AjcClosure7 extends AroundClosure
{
    public CdpBackupStorageManagerImpl$40$AjcClosure7(final Object[] state) {
        super(state);
    }
    
    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // The receiver comes from the advice's args and the error code from state index 1; null is
        // always returned.
        CdpBackupStorageManagerImpl$40.fail_aroundBody6((CdpBackupStorageManagerImpl$40)args[0], (ErrorCode)state[1]);
        return null;
    }
}
