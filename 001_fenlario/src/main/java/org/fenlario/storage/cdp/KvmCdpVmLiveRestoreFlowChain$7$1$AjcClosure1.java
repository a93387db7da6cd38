/*
 * Carries the callback and reply that $7$1.run packs, so AsyncBackupAspect's around advice can
 * proceed into run_aroundBody0 with them. It always returns null.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public
class KvmCdpVmLiveRestoreFlowChain$7$1$AjcClosure1 extends AroundClosure {
    public KvmCdpVmLiveRestoreFlowChain$7$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        KvmCdpVmLiveRestoreFlowChain$7$1.run_aroundBody0((KvmCdpVmLiveRestoreFlowChain$7$1) args[0], (MessageReply) state[1]);
        return null;
    }
}
