package com.privenex.office.evengine;

public interface E$EV_TTS_REQUEST_TYPE 
{	
	/**
	 * STRING is 0 and carries no bits, so it can only be matched by equality.
	 */
	public int eEV_SEND_STRING      					= 0x0000;		/// < 문자열
	public int eEV_SEND_CELL	    					= 0x0001;		/// < Cell 읽기		
	public int eEV_SEND_START_POS	    				= 0x0002;		/// < 커서 위치 문자열 읽기
	public int eEV_SEND_BOUNDARY	    				= 0x0004;		/// < 커서 좌 / 우 위치 읽기		
	
	public int eEV_SEND_MARKING		    				= 0x0010;		/// < 마킹한 문자열
	public int eEV_SEND_FOCUS						    = 0x0100;		/// < 객체에 Fcous 주는용도
	public int eEV_SEND_WORD_PROTECT 					= 0x1000;       /// < Word  프라텍트 상태 알림용.
	
	//뷰 타입 확인용.
	public int eEV_SEND_TEXTLINE_PART					= 0x2000;		/// < Word Page View 일때 Text 라인 하나를 경게로 처리 해야함.
	public int eEV_SEND_SUPPORT_SCROLL					= 0x4000;		/// <  Tts 사용시 tts 문자열로 scroll 을 지원한다
	
	/**
	 * 0x3000 = WORD_PROTECT 0x1000 | TEXTLINE_PART 0x2000, so an AND test for either of those bits
	 * also matches PREV.
	 */
	public int eEV_SEND_PREV	    					= 0x3000;		/// < 시스템 커서 왼쪽 읽기.
	/**
	 * 0xFFFF sets all of the low 16 bits and overlaps every other request value.
	 */
	public int eEV_SEND_END 							= 0xFFFF;		/// < Tts Stop 시킬때. 
	
}
