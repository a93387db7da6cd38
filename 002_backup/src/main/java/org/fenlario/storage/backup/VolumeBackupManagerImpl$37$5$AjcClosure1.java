/*
 * Around-advice closure for the failure handler VolumeBackupManagerImpl$37$5: run forwards the
 * handler, the error code and the flow data to handle_aroundBody0, and returns null because the
 * body returns nothing.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VolumeBackupManagerImpl$37$5$AjcClosure1 extends AroundClosure {
    public VolumeBackupManagerImpl$37$5$AjcClosure1(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = super.state;
        VolumeBackupManagerImpl$37$5.handle_aroundBody0((VolumeBackupManagerImpl$37$5)args[0], (ErrorCode)state[1], (Map)state[2]);
        return null;
    }
}
