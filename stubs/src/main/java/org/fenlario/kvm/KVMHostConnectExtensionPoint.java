/* Stands in for the host server's extension point that adds a flow to a KVM host's connection. */
package org.fenlario.kvm;

import org.fenlario.header.core.workflow.Flow;

public interface KVMHostConnectExtensionPoint {
    Flow createKvmHostConnectingFlow(KVMHostConnectedContext context);
}
