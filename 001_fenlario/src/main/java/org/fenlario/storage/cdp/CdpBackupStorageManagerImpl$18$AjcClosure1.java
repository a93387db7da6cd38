/*
 * Around closure that runs the error handler's body. It takes the handler from args[0], the
 * ErrorCode from index 1 of the captured state and the flow data map from index 2.
 */
package org.fenlario.storage.cdp;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageManagerImpl$18$AjcClosure1 extends AroundClosure
{
    public CdpBackupStorageManagerImpl$18$AjcClosure1( java.lang.Object[] args )
    {
        super( args );
    }
    public java.lang.Object run( java.lang.Object[] args )
    {
        java.lang.Object[] state = ( (java.lang.Object[]) ( this.state ) );
        CdpBackupStorageManagerImpl$18.handle_aroundBody0( ( (CdpBackupStorageManagerImpl$18) ( args[0] ) ),
            ( (ErrorCode) ( state[1] ) ),
            ( (Map) ( state[2] ) ) );
        return null;
    }
}
