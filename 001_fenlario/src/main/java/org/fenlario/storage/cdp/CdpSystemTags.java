/*
 * Declares the ephemeral system tag cdp::startVmAfterRevert for marking a VM start after a revert.
 */
package org.fenlario.storage.cdp;

import org.fenlario.header.tag.TagDefinition;
import org.fenlario.tag.SystemTag;

@TagDefinition
public class CdpSystemTags {
    public static SystemTag START_VM_AFTER_REVERT = SystemTag.makeEphemeralTag("cdp::startVmAfterRevert");
}
