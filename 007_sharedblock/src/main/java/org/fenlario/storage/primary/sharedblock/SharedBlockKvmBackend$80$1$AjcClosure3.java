/*
 * Closure passed to the async backup advice by success. It calls success_aroundBody2, which in
 * turn hands SharedBlockKvmBackend$80$1$AjcClosure1 to the single-call advice.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.primary.sharedblock.SharedBlockKvmCommands.ShrinkSnapshotRsp;

public class SharedBlockKvmBackend$80$1$AjcClosure3 extends AroundClosure {
    public SharedBlockKvmBackend$80$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$80$1.success_aroundBody2((SharedBlockKvmBackend$80$1) args[0], (ShrinkSnapshotRsp) state[1]);
        return null;
    }
}
