/*
 * Carries the completion object and error list that $7$2.done packs, so AsyncBackupAspect's around
 * advice can proceed into done_aroundBody0. It always returns null.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public
class KvmCdpVmLiveRestoreFlowChain$7$2$AjcClosure1 extends AroundClosure {
    public KvmCdpVmLiveRestoreFlowChain$7$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        KvmCdpVmLiveRestoreFlowChain$7$2.done_aroundBody0((KvmCdpVmLiveRestoreFlowChain$7$2) args[0], (ErrorCodeList) state[1]);
        return null;
    }
}
