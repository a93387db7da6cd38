/*
 * Around closure that runs the reply body of the CDP re-enable callback when the advice proceeds.
 * It takes the callback from args[0] and the reply from index 1 of the captured state, and returns
 * null.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class CdpBackupStorageManagerImpl$17$1$AjcClosure1 extends AroundClosure
{
    public CdpBackupStorageManagerImpl$17$1$AjcClosure1( java.lang.Object[] args )
    {
        super( args );
    }
    public java.lang.Object run( java.lang.Object[] args )
    {
        java.lang.Object[] state = ( (java.lang.Object[]) ( this.state ) );
        CdpBackupStorageManagerImpl$17$1.run_aroundBody0( ( (CdpBackupStorageManagerImpl$17$1) ( args[0] ) ),
            ( (MessageReply) ( state[1] ) ) );
        return null;
    }
}
