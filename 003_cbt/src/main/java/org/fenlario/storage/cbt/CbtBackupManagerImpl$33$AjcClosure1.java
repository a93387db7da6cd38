/*
 * Around-advice closure for done. It calls the original done body with the completion from the
 * first slot of the passed array and the ErrorCodeList from the second slot of the stored state.
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class CbtBackupManagerImpl$33$AjcClosure1 extends AroundClosure
{
    public CbtBackupManagerImpl$33$AjcClosure1(final Object[] array) {
        super(array);
    }

    @Override
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        CbtBackupManagerImpl$33.done_aroundBody0((CbtBackupManagerImpl$33)array[0], (ErrorCodeList)state[1]);
        return null;
    }
}
