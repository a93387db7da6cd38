/*
 * Lets AspectJ around advice resume runStartVmInstanceCdpFlow. The constructor keeps an array of
 * six values: the manager, a CdpBackupHypervisorBackend, a String, a CdpTaskVO, a Completion and
 * the join point.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.storage.cdp.CdpBackupHypervisorBackend;
import org.fenlario.header.storage.cdp.CdpTaskVO;

public class CdpBackupStorageManagerImpl$AjcClosure59 extends AroundClosure {
    public CdpBackupStorageManagerImpl$AjcClosure59(Object[] args) {
        super(args);
    }

    /**
     * Reads this.state in that exact order, and any mismatched slot throws ClassCastException. The
     * result is discarded and null returned, so callers learn the flow's outcome from the
     * Completion.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl.runStartVmInstanceCdpFlow_aroundBody58((CdpBackupStorageManagerImpl) state[0], (CdpBackupHypervisorBackend) state[1], (String) state[2], (CdpTaskVO) state[3], (Completion) state[4], (JoinPoint) state[5]);
        return null;
    }
}
