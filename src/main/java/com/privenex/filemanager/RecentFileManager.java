/*
 * Keeps a database table of recently opened file paths, capped at maxEntries rows, and turns rows
 * into FileItem lists with a category and a cached thumbnail. Each list method goes through
 * queryRecentFiles, which first calls refreshRecentList; that calls ensureSampleFiles, which
 * copies three bundled guide documents from assets into a locale-dependent folder and repoints
 * their rows after a locale switch. refreshRecentList then drops rows whose files no longer exist,
 * with their thumbnails, and rebuilds recentPaths. The database helper is created lazily from the
 * first Context passed in and reused, and a shared instance is reached through getInstance.
 */
package com.privenex.filemanager;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.privenex.filemanager.database.RecentFilesDb;
import com.privenex.filemanager.item.DocumentType;
import com.privenex.filemanager.item.FileItem;
import com.privenex.porting.CopyingInputStream;
import com.privenex.porting.DatabaseWrapper;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.porting.SecureFileTree;
import com.privenex.util.FileNameUtil;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public final class RecentFileManager  {
	
	// 최근 문서 리스트
	public ArrayList recentPaths = new ArrayList();
	/**
	 * Created on first use by whichever method runs first, from the Context given to it; each
	 * method opens and closes its own connection.
	 */
	private RecentFilesDb dbHelper;

	// 데이타 베이스 테이블 이름
	private final String tableName = "RecentFiles";

	// 최대 저장 개수
	private final int maxEntries = 20;
	
	// 썸네일을 사용하는 객체 리스트,
	private ArrayList previewObjects = null;
	
	/**
	 * Created eagerly, so the null check in getInstance is only a fallback; the constructor is
	 * public, so other instances can exist beside this one.
	 */
	private static RecentFileManager instance = new RecentFileManager();

	private static Toast toast = null;
	
	public RecentFileManager() {
		
	}
	
	public static RecentFileManager getInstance() {
		if ( instance == null ) {
			instance = new RecentFileManager();
		}
		return instance;
	}

	/**
	 * Releases each registered preview whose matchesPath accepts the path; nothing happens while
	 * previewObjects is null.
	 */
	public void updatePreviewObjects(String path) {
		if ( previewObjects == null ) {
			return;
		}
		for ( Iterator it = previewObjects.iterator(); it.hasNext(); ) {
			PreviewBitmapDrawable o = (PreviewBitmapDrawable) it.next();
			if ( o.matchesPath(path) == true ) {
				o.release();
			}
		}
		
	}

	// Lists shown over the recent files; each is taken off when its view goes away.
	private final ArrayList observers = new ArrayList();

	/**
	 * Returns false when the observer was not in the list; removal matches by equals.
	 */
	public final boolean unregisterObserver(Object observer) {
		return observers.remove(observer);
	}

	/**
	 * Returns false for a null argument or when no preview list exists.
	 */
	public boolean removePreviewObject(PreviewBitmapDrawable obj) {
		if ( obj == null || previewObjects == null ) {
			return false;
		}
		boolean result = previewObjects.remove(obj);
		new StringBuilder("FmFileRecent removePreviewBitmapDrawObject size : ").append(previewObjects.size());
		return result;
	}
	
	private static boolean sampleInitialized = false;

	private static String getSampleDirectory( Context ctx ) {
		return isKorean(ctx) ? FileManagerConfig.GUIDE_KO_DIR : FileManagerConfig.GUIDE_EN_DIR;
	}
	
	/**
	 * Tests the country, not the language: ko_KR and en_KR both pick the Korean folder, while
	 * Korean with any other country picks English.
	 */
	private static boolean isKorean( Context ctx ) {
		Locale l = ctx.getResources().getConfiguration().locale;
		return ( l != null && l.getCountry().equalsIgnoreCase("kr") );
	}

	/**
	 * Copies one bundled guide file from the locale's asset folder into the matching guide folder,
	 * leaving any existing copy untouched.
	 */
	private static void copyGuideFile( Context ctx, String fileName ) {
		final String destDir = getSampleDirectory(ctx);

		SecureFileTree f = new SecureFileTree( destDir + fileName );
		// 파일이 이미 있으면 복사본을 덮어씌우지 않는다.
		if ( f.exists() ) {
			return;
		}

		AssetManager am = ctx.getAssets();
		InputStream is = null;
		PLFileOutputStream out = null;
		try {
			final String assetPath = isKorean(ctx) ? "guide/ko/" : "guide/en/";
			
			is = am.open( assetPath + fileName );
			f = new SecureFileTree( destDir + fileName );
			out = new PLFileOutputStream( f );
			// Copies in 1024-byte chunks until read reports no more data.
			byte[] buffer = new byte[1024];
			int len;
			while( (len = is.read(buffer)) > 0 ) {
				out.write( buffer, 0, len );
			}
			is.close();
			out.close();
		} catch ( IOException e ) {
			e.printStackTrace();
			try {
				if ( is != null ) {
					is.close();
				}
			} catch ( Exception ignored ) {
			}
			// Deleting the partly written file matters because the exists check above would
			// otherwise keep a truncated copy on every later call.
			if ( out != null ) {
				try {
					out.close();
				} catch ( Exception ignored ) {
				}
				f.delete();
			}
		}
	}

	/**
	 * Builds a FileItem for the current locale's sample of the given type, titled by its last path
	 * part; any type other than Document, Spreadsheet or Presentation yields null.
	 */
	private static FileItem createSampleDocument( Context ctx, DocumentType type ) {
		FileItem f = null;
		if ( type == DocumentType.Document || type == DocumentType.Spreadsheet || type == DocumentType.Presentation ) {
			String path = getSampleDirectory(ctx);
			if ( type == DocumentType.Document ) {
				path += "Sample_document.docx"; // 샘플 docx 문서 경로
			} else if ( type == DocumentType.Spreadsheet ) {
				path += "Sample_sheet.xlsx"; // 샘플 xlsx 문서 경로
			} else {
				path += "Sample_slide.pptx"; // 샘플 pptx 문서 경로
			}
			f = new FileItem( path );
			f.markLoaded();
			f.setTitle( path.substring( path.lastIndexOf( "/" ) + 1, path.length() ) );
			f.setCategory( type );
		}
		return f;
	}

	/**
	 * Matches only the current locale's sample folder, so a sample path under the other locale's
	 * folder returns false.
	 */
	public static boolean isSampleFile( Context ctx, String path ) {
		String destDir = getSampleDirectory(ctx);
		return path.equals( destDir + "Sample_document.docx" ) || path.equals( destDir + "Sample_sheet.xlsx" ) || path.equals( destDir + "Sample_slide.pptx" );
	}
	
	/**
	 * Items are compared by exact path string; a null list or item returns false.
	 */
	private static boolean containsFile(ArrayList files, FileItem file ) {
		if ( files == null || file == null ) {
			return false;
		}
		Iterator it = files.iterator();
		while( it.hasNext() ) {
			FileItem f = (FileItem) it.next();
			if ( f.getPath().equals( file.getPath() )) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 경로 끝의 "/"를 제거한다.
	 * 
	 * @param src 원본 경로
	 * @return 끝의 "/"가 제거된 경로
	 */
	private static String stripTrailingSlash( String src ) {
		// Only one trailing slash is removed: "/docs/" becomes "/docs", and "/docs//" becomes
		// "/docs/".
		int lastIndex = src.length() - 1;
		int findIndex = src.lastIndexOf( "/" );
		return ( findIndex == lastIndex ) ? src.substring( 0, lastIndex ) : src; 
	}
	
	/***************************************************************************************************** 
	 *  데이타 베이스 질의문을 실행하고, 결과에 해당하는 문서를 가져옴
	 *  doctype은 주어진 문서 타입을 강제로 설정하고자 함 null이면 파일의 확장자를 분석해서 설정
	 *  
	 * @param ctx 데이터베이스에 접근할 컨텍스트 객체
	 * @param selectQuery 질의문
	 * @param doctype 문서의 타입
	 * @return 결과셋
	 */
	private ArrayList queryRecentFiles( Context ctx, String selectQuery, DocumentType doctype ) {
		// 가장 최신의 파일에 대한 정보를 가져옴
		refreshRecentList(ctx);
		// By this point refreshRecentList has pruned rows whose files are gone and repointed
		// sample rows, so the query below lists files that existed a moment ago.
		if( dbHelper == null ) {
			dbHelper = new RecentFilesDb( ctx );
		}

		final ArrayList recentFiles = new ArrayList();
		
		DatabaseWrapper db = dbHelper.openReadable();
		Cursor cursor = db.rawQuery( selectQuery );
		// An empty result gives null rather than an empty list, and callers test for null.
		// createFileFromCursor reads column 0 as the id and column 1 as the path, so the SELECT *
		// queries rely on the table placing _id and _data first.
		if (cursor != null && cursor.getCount() > 0) {
			// access the results
			while (cursor.moveToNext()) {
				FileItem pdfitem = createFileFromCursor(cursor, doctype);
				recentFiles.add(pdfitem);
			}
			cursor.close();
			db.close();
		} else {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
			return null;
		}
		return recentFiles;
	}

	/**
	 * Only from loses a trailing slash; to is stored as given. Returns true when at least one row
	 * was rewritten, false when no row held the old path.
	 */
	private boolean updateRecentFilePath( Context ctx, String from, String to ) {
		from = stripTrailingSlash(from);
		
		if( dbHelper == null ) {
			dbHelper = new RecentFilesDb( ctx );
		}
		
		DatabaseWrapper db = dbHelper.openWritable();
		ContentValues values = new ContentValues();
		values.put( "_data", to );
		int result = db.update( this.tableName, values, "_data = ?", new String[] { from } );
		db.close();
		return result > 0;
	}

	private static FileItem createFileFromCursor( Cursor cursor, DocumentType docType ) {
		if ( cursor == null ) {
			return null;
		}

		final String data = cursor.getString( 1 ); // get data
		final FileItem f = new FileItem( data );
		final String title = data.substring( data.lastIndexOf( "/" ) + 1, data.length() );
		f.setTitle( title );

		// Without a forced type the category follows the name's ending, matched case-sensitively,
		// with Document as fallback: "a.xlsm" becomes Spreadsheet, while "A.PDF" or an unknown
		// ending stays Document.
		if ( docType == null ) {
			// 알 수 없는 확장자는 문서로 취급
			final String name = f.getTitle();
			docType = DocumentType.Document;
			if ( name.endsWith(".doc") 
					|| name.endsWith(".docx")
					|| name.endsWith(".dot")
					|| name.endsWith(".dotx")
					|| name.endsWith(".odt")
					|| name.endsWith(".docm") ) {
				docType = DocumentType.Document;
			} else if ( name.endsWith(".xls") 
					|| name.endsWith(".xlsx")
					|| name.endsWith(".xlt")
					|| name.endsWith(".xltx")
					|| name.endsWith(".xlsm") ) {
				docType = DocumentType.Spreadsheet;
			} else if ( name.endsWith(".ppt")
					|| name.endsWith(".pptx")
					|| name.endsWith(".pot")
					|| name.endsWith(".potx")
					|| name.endsWith(".pptm") ) {
				docType = DocumentType.Presentation;
			} else if ( name.endsWith(".pdf")
					|| name.endsWith(".txt")
					|| name.endsWith(".asc")){
				docType = DocumentType.PdfNote;
			} else if ( name.endsWith(".rtf")){
				docType = DocumentType.Rtf;
			} else if ( name.endsWith(".csv")){
				docType = DocumentType.Csv;
			} else if ( name.endsWith(".hwp")){
				docType = DocumentType.Hwp;
			}
		}
		f.setCategory( docType );

		/* 썸네일 파일이 있다면 읽어서 설정한다.*/
		final int fileId = cursor.getInt( 0 ); // 레코드 id
		// The row id is stored on the item and names its thumbnail: row 7 is looked up as "7.png"
		// in the thumbnail folder.
		f.index = fileId;
		final String thumbNailPath = FileManagerConfig.THUMBNAIL_DIR + Integer.toString( fileId ) + ".png";
		final SecureFileTree thumbFile = new SecureFileTree( thumbNailPath );
		if( thumbFile.exists() ) {
			BufferedInputStream buffered = null;
			CopyingInputStream input = null;
			// A decode failure is caught below and the item is returned without a thumbnail;
			// BitmapFactory returns null for data it cannot decode, and that null is passed on as
			// the thumbnail.
			try {
				input = new CopyingInputStream( thumbFile );
				buffered = new BufferedInputStream( input );
				final Bitmap thumbnail = BitmapFactory.decodeStream( buffered );
				f.setThumbnail( thumbnail );
			} catch ( Exception e ) {
				e.toString();
			} finally {
				try {
					if ( input != null ) {
						input.close();
					}
					if ( buffered != null ) {
						buffered.close();
					}
				} catch ( IOException e ) {
					// A failure while closing the thumbnail streams is ignored and the item is
					// still returned.
					e.printStackTrace();
				}
			}
		}

		return f;
	}

	/*********************************************************
	 * 샘플 문서 3개가 항상 존재하는 지 확인한다. 
	 * 
	 * @param ctx 컨텍스트 
	 */
	private void ensureSampleFiles(Context ctx) {
		// prevGuide is the other locale's folder, used below to repoint rows written before a
		// locale switch.
		String prevGuide = isKorean(ctx) ? FileManagerConfig.GUIDE_EN_DIR : FileManagerConfig.GUIDE_KO_DIR ;
		String destDir = getSampleDirectory(ctx);
		
		// 가이드 폴더가 없다면 만든다.
		SecureFileTree dir = new SecureFileTree(destDir);
		// The parent guide folder is made first, then the locale folder inside it.
		if ( dir.exists() == false ) {
			// 가이드 디렉토리를 생성한다.
			SecureFileTree guideDir = new SecureFileTree(FileManagerConfig.GUIDE_DIR);
			if ( guideDir.exists() == false ) {
				guideDir.mkdir();
			}
			dir.mkdir();
		}

		// 가이드 디렉토리로 파일 복사
		copyGuideFile( ctx, "Sample_document.docx" );
		// Each copy is skipped when its file already exists, so repeated calls only restore
		// missing samples.
		copyGuideFile( ctx, "Sample_sheet.xlsx" );
		copyGuideFile( ctx, "Sample_slide.pptx" );
	
		// 기존 문서 관련 내용 갱신
		updateRecentFilePath(ctx, prevGuide + "Sample_document.docx", destDir + "Sample_document.docx");
		// Each of these updates moves rows that still point at the other locale's sample to this
		// locale's path, so samples stay listed after the device locale changes; with no such rows
		// they change nothing.
		updateRecentFilePath(ctx, prevGuide + "Sample_sheet.xlsx", destDir + "Sample_sheet.xlsx");
		updateRecentFilePath(ctx, prevGuide + "Sample_slide.pptx", destDir + "Sample_slide.pptx");
	}

	/*****************************************************
	 * 최근 문서 경로 목록을 갱신하고 각각의 파일에 대한 유무를 확인
	 * 파일이 없다면 해당 항목을 데이타 베이스에서 삭제한다.
	 * @param ctx 컨텍스트 객체
	 */
	public final void refreshRecentList(Context ctx) {
		// Runs on every refresh, and so before every list query.
		ensureSampleFiles( ctx );
		if(dbHelper == null) {
			dbHelper = new RecentFilesDb( ctx );
		}
		DatabaseWrapper db = dbHelper.openReadable();

		// Newest first, so recentPaths ends up in last-accessed descending order.
		final String selectQuery = "SELECT _data, last_accessed, _id FROM " + this.tableName + " ORDER BY last_accessed DESC";
		Cursor cursor = db.rawQuery( selectQuery );
		recentPaths.clear();
		if ( cursor != null ) {
			while ( cursor.moveToNext() ) {
				final String path  = cursor.getString( 0 );
				// On the first missing file its rows and thumbnail are removed, the refresh
				// restarts from a cleared recentPaths, and this pass stops; each level of
				// recursion removes one missing file, so three vanished files take three nested
				// calls.
				if ( new SecureFileTree( path ).exists() ) {
					recentPaths.add(path);
				} else {
					String delPath = stripTrailingSlash(path);
					if(dbHelper == null) {
						dbHelper = new RecentFilesDb( ctx );
					}
					DatabaseWrapper dbWrite = dbHelper.openWritable();
					ContentValues values = new ContentValues();
					values.put( "_data", delPath);
					values.put( "last_accessed", System.currentTimeMillis() / 1000);
					String strWhere = "_data = ?";
					new StringBuilder("DELETE _data=\"").append(delPath).append("\"");
					int result = dbWrite.delete(this.tableName,  strWhere, new String[] { delPath });
					// Column 2 of this select is _id, the number the thumbnail is named after.
					String thumbNailPath = FileManagerConfig.THUMBNAIL_DIR + Integer.toString(cursor.getInt( 2 )) + ".png";
					FileManagerUtils.deleteFile(thumbNailPath);
					dbWrite.close();
					
					// 재귀적으로 목록을 다시 갱신한다.
					refreshRecentList(ctx);
					break;
				}
			}
			cursor.close();
		}
		db.close();
	}
	

	
	// 최근 문서 목록에 추가 
	public final void addRecentFile( Context ctx, String path ) {
		// Paths are stored without a trailing slash, the form refreshRecentList and
		// getRecentFileId look up.
		path = stripTrailingSlash(path);
		if (dbHelper == null) {
			dbHelper = new RecentFilesDb(ctx);
		}

		DatabaseWrapper db = dbHelper.openWritable();
		ContentValues values = new ContentValues();
		values.put( "_data", path);
		values.put( "filename", FileManagerUtils.getFileName(path));
		values.put( "path", FileManagerUtils.getParentPath(path));
		// Every list orders by last_accessed, so re-adding an existing path moves it to the top.
		values.put( "last_accessed", System.currentTimeMillis());

		Cursor recordSet = null;

		// Both path variants are looked up so an existing row under either form counts as present.
		// The update matches either form as well.
		final String dbPath1 = FileNameUtil.getPathVariant( path, true );
		final String dbPath2 = FileNameUtil.getPathVariant( path, false );

		recordSet = db.query( this.tableName, null, "_data = ? OR _data = ?", new String[] { dbPath1, dbPath2 }, null);
		long result = -1;
		// An existing row is refreshed in place; otherwise a new row is added. A failed update or
		// insert returns before the trimming below.
		if ( recordSet != null && recordSet.moveToFirst() && recordSet.getCount() >  0 ) {
			new StringBuilder("UPDATE '_data='").append(path).append("'");
			result = db.update(this.tableName, values, "_data = ? OR _data = ?", new String[] { dbPath1, dbPath2 });
			if ( result < 0 ) {
				db.close();
				if ( recordSet != null ) {
					recordSet.close();
				}
				return;
			}
		} else {
			new StringBuilder("INSERT '_data='").append(path).append("'");
			result = db.insert(this.tableName, values);
			if ( result < 0 ) {
				db.close();
				if ( recordSet != null ) {
					recordSet.close();
				}
				return;
			}
		}

		final String selectQuery = "SELECT _id, _data, last_accessed FROM " + this.tableName + " ORDER BY last_accessed ASC";

		// 개수 초과인 경우는 가장  오래된 항목을 삭제 함
		if ( recordSet != null ) {
			recordSet.close();
		}
		recordSet = db.rawQuery( selectQuery );
		
		if ( recordSet != null ) {
			// Each call adds at most one row, so deleting only the oldest row, first in ascending
			// order, restores the cap: with 20 rows a new path makes 21 and the oldest is dropped.
			if ( recordSet.getCount() > this.maxEntries ) {
				recordSet.moveToFirst();
				String rowId = "_id = \"" + recordSet.getLong(0) + "\"";
				db.delete( this.tableName, rowId, null );
			}
			recordSet.close();
		}
		db.close();

		if ( recordSet != null ) {
			recordSet.close();
		}
	}
	
	/**
	 * Looks up only the exact stripped path, without the variants addRecentFile also matches;
	 * returns -1 unless exactly one row matches.
	 */
	public final int getRecentFileId(Context ctx, String path){

		path = stripTrailingSlash(path);
		int id = -1;
		if (dbHelper == null) {
			dbHelper = new RecentFilesDb(ctx);
		}

		DatabaseWrapper db = dbHelper.openReadable();

		Cursor cursor = db.query( this.tableName, null, "_data = ?", new String[] { path }, null );
		if (cursor != null && cursor.moveToNext() ) {
			if(cursor.getCount() == 1){
				id = cursor.getInt(0);
				cursor.close();
				db.close();
			} else {
				if( cursor != null ) {
					cursor.close();
				}
				db.close();
				return -1;			
			}
		} else{
			if( cursor != null ) {
				cursor.close();
			}
			db.close();
			return -1;
		}
		return id;
	}
	
	/**
	 * Deletes each non-sample row among the newest maxEntries rows with document-type endings,
	 * empties recentPaths, then deletes each file in the thumbnail folder, sample thumbnails
	 * included, and the folder itself.
	 */
	public final void clearRecentFiles( Context ctx ) {
		if( dbHelper == null ) {
			dbHelper = new RecentFilesDb( ctx );
		}
		
		// 문서 파일 셀럭션 절 추가
		final String sql = "SELECT * FROM " + this.tableName +
		" WHERE _data LIKE '%.doc' OR _data LIKE '%.docx' OR _data LIKE '%.dot' OR _data LIKE '%.dotx' OR _data LIKE '%.odt' OR _data LIKE '%.docm'" +
		" OR _data LIKE '%.ppt%' OR _data LIKE '%.pptx' OR _data LIKE '%.pot' OR _data LIKE '%.potx' OR _data LIKE '%.pptm'" +
		" OR _data LIKE '%.pdf' OR _data LIKE '%.txt'" +
		" OR _data LIKE '%.xls%' OR _data LIKE '%.xlsx' OR _data LIKE '%.xlt' OR _data LIKE '%.xltx' OR _data LIKE '%.xlsm'" +
		" OR _data LIKE '%.hwp' OR _data LIKE '%.csv' OR _data LIKE '%.rtf' OR _data LIKE '%.asc'" +
		" ORDER BY last_accessed" +
		" DESC LIMIT " + this.maxEntries;
		
		// '%.ppt%' and '%.xls%' also cover the longer endings listed beside them, and the LIMIT
		// equals the cap addRecentFile keeps. The forced Document type does not matter here, since
		// the items only supply paths for deletion.
		final ArrayList recentFiles = queryRecentFiles( ctx, sql, DocumentType.Document );

		DatabaseWrapper db = dbHelper.openWritable();

		if ( recentFiles != null && recentFiles.size() > 0 ) {
			for ( Iterator it = recentFiles.iterator(); it.hasNext(); ) {
				FileItem f = (FileItem) it.next();
				
				if(isSampleFile(ctx,f.getPath()) == false){
					db.delete( this.tableName, "_data = ?", new String[] { f.getPath() } );
				}
			}
		}
		this.recentPaths.clear();
		db.close();
		
		SecureFileTree file = new SecureFileTree(FileManagerConfig.THUMBNAIL_DIR);
		if(file.exists() && file.isDirectory()){
			SecureFileTree contents[] = file.listSecureFiles();
			for (int i = 0; i < contents.length; i++) {
				contents[i].delete();
			}
			file.delete();
		}

	}

	/**
	 * Lists Word-type rows newest first and adds the sample document when it is missing; with no
	 * rows the result holds only the sample.
	 */
	public final ArrayList getDocumentFiles( Context ctx ) {
		ensureSampleFiles( ctx );

		final String sql = "SELECT * FROM " + this.tableName +
							" WHERE _data LIKE '%.doc' OR _data LIKE '%.docx' OR _data LIKE '%.dot' OR _data LIKE '%.dotx'" +
							" ORDER BY last_accessed" +
							" DESC";

		final ArrayList recentFiles = queryRecentFiles( ctx, sql, DocumentType.Document );

		final FileItem sample = createSampleDocument( ctx, DocumentType.Document );
		if ( recentFiles != null && recentFiles.size() > 0) {
			// When the sample is not among the rows it is appended last, after the real entries,
			// whatever its access time.
			if ( !containsFile( recentFiles, sample ) ) {
				recentFiles.add(sample);
			}
		} else {
			ArrayList temp = new ArrayList();
			temp.add(sample);
			return temp;
		}

		return recentFiles;
	}

	/**
	 * Same shape as getDocumentFiles; '%.xls%' matches any path containing ".xls", such as
	 * "a.xlsx" or "a.xls.bak".
	 */
	public final ArrayList getSpreadsheetFiles( Context ctx ) {
		ensureSampleFiles( ctx );

		final String sql = "SELECT * FROM " + this.tableName +
		" WHERE _data LIKE '%.xls%' OR _data LIKE '%.xlsx' OR _data LIKE '%.xlt' OR _data LIKE '%.xltx'" + 
		" ORDER BY last_accessed" +
		" DESC";

		final ArrayList recentFiles = queryRecentFiles( ctx, sql, DocumentType.Spreadsheet );

		final FileItem sample = createSampleDocument( ctx, DocumentType.Spreadsheet );
		if ( recentFiles != null && recentFiles.size() > 0) {
			if ( !containsFile( recentFiles, sample ) ) {
				recentFiles.add(sample);
			}
		} else {
			ArrayList temp = new ArrayList();
			temp.add(sample);
			return temp;
		}

		return recentFiles;
	}
	
	/**
	 * Same shape as getDocumentFiles; '%.ppt%' likewise matches any path containing ".ppt".
	 */
	public final ArrayList getPresentationFiles( Context ctx ) {
		ensureSampleFiles( ctx );

		final String sql = "SELECT * FROM " + this.tableName + " WHERE"
				+ " _data LIKE '%.ppt%' OR _data LIKE '%.pptx' OR _data LIKE '%.pot' OR _data LIKE '%.potx'"
				+ " ORDER BY last_accessed"
				+ " DESC";

		final ArrayList recentFiles = queryRecentFiles(ctx, sql, DocumentType.Presentation);

		final FileItem sample = createSampleDocument(ctx, DocumentType.Presentation);
		if (recentFiles != null && recentFiles.size() > 0) {
			if (!containsFile(recentFiles, sample)) {
				recentFiles.add(sample);
			}
		} else {
			ArrayList temp = new ArrayList();
			temp.add(sample);
			return temp;
		}

		return recentFiles;
	}
	
	/**
	 * Unlike the three office lists, no sample is added and null is returned when nothing matches;
	 * samples are still copied through queryRecentFiles.
	 */
	public final ArrayList getPdfFiles( Context ctx ) {
		final String sql = "SELECT * FROM " + this.tableName +
							" WHERE _data LIKE '%.pdf'" +
							" ORDER BY last_accessed" +
							" DESC";
		return queryRecentFiles( ctx, sql, DocumentType.PdfNote );
	}

	/**
	 * Text files get the PdfNote category, the same one PDFs get.
	 */
	public final ArrayList getTextFiles( Context ctx ) {
		final String sql = "SELECT * FROM " + this.tableName +
							" WHERE _data LIKE '%.txt' OR _data LIKE '%.asc'" +
							" ORDER BY last_accessed" +
							" DESC";
		return queryRecentFiles( ctx, sql, DocumentType.PdfNote );
	}
	
	public final ArrayList getCsvFiles( Context ctx ) {
		final String sql = "SELECT * FROM " + this.tableName +
						" WHERE _data LIKE '%.csv'" +
						" ORDER BY last_accessed" +
						" DESC";
		return queryRecentFiles( ctx, sql, DocumentType.Csv );
	}
	
	public final ArrayList getRtfFiles( Context ctx ) {
		final String sql = "SELECT * FROM " + this.tableName +
						" WHERE _data LIKE '%.rtf'" +
						" ORDER BY last_accessed" +
						" DESC";
		return queryRecentFiles( ctx, sql, DocumentType.Rtf );
	}	

	/**
	 * No type is forced, so each item's category comes from its file ending in
	 * createFileFromCursor.
	 */
	public final ArrayList getAllRecentFiles(Context ctx  ) {
		final String sql = "SELECT * FROM " + this.tableName + 
							" ORDER BY last_accessed" + 
							" DESC";
		return queryRecentFiles(ctx, sql, null);
	}

}
