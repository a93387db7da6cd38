/*
 * Declares, under @TagDefinition, one patterned system tag named disableAttachMultipath. The tag
 * is bound to ScsiLunVmInstanceRefVO, the LUN-to-VM reference record.
 */
package org.fenlario.storage.device;

import org.fenlario.header.storageDevice.ScsiLunVmInstanceRefVO;
import org.fenlario.header.tag.TagDefinition;
import org.fenlario.tag.PatternedSystemTag;

@TagDefinition
public class StorageDeviceSsytemTags {
    public static PatternedSystemTag DISABLE_ATTACH_MULTIPATH = new PatternedSystemTag("disableAttachMultipath", ScsiLunVmInstanceRefVO.class);
}
