/* Stands in for the host server's volume helpers: the provisioning strategy is kept as a system tag
 * of the volume. */
package org.fenlario.storage.volume;

import java.util.Collections;

import org.fenlario.header.volume.VolumeProvisioningStrategy;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.tag.PatternedSystemTag;
import org.fenlario.tag.SystemTagCreator;

public class VolumeUtils {
    public static final PatternedSystemTag VOLUME_PROVISIONING_STRATEGY = new PatternedSystemTag("volumeProvisioningStrategy::{strategy}", VolumeVO.class);

    public static void SetVolumeProvisioningStrategy(String volumeUuid, VolumeProvisioningStrategy strategy) {
        VOLUME_PROVISIONING_STRATEGY.delete(volumeUuid);
        SystemTagCreator creator = VOLUME_PROVISIONING_STRATEGY.newSystemTagCreator(volumeUuid);
        creator.setTagByTokens(Collections.singletonMap("strategy", strategy.toString()));
        creator.create();
    }
}
