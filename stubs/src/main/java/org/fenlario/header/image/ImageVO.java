/* Stands in for the host server's image record. */
package org.fenlario.header.image;

import java.sql.Timestamp;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;
import org.fenlario.header.vo.ResourceVO;

@Entity
@Table
public class ImageVO extends ResourceVO {
    @Column
    protected String name;
    @Column
    protected String description;
    @Column
    @Enumerated(EnumType.STRING)
    protected ImageStatus status = ImageStatus.Ready;
    @Column
    protected long size;
    @Column
    protected long actualSize;
    @Column
    protected String md5Sum;
    @Column
    protected String url;
    @Column
    @Enumerated(EnumType.STRING)
    protected ImageConstant.ImageMediaType mediaType;
    @Column
    protected String format;
    @Column
    protected String guestOsType;
    @Column
    protected String platform;
    @Column
    protected String architecture;
    @Column
    protected boolean system;
    @Column
    protected Timestamp createDate = new Timestamp(System.currentTimeMillis());

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public ImageStatus getStatus() { return status; }
    public void setStatus(ImageStatus status) { this.status = status; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public long getActualSize() { return actualSize; }
    public void setActualSize(long actualSize) { this.actualSize = actualSize; }
    public String getMd5Sum() { return md5Sum; }
    public void setMd5Sum(String md5Sum) { this.md5Sum = md5Sum; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public ImageConstant.ImageMediaType getMediaType() { return mediaType; }
    public void setMediaType(ImageConstant.ImageMediaType mediaType) { this.mediaType = mediaType; }
    public String getFormat() { return format; }
    public void setFormat(String format) { this.format = format; }
    public String getGuestOsType() { return guestOsType; }
    public void setGuestOsType(String guestOsType) { this.guestOsType = guestOsType; }
    public String getPlatform() { return platform; }
    public void setPlatform(String platform) { this.platform = platform; }
    public String getArchitecture() { return architecture; }
    public void setArchitecture(String architecture) { this.architecture = architecture; }
    public boolean isSystem() { return system; }
    public void setSystem(boolean system) { this.system = system; }
    public Timestamp getCreateDate() { return createDate; }
    public void setCreateDate(Timestamp createDate) { this.createDate = createDate; }
    @Column
    private String accountUuid;

    public String getAccountUuid() { return accountUuid; }
    public void setAccountUuid(String accountUuid) { this.accountUuid = accountUuid; }

    @Column
    private boolean virtio;
    @Column
    @Enumerated(EnumType.STRING)
    private ImageState state = ImageState.Enabled;
    @Column
    private String type;

    public void setPlatform(ImagePlatform platform) { this.platform = platform == null ? null : platform.toString(); }
    public boolean isVirtio() { return virtio; }
    public void setVirtio(boolean virtio) { this.virtio = virtio; }
    public ImageState getState() { return state; }
    public void setState(ImageState state) { this.state = state; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
}
