/*
 * Around closure that runs success_aroundBody2 on the callback cast from args[0]. The captured
 * state array is read, but no argument is taken from it.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageManagerImpl$19$1$AjcClosure3 extends AroundClosure
{
    public CdpBackupStorageManagerImpl$19$1$AjcClosure3( java.lang.Object[] args )
    {
        super( args );
    }
    public java.lang.Object run( java.lang.Object[] args )
    {
        java.lang.Object[] state = ( (java.lang.Object[]) ( this.state ) );
        CdpBackupStorageManagerImpl$19$1.success_aroundBody2( ( (CdpBackupStorageManagerImpl$19$1) ( args[0] ) ) );
        return null;
    }
}
