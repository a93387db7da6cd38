/* Stands in for the host server's extension point called after each successful ping of a KVM host's
 * agent: the parts check what they keep on the host; a failure there does not fail the ping. */
package org.fenlario.kvm;

import org.fenlario.header.core.NoErrorCompletion;

public interface KVMPingAgentNoFailureExtensionPoint {
    void kvmPingAgentNoFailure(KVMHostInventory host, NoErrorCompletion completion);
}
