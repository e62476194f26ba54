/*
 * Page-jump input bar for word documents. It has a numeric field of at most four digits, a confirm
 * button labeled with the move-page string, and styled label and input backgrounds. While the user
 * types, onTextEdited clamps the number into the range 1 to the total page count and shows a range
 * error when it corrects the value. On confirm, the number is parsed, the page navigator jumps to
 * that page, and a runnable is posted to the input field.
 */
package com.privenex.document.word;

import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;

import com.privenex.document.baseframe.BaseMoveActionBar;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.engine.api.page.PageMove;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polarisoffice.entbiz.drawable.DimenRes;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

/**
 * 이동할 페이지 입력창;
 */
public class WordMoveActionBar extends BaseMoveActionBar implements E.EV_MOVE_TYPE {

    public WordMoveActionBar(DocumentFragment parent) {
        super(parent);
    }

    /**
     * hint 기본 문자열 값
     */
    @Override
    protected
    final int getHintResId() { return StringIds.move_page_hint; }

    /**
     * 기본 확인 버튼
     */
    @Override
    protected
    final int getButtonLabelResId() {
        return StringIds.move_page;
    }

    /**
     * 이동 Action
     */
    @Override
    protected
    final void onConfirm() {

        // Empty or non-numeric text leaves pageNum at 1, so confirming with nothing typed moves to
        // the first page.
        int pageNum = 1;

        try {
            pageNum = Integer.parseInt(m_inputField.getText().toString());

        } catch (NumberFormatException e) {
        }

        // The parsed value is passed as is; clamping to the page count happens only in
        // onTextEdited.
        PageNavigator.getInstance().movePage( PageMove.SETPAGE, pageNum );

        // Message Post
        m_inputField.post(new ActionBarPostRunnable(this));

    }

    /**
     * 사용자 입력 뷰의 세팅
     */
    @Override
    protected
    final void setupViews() {
        // A number input type combined with a length filter of 4 limits entries to digit strings
        // of up to four characters, so at most 9999.
        m_inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(4);
        m_inputField.setFilters(FilterArray);
    }


    /**
     * 기타 UI의 구성
     */
    @Override
    protected
    final void setupListeners() {
        // ContentDescription
        m_btnConfirm.setContentDescription(activity.getResources()
                .getString(StringIds.move_page));

    }

    /**
     * 라벨과 입력창의 배경 및 여백 설정
     */
    @Override
    protected
    final void setupContent() {
        if (titleView != null) {
            titleView.setBackgroundResource(DrawableIds.move_label_background);  // 배경 이미지
            titleView.setTextColor(Color.WHITE);                // 글자 색상
        }

        m_inputField.setBackgroundResource(DrawableIds.move_input_background); // 배경 이미지

        // padding 값
        int horizontalPadding = activity.getResources().getDimensionPixelSize(DimenRes.move_input_padding);
        // Horizontal padding is a dimension resource in pixels; vertical padding is zero.
        m_inputField.setPadding(horizontalPadding,0,horizontalPadding,0);

    }

    /**
     * 입력된 페이지 번호를 1 ~ 전체 페이지 범위로 보정
     */
    @Override
    protected
    final void onTextEdited() {
        EvInterface evInterface = EvInterface.getInterface();

        // A total of zero or less counts as one page, so the upper bound never drops below 1.
        int nTotalPage = evInterface.IGetConfig().nTotalPages;
        if (nTotalPage <= 0)
            nTotalPage = 1;

        int nPageNum = 1;

        // Empty or non-numeric text parses as 1, which is always in range, so no correction
        // follows.
        try {
            nPageNum = Integer.parseInt(m_inputField.getText().toString());
        }
        catch (NumberFormatException e) {}

        // Example with 12 pages: typing 0 shows the error and resets the field to 1, and typing 30
        // shows the error and sets it to 12. In both cases the whole text is selected, so the next
        // digit typed replaces it.
        if(nPageNum <= 0) {
            showRangeError( nTotalPage );
            m_inputField.setText(String.valueOf(1));
            m_inputField.setSelection(0, m_inputField.getText().length());

        } else if(nPageNum > nTotalPage) {
            showRangeError( nTotalPage );
            m_inputField.setText(String.valueOf(nTotalPage));
            m_inputField.setSelection(0, m_inputField.getText().length());
        }

    }
}
