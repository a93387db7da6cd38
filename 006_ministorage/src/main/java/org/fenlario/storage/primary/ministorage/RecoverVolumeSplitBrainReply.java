/*
 * Reply to a volume split-brain recovery. It tells whether the recovery was skipped and which
 * volumes failed.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.message.MessageReply;

public class RecoverVolumeSplitBrainReply extends MessageReply {
    /**
     * Package-private, so code in this package can set it directly as well as through setSkipped.
     */
    boolean skipped;
    /**
     * Created empty and has no setter, so callers add failed uuids to the list the getter returns.
     * That list is never null.
     */
    private List<String> failedVolumeUuids = new ArrayList<>();

    public List<String> getFailedVolumeUuids() {
        return failedVolumeUuids;
    }

    public boolean isSkipped() {
        return skipped;
    }

    public void setSkipped(boolean skipped) {
        this.skipped = skipped;
    }
}
