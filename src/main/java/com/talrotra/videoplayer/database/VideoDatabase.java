/*
 * Static helpers that read, save, delete and run raw SQL against the app's xutils database,
 * creating a DbUtils from the given context on each call. Each helper catches database errors and
 * prints the stack trace, so callers never see a failure; loadStreams returns an empty list
 * instead.
 */
package com.talrotra.videoplayer.database;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.talrotra.videoplayer.bean.StreamItem;
import com.talrotra.videoplayer.bean.VideoItem;

import java.util.ArrayList;
import java.util.List;

public class VideoDatabase {
	
	/**
	 * Returns every stream row ordered by modifyDate, newest first because the descending flag is
	 * true; the result is never null, and is empty when there are no rows or the query fails.
	 */
	public static List loadStreams(Context context)
	{
		List array = null;
		try {
			DbUtils utils = DbUtils.create(context);
			array = utils.findAll(Selector.from(StreamItem.class)
	                .orderBy("modifyDate", true));
			if(array == null)
			{
				array = new ArrayList();
			}
		} catch (DbException e) {
			e.printStackTrace();
			array = new ArrayList();
		}
		return array;
	}
	
	public static void saveStream(Context context, StreamItem item)
	{
		try {
			DbUtils utils = DbUtils.create(context);
			// saveOrUpdate inserts the row, or updates the one with the same id.
			utils.saveOrUpdate(item);
		} catch (DbException e) {
			e.printStackTrace();
		}	
	}
	
	public static void saveVideo(Context context, VideoItem item)
	{
		try {
			DbUtils utils = DbUtils.create(context);
			utils.saveOrUpdate(item);
		} catch (DbException e) {
			e.printStackTrace();
		}	
	}
	
	public static void execSql(Context context, String sql)
	{
		try
		{
			DbUtils utils = DbUtils.create(context);
			utils.execNonQuery(sql);
		} catch (Exception e) {
			// Catches any Exception, not only DbException, so malformed SQL is also just logged.
			e.printStackTrace();
		}
	}
	
	public static void deleteStream(Context context, StreamItem item)
	{
		try {
			DbUtils utils = DbUtils.create(context);
			utils.delete(item);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	public static void deleteVideo(Context context, VideoItem item)
	{
		try {
			DbUtils utils = DbUtils.create(context);
			utils.delete(item);
		} catch (DbException e) {
			e.printStackTrace();
		}
		
	}
	
}
