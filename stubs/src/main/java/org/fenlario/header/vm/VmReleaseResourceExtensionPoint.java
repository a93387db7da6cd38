/* Stands in for the host server's extension point called when a VM releases its resources. */
package org.fenlario.header.vm;

import org.fenlario.header.core.Completion;

public interface VmReleaseResourceExtensionPoint {
    void releaseVmResource(VmInstanceSpec spec, Completion completion);
}
