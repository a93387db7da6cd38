/* Stands in for the host server's message that instantiates a root volume from a template. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.vm.VmInstanceSpec;

public class InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg extends InstantiateVolumeOnPrimaryStorageMsg {
    private VmInstanceSpec.ImageSpec templateSpec;

    public VmInstanceSpec.ImageSpec getTemplateSpec() { return templateSpec; }
    public void setTemplateSpec(VmInstanceSpec.ImageSpec templateSpec) { this.templateSpec = templateSpec; }
}
