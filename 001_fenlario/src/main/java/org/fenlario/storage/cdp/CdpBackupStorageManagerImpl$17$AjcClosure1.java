/*
 * Around closure that runs the done handler's body. It takes the handler from args[0] and the flow
 * data map from index 1 of the captured state, and returns null.
 */
package org.fenlario.storage.cdp;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageManagerImpl$17$AjcClosure1 extends AroundClosure
{
    public CdpBackupStorageManagerImpl$17$AjcClosure1( java.lang.Object[] args )
    {
        super( args );
    }
    public java.lang.Object run( java.lang.Object[] args )
    {
        java.lang.Object[] state = ( (java.lang.Object[]) ( this.state ) );
        CdpBackupStorageManagerImpl$17.handle_aroundBody0( ( (CdpBackupStorageManagerImpl$17) ( args[0] ) ),
            ( (Map) ( state[1] ) ) );
        return null;
    }
}
