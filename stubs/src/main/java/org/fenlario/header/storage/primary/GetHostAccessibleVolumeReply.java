/* Stands in for the host server's reply listing accessible volumes. */
package org.fenlario.header.storage.primary;

import java.util.ArrayList;
import java.util.List;
import org.fenlario.header.message.MessageReply;

public class GetHostAccessibleVolumeReply extends MessageReply {
    private List<String> volumeUuids = new ArrayList<>();

    public List<String> getVolumeUuids() { return volumeUuids; }
    public void setVolumeUuids(List<String> volumeUuids) { this.volumeUuids = volumeUuids; }
}
