/*
 * Plain holder for one subtitle track made of a label, a URL and an index. It sets no defaults, so
 * the strings start null and the index 0.
 */
package com.talrotra.videoplayer.bean;

public class SubtitleTrack
{
    private String label;
    private String url;
    private int index;
    
    public String getLabel()
    {
        return label;
    }
    
    public void setIndex(int index)
    {
        this.index = index;
    }
    
    public void setLabel(String label)
    {
        this.label = label;
    }
    
    public String getUrl()
    {
        return url;
    }
    
    public void setUrl(String url)
    {
        this.url = url;
    }
    
    public int getIndex()
    {
        return index;
    }
}
