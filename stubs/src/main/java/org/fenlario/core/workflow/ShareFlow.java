/* Stands in for the host server's share flow: a group of flows that share fields, set up when the chain takes it. */
package org.fenlario.core.workflow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;

public abstract class ShareFlow implements Flow {
    final List<Flow> flows = new ArrayList<>();
    FlowDoneHandler doneHandler;
    FlowErrorHandler errorHandler;

    public abstract void setup();

    protected void flow(Flow flow) {
        flows.add(flow);
    }

    protected void done(FlowDoneHandler handler) {
        doneHandler = handler;
    }

    protected void error(FlowErrorHandler handler) {
        errorHandler = handler;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        trigger.next();
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        trigger.rollback();
    }
}
