/*
 * Closure that runs lambda$0_aroundBody0 on SharedBlockKvmBackend$159 when its around advice
 * proceeds. Every argument comes from the stored array: the owner, an ErrorCodeList, a
 * VmVolumesStruct, the WhileCompletion and the JoinPoint, in slots 0 to 4.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;

public class SharedBlockKvmBackend$159$AjcClosure1 extends AroundClosure {

    public SharedBlockKvmBackend$159$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        SharedBlockKvmBackend$159.lambda$0_aroundBody0((SharedBlockKvmBackend$159) state[0], (ErrorCodeList) state[1], (SharedBlockKvmBackend.VmVolumesStruct) state[2], (WhileCompletion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
