/*
 * Closure run by AsyncBackupAspect: run casts the first proceed argument to CapacityCallBack,
 * takes the MessageReply from the array captured at construction, and calls run_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class CapacityCallBackClosure1 extends AroundClosure {
    public CapacityCallBackClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object target = args[0];
        MessageReply reply = (MessageReply) this.state[1];
        CapacityCallBack.run_aroundBody0((CapacityCallBack) target, reply);
        return null;
    }
}
