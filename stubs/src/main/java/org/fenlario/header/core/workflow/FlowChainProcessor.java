/* Stands in for the host server's hook run on a chain before it starts. */
package org.fenlario.header.core.workflow;

public interface FlowChainProcessor {
    void processFlowChain(FlowChainMutable mutable);
}
