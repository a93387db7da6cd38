/*
 * Closure the async-backup advice in fail proceeds into: it unpacks the wrapper and the ErrorCode
 * and calls fail_aroundBody6, which applies the single-call guard before the fail body.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageManagerImpl$2$1$AjcClosure7 extends AroundClosure {

public CdpBackupStorageManagerImpl$2$1$AjcClosure7 (Object[] args) {
            super(args);
        }

public  Object run(Object[] args) {
            CdpBackupStorageManagerImpl$2$1.fail_aroundBody6(
                (CdpBackupStorageManagerImpl$2$1)args[0], (ErrorCode)state[1]);
            return null;
        }
}
