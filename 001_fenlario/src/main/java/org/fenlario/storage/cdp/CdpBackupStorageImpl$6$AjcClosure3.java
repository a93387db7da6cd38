/*
 * Around-closure for CdpBackupStorageImpl$6.success: run takes the callback from slot 0 of its
 * argument and the ExportVolumesRsp from slot 1 of the stored state, then calls
 * success_aroundBody2.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageImpl$6$AjcClosure3 extends AroundClosure {
    public CdpBackupStorageImpl$6$AjcClosure3(Object[] params) {
        super(params);
    }

    @Override
    public Object run(Object[] state) {
        Object[] params = this.state;
        CdpBackupStorageImpl$6.success_aroundBody2((CdpBackupStorageImpl$6)state[0],(CdpBackupServerCommands.ExportVolumesRsp)params[1]);
        return null;
    }
}
