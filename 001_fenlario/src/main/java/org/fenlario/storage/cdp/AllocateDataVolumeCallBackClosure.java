/*
 * Carries the callback and the reply from AllocateDataVolumeCallBack.run into the around advice.
 * run takes the callback from args[0] and the reply from state[1], calls handleReply and returns
 * null.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class AllocateDataVolumeCallBackClosure extends AroundClosure {
    public AllocateDataVolumeCallBackClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        AllocateDataVolumeCallBack these = (AllocateDataVolumeCallBack) args[0];
        MessageReply r = (MessageReply) state[1];
        AllocateDataVolumeCallBack.handleReply(these, r);
        return null;
    }
}
