/* Stands in for the host server's KVM system tags. */
package org.fenlario.kvm;

import org.fenlario.header.network.l2.L2NetworkVO;
import org.fenlario.tag.PatternedSystemTag;

public class KVMSystemTags {
    public static final String L2_BRIDGE_NAME_TOKEN = "name";
    public static PatternedSystemTag L2_BRIDGE_NAME = new PatternedSystemTag(String.format("bridgeName::{%s}", L2_BRIDGE_NAME_TOKEN), L2NetworkVO.class);
    public static final String LIBVIRT_CAPABILITIES_TOKEN = "libvirtCapabilities";
    public static PatternedSystemTag LIBVIRT_CAPABILITIES = new PatternedSystemTag(String.format("capability:libvirt::{%s}", LIBVIRT_CAPABILITIES_TOKEN), org.fenlario.header.host.HostVO.class);
}
