/*
 * Lets AsyncBackupAspect's around advice resume TakeSnapshotCallBack's reply handling: it casts
 * slot 0 to the callback and slot 1 of the stored state to the reply, then calls run_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

// Around-advice closure running the body of TakeSnapshotCallBack.run
public class TakeSnapshotCallBackClosure1 extends AroundClosure {
    public TakeSnapshotCallBackClosure1(Object[] os) {
        super(os);
    }

    public Object run(Object[] os) {
        Object[] state = super.state;
        TakeSnapshotCallBack.run_aroundBody0((TakeSnapshotCallBack) os[0], (MessageReply) state[1]);
        return null;
    }
}
