package com.talrotra.videoplayer.bean;

import java.sql.Date;

/**
 * Plain in-memory holder with no table mapping. enabled defaults to true, timestamp to epoch 0,
 * and the strings to empty.
 */
public class PlaybackEntry
{
    private String title = "";
    private String path = "";
    private boolean enabled = true;
    /**
     * position is an int while duration is a long. Comparing them widens position.
     */
    private int position = 0;
    private Date timestamp = new Date(0);
    private long duration = 0;
    
    public String getPath()
    {
        return path;
    }
    
    public void setPosition(int position)
    {
        this.position = position;
    }
    
    public void setDuration(long duration)
    {
        this.duration = duration;
    }
    
    public void setPath(String path)
    {
        this.path = path;
    }
    
    public void setTimestamp(Date timestamp)
    {
        this.timestamp = timestamp;
    }
    
    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }
    
    public String getTitle()
    {
        return title;
    }
    
    public void setTitle(String title)
    {
        this.title = title;
    }
    
    public int getPosition()
    {
        return position;
    }
    
    public boolean isEnabled()
    {
        return enabled;
    }
    
    public Date getTimestamp()
    {
        return timestamp;
    }
    
    public long getDuration()
    {
        return duration;
    }
}
