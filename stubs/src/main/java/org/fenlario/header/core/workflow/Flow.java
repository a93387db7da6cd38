/* Stands in for the host server's flow: one step of a flow chain, with its rollback. */
package org.fenlario.header.core.workflow;

import java.util.Map;

public interface Flow {
    void run(FlowTrigger trigger, Map data);

    void rollback(FlowRollback trigger, Map data);

    /** A flow that returns true is passed over: neither run nor rolled back. */
    default boolean skip(Map data) {
        return false;
    }
}
