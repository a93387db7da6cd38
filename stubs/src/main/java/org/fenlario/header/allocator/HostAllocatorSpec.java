/* Stands in for the host server's host allocation request. */
package org.fenlario.header.allocator;

import org.fenlario.header.vm.VmInstanceInventory;

public class HostAllocatorSpec {
    private VmInstanceInventory vmInstance;
    private String vmOperation;
    private String hypervisorType;

    public VmInstanceInventory getVmInstance() { return vmInstance; }
    public void setVmInstance(VmInstanceInventory vmInstance) { this.vmInstance = vmInstance; }
    public String getVmOperation() { return vmOperation; }
    public void setVmOperation(String vmOperation) { this.vmOperation = vmOperation; }
    public String getHypervisorType() { return hypervisorType; }
    public void setHypervisorType(String hypervisorType) { this.hypervisorType = hypervisorType; }
}
