/* Stands in for the host server's volume-service message that instantiates a root volume. */
package org.fenlario.header.volume;

import org.fenlario.header.vm.VmInstanceSpec;

public class InstantiateRootVolumeMsg extends InstantiateVolumeMsg {
    private VmInstanceSpec.ImageSpec templateSpec;

    public VmInstanceSpec.ImageSpec getTemplateSpec() { return templateSpec; }
    public void setTemplateSpec(VmInstanceSpec.ImageSpec templateSpec) { this.templateSpec = templateSpec; }
}
