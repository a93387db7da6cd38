/*
 * Around closure that runs fail_aroundBody4 with the callback cast from args[0] and the ErrorCode
 * from index 1 of the captured state, then returns null.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageManagerImpl$19$1$AjcClosure5 extends AroundClosure
{
    public CdpBackupStorageManagerImpl$19$1$AjcClosure5( java.lang.Object[] args )
    {
        super( args );
    }
    public java.lang.Object run( java.lang.Object[] args )
    {
        java.lang.Object[] state = ( (java.lang.Object[]) ( this.state ) );
        CdpBackupStorageManagerImpl$19$1.fail_aroundBody4( ( (CdpBackupStorageManagerImpl$19$1) ( args[0] ) ),
            ( (ErrorCode) ( state[1] ) ) );
        return null;
    }
}
