package com.privenex.filemanager.folder;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.privenex.common.DialogHelper;
import com.privenex.filemanager.FileItemViewHolder;
import com.privenex.filemanager.FileListManager;
import com.privenex.filemanager.FileManagerUtils;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.database.FavoriteEntry;
import com.privenex.filemanager.database.FavoriteEntryBuilder;
import com.privenex.filemanager.loader.FileDbManager;
import com.privenex.filemanager.operator.OperationState;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.StyleableRes;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.uxcontrol.uiunit.UiCommand;
import com.privenex.uxcontrol.uiunit.UiCustomAdapter;
import com.privenex.uxcontrol.uiunit.UiUnit_ListControl;

import java.util.List;

public class UiLocalFileList$FileListAdapter extends UiCustomAdapter implements android.view.View.OnKeyListener, SectionIndexer
{
	boolean isEditing;
	View.OnTouchListener touchListener;
	TextView.OnEditorActionListener editorActionListener;
	boolean selectionEnabled;
	FileItemViewHolder currentHolder;
	private boolean deleteKeyDown;
	private int editPosition;
	InputMethodManager inputMethodManager;
	private List items;
	UiLocalFileList$FileListAdapter$SoftInputResultReceiver softInputReceiver;
	private FileSectionIndexer sectionIndexer;
	FileNameTextWatcher textWatcher;
	final UiLocalFileList localFileList;
	
	public UiLocalFileList$FileListAdapter(UiLocalFileList localFileList1, Context context, int resource, List list, UiUnit_ListControl listcontrol)
	{
		super(context, resource, list, listcontrol);
		isEditing = false;
		selectionEnabled = false;
		deleteKeyDown = false;
		editPosition = -1;
		localFileList = localFileList1;
		items = list;
		touchListener = new ListItemTouchListener(this);
		listControl.getListView().setOnTouchListener(touchListener);
		editorActionListener = new EditorActionListener(this);
		inputMethodManager = (InputMethodManager)localFileList1.activity.getSystemService("input_method");
		softInputReceiver = new UiLocalFileList$FileListAdapter$SoftInputResultReceiver(this);
		textWatcher = new FileNameTextWatcher(this);
		// The list ends up interactive but not checkable. Rename switches checkable on and commit
		// or cancel switches it off.
		listControl.checkable = false;
		selectionEnabled = true;
		listControl.setInteractive(selectionEnabled);
		sectionIndexer = new FileSectionIndexer(localFileList1.operator);
		// Registered as an observer, the indexer hears every notifyDataSetChanged.
		registerDataSetObserver(sectionIndexer);
	}
	
	private void updateBookmarkButton(View view)
	{
		// Acts only on a visible view whose tag is a FileItemViewHolder.
		if(view != null && view.getVisibility() == 0)
		{
			FmFileItem item = (FmFileItem)getItem(((FileItemViewHolder)view.getTag()).getPosition());
			String path = item.getFullPath();
			ImageButton favoriteButton = (ImageButton)view.findViewById(ViewIds.favorite_button);
			if(favoriteButton != null && favoriteButton.getVisibility() == 0)
			{
				FavoriteEntry favoriteEntry = (new FavoriteEntryBuilder()).setPath(item.getFullPath()).setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileManagerUtils.getExtension(item.getFullName()))).setSize(item.size).setLastModified(item.getDateTimeText(localFileList.activity)).setFileName(item.getFullName()).build();
				// toggles the stored state of the entry
				favoriteEntry.favorite = Boolean.toString(!FileDbManager.isStored(item.getFullPath()));
				FileDbManager.saveEntry(favoriteEntry);
				// The stored state is re-read after saving, so the icon follows what was actually
				// persisted.
				if(FileDbManager.isStored(path))
					favoriteButton.setBackgroundResource(DrawableIds.favorite_checked);
				else
					favoriteButton.setBackgroundResource(DrawableIds.favorite_unchecked);
			}
		}
	}
	
	// Shift selection: checks every item between the anchor position and the given row
	private void selectRange(FileItemViewHolder holder)
	{
		FileListManager flmanager = localFileList.operator.getFileListManager();
		int lastPosition = localFileList.lastSelectedPosition;
		if(localFileList.firstPosition < 0)
		{
			if(lastPosition < 0)
				localFileList.firstPosition = 0;
			else
				localFileList.firstPosition = lastPosition;
			new StringBuilder("++m_nFirstPosition=").append(localFileList.firstPosition);
		} else
		{
			new StringBuilder("++m_nFirstPosition=").append(localFileList.firstPosition);
			new StringBuilder("++m_nShiftFocusIndex=").append(localFileList.shiftFocusIndex);
			int start;
			int end;
			if(localFileList.firstPosition < localFileList.shiftFocusIndex)
			{
				start = localFileList.firstPosition;
				end = localFileList.shiftFocusIndex;
			} else
			{
				start = localFileList.shiftFocusIndex;
				end = localFileList.firstPosition;
			}
			for(; start <= end; start++)
				if(localFileList.firstPosition != start)
					flmanager.getItem(start).offline = false;
		}
		int position = holder.getPosition();
		int start;
		int end;
		if(localFileList.firstPosition < position)
		{
			start = localFileList.firstPosition;
			end = position;
		} else
		{
			end = localFileList.firstPosition;
			start = position;
		}
		// Example: anchor 2, previous focus 5, tap row 3. The old span 2..5 is cleared except the
		// anchor, then 2..3 is checked, so rows 4 and 5 drop out. The parent entry ".." is never
		// checked.
		for(; start <= end; start++)
		{
			FmFileItem item = flmanager.getItem(start);
			if(item.directory && item.baseName.equals(".."))
				item.offline = false;
			else
				item.offline = true;
		}
		localFileList.shiftFocusIndex = position;
		refreshSelection(true);
		notifyDataSetChanged();
	}
	
	private void refreshSelection(boolean checked)
	{
		// Any open rename is cancelled first, because startRename refuses to run while items are
		// checked.
		cancelRename();
		FileListManager flmanager = localFileList.operator.getFileListManager();
		localFileList.checkedCount = flmanager.getCheckedItems().size();
		if(checked)
		{
			// When the count becomes exactly 1 and the side control is not showing, the navigation
			// is revealed first. Unchecking down to 0 hides it.
			if(localFileList.checkedCount != 1)
				localFileList.updateSideControlState();
			else if(localFileList.sideControl == null || !localFileList.sideControl.isShowing())
			{
				localFileList.setNavigationVisible(true);
				localFileList.updateSideControlState();
			}
		} else
		if(localFileList.checkedCount == 0)
			localFileList.setNavigationVisible(false);
		else
			localFileList.updateSideControlState();
		localFileList.updateCheckedCount(localFileList.checkedCount);
		if(localFileList.sideControl != null && localFileList.sideControl.isShowing())
			localFileList.sideControl.setCheckedCount(localFileList.checkedCount);
	}
	
	final boolean commitRename()
	{
		UiLocalFileList.access$3600(localFileList);
		TextView nameView = ((FileItemViewHolder)localFileList.messageView.getTag()).getNameView();
		EditText renameEdit = ((FileItemViewHolder)localFileList.messageView.getTag()).getRenameEdit();
		localFileList.targetPosition = Integer.valueOf(((FileItemViewHolder)localFileList.messageView.getTag()).getPosition());
		nameView.setVisibility(0);
		renameEdit.setVisibility(8);
		editPosition = -1;
		localFileList.newName = renameEdit.getText().toString();
		// The edit box holds only the base name, so it is compared against the label with its
		// extension stripped. If nothing changed, the keyboard is hidden and false is returned
		// without renaming.
		if(localFileList.newName.equals(FileManagerUtils.stripExtension(nameView.getText().toString())))
		{
			inputMethodManager.hideSoftInputFromWindow(renameEdit.getWindowToken(), 0, softInputReceiver);
			localFileList.messageView = null;
			return false;
		}
		FmFileItem item = localFileList.operator.getFileListManager().getItem(localFileList.targetPosition);
		String fullName = item.getFullName();
		// The original extension is re-attached. Example: typing "notes" for "memo.txt" gives
		// "notes.txt".
		if(!item.directory && item.extension.length() > 0)
			localFileList.newName = (new StringBuilder(String.valueOf(localFileList.newName))).append(".").append(item.extension).toString();
		// A file is renamed only if its type by extension is unchanged. Otherwise nothing is
		// renamed, yet the edit still closes and true is returned.
		if(item.directory)
			UiLocalFileList.access$3200(localFileList, localFileList.newName, localFileList.targetPosition, true);
		else
		if(FileManagerUtils.getFileTypeByExtension(localFileList.newName) == FileManagerUtils.getFileTypeByExtension(fullName))
			UiLocalFileList.access$3200(localFileList, localFileList.newName, localFileList.targetPosition, false);
		inputMethodManager.hideSoftInputFromWindow(renameEdit.getWindowToken(), 0, softInputReceiver);
		softInputReceiver.setTargetView(null);
		listControl.checkable = false;
		localFileList.messageView = null;
		return true;
	}
	
	public final void resetEditPosition()
	{
		editPosition = -1;
	}
	
	public final boolean startRename(View view, boolean showKeyboardNow)
	{
		// Rename is refused while an operation runs, while any item is checked, for the parent
		// entry "..", and for marked items. Selection and rename never coexist.
		if(OperationState.isRunning())
			return false;
		if(localFileList.checkedCount > 0)
			return false;
		if(view == null)
			return false;
		FileItemViewHolder holder = (FileItemViewHolder)view.getTag();
		if(holder == null)
			return false;
		if(holder.getPosition() >= listControl.getCustomAdapter().getCount())
			return false;
		FmFileItem item = (FmFileItem)listControl.getCustomAdapter().getItem(Integer.valueOf(holder.getPosition()));
		if(item.baseName.equals("..") || item.marked)
			return false;
		UiLocalFileList.access$5200(localFileList);
		String baseName = item.baseName;
		String extension = item.extension;
		View editView = holder.getRenameEdit();
		((EditText)editView).setText(baseName);
		((EditText)editView).setOnKeyListener(new EditKeyListener(this, editView, holder));
		editView.setVisibility(0);
		holder.getNameView().setVisibility(8);
		localFileList.messageView = (TextView)editView;
		// On narrow screens (smallestScreenWidthDp ≤ 600) the info line is hidden while editing.
		// cancelRename restores it under the same condition.
		if(localFileList.activity.getResources().getConfiguration().smallestScreenWidthDp <= 600)
			holder.getInfoView().setVisibility(8);
		editPosition = holder.getPosition();
		int maxLength;
		int selection;
		// maxLength counts base plus extension. Here it only feeds the tablet selection check
		// below.
		if(!item.directory && item.extension.length() > 0)
			maxLength = 59;
		else
			maxLength = 60;
		selection = baseName.length();
		extension.length();
		// The offset is the length of the hidden ".ext" suffix. Example: "report.docx" gives 1 + 4
		// = 5; a folder or extensionless file gives 0.
		if(!item.directory && item.extension.length() > 0)
			textWatcher.setOffset(1 + item.extension.length());
		else
			textWatcher.setOffset(item.extension.length());
		((EditText)editView).setText(baseName);
		if(localFileList.isTabletLayout && !item.directory && item.extension.length() > 0 && selection + extension.length() < maxLength)
			selection = baseName.length();
		((EditText)editView).setInputType(16384);
		((TextView)editView).setImeOptions(6);
		softInputReceiver.setTargetView(view);
		((EditText)editView).addTextChangedListener(textWatcher);
		editView.requestFocus();
		// Handler() binds to the calling thread's looper. The 100 ms delay lets the edit box gain
		// focus before the keyboard is requested.
		if(showKeyboardNow)
			inputMethodManager.showSoftInput(editView, 1, softInputReceiver);
		else
			(new Handler()).postDelayed(new UiThreadRunnable(localFileList, editView), 100l);
		((EditText)editView).setSelection(selection);
		((EditText)editView).selectAll();
		listControl.checkable = true;
		return true;
	}
	
	public final void updateSelectAllButton()
	{
		int total = 0;
		FileListManager flmanager = localFileList.operator.getFileListManager();
		int checkedCount = flmanager.getCheckedItems().size();
		// The parent entry ".." in row 0 is not selectable, so it is left out of the total.
		// Example: 11 rows starting with ".." need 10 checked for "all".
		if(flmanager.getItem(0).baseName.equals(".."))
			total = flmanager.fileList.getCount() - 1;
		else
		if(!flmanager.getItem(0).baseName.equals(".."))
			total = flmanager.fileList.getCount();
		if(total == checkedCount)
			((ImageView)localFileList.activity.findViewById(ViewIds.select_all_check)).setBackgroundResource(DrawableIds.select_all_checked);
		else
			((ImageView)localFileList.activity.findViewById(ViewIds.select_all_check)).setBackgroundResource(DrawableIds.select_all_unchecked);
	}
	
	public final boolean confirmRename()
	{
		if(localFileList.messageView == null || localFileList.messageView.getVisibility() == 8)
			return false;
		localFileList.targetPosition = Integer.valueOf(((FileItemViewHolder)localFileList.messageView.getTag()).getPosition());
		FmFileItem item = localFileList.operator.getFileListManager().getItem(localFileList.targetPosition);
		String fullName = item.getFullName();
		EditText renameEdit = ((FileItemViewHolder)localFileList.messageView.getTag()).getRenameEdit();
		// An empty name shows a dialog and returns true, so the key is consumed and the edit stays
		// open.
		if(renameEdit.getText().toString().length() <= 0)
		{
			DialogHelper.show1Button(localFileList.activity, StringIds.rename_empty_name);
			return true;
		}
		if(!item.directory && item.extension.length() > 0)
			localFileList.newName = (new StringBuilder(String.valueOf(renameEdit.getText().toString()))).append(".").append(item.getExtension()).toString();
		// On tablets, a changed file type asks for confirmation through eUC_File_Rename_Exttype
		// instead of committing now.
		if(!item.directory && localFileList.isTabletLayout && FileManagerUtils.getFileTypeByExtension(localFileList.newName) != FileManagerUtils.getFileTypeByExtension(fullName))
		{
			DialogHelper.show2Buttons(localFileList.activity, localFileList.self, StringIds.rename_title, StringIds.rename_extension_changed, UiCommand.eUC_File_Rename_Exttype);
			return true;
		}
		return commitRename();
	}
	
	public final boolean cancelRename()
	{
		// A non-null target view means a rename is in progress. Returns false when there is
		// nothing to cancel.
		if(softInputReceiver.targetView != null)
		{
			FileItemViewHolder holder = (FileItemViewHolder)softInputReceiver.targetView.getTag();
			inputMethodManager.hideSoftInputFromWindow(holder.getRenameEdit().getWindowToken(), 0, softInputReceiver);
			holder.getNameView().setVisibility(0);
			holder.getRenameEdit().setVisibility(8);
			if(localFileList.activity.getResources().getConfiguration().smallestScreenWidthDp <= 600)
				holder.getInfoView().setVisibility(0);
			localFileList.listAdapter.editPosition = -1;
			softInputReceiver.setTargetView(null);
			listControl.checkable = false;
			UiLocalFileList.access$3600(localFileList);
			return true;
		} else
		{
			return false;
		}
	}
	
	@Override
	public int getCount()
	{
		// Counts the list passed in; a null list counts as empty.
		if(items != null)
			return items.size();
		else
			return 0;
	}
	
	@Override
	public int getPositionForSection(int section)
	{
		return sectionIndexer.getPositionForSection(section);
	}
	
	@Override
	public int getSectionForPosition(int position)
	{
		return sectionIndexer.getSectionForPosition(position);
	}
	
	@Override
	public Object[] getSections()
	{
		return sectionIndexer.getSections();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Out-of-range positions yield no view.
		if(position < 0 || position >= getCount())
			return null;
		// 0x20000 is ViewGroup.FOCUS_BEFORE_DESCENDANTS: the list takes focus before its rows.
		localFileList.listControl.getListView().setDescendantFocusability(0x20000);
		FmFileItem item = (FmFileItem)getItem(position);
		LayoutInflater layoutInflater = (LayoutInflater)getContext().getSystemService("layout_inflater");
		if(convertView == null)
		{
			convertView = layoutInflater.inflate(LayoutIds.file_list_item, parent, false);
			currentHolder = new FileItemViewHolder(convertView);
			convertView.setTag(currentHolder);
		} else
		{
			currentHolder = (FileItemViewHolder)convertView.getTag();
		}
		// Rows are recycled, so the holder's position must be reset on every bind. Listeners and
		// key handlers read the row through this position.
		currentHolder.setPosition(position);
		TextView nameView = currentHolder.getNameView();
		EditText renameEdit = currentHolder.getRenameEdit();
		TextView dateView = currentHolder.getDateView();
		TextView sizeView = currentHolder.getSizeView();
		TextView infoView = currentHolder.getInfoView();
		ImageView iconView = currentHolder.getIconView();
		if(nameView != null && nameView.getVisibility() != 8)
		{
			if(localFileList.isTabletLayout)
				nameView.setText(item.getFullName());
			else
				nameView.setText(item.baseName);
			nameView.requestLayout();
		}
		if(renameEdit != null)
		{
			renameEdit.setOnEditorActionListener(editorActionListener);
			renameEdit.setTag(currentHolder);
		}
		if(dateView != null)
			dateView.setVisibility(8);
		if(sizeView != null)
			if(item.directory)
			{
				sizeView.setVisibility(8);
			} else
			{
				sizeView.setVisibility(0);
				if(localFileList.operator == null || localFileList.operator.getMode() != 4)
				{
					sizeView.setText(item.getFormattedSize());
				} else
				{
					String formattedSize = item.getFormattedSize();
					// In mode 4 a zero size is hidden entirely (GONE), not left as blank space.
					if(formattedSize.toString().equals("0KB"))
						sizeView.setVisibility(8);
					else
					if(formattedSize == null || formattedSize.length() < 0)
						sizeView.setVisibility(4);
					else
						sizeView.setText(item.getFormattedSize());
				}
			}
		if(infoView != null)
		{
			localFileList.activity.getResources().getConfiguration();
			// INVISIBLE keeps the row height the same as rows that show a date.
			if(item.baseName.equalsIgnoreCase("..") || item.typeCode == 34)
				infoView.setVisibility(4);
			else
			{
				infoView.setVisibility(0);
				infoView.setText(item.getDateTimeText(localFileList.activity));
			}
		}
		if(iconView != null)
			iconView.setImageResource(item.getTypeIcon());
		LinearLayout panel = currentHolder.getActionLayout();
		if(panel != null)
		{
			panel.setTag(currentHolder);
			panel.setOnKeyListener(this);
		}
		LinearLayout detailLayout = currentHolder.getDetailLayout();
		CheckBox checkbox = currentHolder.getCheckBox();
		// The checkbox carries its item so the Space and Forward Delete handlers can reach the
		// item from the focused view alone.
		checkbox.setTag(item);
		checkbox.setEnabled(true);
		checkbox.setChecked(false);
		detailLayout.setTag(currentHolder);
		detailLayout.setOnKeyListener(new ListItemKeyListener(this));
		// Checkbox rules, checked in order: with folder drag disabled, only files get one; outside
		// local mode none do; the ".." row never does.
		if(localFileList.isFolderDragDisabled)
		{
			if(item.directory)
				checkbox.setVisibility(4);
			else
				checkbox.setVisibility(0);
		} else
		if(!localFileList.isLocalMode())
		{
			checkbox.setVisibility(4);
		} else
		if(item.directory && "..".equals(nameView.getText().toString()))
		{
			checkbox.setVisibility(4);
		} else
		{
			checkbox.setVisibility(0);
		}
		// A row is focusable only if its checkbox is shown.
		if(checkbox.getVisibility() == 0)
			detailLayout.setFocusable(true);
		else
			detailLayout.setFocusable(false);
		// The offline flag doubles as the checked state shown in the checkbox. The checkbox was
		// reset to unchecked above, so a recycled row never keeps the previous item's tick.
		checkbox.setChecked(item.offline);
		detailLayout.setOnClickListener(new ListItemClickListener(this));
		convertView.setOnDragListener(localFileList.dragListener);
		LinearLayout topLayout = null;
		ImageButton favoriteButton = currentHolder.getFavoriteButton();
		if(favoriteButton != null)
		{
			if(!item.marked && !item.directory && localFileList.operator.getMode() != 4 && localFileList.operator.getMode() != 3)
			{
				favoriteButton.setVisibility(0);
				if(FileDbManager.isStored(item.getFullPath()))
					favoriteButton.setBackgroundResource(DrawableIds.favorite_checked);
				else
					favoriteButton.setBackgroundResource(DrawableIds.favorite_unchecked);
			} else
			{
				favoriteButton.setVisibility(8);
			}
			topLayout = currentHolder.getTopLayout();
			if(topLayout != null)
			{
				topLayout.setVisibility(0);
				favoriteButton.setFocusable(false);
				favoriteButton.setClickable(false);
				if(item.directory || item.marked)
				{
					topLayout.setEnabled(false);
					favoriteButton.setVisibility(4);
					topLayout.setFocusable(false);
				} else
				{
					topLayout.setEnabled(true);
					favoriteButton.setVisibility(0);
					topLayout.setFocusable(true);
				}
				topLayout.setTag(currentHolder);
				topLayout.setOnClickListener(new ListItemOpenClickListener(this));
				topLayout.setOnKeyListener(new ListKeyListener(this));
			}
			// Mode 4 hides the favorite area. Mode 3 also hides the detail area and checkbox and
			// removes the panel padding.
			if(localFileList.operator.getMode() == 4)
			{
				favoriteButton.setVisibility(8);
				topLayout.setVisibility(8);
				topLayout.setFocusable(false);
			} else
			if(localFileList.operator.getMode() == 3)
			{
				favoriteButton.setVisibility(8);
				topLayout.setVisibility(8);
				topLayout.setFocusable(false);
				detailLayout.setVisibility(8);
				checkbox.setVisibility(8);
				detailLayout.setFocusable(false);
				panel.setPadding(0, 0, 0, 0);
			}
		}
		TypedArray typedArray = localFileList.activity.obtainStyledAttributes(StyleableRes.ListItem);
		int backgroundResId = typedArray.getResourceId(StyleableRes.ListItem_background, 0);
		typedArray.recycle();
		convertView.setBackgroundResource(backgroundResId);
		ImageButton moreButton = currentHolder.getMoreButton();
		if(item.cached)
			moreButton.setBackgroundResource(DrawableIds.more_cached);
		else
			moreButton.setBackgroundResource(DrawableIds.more_normal);
		if(item.offline)
			convertView.setBackgroundResource(DrawableIds.list_item_selected);
		else
			convertView.setBackgroundResource(DrawableIds.list_item_normal);
		listControl.getListView().setOnKeyListener(this);
		detailLayout.setOnFocusChangeListener(new ListItemFocusListener(this));
		panel.setOnFocusChangeListener(new ListItemSelectFocusListener(this));
		if(topLayout != null)
			topLayout.setOnFocusChangeListener(localFileList.focusListener);
		panel.setClickable(true);
		TouchTapListener tapListener = new TouchTapListener(this, convertView);
		panel.setOnTouchListener(tapListener);
		tapListener.setCallback(new ListItemTapListener(this));
		return convertView;
	}
	
	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event)
	{
		boolean handled = false;
		// Action 0 is ACTION_DOWN and 1 is ACTION_UP. Down handles Right/Tab, Space, Enter and
		// Delete. Up handles R, Enter, Delete, Forward Delete, F2 and F5.
		if(event.getAction() == 0)
		{
			switch(keyCode)
			{
			// DPAD_RIGHT or TAB on a folder row is handed to the list and consumed. Lookup errors
			// are only printed, so key handling never throws.
			case 22:
			case 61:
				{
					FileItemViewHolder holder = (FileItemViewHolder)view.getTag();
					try
					{
						new StringBuilder("++ m_oLocalFileList=").append(localFileList.listControl);
						new StringBuilder("++  m_oLocalFileList.getNativeView()=").append(localFileList.listControl.getListView());
						if(((FmFileItem)localFileList.listControl.getListView().getAdapter().getItem(holder.getPosition())).directory)
						{
							UiLocalFileList.access$3000(localFileList, view);
							handled = true;
						}
					}
					catch(Exception exception)
					{
						exception.printStackTrace();
					}
					break;
				}
			// SPACE toggles the focused row. A row with an invisible checkbox consumes the key and
			// changes nothing.
			case 62:
				if(listControl != null && listControl.getListView() != null && listControl.getListView().getSelectedView() != null && listControl.getListView().getSelectedView().getTag() != null)
				{
					CheckBox checkbox = ((FileItemViewHolder)listControl.getListView().getSelectedView().getTag()).getCheckBox();
					if(checkbox.getVisibility() == 4)
					{
						handled = true;
						break;
					}
					boolean checked = !checkbox.isChecked();
					FmFileItem item = (FmFileItem)checkbox.getTag();
					item.offline = checked;
					item.starred = checked;
					refreshSelection(checked);
					updateSelectAllButton();
					notifyDataSetChanged();
					handled = true;
				}
				break;
			// ENTER raises isDragging on key-down and clears it on key-up, bracketing the
			// item-select command.
			case 66:
				localFileList.isDragging = true;
				localFileList.onCommand(localFileList.listControl, UiCommand.eUC_ItemSelect, listControl.getListView().getSelectedItemPosition());
				break;
			case 67:
				deleteKeyDown = true;
				break;
			default:
				break;
			}
		} else
		if(event.getAction() == 1)
		{
			boolean altPressed = event.isAltPressed();
			boolean ctrlPressed = event.isCtrlPressed();
			switch(keyCode)
			{
			// Ctrl+R or Alt+R starts a rename with the keyboard shown at once; plain R is ignored.
			case 46:
				if(!ctrlPressed && !altPressed)
					break;
				startRename(listControl.getListView().getSelectedView(), true);
				handled = true;
				break;
			case 66:
				localFileList.isDragging = false;
				break;
			case 67:
				// The delete action runs only if this listener also saw the matching key-down. An
				// up event from a press that began elsewhere is ignored. It opens row 0 only when
				// that row's typeCode is 8.
				if(deleteKeyDown)
				{
					deleteKeyDown = false;
					FmFileItem firstItem = localFileList.operator.getFileListManager().getItem(0);
					if(firstItem != null && firstItem.typeCode == 8)
						localFileList.openItem(0);
					handled = true;
				}
				break;
			// FORWARD_DEL: with nothing checked, the focused row is checked first so the dialog
			// has a target.
			case 112:
				if(localFileList.operator.getFileListManager().getCheckedItems().size() == 0)
				{
					if(listControl == null || listControl.getListView() == null || listControl.getListView().getSelectedView() == null || listControl.getListView().getSelectedView().getTag() == null)
						break;
					CheckBox checkbox = ((FileItemViewHolder)listControl.getListView().getSelectedView().getTag()).getCheckBox();
					if(checkbox.getVisibility() == 4)
					{
						handled = true;
						break;
					}
					FmFileItem item = (FmFileItem)checkbox.getTag();
					item.offline = true;
					item.starred = true;
				}
				localFileList.showSelectionDeleteDialog();
				handled = true;
				break;
			// F2 starts a rename, like Ctrl/Alt+R.
			case 132:
				startRename(listControl.getListView().getSelectedView(), true);
				handled = true;
				break;
			// F5 toggles the favorite of the focused row through its top layout.
			case 135:
				if(listControl != null && listControl.getListView() != null && listControl.getListView().getSelectedView() != null && listControl.getListView().getSelectedView().getTag() != null)
				{
					updateBookmarkButton(((FileItemViewHolder)listControl.getListView().getSelectedView().getTag()).getTopLayout());
					handled = true;
				}
				break;
			default:
				break;
			}
		}
		return handled;
	}
}
