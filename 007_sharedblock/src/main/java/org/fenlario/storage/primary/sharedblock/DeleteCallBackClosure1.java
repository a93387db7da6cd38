/*
 * Lets AsyncBackupAspect's around advice resume DeleteCallBack's reply handling by casting the
 * callback and reply back and calling run_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

// Around-advice closure running the body of DeleteCallBack.run
public class DeleteCallBackClosure1 extends AroundClosure {
    public DeleteCallBackClosure1(Object[] os) {
        super(os);
    }

    public Object run(Object[] os) {
        Object[] state = super.state;
        DeleteCallBack.run_aroundBody0((DeleteCallBack) os[0], (MessageReply) state[1]);
        return null;
    }
}
