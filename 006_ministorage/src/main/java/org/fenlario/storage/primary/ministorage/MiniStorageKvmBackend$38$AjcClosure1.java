/*
 * AspectJ around closure that, when run, calls the innermost success body of
 * MiniStorageKvmBackend$38 with a CheckBitsRsp.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$38$AjcClosure1 extends AroundClosure
{
    public MiniStorageKvmBackend$38$AjcClosure1(final Object[] array) {
        super(array);
    }
    
    /**
     * The target comes from the run argument array and the CheckBitsRsp from captured state slot
     * 1; it returns null.
     */
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        MiniStorageKvmBackend$38.success_aroundBody0((MiniStorageKvmBackend$38)array[0], (MiniStorageKvmCommands.CheckBitsRsp)state[1]);
        return null;
    }
}
