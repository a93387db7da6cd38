/*
 * Around closure that calls SharedBlockKvmBackend.checkDisk_aroundBody100 with arguments captured
 * in its state. The slots are: 0, the backend; 1 and 2, strings; 3, a list; 4, a boxed boolean
 * unboxed through Conversions; 5, the completion; 6, the join point. run ignores its own arguments
 * and always returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.ReturnValueCompletion;

public class CheckDiskClosure extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend.checkDisk_aroundBody100((SharedBlockKvmBackend) state[0], (String) state[1],
                (String) state[2], (List) state[3], Conversions.booleanValue(state[4]),
                (ReturnValueCompletion) state[5], (JoinPoint) state[6]);
        return null;
    }

    public CheckDiskClosure(Object[] args) {
        super(args);
    }
}
