/*
 * Carries the callback and the reply from CreateVolumeCallBack.run into the around advice. run
 * reads the callback from args[0] and the reply from state[1], then calls handleReply.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class CreateVolumeCallBackClosure extends AroundClosure {
    public CreateVolumeCallBackClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        CreateVolumeCallBack these = (CreateVolumeCallBack) args[0];
        MessageReply r = (MessageReply) state[1];
        CreateVolumeCallBack.handleReply(these, r);
        return null;
    }
}
