/*
 * Lets an AspectJ around advice proceed into access$10_aroundBody98 with the manager, a
 * revert-from-CDP-backup message, a Completion and the join point.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.storage.cdp.RevertVmFromCdpBackupMsg;

public class CdpBackupStorageManagerImpl$AjcClosure99 extends AroundClosure {
    public CdpBackupStorageManagerImpl$AjcClosure99(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Completion is reported through the Completion in slot 2. The closure itself always
        // returns null.
        CdpBackupStorageManagerImpl.access$10_aroundBody98(((CdpBackupStorageManagerImpl) state[0]), ((RevertVmFromCdpBackupMsg) state[1]), ((Completion) state[2]), ((JoinPoint) state[3]));
        return null;
    }
}
