/*
 * Persisted row of the video table, mapped through xutils column annotations, with its id taken
 * from EntityBase. It holds a title, a path, two dates, a total time, a size, a last play position
 * and a private flag. Strings default to empty, both dates to epoch 0, numbers to 0 and the flag
 * to false, so a newly created item that has not been filled in can still be saved without null
 * columns.
 */
package com.talrotra.videoplayer.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

import java.sql.Date;

@SuppressWarnings("serial")
@Table(name="video")
public class VideoItem extends EntityBase{
	@Column(column="title")
	private String title="";
	@Column(column="path")
	private String path="";
	@Column(column="modifyDate")
	private Date modifyDate = new Date(0);
	@Column(column="recentDate")
	private Date recentDate = new Date(0);
	@Column(column="totalTime")
	private int totalTime=0;
	@Column(column="size")
	private long size=0;
	@Column(column="playPosition")
	private long playPosition=0;
	@Column(column="isPrivate")
	private boolean isPrivate = false;
	
	public Date getModifyDate() {
		return modifyDate;
	}
	public String getPath() {
		return path;
	}
	public long getPlayPosition() {
		return playPosition;
	}
	public Date getRecentDate() {
		return recentDate;
	}
	public long getSize() {
		return size;
	}
	public String getTitle() {
		return title;
	}
	public int getTotalTime() {
		return totalTime;
	}
	public boolean isPrivate() {
		return isPrivate;
	}
	public void setModifyDate(Date modifyDate) {
		this.modifyDate = modifyDate;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public void setPlayPosition(long playPosition) {
		this.playPosition = playPosition;
	}
	/**
	 * The setter drops the is prefix that the getter and the column name keep.
	 */
	public void setPrivate(boolean isPrivate) {
		this.isPrivate = isPrivate;
	}
	public void setRecentDate(Date recentDate) {
		this.recentDate = recentDate;
	}
	public void setSize(long size) {
		this.size = size;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setTotalTime(int totalTime) {
		this.totalTime = totalTime;
	}
	/**
	 * Builds one line with the id and every column field, for logging.
	 */
	@Override
	public String toString() {
		return "VideoItem{" +
				"id=" + getId() +
				", title='" + title + '\'' +
	            ", path='" + path + '\'' +
	            ", modifyDate=" + modifyDate +
	            ", recentDate=" + recentDate +
	            ", totalTime='" + totalTime +
	            ", size='" + size +
	            ", playPosition='" + playPosition  +
	            ", isPrivate='" + isPrivate  +
	            '}';
	} 
}
