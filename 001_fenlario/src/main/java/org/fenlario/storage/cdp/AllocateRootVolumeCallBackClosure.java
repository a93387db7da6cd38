/*
 * Carries the callback and the reply from AllocateRootVolumeCallBack.run into the around advice.
 * run takes the callback from args[0] and the reply from state[1], calls handleReply and returns
 * null.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class AllocateRootVolumeCallBackClosure extends AroundClosure {
    public AllocateRootVolumeCallBackClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AllocateRootVolumeCallBack these = (AllocateRootVolumeCallBack) args[0];
        MessageReply r = (MessageReply) state[1];
        AllocateRootVolumeCallBack.handleReply(these, r);
        return null;
    }
}
