/* Stands in for the host server's image cache record on a primary storage. */
package org.fenlario.header.storage.primary;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table
public class ImageCacheVO {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column
    protected long id;
    @Column
    protected String primaryStorageUuid;
    @Column
    protected String imageUuid;
    @Column
    protected String installUrl;
    @Column
    protected String mediaType;
    @Column
    protected long size;
    @Column
    protected String md5sum;
    @Column
    @Enumerated(EnumType.STRING)
    protected ImageCacheState state = ImageCacheState.ready;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }
    public String getImageUuid() { return imageUuid; }
    public void setImageUuid(String imageUuid) { this.imageUuid = imageUuid; }
    public String getInstallUrl() { return installUrl; }
    public void setInstallUrl(String installUrl) { this.installUrl = installUrl; }
    public String getMediaType() { return mediaType; }
    public void setMediaType(String mediaType) { this.mediaType = mediaType; }
    public void setMediaType(org.fenlario.header.image.ImageConstant.ImageMediaType mediaType) { this.mediaType = mediaType == null ? null : mediaType.toString(); }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public String getMd5sum() { return md5sum; }
    public void setMd5sum(String md5sum) { this.md5sum = md5sum; }
    public ImageCacheState getState() { return state; }
    public void setState(ImageCacheState state) { this.state = state; }
}
