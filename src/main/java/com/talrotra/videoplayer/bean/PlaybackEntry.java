package com.talrotra.videoplayer.bean;

import java.sql.Date;

/**
 * Plain in-memory holder with no table mapping. directory defaults to true, timestamp to epoch 0,
 * and the strings to empty.
 */
public class PlaybackEntry
{
    private String path = "";
    private String name = "";
    private boolean directory = true;
    /**
     * count is an int while size is a long. Comparing them widens count.
     */
    private int count = 0;
    private Date timestamp = new Date(0);
    private long size = 0;
    
    public String getName()
    {
        return name;
    }
    
    public void setCount(int count)
    {
        this.count = count;
    }
    
    public void setSize(long size)
    {
        this.size = size;
    }
    
    public void setName(String name)
    {
        this.name = name;
    }
    
    public void setTimestamp(Date timestamp)
    {
        this.timestamp = timestamp;
    }
    
    public void setDirectory(boolean directory)
    {
        this.directory = directory;
    }
    
    public String getPath()
    {
        return path;
    }
    
    public void setPath(String path)
    {
        this.path = path;
    }
    
    public int getCount()
    {
        return count;
    }
    
    public boolean isDirectory()
    {
        return directory;
    }
    
    public Date getTimestamp()
    {
        return timestamp;
    }
    
    public long getSize()
    {
        return size;
    }
}
