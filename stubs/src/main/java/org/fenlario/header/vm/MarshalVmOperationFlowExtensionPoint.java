/* Stands in for the host server's extension point that may insert a flow between two VM operation flows. */
package org.fenlario.header.vm;

import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowChain;

public interface MarshalVmOperationFlowExtensionPoint {
    Flow marshalVmOperationFlow(String previousFlowName, String nextFlowName, FlowChain chain, VmInstanceSpec spec);
}
