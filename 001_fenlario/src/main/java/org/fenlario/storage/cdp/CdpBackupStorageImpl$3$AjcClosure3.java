/*
 * Around-closure for CdpBackupStorageImpl$3.success: run takes the callback from slot 0 of its
 * argument and the DeleteVolumesFromNbdServerRsp from slot 1 of the stored state, then calls
 * success_aroundBody2.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageImpl$3$AjcClosure3 extends AroundClosure {
    public CdpBackupStorageImpl$3$AjcClosure3(Object[] params) {
        super(params);
    }

    @Override
    public Object run(Object[] state) {
        Object[] params = this.state;
        CdpBackupStorageImpl$3.success_aroundBody2((CdpBackupStorageImpl$3)state[0],(CdpBackupServerCommands.DeleteVolumesFromNbdServerRsp)params[1]);
        return null;
    }
}
