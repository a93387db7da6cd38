/* Stands in for the host server's extension point before a VM's resources are instantiated or released. */
package org.fenlario.header.vm;

import org.fenlario.header.core.Completion;

public interface PreVmInstantiateResourceExtensionPoint {
    void preBeforeInstantiateVmResource(VmInstanceSpec spec) throws VmInstantiateResourceException;
    void preInstantiateVmResource(VmInstanceSpec spec, Completion completion);
    void preReleaseVmResource(VmInstanceSpec spec, Completion completion);
}
