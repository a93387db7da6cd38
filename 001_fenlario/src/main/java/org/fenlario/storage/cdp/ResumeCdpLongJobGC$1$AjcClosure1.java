/*
 * Lets AsyncBackupAspect's around advice run the resume callback's reply handling through an
 * AspectJ AroundClosure.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class ResumeCdpLongJobGC$1$AjcClosure1 extends AroundClosure {
    public ResumeCdpLongJobGC$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The callback comes from run's arguments and the reply from the stored state.
        ResumeCdpLongJobGC$1.run_aroundBody0((ResumeCdpLongJobGC$1) args[0], (MessageReply) state[1]);
        return null;
    }
}
