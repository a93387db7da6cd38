/*
 * Closure whose run calls run_aroundBody0 of SharedBlockGroupPrimaryStorageBase$56 with a
 * MessageReply.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class SharedBlockGroupPrimaryStorageBase$56$AjcClosure1 extends AroundClosure
{
    public SharedBlockGroupPrimaryStorageBase$56$AjcClosure1(final Object[] array) {
        super(array);
    }
    
    /**
     * Instance is cast from the proceed arguments and the MessageReply from state index 1; returns
     * null.
     */
    public Object run(final Object[] array) {
        final Object[] state = super.state;
        SharedBlockGroupPrimaryStorageBase$56.run_aroundBody0((SharedBlockGroupPrimaryStorageBase$56)array[0], (MessageReply)state[1]);
        return null;
    }
}
