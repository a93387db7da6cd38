/* Stands in for the host server's view of an image cache record (ImageCacheVO) on a primary storage. */
package org.fenlario.header.storage.primary;

public class ImageCacheInventory {
    private long id;
    private String primaryStorageUuid;
    private String imageUuid;
    private String installUrl;
    private String mediaType;
    private long size;
    private String md5sum;
    private String state;

    public static ImageCacheInventory valueOf(ImageCacheVO vo) {
        ImageCacheInventory inv = new ImageCacheInventory();
        inv.id = vo.getId();
        inv.primaryStorageUuid = vo.getPrimaryStorageUuid();
        inv.imageUuid = vo.getImageUuid();
        inv.installUrl = vo.getInstallUrl();
        inv.mediaType = vo.getMediaType();
        inv.size = vo.getSize();
        inv.md5sum = vo.getMd5sum();
        inv.state = vo.getState() == null ? null : vo.getState().toString();
        return inv;
    }

    public long getId() { return id; }
    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public String getImageUuid() { return imageUuid; }
    public String getInstallUrl() { return installUrl; }
    public void setInstallUrl(String installUrl) { this.installUrl = installUrl; }
    public String getMediaType() { return mediaType; }
    public long getSize() { return size; }
    public String getMd5sum() { return md5sum; }
    public String getState() { return state; }
}
