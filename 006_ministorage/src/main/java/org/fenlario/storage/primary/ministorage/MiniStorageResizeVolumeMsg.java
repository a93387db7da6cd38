/*
 * Carries a primary-storage volume resize request plus two flags, live and drbd, both false unless
 * set.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageMsg;

public class MiniStorageResizeVolumeMsg extends ResizeVolumeOnPrimaryStorageMsg {
    private boolean live = false;

    private boolean drbd = false;
    /**
     * Copies only the primary storage uuid, size, volume and message id from a generic resize
     * message; live and drbd keep their false defaults.
     */
    public static MiniStorageResizeVolumeMsg valuOf(ResizeVolumeOnPrimaryStorageMsg msg) {
        MiniStorageResizeVolumeMsg mmsg = new MiniStorageResizeVolumeMsg();
        mmsg.setPrimaryStorageUuid(msg.getPrimaryStorageUuid());
        mmsg.setSize(msg.getSize());
        mmsg.setVolume(msg.getVolume());
        mmsg.setId(msg.getId());
        return mmsg;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public boolean isDrbd() {
        return drbd;
    }

    public void setDrbd(boolean drbd) {
        this.drbd = drbd;
    }
}
