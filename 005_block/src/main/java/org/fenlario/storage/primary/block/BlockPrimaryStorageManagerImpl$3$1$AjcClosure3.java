/*
 * Wraps the completion and its returned host list so the async-backup advice can proceed into
 * success_aroundBody2; the list is read from index 1 of the stored array.
 */
package org.fenlario.storage.primary.block;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageManagerImpl$3$1$AjcClosure3 extends AroundClosure {
    public BlockPrimaryStorageManagerImpl$3$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageManagerImpl$3$1.success_aroundBody2((BlockPrimaryStorageManagerImpl$3$1) args[0], (List<String>) state[1]);
        return null;
    }
}
