/*
 * AroundClosure that the AsyncBackupAspect around advice runs to carry out
 * ChainInfoReplyCallBack's reply handling.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class ChainInfoReplyCallBackAjcClosure1 extends AroundClosure {
    public ChainInfoReplyCallBackAjcClosure1(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The callback comes from the args passed in, while the reply comes from the state
        // captured at construction, index 1, as packed in ChainInfoReplyCallBack.run.
        ChainInfoReplyCallBack.run_aroundBody0((ChainInfoReplyCallBack) args[0], (MessageReply) state[1]);
        return null;
    }
}
