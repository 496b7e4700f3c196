/*
 * Persisted row of the stream table, mapped through xutils annotations, holding a path and its
 * modification date; the id comes from EntityBase.
 */
package com.talrotra.videoplayer.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

import java.sql.Date;

@SuppressWarnings("serial")
@Table(name="stream")
public class StreamItem extends EntityBase{
	@Column(column="path")
	private String path="";
	/**
	 * Defaults to the time the object is created, whereas VideoItem's dates default to epoch 0.
	 */
	@Column(column="modifyDate")
	private Date modifyDate = new Date(System.currentTimeMillis());
	
	public Date getModifyDate() {
		return modifyDate;
	}
	public String getPath() {
		return path;
	}
	public void setModifyDate(Date modifyDate) {
		this.modifyDate = modifyDate;
	}
	public void setPath(String path) {
		this.path = path;
	}
	@Override
	public String toString() {
		return "VideoItem{" +
				"id=" + getId() +
	            ", path='" + path + '\'' +
	            ", modifyDate=" + modifyDate +
	            '}';
	} 
}
