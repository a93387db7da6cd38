/*
 * Closure the single-call guard runs on failure: it unpacks the wrapper and the ErrorCode and
 * calls fail_aroundBody4, which records the error, publishes the event and advances the chain.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageManagerImpl$2$1$AjcClosure5 extends AroundClosure {

public CdpBackupStorageManagerImpl$2$1$AjcClosure5 (Object[] args) {
            super(args);
        }

public  Object run(Object[] args) {
            CdpBackupStorageManagerImpl$2$1.fail_aroundBody4(
                (CdpBackupStorageManagerImpl$2$1)args[0], (ErrorCode)state[1]);
            return null;
        }
}
