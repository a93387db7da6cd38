/*
 * Lets an AspectJ around advice proceed into syncVolumeSize_aroundBody90, passing the manager, a
 * raw List, a Completion and the join point from state.
 */
package org.fenlario.storage.cdp;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class CdpBackupStorageManagerImpl$AjcClosure91 extends AroundClosure {
    public CdpBackupStorageManagerImpl$AjcClosure91(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The List is cast without an element type, so element types are not checked here. Slot 3
        // is the join point.
        CdpBackupStorageManagerImpl.syncVolumeSize_aroundBody90(((CdpBackupStorageManagerImpl) state[0]), ((List) state[1]), ((Completion) state[2]), ((JoinPoint) state[3]));
        return null;
    }
}
