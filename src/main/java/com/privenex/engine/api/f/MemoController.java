package com.privenex.engine.api.f;

import com.privenex.office.evengine.EV.MEMO_CMD_DATA;
import com.privenex.office.evengine.EvInterface;
import com.privenex.porting.MdmVendorPolicy;

/**
 * <div class="ko">
 * @brief 메모 조정 및 관리 객체 클래스
 * </div>
 * <br>
 *
 * <div class="en">
 * @brief Class for controlling and managing memos.
 * </div>
 * <br><br>
 *
 */
final class MemoController extends EngineSession {

	/**
	 * <div class="ko">
	 * Memo를 show/hide한다.
	 * @brief Memo를 show/hide한다.
	 * </div>
	 * <br>
	 * <div class="en">
	 * Showing memo or hiding memo.
	 * @brief Showing memo or hiding memo.
	 * </div>
	 * <br><br>
	 */
    @Override
    public void toggleShow() {
    	// The current visibility must be read with IS_SHOW first, because SET_SHOW applies
    	// whatever bShow holds after it is flipped.
    	MEMO_CMD_DATA cmdData = evInterface.getMemoCmdData();
    	evInterface.IMemoCommand(CommandId.IS_SHOW.ordinal(), cmdData);
    	cmdData.bShow = !cmdData.bShow;
    	evInterface.IMemoCommand(CommandId.SET_SHOW.ordinal(), cmdData);
    }

    /**
	 * <div class="ko">
	 * Memo 내용을 얻어온다.
	 * @param memo_id index of memo
	 * @brief Memo 내용을 얻어온다.
	 * </div>
	 * <br>
     * <div class="en">
	 * Getting memo content.
	 * @brief Getting memo content.
	 * </div>
	 * <br><br>
	 */
   @Override
   public String getMemoText(int memo_id) {
	   MEMO_CMD_DATA cmdData = evInterface.getMemoCmdData();
       cmdData.nMemoId = memo_id;
       // The memo is made active before GET_STRING, so reading its text also changes the engine's
       // active memo.
       evInterface.IMemoCommand(CommandId.SET_ACTIVE_ID.ordinal(), cmdData);
       evInterface.IMemoCommand(CommandId.GET_STRING.ordinal(), cmdData);
       return cmdData.strMemo;
   }

   /**
 	 * <div class="ko">
 	 * Memo 내용을 추가한다.
     * @param strMemo string cotent of memo
 	 * @brief Memo 내용을 추가한다.
 	 * </div>
 	 * <br>
    * <div class="en">
     * Add a new memo.
 	 * @brief Add a new memo.
 	 * </div>
 	 * <br><br>
 	 */
   @Override
   public void addMemo(String strMemo) {
       // Category 2 documents use the sheet comment calls instead of memo commands.
       if (getDocCategory() == 2) {
           evInterface.ISheetInsertCommentText(strMemo);
       } else {
	       MEMO_CMD_DATA cmdData = evInterface.getMemoCmdData();
	       // Memos are switched to shown before the new one is added.
	       cmdData.bShow = true;
           evInterface.IMemoCommand(CommandId.SET_SHOW.ordinal(), cmdData);

           // A null name from the policy falls back to a fixed author string.
           String name = MdmVendorPolicy.getStringL();
           if (name == null) {
               cmdData.szAuthor = "Sample Editor";
           } else {
               cmdData.szAuthor = name;
           }
	       // Null text is sent as an empty string.
	       cmdData.strMemo = strMemo == null ? "" : strMemo;
	       evInterface.IMemoCommand(CommandId.ADD.ordinal(), cmdData);
       }
   }

   /**
	 * <div class="ko">
	 * Memo을 선택한다.
	 * @param memo_id index of memo.
	 * @brief Memo을 선택한다.
	 * </div>
	 * <br>
	 * <div class="en">
	 * Select memo id.
	 * @param memo_id index of memo. 
	 * @brief Select memo id.
	 * </div>
	 * <br><br>
	 */
  @Override
  public void setMemoId(int memo_id) { memoId = memo_id; }

  /**
	 * <div class="ko">
	 * Memo의 내용을 설정한다.
	 * @param strMemo setting content of memo.
	 * @brief 선택한 Memo에 내용을 입력한다.
	 * </div>
	 * <br>
	 * <div class="en">
	 * Set a memo
	 * @brief Set the content of Memo.
	 * </div>
	 * <br><br>
	 */
   @Override
   public void setMemoText(String strMemo) {
       MEMO_CMD_DATA cmdData = evInterface.getMemoCmdData();
       cmdData.strMemo = strMemo;
       cmdData.nMemoId = memoId;
       evInterface.IMemoCommand(CommandId.SET_STRING.ordinal(), cmdData);
       // The command data is cleared after the call, so no text or id is left behind for the next
       // command.
       cmdData.clear();
   }

   /**
	 * <div class="ko">
	 * 다음 Memo로 이동한다.
	 * @brief 다음 Memo로 이동한다.
	 * </div>
	 * <br>
	 * <div class="en">
	 * Go to the next memo.
	 * @brief Go to the next memo.
	 * </div>
	 * <br><br>
	 */
   @Override
   public void gotoNext() {
       // Category 2 documents move through sheet comments. Other documents send GOTO_MEMO with the
       // command data as it stands.
       if (getDocCategory() == 2) {
           evInterface.IGetNextCommentText();
       } else {
	       MEMO_CMD_DATA cmdData = evInterface.getMemoCmdData();
	       evInterface.IMemoCommand(CommandId.GOTO_MEMO.ordinal(), cmdData);
       }
   }

   /**
	 * <div class="ko">
	 * 이전 Memo 이동한다.
	 * @brief 이전 Memo로 이동한다.
	 * </div>
	 * <br>
	 * <div class="en">
	 * Go to the previous memo
	 * @brief Go to the previous memo
	 * </div>
	 * <br><br>
	 */
   @Override
   public void gotoPrev() {
       if (getDocCategory() == 2) {
           evInterface.IGetPrevCommentText();
       } else {
	       MEMO_CMD_DATA cmdData = evInterface.getMemoCmdData();
	       evInterface.IMemoCommand(CommandId.GOTO_MEMO.ordinal(), cmdData);
       }
   }

   /**
	 * <div class="ko">
	 * Memo 선택을 해제한다.
	 * @brief Memo 선택을 해제한다.
	 * </div>
	 * <br>
	 * <div class="en">
	 * Diselecting the memo.
	 * @brief Diselecting the memo.
	 * </div>
	 * <br><br>
	 */
   @Override
   public void clearActive() {
       MEMO_CMD_DATA cmdData = evInterface.getMemoCmdData();
       // An id of -1 means no memo is active.
       cmdData.nMemoId = -1;
       evInterface.IMemoCommand(CommandId.SET_ACTIVE_ID.ordinal(), cmdData);
       cmdData.clear();
   }
   
   /**
 	 * <div class="ko">
 	 * Memo 선택을 해제한다. 
 	 * @brief Memo 선택을 해제한다.
 	 * </div>
 	 * <br>
 	 * <div class="en">
 	 * Diselecting the memo. 
 	 * @brief Diselecting the memo.
 	 * </div>
 	 * <br><br>
 	 */
  @Override
  public void resetMemoId() {
		// Unlike clearActive, this also resets the local id, so getCurrentId returns -1
		// afterwards.
		memoId = -1;
		MEMO_CMD_DATA cmdData = evInterface.getMemoCmdData();
	    cmdData.nMemoId = -1;
		evInterface.IMemoCommand(CommandId.SET_ACTIVE_ID.ordinal(), cmdData);
		cmdData.clear();
	}

   /**
	 * <div class="ko">
	 * Memo 삭제한다.
	 * @brief Memo 삭제한다.
	 * </div>
	 * <br>
	 * <div class="en">
	 * Delete a memo.
	 * @brief Delete a memo.
	 * </div>
	 * <br><br>
	 */
   @Override
   public void deleteMemo() {
       // For category 2 the sheet comment is deleted and the local id is left unchanged.
       if (getDocCategory() == 2) {
           evInterface.ISheetDeleteCommentText();
       } else {
	       MEMO_CMD_DATA cmdData = evInterface.getMemoCmdData();
	       cmdData.nMemoId = memoId;
	       evInterface.IMemoCommand(CommandId.DELETE.ordinal(), cmdData);
	       // The deleted id is dropped so later calls do not target a removed memo.
	       memoId = -1;
       }
   }

   /**
	 * <div class="ko">
	 * 모든 Memo 삭제한다.
	 * @brief 모든 Memo 삭제한다.
	 * </div>
	 * <br>
	 * <div class="en">
	 * Delete all memos.
	 * @brief Delete all memos.
	 * </div>
	 * <br><br>
	 */
   @Override
   public void deleteAll() {
       // Category 3 passes DELETE_ALL_SLIDE (0) in page_num. Categories 1 and 6 send the command
       // with page_num untouched. Every other category does nothing.
       if (getDocCategory() == 3) {
	       MEMO_CMD_DATA cmdData = evInterface.getMemoCmdData();
	       cmdData.page_num = DeleteMode.DELETE_ALL_SLIDE.ordinal();
           evInterface.IMemoCommand(CommandId.DELETE_ALL.ordinal(), cmdData);
           memoId = -1;
       } else if (getDocCategory() == 1 || getDocCategory() == 6) {
	       MEMO_CMD_DATA cmdData = evInterface.getMemoCmdData();
           evInterface.IMemoCommand(CommandId.DELETE_ALL.ordinal(), cmdData);
           memoId = -1;
       }
   }

   /**
	 * <div class="ko">
	 * 현재 페이지의 모든 Memo 삭제한다.
	 * @brief 현재 페이지의 모든 Memo 삭제한다.
	 * </div>
	 * <br>
	 * <div class="en">
	 * Deleting all memos on the current page.
	 * @brief Deleting all memos on the current page.
	 * </div>
	 * <br><br>
	 */
	@Override
	public void deleteAllOnPage() {

		MEMO_CMD_DATA cmdData = evInterface.getMemoCmdData();

		// DELETE_ALL is scoped by setting page_num to the current page from the engine config.
		// There is no document category check here.
		cmdData.page_num = EvInterface.getInterface().IGetConfig().nCurPage;
		evInterface.IMemoCommand(CommandId.DELETE_ALL.ordinal(), cmdData);
		memoId = -1;
	}

    /**
	 * <div class="ko">
	 * 마지막 Memo 이동한다.
	 * @brief 마지막 Memo 이동한다.
	 * </div>
	 * <br>
	 * <div class="en">
	 * Going to the last memo
	 * @brief Going to the last memo
	 * </div>
	 * <br><br>
	 */
    @Override
    public void gotoLast() {
        // This always uses the comment call, whatever the document category.
        evInterface.IGetLastCommentText();
    }

    /**
	 * <div class="ko">
	 * 첫번째 Memo 이동한다.
	 * @brief 첫번째 Memo 이동한다.
	 * </div>
	 * <br>
	 * <div class="en">
	 * Going to the first memo
	 * @brief Going to the first memo
	 * </div>
	 * <br><br>
	 */
    @Override
    public void gotoFirst() {
        // This always uses the comment call, whatever the document category.
        evInterface.IGetFirstCommentText();
    }

    /**
     * Returns null unless the document is a sheet.
     */
    @Override
    public String getCommentText() {
        if (getDocCategory() == 2) {
            return evInterface.IGetCommentText();
        }
        return null;
    }

    /**
	 * <div class="ko">
	 * 첫번째 Memo의 Index을 가져온다.
	 * @return First Memo Index.
	 * @brief 첫번째 Memo의 Index을 가져온다.
	 * </div>
	 * <br>
	 * <div class="en">
	 * Getting the index of the first memo
	 * @return first memo index
	 * @brief Getting the index of the first memo
	 * </div>
	 * <br><br>
	 */
    @Override
    public int getFirstId() {
		// The id is returned as the engine leaves it in nMemoId.
		MEMO_CMD_DATA cmdData = evInterface.getMemoCmdData();
		evInterface.IMemoCommand(CommandId.GET_FIRST_ID.ordinal(), cmdData);
		return cmdData.nMemoId;
	}

	/**
	 * <div class="ko">
	 * 마지막 Memo의 Index을 가져온다.
	 * @return Last Memo Index.
	 * @brief 마지막 Memo의 Index을 가져온다.
	 * </div>
	 * <br>
	 * <div class="en">
	 * Getting the index of the last memo
	 * @return Last memo index
	 * @brief Getting the index of the last memo
	 * </div>
	 * <br><br>
	 */
	@Override
	public int getLastId() {
		MEMO_CMD_DATA cmdData = evInterface.getMemoCmdData();
		evInterface.IMemoCommand(CommandId.GET_LAST_ID.ordinal(), cmdData);
		return cmdData.nMemoId;
	}
	
	/**
	 * <div class="ko">
	 * 현재 선택된 Index를 가져온다.
	 * @return Current Memo Index.
	 * @brief 현재 선택된 Index를 가져온다.
	 * </div>
	 * <br>
	 * <div class="en">
	 * Getting the current memo index.
	 * @return current memo index
	 * @brief Getting the current memo index.
	 * </div>
	 * <br><br>
	 */
	@Override
	public int getCurrentId() {
		// This is the locally held id, not an engine query. It is -1 after deleteMemo, deleteAll,
		// deleteAllOnPage or resetMemoId.
		return memoId;
	}

	/**
	 * <div class="ko">
	 * 커서가 가리키는 메모 시작데이터에 대한 nId를 조회한다.
	 * @return 메모 위치에 대한 nId.
	 * </div>
	 * <br>
	 * <div class="en">
	 * Getting the id value of memo that cursor currently hovers.
	 * @return nId for memo position
	 * </div>
	 * <br><br>
	 */
	@Override
	public int getId() {
		MEMO_CMD_DATA cmdData = evInterface.getMemoCmdData();
		evInterface.IMemoCommand(CommandId.GET_ID.ordinal(), cmdData);
		return cmdData.nMemoId;
	}

    /**
	 * <div class="ko">
	 * 다음 Memo의 Index를 가져온다.
	 * @return Next Memo Index.
	 * @brief 다음 Memo의 Index를 가져온다.
	 * </div>
	 * <br>
	 * <div class="en">
	 * Getting the next memo index
	 * @return next memo index
	 * @brief Getting the next memo index
	 * </div>
	 * <br><br>
	 */
    @Override
    public int getNextId() {
		MEMO_CMD_DATA cmdData = evInterface.getMemoCmdData();
		// The search starts from the local id with page_num 0. The result is not stored back into
		// memoId.
		cmdData.nMemoId = memoId;
		cmdData.page_num = 0;
		evInterface.IMemoCommand(CommandId.GET_NEXT.ordinal(), cmdData);
		return cmdData.nMemoId;
	}

	/**
	 * <div class="ko">
	 * Memo의 작성자를 가져온다.
	 * @return Memo author name
	 * @brief Memo의 작성자를 가져온다.
	 * </div>
	 * <br>
	 * <div class="en">
	 * Getting author of the memo
	 * @return Memo author name
	 * @brief Getting author of the memo.
	 * </div>
	 * <br><br>
	 */
	@Override
	public String getAuthor() {
		// No engine command is sent. The value is whatever the command data holds from the last
		// command that filled it.
		return evInterface.getMemoCmdData().szAuthor;
	}

	/**
	 * <div class="ko">
	 * Memo의 시간을 가져온다.
	 * @return Memo date string
	 * @brief Memo의 시간을 가져온다.
	 * </div>
	 * <br>
	 * <div class="en">
	 * Getting the date of the memo
	 * @return date string
	 * @brief Getting the date of the memo.
	 * </div>
	 * <br><br>
	 */
	@Override
	public String getDate() {
		// No engine command is sent. The value reflects the last command that filled the command
		// data.
		return evInterface.getMemoCmdData().szDate;
	}

	/**
	 * <div class="ko">
	 * Memo의 페이지 번호를 가져온다.
	 * @return Memo page number
	 * @brief Memo의 페이지 번호를 가져온다.
	 * </div>
	 * <br>
	 * <div class="en">
	 * Getting the page number of the current memo
	 * @return page number
	 * @brief Getting the page number of the current memo.
	 * </div>
	 * <br><br>
	 */
	@Override
	public int getPageNum() {
		// No command is sent, and getNextId, getPrevId and the delete calls all overwrite
		// page_num.
		return evInterface.getMemoCmdData().page_num;
	}

    /**
	 * <div class="ko">
	 * 이전 Memo의 Index를 가져온다.
     * @return Previous Memo Index.
	 * @brief 이전 Memo의 Index를 가져온다.
	 * </div>
	 * <br>
	 * <div class="en">
	 * Getting the index of the previous memo.
     * @return Previous Memo Index
	 * @brief Getting the index of the previous memo.
	 * </div>
	 * <br><br>
	 */
    @Override
    public int getPrevId() {
		MEMO_CMD_DATA cmdData = evInterface.getMemoCmdData();
		// The search starts from the local id with page_num 0. The result is not stored back into
		// memoId.
		cmdData.nMemoId = memoId;
		cmdData.page_num = 0;
		evInterface.IMemoCommand(CommandId.GET_PREV.ordinal(), cmdData);
		return cmdData.nMemoId;
	}

    /**
     * Every document that is not a sheet gets 0.
     */
    @Override
    public int getFlags() {
        if (getDocCategory() == 2) {
            return evInterface.IBrGetFlag(256);
        }
        return 0;
    }

    /**
	 * <div class="ko">
	 * Memo가 실재하는지 확인한다.
	 * @return true : Memo 실재, false : Memo 미실재
	 * @brief Memo가 실재하는지 확인한다.
	 * </div>
	 * <br>
	 * <div class="en">
	 * Checking if there is a memo
	 * @return true : There is a memo, false : No memo
	 * @brief Checking if there is a memo
	 * </div>
	 * <br><br>
	 */
	@Override
	public boolean hasMemo() {
		MEMO_CMD_DATA cmdData = evInterface.getMemoCmdData();
		// Hidden memos count as none: GET_ID is only asked when memos are shown, and a result of
		// -1 means no memo.
		evInterface.IMemoCommand(CommandId.IS_SHOW.ordinal(), cmdData);
		if (cmdData.bShow){
			evInterface.IMemoCommand(CommandId.GET_ID.ordinal(), cmdData);
			if (cmdData.nMemoId != -1) {
				return true;
			}
		}
		return false;
    }
	
	/**
	 * <div class="ko">
	 * Memo 보기여부를 확인한다
	 * @return true : Memo 보기, false : Memo 숨기기
	 * @brief Memo 보기여부를 확인한다
	 * </div>
	 * <br>
	 * <div class="en">
	 * Checking if Memo is shown
	 * @return true : Memo is shown, false : Memo is hidden
	 * @brief Checking if Memo is shown
	 * </div>
	 * <br><br>
	 */
	@Override
	public boolean isShown() {
		MEMO_CMD_DATA cmdData = evInterface.getMemoCmdData();
		evInterface.IMemoCommand(CommandId.IS_SHOW.ordinal(), cmdData);
		return cmdData.bShow;
	}
}
