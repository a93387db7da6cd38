/*
 * AspectJ around closure whose run calls RollbackTriggerCompletion.success_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class RollbackTriggerCompletionAjcClosure1 extends AroundClosure { 
  public RollbackTriggerCompletionAjcClosure1(Object[] args) { 
    super(args); 
  } 
  
  /**
   * Passes run's args[0] as the completion and the constructor's state[1] as the AgentRsp; returns
   * null.
   */
  public Object run(Object[] args) { 
    Object[] state = this.state; 
    RollbackTriggerCompletion.success_aroundBody0(
      (RollbackTriggerCompletion) args[0], 
      (org.fenlario.storage.primary.sharedblock.SharedBlockKvmCommands.AgentRsp) state[1]
    ); 
    return null; 
  } 
}
