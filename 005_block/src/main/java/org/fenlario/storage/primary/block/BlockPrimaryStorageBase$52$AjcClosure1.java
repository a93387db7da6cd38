/*
 * Innermost success closure for $52: run casts args[0] to the completion and calls
 * success_aroundBody0, which sends the reply.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$52$AjcClosure1 extends AroundClosure{
  public BlockPrimaryStorageBase$52$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    Object target = args[0];
    // Only the target from the run arguments is used; the state array is read but not used
    // further.
    BlockPrimaryStorageBase$52.success_aroundBody0((BlockPrimaryStorageBase$52)target);
    return null;
  }
}
