/*
 * AspectJ around closure whose run calls RollbackTriggerCompletion.success_aroundBody2.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class RollbackTriggerCompletionAjcClosure3 extends AroundClosure { 
  public RollbackTriggerCompletionAjcClosure3(Object[] args) { 
    super(args); 
  } 
  
  /**
   * Passes run's args[0] as the completion and the constructor's state[1] as the AgentRsp; returns
   * null.
   */
  public Object run(Object[] args) { 
    Object[] state = this.state; 
    RollbackTriggerCompletion.success_aroundBody2(
      (RollbackTriggerCompletion) args[0], 
      (org.fenlario.storage.primary.sharedblock.SharedBlockKvmCommands.AgentRsp) state[1]
    ); 
    return null; 
  } 
}
