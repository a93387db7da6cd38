/* Stands in for the host server's hook called once the management node is up. */
package org.fenlario.header.managementnode;

public interface ManagementNodeReadyExtensionPoint {
    void managementNodeReady();
}
