/*
 * Front end for thumbnail creation: filters a path, queues it with a PNG target named by its
 * recent-file id, and starts the generator when idle.
 */
package com.privenex.common;

import android.content.Context;

import com.privenex.filemanager.FileManagerConfig;
import com.privenex.filemanager.FileManagerUtils;
import com.privenex.filemanager.RecentFileManager;
import com.privenex.filemanager.database.IgnoreFileManager;

/**
 * Preview 관련 :
 * 
 * 엔진 I/F를 통해 Thumbnail 이미지를 가져와서 저장한다.
 */
public final class ThumbnailManager
{

	Context context;
	private ThumbnailGenerator generator;
	
	boolean busy;

	public ThumbnailManager( Context rContext )
	{
		context = rContext;
		busy = false;
	}

	public final void release()
	{
		busy = false;
		if( generator != null )
			generator.release();

		generator = null;
	}

	public final void requestThumbnail(String path)
	{
		// 처리가 안되는 상황 체크 >>
		if(RecentFileManager.getInstance().isSampleFile(context, path))
			return;

		// 미 존재하는 파일인 경우
		if( ! FileManagerUtils.pathExists(path) )
			return;

		// Continues only when the path is already marked ignored.
		if( ! IgnoreFileManager.getInstance().isIgnored(context, path) )
			return;

		// 존재하지 않는 RecentFile Entry의 경우
		int recentFileId = RecentFileManager.getInstance().getRecentFileId(context, path);
		if( recentFileId <= 0 )
			return;

		// Created lazily, and again after release, which nulls it.
		if( generator == null )
			generator = new ThumbnailGenerator( this );

		// For example, id 42 gives THUMBNAIL_DIR + "42.png".
		String visualRecentFileName = FileManagerConfig.THUMBNAIL_DIR + recentFileId + ".png";

		generator.addRequest(path, visualRecentFileName);
		// A duplicate request is not queued again, but when idle, startPreview still runs on
		// whatever is at the head.
		if( !busy )
		{
			generator.startPreview();
		}
	}
}
