/*
 * Around-advice closure for one callback's run. When run is called, it invokes the original body
 * with the callback from the first slot of the passed array and the reply from the second slot of
 * the stored state.
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class CbtBackupManagerImpl$32$AjcClosure1 extends AroundClosure
{
    public CbtBackupManagerImpl$32$AjcClosure1(final Object[] array) {
        super(array);
    }

    @Override
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        CbtBackupManagerImpl$32.run_aroundBody0((CbtBackupManagerImpl$32)array[0], (MessageReply)state[1]);
        return null;
    }
}
