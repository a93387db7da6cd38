/*
 * Around-closure for CdpBackupStorageImpl$4.success: run takes the callback from slot 0 of its
 * argument and the AddVolumesToStartNbdServerRsp from slot 1 of the stored state, then calls
 * success_aroundBody2.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageImpl$4$AjcClosure3 extends AroundClosure {
    public CdpBackupStorageImpl$4$AjcClosure3(Object[] params) {
        super(params);
    }

    @Override
    public Object run(Object[] state) {
        Object[] params = this.state;
        CdpBackupStorageImpl$4.success_aroundBody2((CdpBackupStorageImpl$4)state[0],(CdpBackupServerCommands.AddVolumesToStartNbdServerRsp)params[1]);
        return null;
    }
}
