/*
 * Lets an around advice proceed into doCleanup_aroundBody82. The state array carries only the
 * manager instance in slot 0.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageManagerImpl$AjcClosure83 extends AroundClosure {
    public CdpBackupStorageManagerImpl$AjcClosure83(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // No join point is passed, unlike the message-handling closures here.
        CdpBackupStorageManagerImpl.doCleanup_aroundBody82(((CdpBackupStorageManagerImpl) state[0]));
        return null;
    }
}
