/*
 * Holds only five Drive file fields, far fewer than the real model has.
 */
package com.google.api.services.drive.model;

/** Stand-in for the Drive API's file metadata. */
public class File {
    private String id;
    private String name;
    private String mimeType;
    private Long size;
    private com.google.api.client.util.DateTime createdTime;

    public String getId() { return id; }
    public File setId(String id) { this.id = id; return this; }
    public String getName() { return name; }
    public File setName(String name) { this.name = name; return this; }
    public String getMimeType() { return mimeType; }
    public File setMimeType(String mimeType) { this.mimeType = mimeType; return this; }
    public Long getSize() { return size; }
    public File setSize(Long size) { this.size = size; return this; }
    public com.google.api.client.util.DateTime getCreatedTime() { return createdTime; }
    public File setCreatedTime(com.google.api.client.util.DateTime createdTime) { this.createdTime = createdTime; return this; }
}
