package com.ixnetor.community.entity.biz;

/**
 * An album of the photo chooser: its name, its newest photo and how many photos it holds.
 */
public class AlbumEntity {
    public String albumName;
    public String coverPath;
    public int count;

    public AlbumEntity(String albumName, String coverPath, int count) {
        this.albumName = albumName;
        this.coverPath = coverPath;
        this.count = count;
    }
}
