/*
 * AroundClosure that the AsyncBackupAspect around advice runs to carry out
 * CredentialReplyCallBack's reply handling.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class CredentialReplyCallBackAjcClosure1 extends AroundClosure {
    public CredentialReplyCallBackAjcClosure1(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The callback comes from the advice's args and the reply from the captured state at index
        // 1, as packed in CredentialReplyCallBack.run.
        CredentialReplyCallBack.run_aroundBody0((CredentialReplyCallBack) args[0], (MessageReply) state[1]);
        return null;
    }
}
