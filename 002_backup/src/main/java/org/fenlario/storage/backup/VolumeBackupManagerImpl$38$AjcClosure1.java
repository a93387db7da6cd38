/*
 * Around-advice closure for one deletion step of VolumeBackupManagerImpl$38: run reads the
 * listener, backup storage uuid, map entry, step completion and join point from state indexes 0 to
 * 4, in the order deleteBackupOnStorage packs them, then calls lambda$2_aroundBody0 and returns
 * null.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;

public class VolumeBackupManagerImpl$38$AjcClosure1 extends AroundClosure {
    public VolumeBackupManagerImpl$38$AjcClosure1(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = super.state;
        VolumeBackupManagerImpl$38.lambda$2_aroundBody0((VolumeBackupManagerImpl$38)state[0], (String)state[1], (Map.Entry)state[2], (WhileCompletion)state[3], (JoinPoint)state[4]);
        return null;
    }
}
