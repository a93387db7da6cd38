/*
 * AspectJ around closure that, when run, calls success_aroundBody2 of MiniStorageKvmBackend$37,
 * which adds the single-call advice.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$37$AjcClosure3 extends AroundClosure
{
    public MiniStorageKvmBackend$37$AjcClosure3(final Object[] array) {
        super(array);
    }
    
    /**
     * The completion is read from the run arguments and the response from captured state slot 1;
     * the result is null.
     */
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        MiniStorageKvmBackend$37.success_aroundBody2((MiniStorageKvmBackend$37)array[0], (MiniStorageKvmCommands.CheckBitsRsp)state[1]);
        return null;
    }
}
