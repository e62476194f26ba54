/*
 * Shows a properties dialog for one or more file items. newInstance packs the items into the
 * arguments, and onCreate unpacks them and takes the most recently created operator from
 * OperatorManager. onCreateView only binds views. onActivityCreated then positions the window,
 * fills the type, location, date, permission and artist rows according to whether one item or
 * several are selected, and starts the thumbnail task and the operator's calculation. The operator
 * reports through onUpdate, which only stores the values, and onComplete, which writes them to the
 * views. onDestroy cancels both jobs, and tapping a linked location opens the file tree activity.
 */
package com.privenex.uxcontrol.uicontrol;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privenex.common.Utils;
import com.privenex.filemanager.FileManagerUtils;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileTreeListActivity;
import com.privenex.filemanager.OperatorManager;
import com.privenex.filemanager.loader.FileDbManager;
import com.privenex.filemanager.operator.FileOperator;
import com.privenex.filemanager.operator.OperationListener;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DimenRes;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.SecureFileTree;
import com.privenex.uxcontrol.uiunit.CommandListener;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UiFilePropertyFragment extends DialogFragment implements OnClickListener, OperationListener
{
	final String tag = UiFilePropertyFragment.class.getSimpleName();
	/**
	 * Pixel value loaded in onCreate; static, so every instance shares the last value read.
	 */
	static int blankWidth;
	
	Handler handler = new Handler();
	/** Lists of FileItems */
	private ArrayList items;
	/**
	 * Obtained from OperatorManager in onCreate; it computes counts and size for items and reports
	 * to this fragment, and onActivityCreated expects it to be non-null.
	 */
	private FileOperator operator;
	/** property Task */
	private AsyncTask previewTask;
	/**
	 * commandListener is set by setCommandListener; spinner is the progress view that
	 * showPropertyIcons fades out before the icons fade in.
	 */
	private CommandListener commandListener;ProgressBar spinner;
	
	private LinearLayout separatorLayout;
	
	private View sizeRowLayout;
	
	private TextView labelTop;
	private TextView labelBottom;
	private TextView separatorText;
	
	/** property info */
	ImageView iconView;
	private Button titleButton;
	private TextView typeText;
	ImageView typeIcon;
	private TextView parentText;
	private TextView extraText;	
	private TextView dirCountText;
	private TextView fileCountText;
	private ProgressBar dirProgress;
	private ProgressBar fileProgress;
	private TextView dateText;
	private TextView sizeText;
	private TextView artistText;
	private TextView permissionText;
	
	ImageView thumbView;
	private ProgressBar sizeProgress;
	
	/** property layout */
	private View dateRow;
	private View timeRow;
	private View folderRow;
	private View permissionRow;
	private View artistRow;
	/** 링크 기능이 적용되었는지 확인 */
	private boolean linkParentMode = true;
	boolean showHidden;
	boolean showAll;
	/** 폴더 개수 */
	private int dirCount;
	/** 파일 개수 */
	private int fileCount;
	/**
	 * Written by onUpdate; onComplete shows totalSize only when hasSize, the done flag of the last
	 * update, is true, and otherwise removes the size row.
	 */
	private long totalSize;
	private boolean hasSize;
	/** spacing */
	static int itemSpacing;
	/** padding */
	private static int itemPadding;
	/** margin */
	private static int itemMargin;
	
	/**
	 * 파라미터 여러개로 받을 수 있도록
	 */
	public static UiFilePropertyFragment newInstance(List items)
	{
		// Null or empty input is rejected because onCreate and onActivityCreated read element 0
		// without checking the size.
		if( items == null)
		{
			throw new IllegalArgumentException( "paths should not be null" );
		}
		
		if( items.size() == 0 )
		{
			throw new IllegalArgumentException( "paths should not be empty" );
		}
		
		UiFilePropertyFragment ft = new UiFilePropertyFragment();
		
		Bundle args = new Bundle(1);
		// Copying into an FmFileItem array requires every element to be an FmFileItem; as a
		// Parcelable array the items survive fragment re-creation through the arguments Bundle.
		FmFileItem[] params = (FmFileItem[])items.toArray(new FmFileItem[items.size()]);
		args.putParcelableArray( "file_item", params);
		ft.setArguments(args);
		
		return ft;
	}
	
	private static CharSequence boldText(CharSequence text)
	{
		// One bold span covers the whole text, from 0 to its length, with flags 0; an empty text
		// gives a zero-length span.
		StyleSpan span = new StyleSpan(Typeface.BOLD);
		SpannableString string = new SpannableString(text);
		string.setSpan(span, 0, text.length(), 0);
		return string;
	}
	
	/** Fades the icons in once the progress spinner has faded out */
	static void showPropertyIcons(UiFilePropertyFragment fragment)
	{
		// All four animations use the platform medium animation time. The set plays the spinner
		// fade-out first, then the icon and type icon fade in together; for media files the
		// thumbnail fades in with the icon as well. ProgressFadeOutListener is attached to the
		// spinner fade.
		ValueAnimator iconFadeIn = ObjectAnimator.ofFloat(fragment.iconView, "alpha", new float[] { 0.0F, 1.0F });
		iconFadeIn.setDuration(fragment.getResources().getInteger(android.R.integer.config_mediumAnimTime));
		ValueAnimator typeIconFadeIn = ObjectAnimator.ofFloat(fragment.typeIcon, "alpha", new float[] { 0.0F, 1.0F });
		typeIconFadeIn.setDuration(fragment.getResources().getInteger(android.R.integer.config_mediumAnimTime));
		ValueAnimator thumbFadeIn = ObjectAnimator.ofFloat(fragment.thumbView, "alpha", new float[] { 0.0F, 1.0F });
		thumbFadeIn.setDuration(fragment.getResources().getInteger(android.R.integer.config_mediumAnimTime));
		ValueAnimator spinnerFadeOut = ObjectAnimator.ofFloat(fragment.spinner, "alpha", new float[] { 1.0F, 0.0F });
		spinnerFadeOut.setDuration(fragment.getResources().getInteger(android.R.integer.config_mediumAnimTime));
		spinnerFadeOut.addListener(new ProgressFadeOutListener(fragment));
		AnimatorSet set = new AnimatorSet();
		if (fragment.isMediaFile())
		{
			set.play(thumbFadeIn).with(iconFadeIn);
		}
		set.play(iconFadeIn).with(typeIconFadeIn);
		set.play(spinnerFadeOut).before(iconFadeIn);
		set.start();
	}
	
	final boolean isMediaFile()
	{
		FileDbManager fileDBManager = FileDbManager.getInstance();
		// Only the first item's path is looked up in the file database, so for a multi-selection
		// the answer depends on that item alone.
		return fileDBManager.isStored(( (FmFileItem)items.get(0) ).getFullPath());
	}
	
	@Override
	public final void onComplete()
	{
		// Shows the counts last stored by onUpdate with a leading space, e.g. dirCount 3 is shown
		// as " 3", then swaps the progress bars for the text.
		dirCountText.setText( boldText( " " + Integer.toString(dirCount) ) );
		fileCountText.setText( boldText( " " + Integer.toString(fileCount) ) );
		dirCountText.setVisibility( View.VISIBLE );
		fileCountText.setVisibility( View.VISIBLE );
		
		dirProgress.setVisibility(View.GONE);
		fileProgress.setVisibility(View.GONE);
		
		if( hasSize )
		{
			String text = FileManagerUtils.formatSize( totalSize );
			sizeText.setText( boldText(text) );
			sizeText.setVisibility( View.VISIBLE );
		}
		else
		{
			sizeRowLayout.setVisibility(View.GONE);
			sizeText.setVisibility(View.GONE);
		}
		
		sizeProgress.setVisibility(View.GONE);
	}
	
	/** 파일 개수, 폴더 개수, 크기를 저장해 둔다 */
	@Override
	public final void onUpdate( int file, int directory, long size, boolean done)
	{
		dirCount = directory;
		fileCount = file;
		totalSize = size;
		// Views are not touched here, so intermediate values never reach the screen; only the
		// values stored at onComplete time are shown.
		hasSize = done;
	}
	
	public final void setCommandListener( CommandListener commandListener )
	{
		this.commandListener = commandListener;
	}
	
	public final void disableLinkParent()
	{
		// Must be called before onActivityCreated, the only place the flag is read, to keep the
		// location line from becoming a link.
		linkParentMode = false;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// The dialog exists only after the view is created, so window setup is done here rather
		// than in onCreate.
		Dialog dialog = getDialog();
		dialog.setCanceledOnTouchOutside(true);
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); 
		if(Utils.isJellyBeanOrLater())
		{
			dialog.getWindow().getDecorView().setSystemUiVisibility
			( View.SYSTEM_UI_FLAG_FULLSCREEN);	
		}
		else
		{
			dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		// The window wraps its content and sits at the top-right; a y offset equal to the action
		// bar height puts it just under the bar, so the activity needs an action bar.
		dialog.getWindow().setLayout( WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setGravity(Gravity.TOP | Gravity.RIGHT);
		
		dialog.getWindow().getAttributes().y = getActivity().getActionBar().getHeight();
		
		// The location line shows the parent of this first item's path.
		FmFileItem item = (FmFileItem) items.get(0);
		SecureFileTree file = new SecureFileTree(item.getFullPath());
		FmFileItem[] params = (FmFileItem[]) items.toArray(new FmFileItem[items.size()]);
		
		labelTop.setText(boldText(getString(StringIds.contentsLabel)));
		labelBottom.setText(boldText(getString(StringIds.folderType)));
		separatorText.setText(boldText(" / "));
		boolean isSameParent = false;
		
		// In link mode the location is underlined, colored and clickable when there is one item or
		// all items share a parent; otherwise it reads as multiple locations and is not clickable.
		if(linkParentMode)
		{
			/* 부모디렉터리 링크기능 기능 방법 */
			if (items.size() > 1)
			{
				/** 선택된 모든 파일의 부모가 같은지 검사 */
				for (int index = 1; index < items.size(); ++index)
				{
					// Each parent is compared with the first item's, ignoring case, and the first
					// mismatch clears the flag and stops. E.g. parents /a, /a, /b: index 1 sets
					// true, index 2 sets false and breaks.
					if (((FmFileItem) items.get(0)).getNormalizedParentPath()
							.equalsIgnoreCase(((FmFileItem) items.get(index)).getNormalizedParentPath()))
					{
						isSameParent = true;
					}
					else
					{
						isSameParent = false;
						break;
					}
				}
				
				if (isSameParent) // 같다면 한줄 표기 및 색상처리
				{
					parentText.setPaintFlags(parentText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
					parentText.setTextColor(getActivity().getResources().getColor(ColorIds.statusFail));
					parentText.setText(boldText(file.getParent()));
					/** SDcard Item clickable */
					parentText.setClickable(true);
					parentText.setOnClickListener(this);
				}
				else
				{
					parentText.setText(boldText(getString(StringIds.multipleLocations)));
					parentText.setClickable(false);
				}
			}
			else
			{
				parentText.setPaintFlags(parentText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
				parentText.setTextColor(getActivity().getResources().getColor(ColorIds.statusFail));
				parentText.setText(boldText(file.getParent()));
				/** SDcard Item clickable */
				parentText.setClickable(true);
				parentText.setOnClickListener(this);
			}
		}
		else
		{
			// Same parent check, but the location is never clickable; it is hidden along with its
			// separator only when several items have different parents.
			if (items.size() > 1)
			{
				for (int index = 1; index < items.size(); ++index)
				{
					if (((FmFileItem) items.get(0)).getNormalizedParentPath()
							.equalsIgnoreCase(((FmFileItem) items.get(index)).getNormalizedParentPath()))
					{
						isSameParent = true;
					}
					else
					{
						isSameParent = false;
						break;
					}
				}
			}
			/** 표시항목 설정(디렉토리,선택항목 한개는 별도 표시 필요) */
			if (!isSameParent && !(items.size() == 1))
			{
				parentText.setVisibility(View.GONE);
				separatorLayout.setVisibility(View.GONE);
			}
			else
			{
				parentText.setText(boldText(file.getParent()));
				parentText.setClickable(false);
			}
		}

		/** 파일 */
		if (!item.directory && items.size() ==1)
		{
			// The folder and file count row is dropped only for a single non-directory item.
			folderRow.setVisibility(View.GONE);
		}

		/** 선택항목이 한개일때 */
		if (items.size() == 1)
		{
			/** 타이틀 */
			titleButton.setText(item.baseName);
			/** 타입 */
			if (item.directory)
			{
				typeText.setText(boldText(getString(StringIds.folderType)));
			}
			else
			{
				typeText.setText(boldText(getString(FileManagerUtils.getTypeDescriptionId(item.typeCode))));
			}
			/** 수정날짜 */
			Activity activity = getActivity();
			String dateString;
			// The formatted date is cached on the item: a non-empty cache is reused, lastModified
			// 0 gives a dash placeholder, and otherwise date and time are formatted with the
			// user's locale formats and stored back on the item.
			if (item.formattedDate != null && item.formattedDate.length() > 0)
			{
				dateString = item.formattedDate;
			}
			else if (item.lastModified == 0L)
			{
				dateString = "----/--/--";
			}
			else
			{
				DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(activity);
				DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(activity);
				Date date = new Date(item.lastModified);
				item.formattedDate = dateFormat.format(date) + " " + timeFormat.format(date);
				dateString = item.formattedDate;
			}
			dateText.setText(boldText(dateString));

			/** 퍼미션설정 */
			if (item.mode != 2)
			{
				// "None" stays when the file is neither readable, writable nor executable, and
				// "read only" applies when it is readable but not writable; any other case sets
				// null and hides the row, e.g. readable and writable. Items whose mode is 2 skip
				// the check and hide the row.
				String permitMsg = getResources().getString(StringIds.permissionNone);
				String readMsg = getResources().getString(StringIds.permissionReadOnly);
				if (file.canRead() || file.canWrite() || file.canExecute())
				{
					if (file.canRead() && !file.canWrite())
					{
						permitMsg = readMsg;
					}
					else
					{
						permitMsg = null;
					}
				}

				if (permitMsg != null)
				{
					permissionText.setText(boldText(permitMsg));
				}
				else
				{
					permissionRow.setVisibility(View.GONE);
				}
			}
			else
			{
				permissionRow.setVisibility(View.GONE);
			}

			/** 미디어 항목 */
			if (typeIcon != null)
			{
				typeIcon.setBackgroundResource(item.getTypeIcon());
			}
			
			// artist stays null unless typeCode is 1 or 22; both cases query the external
			// MediaStore files table for the ARTIST of the row whose DATA matches the full path
			// through LIKE with no wildcard added, taking the first row.
			String artist = null;
			switch (item.typeCode)
			{
				case 1:
				{
					ContentResolver resolver = getActivity().getContentResolver();
	
					if (resolver != null)
					{
						Cursor audioInfo = resolver.query(MediaStore.Files.getContentUri("external"), new String[] {
							Audio.Media.ARTIST
						},
								MediaStore.Files.FileColumns.DATA + " LIKE ?", new String[] {
									item.getFullPath()
								}, null);
	
						// A null cursor leaves artist null and leaves the switch.
						if (audioInfo == null)
							break;
	
						if (audioInfo.moveToFirst())
						{
							artist = audioInfo.getString(audioInfo.getColumnIndex(Audio.Media.ARTIST));
						}
						audioInfo.close();
					}
					break;
				}
				case 22:
				{
					ContentResolver resolver = getActivity().getContentResolver();
					
					if (resolver != null)
					{
						Cursor audioInfo = resolver.query(MediaStore.Files.getContentUri("external"), new String[] {
							Audio.Media.ARTIST
						},
								MediaStore.Files.FileColumns.DATA + " LIKE ?", new String[] {
									item.getFullPath()
								}, null);
						
						if (audioInfo == null)
							break;
						
						if (audioInfo.moveToFirst())
						{
							artist = audioInfo.getString(audioInfo.getColumnIndex(Audio.Media.ARTIST));
						}
						audioInfo.close();
					}
				}
			}
			
			// The artist row is only ever made visible here; a missing or empty artist leaves the
			// layout's own visibility.
			if (artist != null && artist.length() > 0)
			{
				artistRow.setVisibility(View.VISIBLE);
				artistText.setText(boldText(artist));
			}
		}
		else
		{
			// One type, date, permission or title cannot describe several items, so those rows are
			// hidden and a generic type text is shown.
			typeText.setText(boldText(getString(StringIds.multipleItems)));
			artistRow.setVisibility(View.GONE);
			titleButton.setVisibility(View.GONE);
			dateRow.setVisibility(View.GONE);
			permissionRow.setVisibility(View.GONE);
			timeRow.setVisibility(View.GONE);
		}
		
		// The task receives every item and is kept so onDestroy can cancel it; the listener is set
		// before startCalculation so the operator's reports reach onUpdate and onComplete.
		previewTask = new PreviewThumbnailTask(this).execute(params);
		operator.setOperationListener(this);
		operator.startCalculation(items);
	}

	@Override
	public void onClick(View item)
	{
		/**
		 * 서비스 여부 확인
		 */
		FmFileItem selectedItem = (FmFileItem) items.get( 0);
		// The first item's serviceIndex picks the operator slot: -1 means operator 0, any other
		// value means operator 4, created with this activity if absent. Then the file tree
		// activity opens with the first item's full path and the host activity finishes.
		if( selectedItem.serviceIndex == -1)
		{
			if(OperatorManager.getInstance().getOperator(0) == null)
			{
				OperatorManager.getInstance().createOperator(getActivity(), 0);
			}
		}
		else
		{
			if(OperatorManager.getInstance().getOperator(4) == null)
			{
				OperatorManager.getInstance().createOperator(getActivity(), 4);
			}
		}
		Intent intent = new Intent(getActivity(), FmFileTreeListActivity.class);
		intent.putExtra("defaultpath", selectedItem.getFullPath());
		startActivityForResult(intent, 0);
		getActivity().finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Dimensions are truncated to int pixels and kept in static fields.
		blankWidth = (int) getResources().getDimension(DimenRes.propertyBlankWidth); 
		itemSpacing = (int)getResources().getDimension(DimenRes.propertyItemSpacing);
		itemPadding = (int)getResources().getDimension(DimenRes.propertyItemPadding);
		itemMargin = (int)getResources().getDimension(DimenRes.propertyItemMargin);
		/** item list */
		Parcelable[] array = getArguments().getParcelableArray("file_item");
		items = new ArrayList();
		
		for( Parcelable temp : array )
		{
			items.add(temp);
		}
		
		operator = OperatorManager.getInstance().getLastOperator();

		setCancelable( true );
		// No frame; cancelable, so back or an outside touch closes the dialog.
		setStyle(DialogFragment.STYLE_NO_FRAME, 0);
	}
	
	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Only binds views; filling them waits for onActivityCreated, when items and the dialog
		// window are ready.
		View view = inflater.inflate( LayoutIds.filePropertyFragment, container, false);
		
		spinner = (ProgressBar) view.findViewById( ViewIds.propertyProgress );
		/** icon */
		iconView = (ImageView) view.findViewById(ViewIds.propertyIcon);
		thumbView = (ImageView)view.findViewById(ViewIds.propertyThumbnail);
		
		titleButton = (Button) view.findViewById(ViewIds.propertyTitle);
		// The title is a Button used only to display the name, so clicks are disabled.
		titleButton.setClickable(false);
		
		/** type : 선택 파일이 한개일때 별도 처리 */
		typeText = (TextView) view.findViewById(ViewIds.propertyType);
		parentText = (TextView) view.findViewById(ViewIds.propertyLocation);
		sizeText = (TextView) view.findViewById( ViewIds.propertySize);
		sizeProgress = (ProgressBar) view.findViewById( ViewIds.propertySizeProgress );
		sizeRowLayout = view.findViewById( ViewIds.propertySizeRow );

		/** 선택항목등에 대한 정보 */
		folderRow = view.findViewById( ViewIds.propertyFolderRow );
		dirCountText = (TextView) view.findViewById( ViewIds.propertyFolderCount);
		fileCountText = (TextView) view.findViewById( ViewIds.propertyFileCount);
		dirProgress = (ProgressBar) view.findViewById( ViewIds.propertyFolderCountProgress );
		fileProgress = (ProgressBar) view.findViewById( ViewIds.propertyFileCountProgress );
		
		/** 수정된 날짜와 시간이 붙어 있다 */
		dateRow = view.findViewById( ViewIds.propertyDateRow);
		dateText = (TextView) view.findViewById( ViewIds.propertyDate);
		timeRow = view.findViewById( ViewIds.propertyTimeRow);
		extraText = (TextView) view.findViewById(ViewIds.propertyExtra);
		
		permissionRow = view.findViewById( ViewIds.propertyPermissionRow );
		permissionText = (TextView) view.findViewById( ViewIds.propertyPermission);
		
		typeIcon = (ImageView) view.findViewById( ViewIds.propertyTypeIcon ); /** icon */
		artistRow = view.findViewById( ViewIds.propertyArtistRow);
		artistText = (TextView) view.findViewById(ViewIds.propertyArtist );

		labelTop = (TextView) view.findViewById( ViewIds.propertyLabelTop );
		labelBottom = (TextView) view.findViewById( ViewIds.propertyLabelBottom );
		separatorText = (TextView) view.findViewById( ViewIds.propertySeparator );
		
		separatorLayout = (LinearLayout)view.findViewById(ViewIds.propertySeparatorLayout);
		
		getActivity().getResources().getConfiguration();
		
		return view;
	}

	/** 아직 끝나지 않은 백그라운드 작업을 취소한다 */
	@Override
	public void onDestroy()
	{
		if (previewTask != null)
		{
			// cancel(true) lets a running task's thread be interrupted; stopping the calculation
			// here ends the operator work this fragment started.
			previewTask.cancel(true);
		}
		if (operator != null)
		{
			operator.stopCalculation();
		}

		super.onDestroy();
	}
}
