/*
 * Builds a print-options dialog with three radio buttons and a pair of numeric page fields, and
 * reacts to the integer mode2 that onCommand stores. buildDialog reads the title, mode2 and button
 * ids already stored, and passes mode2 through updateViewForMode to set radio labels and show or
 * hide the page-range row. The two EditTexts get watchers, focus and touch listeners, and input
 * filters sized from the engine's total page count. Both dialog buttons go to one shared listener.
 * onClick keeps the radios exclusive by hand and toggles the positive button, and updateViews
 * reapplies the mode layout when the dialog is refreshed.
 */
package com.privenex.common.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.privenex.document.function.print.PrintCallback;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.polarisoffice.entbiz.drawable.DimenRes;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.StyleRes;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.KeyboardUtil;

/**
 * <pre>
 * 현재 편집 중인 문서를 출력하는 Dialog다.
 * </pre>
 *
 */
public class PhPrintDialog extends PhBaseDialog implements View.OnClickListener {

    // Layout Views
    RadioButton rangeRadio;        // 출력 페이지 범위를 지정하여 출력
    RadioButton selectionRadio;    // 선택된 페이지 출력
    RadioButton currentRadio;      // 현재 페이지 출력
    private LinearLayout rangeLayout; //EditText 레이아웃
    EditText fromPageEdit;         // 시작 페이지 EditText
    EditText toPageEdit;           // 끝 페이지 EditText

    /**
     * Set only in onCommand from params[0]; read by the switch in updateViewForMode and by the
     * label check after it.
     */
    int mode2;                                          //문서 타입
    /**
     * Set from params[1] in onCommand.
     */
    PrintCallback printInfo;

    /**
     * 출력 시작 페이지 EditText에 입력변화를 감지한다.
     */
    private TextWatcher fromPageWatcher = new PhPrintPageRangeWatcher(this);
    /**
     * 출력 종료 페이지 EditText에 입력변화를 감지한다.
     */
    private TextWatcher toPageWatcher = new PrintPageTextWatcher(this);
    /**
     * 출력 시작, 종료 페이지에 포커스 상태를 감지한다.
     */
    private View.OnFocusChangeListener focusListener = new PrintPageFocusListener(this);
    /**
     * 출력 시작, 종료 페이지에 터치 상태를 감지한다.
     */
    private View.OnTouchListener touchListener = new PrintRadioTouchListener(this);
    /**
     * 확인, 취소 버튼 클릭을 처리한다.
     */
    private DialogInterface.OnClickListener buttonListener = new PrintConfirmListener(this);

    /**
     * 문서 타입에 따라 라디오 버튼 문구와 페이지 범위 레이아웃을 변경한다.
     */
    private void updateViewForMode()
    {
        // Modes 2 and 6 and the default branch show the range row, 3, 4 and 17 hide it, and 20 to
        // 28 close the dialog instead of laying it out.
        switch (mode2) {
            case 2:
            case 6:
                currentRadio.setText(StringIds.print_option_current_view);
                rangeRadio.setText(StringIds.print_option_page_range);
                selectionRadio.setText(StringIds.print_option_selected_pages);
                if(rangeLayout.getVisibility() != View.VISIBLE){
                    rangeLayout.setVisibility(View.VISIBLE);
                }
                break;
            // These modes set no text on selectionRadio, so it keeps whatever text it already has.
            case 3:
            case 4:
            case 17:
                currentRadio.setText(StringIds.print_option_current_document);
                rangeRadio.setText(StringIds.print_option_all_pages);
                if(rangeLayout.getVisibility() != View.GONE){
                    rangeLayout.setVisibility(View.GONE);
                }
                break;
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
                // 키보드를 숨기고 잠시 후 처리를 넘긴 뒤 Dialog를 닫는다.
                KeyboardUtil.hideKeyboardFromFocus(getActivity());
                // The Handler is created on the calling thread, so PrintDefaultRunnable, which
                // receives this dialog, runs on that thread's looper about 100 ms later, after
                // dismiss below has already been called.
                new Handler().postDelayed(new PrintDefaultRunnable(this), 100L);
                dismiss();
                break;

            default: // 예외
                rangeRadio.setText(StringIds.print_option_range_default);
                selectionRadio.setText(StringIds.print_option_selected_pages);
                if(rangeLayout.getVisibility() != View.VISIBLE){
                    rangeLayout.setVisibility(View.VISIBLE);
                }
                break;
        }

        // This runs after the switch for every mode, so it can overwrite a label the switch just
        // set. Mode 2 first gets print_option_current_view and then print_option_whole_document,
        // while mode 6 keeps current_view. Mode 5 falls into the default branch yet is excluded
        // here, so currentRadio keeps its existing text.
        if( mode2 != 3 && mode2 != 4 && mode2 != 17 && mode2 != 5 && mode2 != 6 )
        {
            currentRadio.setText(StringIds.print_option_whole_document);
        }
    }

    /**
     * Dialog 멤버를 생성한다. OK, CANCEL버튼과 OnClickListener를 설정한다.
     */
    @Override
    protected final AlertDialog buildDialog()
    {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService( Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(LayoutIds.print_dialog, null);

        // Layout View 생성
        currentRadio = (RadioButton)view.findViewById(ViewIds.print_current_radio);
        rangeRadio = (RadioButton) view.findViewById(ViewIds.print_range_radio);
        selectionRadio = (RadioButton) view.findViewById(ViewIds.print_selection_radio);
        rangeLayout = (LinearLayout) view.findViewById(ViewIds.print_range_layout);				//EditText 레이아웃
        fromPageEdit = (EditText) view.findViewById(ViewIds.print_from_page);					//시작 페이지
        toPageEdit = (EditText) view.findViewById(ViewIds.print_to_page);						//끝 페이지

        // 클릭 리스너 지정
        currentRadio.setOnClickListener(this);
        rangeRadio.setOnClickListener(this);
        selectionRadio.setOnClickListener(this);

        // Edittext 설정
        fromPageEdit.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        fromPageEdit.setFocusable(true);
        fromPageEdit.setEnabled(true);
        fromPageEdit.setFocusableInTouchMode(true);
        toPageEdit.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        toPageEdit.setFocusable(true);
        toPageEdit.setEnabled(true);
        toPageEdit.setFocusableInTouchMode(true);

        // EditText View에 입력변화를 감지하기 위한 TextWatcher를 설정한다.
        fromPageEdit.addTextChangedListener(fromPageWatcher);
        toPageEdit.addTextChangedListener(toPageWatcher);

        // numMaxLength is one more than the digit count of the total page count: 250 pages gives
        // "250", 3 digits, so 4 is passed. numMax is the page count itself. Both fields take their
        // filters from this one PageInputFilters instance.
        int numMaxLength = String.valueOf(EvInterface.getInterface().IGetConfig().nTotalPages).length() + 1;
		int numMax = EvInterface.getInterface().IGetConfig().nTotalPages;
        PageInputFilters editFilters = new PageInputFilters(this, getActivity(), numMaxLength, numMax);
        fromPageEdit.setFilters(editFilters.getFilters());
        toPageEdit.setFilters(editFilters.getFilters());

        fromPageEdit.setOnFocusChangeListener(focusListener);    // OnFocus 상태 확인을 위한 리스너 지정
        toPageEdit.setOnFocusChangeListener(focusListener);

        fromPageEdit.setOnTouchListener(touchListener);       // Dialog 안에서 EditText에 대한 터치 이벤트 전달
        toPageEdit.setOnTouchListener(touchListener);
        // Runs after the listeners are attached, so labels and range-row visibility follow the
        // mode2 stored by onCommand.
        updateViewForMode();														// Layout의 변경되어야 하는 View를 변경한다.

        // The starting state is set explicitly: current is checked and the others are cleared.
        // onClick then unchecks the other two radios by hand on each tap.
        currentRadio.setChecked(true);
        rangeRadio.setChecked(false);
        selectionRadio.setChecked(false);

        // Positive and negative share buttonListener, so which button was pressed reaches it only
        // through the which argument of DialogInterface.OnClickListener.
        AlertDialog.Builder dlg = new AlertDialog.Builder(getActivity(), StyleRes.dialog_theme)
                            .setTitle(titleResId)
                            .setPositiveButton(positiveButtonResId, buttonListener)   // 여기서 확인버튼에 대한 리스너를 지정
                            .setNegativeButton(negativeButtonResId, buttonListener)                                               // 여기서 취소버튼에 대한 리스너를 지정
                            .setView(view);

        // 배경색 등 변경된 속성 지정.
        view.setBackgroundResource(ColorIds.dialog_background_color);
        int defaultTextColor = getResources().getColor(ColorIds.dialog_text_color);
        currentRadio.setTextColor(defaultTextColor);
        rangeRadio.setTextColor(defaultTextColor);
        selectionRadio.setTextColor(defaultTextColor);

        currentRadio.setBackgroundResource(DrawableIds.item_selector);
        rangeRadio.setBackgroundResource(DrawableIds.item_selector);
        selectionRadio.setBackgroundResource(DrawableIds.item_selector);

        final int paddingLeft = (int)this.getResources().getDimension(DimenRes.radio_padding);
        currentRadio.setPadding(paddingLeft, 0, paddingLeft, 0);
        rangeRadio.setPadding(paddingLeft, 0, paddingLeft, 0);
        selectionRadio.setPadding(paddingLeft, 0, paddingLeft, 0);

        // From here defaultTextColor holds the dialog background color, and both dividers are
        // painted with it. Each divider is looked up by id and skipped if the layout lacks it.
        defaultTextColor = getResources().getColor(ColorIds.dialog_background_color);
        final View topDividerView = view.findViewById( ViewIds.divider_top );
        final View bottomDividerView = view.findViewById( ViewIds.divider_bottom );
        if( topDividerView != null ) {
            topDividerView.setBackgroundColor(defaultTextColor);
        }
        if( bottomDividerView != null ) {
            bottomDividerView.setBackgroundColor(defaultTextColor);
        }

        // setCustomTitle takes precedence over the setTitle call on the builder, so the visible
        // title is this inflated view showing the same titleResId.
        View viewTitle = inflater.inflate(LayoutIds.dialog_title, null );
        titleView = (TextView)viewTitle.findViewById(ViewIds.dialog_title_text);
        titleView.setText(titleResId);
        dlg.setCustomTitle(viewTitle);

        return dlg.create();
    }

    /**
     * Print 설정 정보를 들고 있는 객체를 초기화한다.
     * @param key
     * @param params : 첫번째 파라미터가 문서 타입이고
     *                 두번째 파라미터가 출력 정보 객체다.
     */
    @Override
    public final void onCommand(final DialogSpec key, final Object...params)
    {
        titleResId = StringIds.print_title;                           // 설정한 Title 값을 Dialog에 지정한다.
        // params[0] is unboxed from Integer, so a null or non-Integer value throws here. Fewer
        // than two params throws on the next line.
        mode2 = (Integer)params[0];                                 // 편집중인 문서 타입
        printInfo = (PrintCallback)params[1];           // 출력 정보를 들고 있는 객체
    }

    /**
     * 외부에서 Dialog 정보를 업데이트할 경우 호출된다.
     */
    @Override
    protected final void updateViews()
    {
        super.updateViews();
        // Reapplies labels and range-row visibility when the base class refreshes the views. For
        // modes 20 to 28 this closes the dialog again.
        updateViewForMode();
    }

    @Override
	public void onClick(final View v)
	{
		int viewId = v.getId();
      // Current and range clicks enable both fields, re-enable OK and clear any page numbers
      // already typed.
      if(viewId == ViewIds.print_current_radio) {
        rangeRadio.setChecked(false);
        selectionRadio.setChecked(false);
        selectionRadio.setSelected(false);
        fromPageEdit.setEnabled(true);
        fromPageEdit.setFocusable(true);
        fromPageEdit.setFocusableInTouchMode(true);
        toPageEdit.setEnabled(true);
        toPageEdit.setFocusable(true);
        toPageEdit.setFocusableInTouchMode(true);
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
        fromPageEdit.setText("");
        toPageEdit.setText("");

      }
		else if(viewId == ViewIds.print_range_radio)
      {
        currentRadio.setChecked(false);
        selectionRadio.setChecked(false);
        selectionRadio.setSelected(false);
        fromPageEdit.setEnabled(true);
        fromPageEdit.setFocusable(true);
        fromPageEdit.setFocusableInTouchMode(true);
        toPageEdit.setEnabled(true);
        toPageEdit.setFocusable(true);
        toPageEdit.setFocusableInTouchMode(true);
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
        fromPageEdit.setText("");
        toPageEdit.setText("");

      }
		else if(viewId == ViewIds.print_selection_radio)
		{
			currentRadio.setChecked(false);
			// This branch marks selectionRadio with setSelected instead of setChecked, and the
			// other two branches clear that flag. It also keeps the typed text and moves focus to
			// the start field with the keyboard shown.
			selectionRadio.setSelected(true);
			rangeRadio.setChecked(false);
			fromPageEdit.setEnabled(true);
			fromPageEdit.setFocusable(true);
			fromPageEdit.setFocusableInTouchMode(true);
			fromPageEdit.requestFocus();
			KeyboardUtil.showKeyboardForView(fromPageEdit);

			// 전체 페이지가 한 장이면 끝 페이지는 입력받지 않는다.
			if(EvInterface.getInterface().IGetConfig().nTotalPages != 1)
			{
			    toPageEdit.setEnabled(true);
			    toPageEdit.setFocusable(true);
			    toPageEdit.setFocusableInTouchMode(true);
			}

			// With an empty start field OK is disabled, and only the current and range branches
			// above turn it back on.
			if(fromPageEdit.getText().length() == 0)
			{
			    alertDialog.getButton (AlertDialog.BUTTON_POSITIVE).setEnabled(false);
			}
		}
	}

    // 확인, 취소 버튼 문구를 지정한다.
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState)
    {
        // buildDialog passes these ids to the builder's positive and negative buttons.
        positiveButtonResId = StringIds.print_confirm;
        negativeButtonResId = StringIds.print_cancel;
        return super.onCreateDialog(savedInstanceState);
    }
}
