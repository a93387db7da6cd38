/* Stands in for the host server's view of a chain that processors may change before it starts. */
package org.fenlario.header.core.workflow;

import java.util.List;

public interface FlowChainMutable {
    List<Flow> getFlows();
}
