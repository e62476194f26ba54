/*
 * Runs the action bar for word documents by driving an EditActionBarManager (parentBar) from
 * engine state. The constructor wires parentBar's controls to the inherited click listeners and
 * applies theme and editing policy. applyEvent handles UI events. On UPDATE_ACTIONBAR it reads the
 * engine's op info and passes it to applyStatusFlags, which switches between normal and header or
 * footer editing. On entry it saves the top undo/redo entries so undo stays off until something
 * changes. showPopup and populateMenuItems fill contextPopup with items gated by isItemEnabled,
 * and onButtonClick and onOverflowSelected handle the clicks, falling back to ActionBarPanel for
 * anything else.
 */
package com.privenex.document.word;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.textservice.SpellCheckerSession;
import android.view.textservice.TextServicesManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.common.dialog.ViewDialogType;
import com.privenex.component.PasswordFragment;
import com.privenex.config.PlatformUtil;
import com.privenex.document.extension.actionbar.ActionBarCommand;
import com.privenex.document.extension.actionbar.ActionBarController;
import com.privenex.document.extension.actionbar.ActionBarEvent;
import com.privenex.document.extension.actionbar.ActionBarMenu;
import com.privenex.document.extension.actionbar.ActionBarMenuPopup;
import com.privenex.document.extension.actionbar.ActionBarPanel;
import com.privenex.document.extension.actionbar.ActionItemListener;
import com.privenex.document.extension.actionbar.ActionMenuItem;
import com.privenex.document.extension.actionbar.ActionPopupMenu;
import com.privenex.document.extension.actionbar.EditActionBarManager;
import com.privenex.document.extension.actionbar.ToggleListener;
import com.privenex.document.function.print.PrintController;
import com.privenex.engine.api.view.MobileViewControl;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.engine.api.review.ReviewControl;
import com.privenex.engine.api.chart.ImageEffectManager;
import com.privenex.engine.api.hyperlink.HyperlinkManager;
import com.privenex.office.DocumentConfig;
import com.privenex.office.DocumentSession;
import com.privenex.office.EditMode;
import com.privenex.office.docview.EvBaseView;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.R;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.sdk.ColorScheme;
import com.privenex.sdk.ThemeManager;
import com.privenex.util.DisplayUtil;
import com.privenex.util.FileNameUtil;

import java.util.Locale;

/**
 * Most methods use parentBar without a null check, so they must run only after the constructor has
 * assigned it.
 */
public class WordActionBar extends ActionBarPanel implements ToggleListener
{

	// Action Bar for word documents
	private WordEditorFragment editorFragment;
	private Activity activity;

	// Top undo/redo entries saved when header/footer editing starts
	private int topUndoInfo = 0;
	private int topRedoInfo = 0;

	/**
	 * Set only by SHOW_ACTIONBAR_FILENAME. While it is true, UPDATE_ACTIONBAR only applies status
	 * flags, and it clears the flag once the engine reports status bit 0x10.
	 */
	protected boolean suppressUpdate = false;
	/**
	 * True from entering header or footer editing out of mode 0 until the engine's top undo or
	 * redo entry differs from the saved pair, or the mode returns to 0. While it is true,
	 * UPDATE_ACTIONBAR does not refresh the undo/redo buttons.
	 */
	private boolean hasSavedUndoState = false;

	private TextView titleView;
	private ImageButton leftButton;
	/**
	 * A separate field from the inherited super.leftButton: this one is the back button inside
	 * actionbar_layout, while the constructor writes the document icon to the inherited one.
	 */
	private ImageButton rightButton;
	private ImageButton headerFooterButton;

	public WordActionBar( WordEditorFragment fragment, ActionItemListener listener )
	{
		// Fields used below but not declared here (title, docSubType, toolbarLayout, findButton,
		// menuButton and the click listeners) are inherited, so super must finish setting them up
		// first.
		super( fragment, listener );

		editorFragment = fragment;
		activity = editorFragment.getActivity();

		// The icon is set in layers: this default, then an override for sub type 29 or 32, and
		// finally the disabled icon when policy forbids editing. Because the policy check runs
		// last, it wins over the sub type icon.
		super.leftButton.setImageResource( R.drawable.actionbar_icon_word );

		// The manager comes from an overridable factory. It receives the inherited title as it
		// stands at this point; setTitle pushes any later title.
		parentBar = createActionBarController( editorFragment );
		parentBar.setTitle( title );
		parentBar.setLeftMenuIcon( R.drawable.actionbar_left_menu );
		if( docSubType == 29 )
		{
			super.leftButton.setImageResource( R.drawable.actionbar_icon_hwp );
			parentBar.setLeftMenuIcon( R.drawable.actionbar_left_menu_hwp );
		}
		else if( docSubType == 32 )
		{
			super.leftButton.setImageResource( R.drawable.actionbar_icon_alternate );
		}


		// Each parentBar control is routed to one of the panel's inherited listeners, so clicks on
		// parentBar reach this class's overrides through them.
		parentBar.setPanelListener( listener );
		parentBar.setEditClickListener( overflowClickListener );
		parentBar.setPopupClickListener( popupClickListener );
		parentBar.setToolbarClickListener( commonClickListener );
		parentBar.setSearchClickListener( primaryClickListener );
		parentBar.setShareClickListener( secondaryClickListener );
		parentBar.setUndoClickListener( undoClickListener );
		parentBar.setRedoClickListener( redoClickListener );
		parentBar.setCloseClickListener( backClickListener );
		parentBar.setKeyListener( keyListener );
		// The find button closes the bar and opens the find bar, as the edit bar's search button.
		findButton.setOnClickListener( primaryClickListener );

		// The lookups below dereference their results directly, so the inflated toolbar layout
		// must contain actionbar_layout and each of these child ids.
		RelativeLayout layoutAB = (RelativeLayout)toolbarLayout.findViewById( R.id.actionbar_layout );

		titleView = (TextView)layoutAB.findViewById( R.id.actionbar_title );
		leftButton = (ImageButton)layoutAB.findViewById( R.id.actionbar_back_button );
		// Back is left to the Activity's own onBackPressed handling.
		leftButton.setOnClickListener( v -> activity.onBackPressed() );
		rightButton = (ImageButton)layoutAB.findViewById( R.id.actionbar_menu_button );
		headerFooterButton = (ImageButton)layoutAB.findViewById( R.id.actionbar_header_footer_button );
		// The header/footer button shares the listener given to setEditClickListener.
		// onOverflowSelected tells it apart by the id actionbar_header_footer_button.
		headerFooterButton.setOnClickListener( overflowClickListener );

		toolbarLayout.requestLayout();

		// Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
		// theme's title and subtitle values must be valid color strings.
		if( MdmVendorPolicy.isCustomThemeEnabled() )
		{
			ThemeManager theme = ThemeManager.getInstance();

			leftButton.setBackgroundDrawable( theme.createButtonBackground() );
			rightButton.setBackgroundDrawable( theme.createButtonBackground() );
			headerFooterButton.setBackgroundDrawable( theme.createButtonBackground() );

			titleView.setTextColor( Color.parseColor( theme.getSubtitle() ) );
			layoutAB.setBackgroundColor( Color.parseColor( theme.getTitle() ) );

			if( theme.getColorScheme() == ColorScheme.WHITE )
			{
				rightButton.setImageResource( R.drawable.actionbar_menu_white );
				headerFooterButton.setImageResource( R.drawable.actionbar_header_footer_white );
			}
		}

		// Runs last in the constructor so the disabled state overrides the icons chosen above.
		// Both the inherited icon button and the layout's back button lose click and long-click.
		if( !MdmVendorPolicy.isEditingAllowed() )
		{
			super.leftButton.setImageResource( R.drawable.actionbar_icon_disabled );
			super.leftButton.setEnabled( false );
			super.leftButton.setLongClickable( false );

			leftButton.setImageResource( R.drawable.actionbar_back_disabled );
			leftButton.setEnabled( false );
			leftButton.setLongClickable( false );
		}
	}

	/**
	 * 편집/머릿글/바닥글 상태에 따른 UI 설정.
	 *
	 * @param statusFlags 엔진의 편집 상태 값
	 */
	private void applyStatusFlags( long statusFlags )
	{
		// 머릿글 편집
		if( (statusFlags & 0x4000000L) == 0x4000000L )
		{
			// 편집 모드에서 진입하는 경우 현재 Undo/Redo 정보를 저장해 둔다.
			if( parentBar.getMode() == 0 )
			{
				// The snapshot is taken only when coming from mode 0. Repeated updates during
				// header editing, or a switch straight from footer to header, keep the first pair.
				// For example, entering with undo top 5 stores 5, and later updates in mode
				// 0x4000000 leave it at 5.
				setTitleVisible( true );
				topUndoInfo = EvInterface.getInterface().IGetTopUndoDataInfo();
				topRedoInfo = EvInterface.getInterface().IGetTopRedoDataInfo();
				hasSavedUndoState = true;
			}

			// The mode value equals the status bit that was tested, so getMode comparisons
			// elsewhere use the same constants. The header test comes first, so if both bits are
			// set the header wins.
			setEditorMode( 0x4000000 );

			// Header or footer look: the back button is hidden, the options button is shown, the
			// title grows to 18dip with 13dip of left padding, and the right button shows the done
			// icon. showPopup treats that button as "finish header/footer editing" whenever the
			// mode is not 0.
			leftButton.setVisibility( View.GONE );
			headerFooterButton.setVisibility( View.VISIBLE );
			titleView.setText( R.string.header_editing );
			titleView.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 18f );
			titleView.setPadding( DisplayUtil.dipToPixel( activity, 13f ), titleView.getPaddingTop(), titleView.getPaddingRight(), titleView.getPaddingBottom() );
			headerFooterButton.setImageDrawable( activity.getResources().getDrawable( R.drawable.actionbar_header_footer_option ) );
			rightButton.setImageDrawable( activity.getResources().getDrawable( R.drawable.actionbar_done ) );
		}
		// 바닥글 편집
		else if( (statusFlags & 0x8000000L) == 0x8000000L )
		{
			if( parentBar.getMode() == 0 )
			{
				setTitleVisible( true );
				topUndoInfo = EvInterface.getInterface().IGetTopUndoDataInfo();
				topRedoInfo = EvInterface.getInterface().IGetTopRedoDataInfo();
				hasSavedUndoState = true;
			}

			// Same layout as header editing, apart from the title string and the mode value.
			setEditorMode( 0x8000000 );

			leftButton.setVisibility( View.GONE );
			headerFooterButton.setVisibility( View.VISIBLE );
			titleView.setText( R.string.footer_editing );
			titleView.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 18f );
			titleView.setPadding( DisplayUtil.dipToPixel( activity, 13f ), titleView.getPaddingTop(), titleView.getPaddingRight(), titleView.getPaddingBottom() );
			headerFooterButton.setImageDrawable( activity.getResources().getDrawable( R.drawable.actionbar_header_footer_option ) );
			rightButton.setImageDrawable( activity.getResources().getDrawable( R.drawable.actionbar_done ) );
		}
		else
		{
			// Any status without either bit returns to mode 0 and the normal look: 12dip title, no
			// left padding, menu icon. hasSavedUndoState is cleared later by UPDATE_ACTIONBAR, not
			// here.
			setEditorMode( 0 );
			leftButton.setVisibility( View.VISIBLE );
			headerFooterButton.setVisibility( View.GONE );
			titleView.setText( title );
			titleView.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 12f );
			titleView.setPadding( 0, titleView.getPaddingTop(), titleView.getPaddingRight(), titleView.getPaddingBottom() );
			headerFooterButton.setImageDrawable( activity.getResources().getDrawable( R.drawable.actionbar_header_footer ) );
			rightButton.setImageDrawable( activity.getResources().getDrawable( R.drawable.actionbar_menu ) );
		}

		// 편집 모드 변경
		EvBaseView baseView = editorFragment.getBaseView();
		// The base view gets the mode just stored (0, 0x4000000 or 0x8000000). It is skipped when
		// the fragment has no view yet.
		if( baseView != null )
			baseView.setState( parentBar.getMode() );
	}

	/**
	 * One flag drives both the find button's selected state and whether close is enabled.
	 * UPDATE_ACTIONBAR passes false only when the selected object type is 14.
	 */
	private void updateLayoutForRotation( boolean doEvenShowButton )
	{
		findButton.setSelected( doEvenShowButton );
		parentBar.setCloseEnabled( doEvenShowButton );
	}

	/**
	 * Editor Mode 설정.
	 *
	 * @param mode 설정할 모드의 ID
	 */
	private void setEditorMode( int mode )
	{
		// The mode is stored only in parentBar; getMode and every comparison in this class read it
		// back from there.
		parentBar.setMode( mode );
	}

	/**
	 * 다중 선택 모드에서 일반 모드로 전환.
	 */
	private void exitMultiSelectMode()
	{
		// Acts only in MULTI_SELECT. The image effect manager leaves multi-select before the
		// fragment's tool mode goes back to NORMAL. Callers use it on view-mode paths: clicks,
		// undo/redo, reset and hiding the bar.
		if( editorFragment.getToolMode() == EditMode.MULTI_SELECT )
		{
			ImageEffectManager.getInstance().setMultiSelect( false );
			editorFragment.setToolMode( EditMode.NORMAL );
		}
	}

	/**
	 * 작업 표시줄 컨트롤 클래스 생성.
	 *
	 * @param fragment 파라미터로 설정할 fragment
	 * @return 작업 표시줄 컨트롤 클래스
	 */
	protected EditActionBarManager createActionBarController( WordEditorFragment fragment )
	{
		// The same fragment fills both fragment parameters, and this panel is passed as the third
		// argument.
		return new EditActionBarManager( fragment, fragment, this );
	}

	@Override
	public final void refresh()
	{
		super.refresh();

		// parentBar is assigned only after super returns, so this check covers any refresh that
		// runs before the constructor has set it.
		if( parentBar != null )
		{
			parentBar.enableLeftButtons();
		}
	}

	@Override
	public final void setState( int mode )
	{
		super.setState( mode );
		// Unlike refresh, this does not check parentBar for null, so it must not run before
		// construction finishes.
		parentBar.onLocaleChanged();
	}

	/**
	 * 메뉴 창 표시.
	 */
	@Override
	protected final void showPopup( View attachedView )
	{
		// Clears leftovers from an earlier popup before a new one replaces contextPopup: the
		// toast, the shape selection, the old popup itself and its anchor highlight.
		if( parentBar != null )
			parentBar.toast.cancel();

		// 우측 메뉴 표시시에는 무조건 도형선택 해제.
		editorFragment.releaseSurface();

		dismissPopup();
		if( contextPopup != null && contextPopup.isAnchorSelected() )
			contextPopup.clearAnchorSelection();

		contextPopup = parentBar.showMenuPopup( attachedView );

		int id = attachedView.getId();
		// The right menu button has two roles. In mode 0 it opens the menu; in header/footer mode
		// it is the done button, which applies the options and sets header/footer navigation to 2
		// instead of adding items.
		if( id == R.id.actionbar_right_menu || id == R.id.actionbar_menu )
		{
			if( parentBar.getMode() == 0 )
			{
				populateMenuItems();
			}
			else
			{
				// 머릿글/바닥글 편집 종료
				attachedView.setSelected( false );
				editorFragment.applyHeaderFooterOption();
				EvInterface.getInterface().ISetHeaderFooterNavigation( 2 );
			}
		}
		else if( id == R.id.actionbar_insert )
		{
			// Hides the selection handles and the edit panel first so they do not overlap the
			// insert menu.
			editorFragment.getBaseView().getGestureProc().getSelectionModel().setVisibleFlag(false);
			parentBar.hideEditPanel();
			if( editorFragment.getBaseView().getGestureProc().getSelectionModel().isShowing() )
				editorFragment.getBaseView().getGestureProc().getSelectionModel().dismiss();

			if( PlatformUtil.isCommentSupported() )
				contextPopup.addItemIfAvailable( 23, R.drawable.ic_insert_image, false, true );

			if( PlatformUtil.isMemoSupported() )
				contextPopup.addItemIfAvailable( 24, R.drawable.ic_insert_camera, false, true );

			// In header or footer editing only the hyperlink item is offered. For example, in mode
			// 0x8000000 the insert menu holds item 96 alone, enabled only when the caret type is 1
			// or 2.
			if( parentBar.getMode() == 0 )
			{
				contextPopup.addItemIfAvailable( 119, R.drawable.ic_insert_text_box, false, isItemEnabled( 119 ) );
				contextPopup.addItemIfAvailable( 120, R.drawable.ic_insert_vertical_text_box, false, isItemEnabled( 120 ) );

				contextPopup.addItemIfAvailable( 17, R.drawable.ic_insert_chart, false, isItemEnabled( 17 ) );
				contextPopup.addItemIfAvailable( 18, R.drawable.ic_insert_table, false, true );
				if( docSubType != 29 )
				{
					contextPopup.addItemIfAvailable( 19, R.drawable.ic_insert_format, false, true );
				}

				contextPopup.addItemIfAvailable( 96, R.drawable.ic_insert_hyperlink, false, isItemEnabled( 96 ) );
				contextPopup.addItemIfAvailable( 133, R.drawable.ic_insert_more, false, true );
			}
			else
			{
				// 머릿글/바닥글 편집 중에는 하이퍼링크 삽입만 제공
				contextPopup.addItemIfAvailable( 96, R.drawable.ic_insert_hyperlink, false, isItemEnabled( 96 ) );
			}
		}


		// Runs after the items are added, whichever branch filled the popup.
		showRightMenuAnimated();
	}

	/**
	 * 작업 표시줄의 UI 변경 요청 처리.
	 */
	@Override
	public final void applyEvent( ActionBarEvent event, Object... params )
	{
		// The inner breaks only leave this switch, so super.applyEvent always runs afterwards with
		// the same event and params.
		switch( event )
		{

			case CHANGE_MODE: {

				// params[0] and params[1] must be Booleans here; a null would throw on unboxing.
				// Document types 7 and 8 leave the panel untouched.
				if( fragment.getDocumentConfig().getDocType() != 7 && fragment.getDocumentConfig().getDocType() != 8 )
				{
					boolean isForcedFullScreen = (Boolean)params[0];
					boolean doEvenShow = (Boolean)params[1];

					parentBar.setPanelShown( isForcedFullScreen, doEvenShow );
				}

				break;
			}

			case CHANGE_SCREEN_FIRST:
			{
				boolean isMenuAction;

				// Only an unlocked bar with a regular open type updates the panel state;
				// every other case resets the action bar.
				if( !locked && fragment.getDocumentConfig().getDocType() != 7 && fragment.getDocumentConfig().getDocType() != 8 )
				{
					parentBar.updatePanelState();
					isMenuAction = false;
				}
				else
				{
					isMenuAction = true;
				}

				if( isMenuAction )
				{
					parentBar.resetActionBar();
				}
				break;
			}

			case UPDATE_ACTIONBAR:
			{
				// 현재 상태
				EV.BWP_OP_INFO info = EvInterface.getInterface().IGetBWPOpInfo_Editor();

				// Example: after SHOW_ACTIONBAR_FILENAME(true), updates without bit 0x10 only
				// switch the header/footer look. The first update with 0x10 clears the flag and
				// falls through into the full block in the same call, so applyStatusFlags runs
				// twice that time.
				if( suppressUpdate )
				{
					applyStatusFlags( info.nStatusOP );
					if( (info.nStatusOP & 0x10) != 0 )
					{
						suppressUpdate = false;
					}
				}

				if( !suppressUpdate )
				{

					if( editorFragment.getBaseView().getDocInfo().getObjectType() == 14 )
					{
						updateLayoutForRotation( false );
					}
					else
					{
						updateLayoutForRotation( true );
					}

					applyStatusFlags( info.nStatusOP );

					// Example: entering header editing with undo top 5 and redo top 0 keeps the
					// snapshot. After typing, the undo top becomes 6, the pair no longer matches,
					// and the buttons are refreshed from then on.
					if( (parentBar.getMode() == 0x4000000) || (parentBar.getMode() == 0x8000000) )
					{
						// 저장해 둔 Undo/Redo 정보와 달라지면 더 이상 유지하지 않음
						if( hasSavedUndoState )
						{
							int undoInfo = EvInterface.getInterface().IGetTopUndoDataInfo();
							int redoInfo = EvInterface.getInterface().IGetTopRedoDataInfo();
							if( undoInfo != topUndoInfo || redoInfo != topRedoInfo )
							{
								hasSavedUndoState = false;
							}
						}
					}
					else
					{
						hasSavedUndoState = false;
					}

					// Bits 2 and 1 are the undo and redo bits that isUndoEnabled and isRedoEnabled
					// read in view mode. Any of 2, 1 or 0x10 triggers a refresh, and with 0x10
					// plus either of the others it runs twice.
					if( !hasSavedUndoState )
					{
						if( ((info.nStatusOP & 2) == 2) || ((info.nStatusOP & 1) == 1) )
						{
							// - Undo/Redo Button State
							updateButtonStates();
						}

						if( (info.nStatusOP & 0x10) != 0 )
						{
							updateButtonStates();
						}
					}
				}

			}
			break;

			case UPDATE_ACTIONBAR_NAME:
				// The raw path in params[0] becomes a display name, and setTitle passes it on to
				// parentBar.
				setTitle( FileNameUtil.getDisplayName( (String)params[0] ) );
				break;

			case UPDATE_ACTIONBAR_EDITREDOUNDOSTATE:
				parentBar.setOverflowVisible( ((Boolean)params[0]).booleanValue() );
				break;

			case UPDATE_ACTIONBAR_EDIT_ENCRYPTED_DOCUMENT:
				enableOverflowButton();
				// Goes through onToggle, so the lock and header/footer checks there can still keep
				// the bar from showing.
				onToggle( true );
				break;

			case SHOW_ACTIONBAR_FILENAME:
				suppressUpdate = (Boolean)params[0];
				break;

			case CLICK_RIGHT_MENU:
				// The passed view's id decides which menu showPopup builds.
				fragment.setToolbarActive( true );
				showPopup( (View)params[0] );
				break;

			case SET_ACTIONBAR_FOCUS:
				// Focus goes to the first shown target: the menu button, then the right menu, then
				// the bar of an active toolbar listener such as the TTS controller.
				if( (Boolean)params[0] )
				{
					if( menuButton.isShown() )
					{
						setMenuFocus( true );
						parentBar.focusRightMenu( false );
						break;
					}
					if( parentBar.isRightMenuShown() )
					{
						setMenuFocus( false );
						parentBar.focusRightMenu( true );
						break;
					}
					if( toolbarListener != null && toolbarListener.isBarShown() )
						toolbarListener.requestBarFocus();
				}
				break;

			case NAVI_SCREEN:
				parentBar.handleToolbarEvent( event );
				break;

			case ACTION_PRE_RUN_EDIT_TOOLBAR:
				// Same clean-up that showPopup starts with: cancel the toast and drop any shape
				// selection.
				if( parentBar != null )
					parentBar.toast.cancel();

				// 편집 툴바 실행 전 도형선택 해제.
				editorFragment.releaseSurface();
				break;

			default:
				break;
		}

		super.applyEvent( event, params );

	}


	/**
	 * 작업 표시줄의 타이틀을 등록함.
	 */
	@Override
	protected final void setTitle( String title )
	{
		// Pushes this.title, the value the superclass stored, rather than the raw argument.
		super.setTitle( title );
		parentBar.setTitle( this.title );
	}

	/**
	 * 작업 표시줄의 Show/Hide 동작을 처리함.
	 */
	@Override
	public final boolean onToggle( boolean isShown )
	{
		// Does nothing when the document is locked in edit mode, or in view mode while the
		// header/footer mode is still set. It returns true either way; for example, a locked
		// document in edit mode leaves the panel as it is.
		boolean isViewMode = !editorFragment.isEditMode();
		boolean isHeaderFooterMode = parentBar.getMode() != 0;

		if( !editorFragment.getDocumentConfig().isLocked() || !editorFragment.isEditMode() )
		{
			// 보기 모드이면서 머릿글/바닥글 편집 중인 경우에는 처리하지 않음
			if( !(isViewMode && isHeaderFooterMode) )
			{
				if( MdmVendorPolicy.isSdkListenerPresent() )
					MdmVendorPolicy.notifyViewModeChange();

				if( isShown == false )
					exitMultiSelectMode();

				dismissPopup();

				// The second argument is always false here, while CHANGE_MODE passes the caller's
				// doEvenShow.
				parentBar.setPanelShown( isShown, false );
			}
		}

		return true;
	}

	@Override
	protected final void handleMenuAction( int actionId )
	{
		switch( actionId )
		{
			// TTS
			case 7:
				// The standard toolbar is hidden while a TTS controller replaces it; action 66
				// hides that controller's bar, drops it and shows the toolbar again.
				toolbarLayout.setVisibility( View.GONE );
				// isItemEnabled(7) turns this item off when the document's word count is 0.
				toolbarListener = new ActionBarController( fragment, ActionBarCommand.TTS );
				toolbarListener.refresh();
				break;

			// TTS 종료
			case 66:
				if( toolbarListener != null )
				{
					toolbarListener.setEnabled( false );
				}
				toolbarListener = null;
				toolbarLayout.setVisibility( View.VISIBLE );
				break;

			// 추가 TTS
			case 343:
				toolbarLayout.setVisibility( View.GONE );
				// Same swap as action 7, but the controller is built with the MORE_TTS command.
				// Action 66 ends either one.
				toolbarListener = new ActionBarController( fragment, ActionBarCommand.MORE_TTS );
				toolbarListener.refresh();
				break;

			default:
				// Any other id, including save and go-to-page routed here from onButtonClick, is
				// handled by the superclass.
				super.handleMenuAction( actionId );
				break;
		}
	}

	/**
	 * 작업 표시줄 메뉴 항목의 클릭 이벤트를 처리함.
	 */
	@Override
	protected final void onButtonClick( View v )
	{
		// In view mode, multi-select ends before any button is handled.
		if( editorFragment.isEditMode() == false )
		{
			exitMultiSelectMode();
		}

		// parentBar gets the first chance at the click; when it returns true the local switch is
		// skipped. dismissPopup at the end runs in both cases.
		if( !parentBar.onButtonClick( v ) )
		{
			int id = v.getId();
			switch( id )
			{
				case 4:
					handleMenuAction( R.id.menu_save );
					break;

				// 편집/보기 모드 전환
				case 281:
				{
					DocumentConfig info = editorFragment.getDocumentConfig();

					String document = info.getFilePath();
					// The extension is the text after the last dot; with no dot, lastIndexOf gives
					// -1, so the whole path is used. For example, "/a/report.doc" gives "doc".
					document = document.substring( document.lastIndexOf( "." ) + 1 );

					// For one MDM vendor, a locked document in a legacy format shows the
					// encrypted-document dialog instead of switching mode.
					if( MdmVendorPolicy.vendor == MdmVendor.GOOD && info.isLocked() && PlatformUtil.isLegacyOfficeFormat( document ) )
					{
						editorFragment.showDialog( ViewDialogType.EDIT_ENCRYPTED_DOCUMENT, new Object[] { editorFragment.getDocumentTitle() } );
						break;
					}

					// 현재상태와 반대
					boolean changedEditMode = !fragment.isEditMode();

					// Nothing else changes unless changeEditMode reports success. The animation
					// direction is set before onToggle shows the bar for edit mode or hides it for
					// view mode.
					if( editorFragment.changeEditMode( changedEditMode ) )
					{
						if( editorFragment.isEditMode() )
						{
							parentBar.reverseAnimation = false;
							onToggle( true );
						}
						else
						{
							parentBar.reverseAnimation = true;
							onToggle( false );
						}
					}
					break;
				}

				// 머릿글/바닥글 옵션
				case 288:
				case 289:
				case 290:
				case 291:
					// Only ActionMenuItem rows carry a check state.
					if( v != null && v instanceof ActionMenuItem )
					{
						ActionMenuItem menuItem = (ActionMenuItem)v;
						WordEditorFragment wordFragment = editorFragment;
						// The row is ticked or unticked here, as the panel's own onButtonClick does.
						menuItem.toggleCheck();
						boolean checked = menuItem.isChecked();
						// The option block is fetched from the engine (index 0) once and kept on
						// the fragment. Later toggles change the same object before
						// applyHeaderFooterOption sends it back.
						if( wordFragment.headerFooterOption == null )
							wordFragment.headerFooterOption = wordFragment.evInterface.IGetHeaderFooterOption( 0 );

						switch( id )
						{
							case 288:
								wordFragment.headerFooterOption.bOptionDifferentFirstPage = checked;
								break;
							case 289:
								wordFragment.headerFooterOption.bOptionDifferentOddEvenPage = checked;
								break;
							case 290:
								wordFragment.headerFooterOption.bHeaderLinkedToPreviousSection = checked;
								break;
							case 291:
								wordFragment.headerFooterOption.bFooterLinkedToPreviousSection = checked;
								break;
							default:
								break;
						}
						editorFragment.applyHeaderFooterOption();
					}
					break;

				case 297:
					this.handleMenuAction( 297 );
					break;

				default:
					super.onButtonClick( v );
					break;
			}
		}
		dismissPopup();
	}

	@Override
	protected final void setTitleVisible( boolean visible )
	{
		// Keeps the panel's own title and parentBar's title visible or hidden together.
		super.setTitleVisible( visible );
		parentBar.setTitleVisible( visible );
	}

	/**
	 * 작업표시줄이 Focus를 가지고 있을때 들어온 키의 이벤트를 처리함.
	 */
	@Override
	public final boolean handleKey( View v, int keyCode, KeyEvent event )
	{
		// Returns true when the escape path dismissed a popup or the key is not handled here;
		// every other handled key returns false.
		boolean doContinue = false;
		switch( keyCode )
		{
			// F2 → SOFT_RIGHT → ESCAPE 순서로 이어서 처리됨
			case KeyEvent.KEYCODE_F2:
				// Fall-through: F2 asks for view focus on ICE_CREAM_SANDWICH and later, SOFT_RIGHT
				// does so only on earlier versions, and both continue into ESCAPE. For example, F2
				// on API 16 with a popup open requests focus, dismisses the popup and returns
				// true; with no popup it returns false.
				if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH )
				{
					editorFragment.requestViewFocus();
				}
			case KeyEvent.KEYCODE_SOFT_RIGHT:
				if( Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH )
				{
					menuButton.clearFocus();
					parentBar.clearDefaultFocus();
					editorFragment.requestViewFocus();
				}
			case KeyEvent.KEYCODE_ESCAPE:
				if( contextPopup != null && contextPopup.isShowing() )
				{
					contextPopup.dismiss();
					menuButton.clearFocus();
					parentBar.clearDefaultFocus();
					editorFragment.requestViewFocus();
					doContinue = true;
				}
				break;

			// BACK and TAB move focus from the bar to the document view and return false.
			case KeyEvent.KEYCODE_BACK:
				menuButton.clearFocus();
				parentBar.clearDefaultFocus();
				editorFragment.requestViewFocus();
				break;

			// These keys return false without doing anything.
			case KeyEvent.KEYCODE_DPAD_UP:
			case KeyEvent.KEYCODE_DPAD_DOWN:
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
				break;

			case KeyEvent.KEYCODE_DPAD_LEFT:
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				// Left and right only dismiss an open popup and return false.
				if( contextPopup != null && contextPopup.isShowing() )
				{
					contextPopup.dismiss();
				}
				break;

			case KeyEvent.KEYCODE_TAB:
				menuButton.clearFocus();
				parentBar.clearDefaultFocus();
				editorFragment.requestViewFocus();
				break;

			default:
				doContinue = true;
				break;
		}
		return doContinue;
	}

	/**
	 * 작업 표시줄의 오버플로 버튼 이벤트를 처리함.
	 */
	@Override
	protected final boolean onOverflowSelected( int id )
	{
		boolean toolbarConsumeEvent = true;

		// With mode 0 the header/footer button starts header/footer editing; otherwise it opens or
		// closes the options popup for the current mode.
		if( id == R.id.actionbar_header_footer_button )
		{
			if( !fragment.isEditMode() )
			{
				exitMultiSelectMode();
			}

			if( parentBar.getMode() == 0 )
			{
				editorFragment.getBaseView().getGestureProc().getSelectionModel().setVisibleFlag(false);

				// The soft keyboard and the selection handles are hidden before the listener is
				// told.
				activity.getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN );
				parentBar.hideEditPanel();


				if( editorFragment.getBaseView().getGestureProc().getSelectionModel().isShowing() )
					editorFragment.getBaseView().getGestureProc().getSelectionModel().hide();

				// 클릭 이전의 버튼 상태와 반대 값을 전달
				boolean oriState = !headerFooterButton.isSelected();

				// The listener receives the inverse of the button's selected state from before the
				// click.
				actionListener.onItemCheckedChanged( id, oriState );
			}
			else
			{
				editorFragment.getBaseView().getGestureProc().getSelectionModel().setVisibleFlag(false);
				parentBar.hideEditPanel();

				if( editorFragment.getBaseView().getGestureProc().getSelectionModel().isShowing() )
					editorFragment.getBaseView().getGestureProc().getSelectionModel().dismiss();

				ActionBarMenu menuId = ActionBarMenu.SETTING_HEADERFOOTER;
				View anchorView = headerFooterButton;
				parentBar.toast.cancel();

				// A second press while the popup is open closes it, so the button acts as a
				// toggle.
				if( contextPopup != null && contextPopup.isShowing() )
				{
					dismissPopup();
				}
				else if( anchorView != null )
				{
					switch( menuId )
					{
						case SETTING_HEADERFOOTER:
						{
							anchorView.getId();

							contextPopup = createPopup( anchorView );
							contextPopup.setMode( menuId, anchorView );
							contextPopup.setOutsideTouchable( true );

							EV.CONFIG_INFO info = EvInterface.getInterface().IGetConfig();
							// A previous section exists only when there are several sections and
							// the current one is past the first. For example, 3 sections with the
							// current one at 1 gives false, which disables link-to-previous;
							// current 2 gives true.
							EV.SECTION_INFO sectionInfo = EvInterface.getInterface().IGetSectionInfo( info.nCurPage );
							EV.HEADER_FOOTER_OPTION option = EvInterface.getInterface().IGetHeaderFooterOption( 0 );
							boolean hasPreviousSection = false;
							if( sectionInfo.nTotalSectionNum > 1 && sectionInfo.nSectionNum > 1 )
								hasPreviousSection = true;

							// Check states come from the engine's current option block (index 0),
							// not the fragment's cached headerFooterOption. Header mode adds 290
							// and footer mode adds 291 after the two shared items.
							contextPopup.addItemIfAvailable( 288, 0, option.bOptionDifferentFirstPage, true );
							contextPopup.addItemIfAvailable( 289, 0, option.bOptionDifferentOddEvenPage, true );
							if( parentBar.getMode() == 0x4000000 )
								contextPopup.addItemIfAvailable( 290, 0, option.bHeaderLinkedToPreviousSection, hasPreviousSection );
							else if( parentBar.getMode() == 0x8000000 )
								contextPopup.addItemIfAvailable( 291, 0, option.bFooterLinkedToPreviousSection, hasPreviousSection );
							break;
						}

						default:
							contextPopup = parentBar.showMenuPopup( anchorView );
							break;
					}

					if( contextPopup != null )
					{
						showRightMenuAnimated();
					}
				}

				// The options-popup branch returns false; every other branch for this button
				// returns true.
				toolbarConsumeEvent = false;
			}
		}
		else if( id == R.id.actionbar_edit )
			// EDIT opens the format panel for the selected object, as onResetState does.
			parentBar.notifyShowEditPanel( 0 );
		else
		{
			// Any other overflow id is handled by the superclass.
			toolbarConsumeEvent = super.onOverflowSelected( id );
		}

		return toolbarConsumeEvent;
	}

	@Override
	protected ActionPopupMenu createPopup( View anchor )
	{
		// Rows in popups built here report through popupClickListener, the same listener that was
		// given to parentBar.
		return new ActionBarMenuPopup( fragment, anchor, popupClickListener );
	}

	@Override
	protected final boolean isItemEnabled( int menuId )
	{
		// Cases that break fall to the final return true, so an id without its own case is always
		// enabled.
		switch( menuId )
		{
			case 1:
				// Item 1 is enabled only when status bit 0x10 is set, text cannot be edited, and
				// the document is either under another vendor or not saving.
				if( (EvInterface.getInterface().IGetBWPOpInfo_Editor().nStatusOP & 0x10) == 0x10 && !fragment.canEditText()
						&& (MdmVendorPolicy.vendor != MdmVendor.GOOD || !fragment.getDocumentConfig().isSaving()) )
					break;
				return false;

			case 2:
			case 326:
				// Together with the next check, the item ends up enabled only when
				// !fragment.canEditText() is true, whatever the status bits say.
				if( (EvInterface.getInterface().IGetBWPOpInfo_Editor().nStatusOP & 4) != 4 && fragment.canEditText() )
					return false;

				if( fragment.canEditText() )
					return false;
				break;

			case 3:
				// A locked document stays disabled unless a saved password is in use; after that
				// the same checks as items 2 and 326 apply.
				if( editorFragment.getDocumentConfig().isLocked() && !PasswordFragment.useSavedPassword )
					return false;

				if( (EvInterface.getInterface().IGetBWPOpInfo_Editor().nStatusOP & 4) != 4 && fragment.canEditText() )
					return false;

				if( fragment.canEditText() )
					return false;
				break;

			case 6:
				if( EvInterface.getInterface().IsWebMode() == 1 )
					return false;
				break;

			case 7:
				if( EvInterface.getInterface().IGetSummaryData().nWords == 0 )
					return false;
				break;

			case 8:
				if( editorFragment.getDocumentConfig().isReadOnly() )
					return false;
				break;

			case 9:
				if( editorFragment.getDocumentConfig().isLocked() )
					return false;

				if( editorFragment.getDocumentConfig().isReadOnly() )
					return false;
				break;

			case 16:
			{
				// Example: object type 0 with caret 3 gives true. Type 3 without a link gives
				// false, type 4 is always false, and types 5, 6, 7, 8 and 18 are enabled whatever
				// the caret.
				int caretType = EvInterface.getInterface().IGetCaretInfo_Editor().bCaret;
				int objectType = editorFragment.getBaseView().getDocInfo().getObjectType();

				if( objectType == 3 && !HyperlinkManager.getInstance().hasLink() )
					return false;

				if( objectType == 4 )
					return false;

				if( objectType == 5 || objectType == 7 || objectType == 6 || objectType == 8 || objectType == 18 )
					return true;

				return (objectType == 0 || objectType == 3) && (caretType == 1 || caretType == 3 || caretType == 2);
			}

			case 17:
			case 25:
			case 119:
			case 120:
				// Only the bits above the low 31 of the edit status count here; if none is set,
				// these insert items are off.
				if( (PageNavigator.getInstance().getEditStatus() & ~0x7fffffffL) == 0L )
					return false;
				break;

			case 41:
				// Items 41 and 48 are enabled only in portrait orientation.
				if( activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT )
					return false;
				break;

			case 48:
				if( activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT )
					return false;
				break;

			case 53:
				return EvInterface.getInterface().IGetBookmarkCount_Editor() != 0;

			case 81:
				if( !PrintController.isPrintSupported() )
					return false;
				break;

			case 96:
			{
				int caretType = EvInterface.getInterface().IGetCaretInfo_Editor().bCaret;
				return caretType == 1 || caretType == 2;
			}

			case 121:
				if( MobileViewControl.getInstance().isMobileViewMode() )
					return false;
				break;

			case 259:
			{
				// 맞춤법 검사 세션을 생성할 수 없으면 비활성화
				TextServicesManager textservicesmanager = (TextServicesManager)activity.getSystemService( Context.TEXT_SERVICES_MANAGER_SERVICE );
				WordSpellCheckListenerB spellcheckerlistener = new WordSpellCheckListenerB( this );
				SpellCheckerSession spellSession = textservicesmanager.newSpellCheckerSession( null, Locale.ENGLISH, spellcheckerlistener, false );
				if( spellSession == null )
				{
					return false;
				}
				spellSession.close();
				break;
			}

			// 문서 페이지가 1p인 경우 Disable
			case 297:
				// Only a total of exactly one page disables the item; for example, 2 pages leave
				// it enabled.
				if( EvInterface.getInterface().IGetConfig().nTotalPages == 1 )
					return false;
				break;

			default:
				break;
		}

		return true;
	}

	@Override
	protected final void redo()
	{
		// The keyboard is hidden before the engine call. Redo passes 1 to IRedoUndo and undo
		// passes 0.
		editorFragment.hideInputMethod();
		if( editorFragment.isEditMode() == false )
		{
			exitMultiSelectMode();
		}

		EvInterface.getInterface().IRedoUndo( 1 );
	}

	@Override
	protected final void undo()
	{
		editorFragment.hideInputMethod();
		if( editorFragment.isEditMode() == false )
		{
			exitMultiSelectMode();
		}

		EvInterface.getInterface().IRedoUndo( 0 );
	}

	@Override
	protected final void onResetState()
	{
		// Closes any popup, then opens the edit panel in edit mode, or ends multi-select in view
		// mode.
		dismissPopup();

		if( editorFragment.isEditMode() == false )
		{
			exitMultiSelectMode();
		}

		// In edit mode, the edit panel opens for what holds the caret (panel type 0).
		if( fragment.isEditMode() )
			parentBar.notifyShowEditPanel( 0 );

		if( editorFragment.getBaseView().getGestureProc().getSelectionModel().isShowing() )
			editorFragment.getBaseView().getGestureProc().getSelectionModel().dismiss();
	}

	@Override
	protected final void disableOverflowButton()
	{
		// Keeps the inherited overflow button and parentBar's edit buttons disabled together;
		// enableOverflowButton enables both.
		super.disableOverflowButton();

		parentBar.disableEditButtons();
	}

	@Override
	protected final void enableOverflowButton()
	{
		super.enableOverflowButton();

		parentBar.enableEditButtons();
	}

	@Override
	protected final void populateMenuItems()
	{
		// Three menus: view mode, edit mode for sub type 18 (spell check only), and the other edit
		// modes. super.populateMenuItems then appends its items after these.
		if( fragment.isEditMode() == false )
		{
			contextPopup.addItemIfAvailable( 281, R.drawable.ic_menu_edit, false, isItemEnabled( 281 ) );

			// The pen item appears only when the engine holds free-draw pen data; its checked
			// state mirrors whether the pen frame is shown.
			if( EvInterface.getInterface().IIsPenDataForFreeDraw() != 0 && docSubType != 29 )
				contextPopup.addItemIfAvailable( 337, R.drawable.ic_menu_pen_draw, EvInterface.getInterface().IsPenDrawFrameShow(), isItemEnabled( 337 ) );

			contextPopup.addItemIfAvailable( 4, R.drawable.ic_menu_save, false, isItemEnabled( 4 ) );
			contextPopup.addItemIfAvailable( 9, R.drawable.ic_menu_password, false, isItemEnabled( 9 ) );
			contextPopup.addItemIfAvailable( 329, R.drawable.ic_menu_clip, false, true );
			if( !DisplayUtil.isTtsDisabled( activity.getApplicationContext() ) )
				contextPopup.addItemIfAvailable( 7, R.drawable.ic_menu_tts, false, isItemEnabled( 7 ) );

			if( MdmVendorPolicy.isReviewEnabled() && docSubType != 29 )
			{
				// Only one of 320 and 321 is added, chosen by whether change tracking is on.
				if( !ReviewControl.getInstance().isTrackingEnabled() )
					contextPopup.addItemIfAvailable( 320, R.drawable.ic_menu_track_changes, false, true );
				else
					contextPopup.addItemIfAvailable( 321, R.drawable.ic_menu_track_changes, false, true );

				contextPopup.addItemIfAvailable( 322, R.drawable.ic_menu_compare, false, true );
			}

			contextPopup.addItemIfAvailable( 297, R.drawable.ic_menu_go_to_page, false, isItemEnabled( 297 ) );

			contextPopup.addItemIfAvailable( 121, R.drawable.ic_menu_spell_check, false, isItemEnabled( 121 ) );
		}
		else if( docSubType == 18 )
		{
			contextPopup.addItemIfAvailable( 121, R.drawable.ic_menu_spell_check, false, isItemEnabled( 121 ) );
		}
		else
		{
			DocumentConfig info = editorFragment.getDocumentConfig();
			String document = info.getFilePath();
			document = document.substring( document.lastIndexOf( "." ) + 1 );

			// 템플릿 파일이 아닌 경우에만 추가
			if( !((DocumentSession)info).isTemplateFile()
					&& (MdmVendorPolicy.vendor == MdmVendor.GOOD && PlatformUtil.isLegacyOfficeFormat( document ) || !info.isLocked())
					&& (docSubType != 29 || docSubType == 29 && PlatformUtil.getLevel() == 1) )
				contextPopup.addItemIfAvailable( 281, R.drawable.ic_menu_view, false, isItemEnabled( 281 ) );

			if( EvInterface.getInterface().IIsPenDataForFreeDraw() != 0 && docSubType != 29 )
				contextPopup.addItemIfAvailable( 337, R.drawable.ic_menu_pen_draw, EvInterface.getInterface().IsPenDrawFrameShow(), isItemEnabled( 337 ) );

			contextPopup.addItemIfAvailable( 53, R.drawable.ic_menu_bookmark, false, isItemEnabled( 53 ) );
			contextPopup.addItemIfAvailable( 297, R.drawable.ic_menu_go_to_page, false, isItemEnabled( 297 ) );

			boolean libExist = true;

			// 맞춤법 검사 세션 생성 가능 여부를 확인함.
			if( docSubType == 29 )
			{
				WordSpellCheckListener spellListener = new WordSpellCheckListener( this );
				TextServicesManager textservicemanager = (TextServicesManager)editorFragment.getSystemServiceByName( Context.TEXT_SERVICES_MANAGER_SERVICE );
				SpellCheckerSession spellSession = textservicemanager.newSpellCheckerSession( null, Locale.ENGLISH, spellListener, false );
				if( spellSession == null )
					libExist = false;
				else
					spellSession.close();
			}

			if( libExist )
				contextPopup.addItemIfAvailable( 121, R.drawable.ic_menu_spell_check, false, isItemEnabled( 121 ) );
		}

		super.populateMenuItems();
	}

	@Override
	protected final void updateButtonStates()
	{
		// Edit mode defers to the superclass. View mode sets undo and redo from the op info, then
		// applies the header/footer override.
		if( editorFragment.isEditMode() == true )
		{
			super.updateButtonStates();
		}
		else
		{
			if( isUndoEnabled() )
				parentBar.setUndoEnabled( true );
			else
				parentBar.setUndoEnabled( false );

			if( isRedoEnabled() )
				parentBar.setRedoEnabled( true );
			else
				parentBar.setRedoEnabled( false );

			boolean isHeaderFooterMode = ((parentBar.getMode() == 0x4000000) || (parentBar.getMode() == 0x8000000));

			if( isHeaderFooterMode )
			{
				// 머릿글/바닥글 진입 이후 변경이 없으면 Undo 비활성화
				int undoInfo = EvInterface.getInterface().IGetTopUndoDataInfo();
				// Example: entering header editing with undo top 5 while the engine still reports
				// 5 keeps undo off, even when status bit 2 is set.
				if( parentBar.isUndoEnabled() && undoInfo == topUndoInfo )
				{
					parentBar.setUndoEnabled( false );
				}
			}

			// The undo/redo panel is hidden when parentBar reports both buttons off and shown
			// otherwise.
			if( parentBar.isUndoRedoDisabled() )
			{
				parentBar.setPanelVisible( false );
			}
			else
			{
				parentBar.setPanelVisible( true );
			}
		}
	}

	@Override
	protected final boolean isUndoEnabled()
	{
		boolean enabled = true;

		// Edit mode reads the page navigator's edit status and view mode reads the editor op info;
		// in both, bit 2 means undo is available. isRedoEnabled uses bit 1 the same way.
		if( editorFragment.isEditMode() == true )
		{
			long nEditStatus = PageNavigator.getInstance().getEditStatus();

			if( (nEditStatus & 2L) != 2L )
				enabled = false;
		}
		else
		{
			EV.BWP_OP_INFO info = EvInterface.getInterface().IGetBWPOpInfo_Editor();

			if( (info.nStatusOP & 2) != 2 )
				enabled = false;
		}

		return enabled;
	}

	@Override
	protected final boolean isRedoEnabled()
	{
		boolean enabled = true;

		if( editorFragment.isEditMode() == true )
		{
			long nEditStatus = PageNavigator.getInstance().getEditStatus();

			if( (nEditStatus & 1L) != 1L )
				enabled = false;
		}
		else
		{
			EV.BWP_OP_INFO info = EvInterface.getInterface().IGetBWPOpInfo_Editor();

			if( (info.nStatusOP & 1) != 1 )
				enabled = false;
		}

		return enabled;
	}

	@Override
	public final int getMode()
	{
		// The mode is never cached in this class, so parentBar is always the source.
		return parentBar.getMode();
	}

	@Override
	public final void cancelAnimation()
	{
		// Cancels only parentBar's toast, with the same null check as refresh.
		if( parentBar != null )
		{
			parentBar.toast.cancel();
		}
	}

}
