/*
 * Public-field holder for a video's title, path, id, duration and size.
 */
package qw.kuawu.qw.domain;

public class VideoEntity {
    public String title;
    public String filePath;
    public int ID;
    public int duration;
    public int size;
}
