package com.privenex.document.text.editsupport;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.view.accessibility.AccessibilityManager;
import android.widget.Toast;

import com.privenex.base.DebugLog;
import com.privenex.common.toast.ToastHelper;
import com.privenex.document.text.TextViewHost;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.gd.common.HeadsetBroadcastReceiver;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Reads the editor's text aloud one layout line at a time. onInit starts the first chunk, and each
 * onUtteranceCompleted schedules the next one through stepHandler.
 */
public final class TtsReader implements TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener
{
    protected Activity activity;
	protected TextViewHost editor;
	protected TextToSpeech tts;
	AudioManager audioManager;
	AudioManager.OnAudioFocusChangeListener focusListener;
	
	private final int defaultMode = 1;
	
	private int savedOffset = 0;		// Read offset remembered by rememberSelection().
	
	/* TTS related */
	private boolean started = false;		// TTS가 시작을 했다면, true.
	private boolean hasSelection = false;   // Has selection range flag.

	/* Tracks current position of reader */
	private int readOffset = 0;
	
	/* Remember location and length of previous selection. */
	private int selectionStart = 0;
	private int selectionEnd = 0;

	volatile boolean reachedEnd = false;				// 문서의 끝에 다다랐는지 아닌지를 판단(speakNextChunk()에서 사용).
	private volatile boolean stopRequested = false;	// Set when speech was stopped on purpose; the next completion is ignored.
	
	/* Track selected reader mode */
	private int mode = 0;
	
	/* 읽을 텍스트의 위치. */
	private int currentLine;			// Line where the current chunk starts.
	private int scanLine;				// Line of the position being scanned.
	private boolean paused = false;		// Paused state (see setPaused()).
	
	/* Receiver that refreshes the editor when the headset is plugged or unplugged. */
	private HeadsetBroadcastReceiver headsetReceiver = null;
	
	/* Set while reading is moved to another line by speakPreviousLine(). */
	private boolean autoAdvancing = false;
	
	// Used to monitor whether utterance is supposedly completed before actual completion.
	private long lastUtteranceTime = 0;
	/**
	 * Completion spacing. onUtteranceCompleted stamps lastUtteranceTime this far in the future, so
	 * any completion arriving within 1000 ms of the previous one is held back by 500 ms.
	 */
	private final long delayMillis = 500;
	
	/* Handlers */
	private Handler stepHandler;
	Handler focusHandler;
	private final Handler editorHandler;
	/**
	 * The what code sent to stepHandler. resumeFromCursor and speakPreviousLine remove pending
	 * messages with this code before moving readOffset.
	 */
	private int messageWhat = 5;
	
	/** Constructor
	  * 
	  * Creates the text-to-speech reader. 
	  * 
	  * @param activity the activity handle.
	  * @param editor the text control with contents to read.
	  */	
	public TtsReader(Activity activity, TextViewHost editor)
	{
		// The no-argument Handler constructor binds to the current thread's Looper, so the reader
		// must be built on a thread that has one.
		stepHandler = new ReadStepHandler(this); 
		focusHandler = new AudioFocusHandler(this);
		editorHandler = new EditorRefreshHandler(this);
		this.activity = activity;
		this.editor = editor;
		audioManager = (AudioManager) this.activity.getSystemService(Context.AUDIO_SERVICE);
		focusListener = new AudioFocusListener(this);
		
		// When the headset is plugged or unplugged, we refresh editor.
		if (headsetReceiver == null)
		{
			headsetReceiver = new HeadsetBroadcastReceiver();
			headsetReceiver.setHandler(editorHandler);			// 헤드셋의 연결 상태가 변경된 경우 실행하는 함수
			IntentFilter headsetIntentFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
	        this.activity.registerReceiver(headsetReceiver, headsetIntentFilter);
		}
	}	
	
	/* -- Stop speaking. (Play toggle button) -- */
	private void stopSpeaking()
	{
		if (tts != null)
		{
			tts.stop();
		}
	}			
	
	/* -- restart speaking from the beginning -- */
	private void restartFromStart()
	{
		readOffset = 0;
		speakNextChunk();
	}
	
	/* set the position of the read offset. */
	public final void setReadOffset(int value)
	{
		readOffset = value;
	}
	
	/* set the paused state. */
	public final void setPaused(boolean value) 
	{
		paused = value;
		
	}

	public final boolean isPaused()
	{
		return paused;
	}
	
	/* remember selection. */
	public final void rememberSelection() 
	{ 
		// Does nothing until startReading has created the engine. stopReading only posts the stop,
		// so the flags below are set before the engine is shut down.
		if (tts != null)
		{
		    stopReading();
			started = true; 
		
			// Selection range가 있는지 체크.
			if(editor.getEditCtrl().getSelectionEnd() - editor.getEditCtrl().getSelectionStart() > 0)
			{
				hasSelection = true;
				selectionStart = editor.getEditCtrl().getSelectionStart(); 
				selectionEnd = editor.getEditCtrl().getSelectionEnd();
			}
			else
			{
				hasSelection = false;
				savedOffset = readOffset;
			}
		}
	}
		
	public final void setMode(int newMode)
	{
		mode = newMode;
	}
	/** Stops reading and releases the TTS engine on the UI thread.
	 */
	public final void stopReading() 
	{
	    activity.runOnUiThread(new StopReadingTask(this));
	}
	/** The screen's stop: ends the reading under way; with no engine open nothing is read, and nothing is done. */
	public final void stop()
	{
		if (tts != null)
		{
			stopReading();
		}
	}
	/* -- Play toggle button --*/
	public final void startReading()
	{
		// Do not read while TalkBack is enabled.
    	int sdkVersion = Build.VERSION.SDK_INT;
    	List<AccessibilityServiceInfo> enabledList;
    	// getEnabledAccessibilityServiceList needs API 14, so older devices skip the TalkBack
    	// check.
    	if(sdkVersion > 13)
    	{
    		AccessibilityManager m = (AccessibilityManager)(activity.getSystemService(Context.ACCESSIBILITY_SERVICE));
    		enabledList = m.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN);
    		for (int i = 0; i < enabledList.size(); ++i)
    		{
    			AccessibilityServiceInfo enabledService = enabledList.get(i);
    			if (enabledService.getId().equals("com.google.android.marvin.talkback/.TalkBackService"))
    			{
    				Toast.makeText(activity, (activity.getString(StringIds.ttsTalkbackActive)), Toast.LENGTH_LONG).show();
    				return;
    			}
    		}

    	}

		editor.setProgressValue(4);			// 텍스트를 읽고있음을 의미
		// Focus is held until StopReadingTask or ShutdownTtsTask sends
		// AudioFocusHandler.RELEASE_AUDIO_FOCUS.
		audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
		
		// 읽기를 시작할 준비(엔진 초기화 여부 등)를 한다.
		tts = new TextToSpeech(activity, this);
		
		// With no selection, and outside mode 2, reading starts at the first visible offset.
		// Otherwise it starts at the selection start, and the range collapses to that point.
		if(editor.getEditCtrl().getSelectionEnd() - editor.getEditCtrl().getSelectionStart() <= 0 && mode != 2)
		{
			editor.getEditCtrl().resetRangeToTopLine();
			readOffset = editor.getEditCtrl().getRangeStart();
		}
		else				// 선택한 문장 읽기의 경우. 
		{
			editor.getEditCtrl().setRange(editor.getEditCtrl().getSelectionStart(), editor.getEditCtrl().getSelectionStart());
			readOffset = editor.getEditCtrl().getSelectionStart();
			
			Rect rectHandle;
			rectHandle = editor.getEditCtrl().getStartHandleRect();
			Rect rectView = new Rect();
			editor.getEditCtrl().getDrawingRect(rectView);
			if(rectView.top > rectHandle.top)			// Scroll up when the handle is above the visible area.
			{
				editor.getEditCtrl().scrollTo(0, rectHandle.top);
			}
		}
	}	
	
	/* -- return the current mode of reader -- */
	public final int getMode() { return this.mode; }

	/** 0 while no speech engine is open, 1 while reading. */
	public final int getState() { return tts == null ? 0 : 1; }
	
	/**
	 * Reads the next line chunk starting at readOffset.
	 */
	protected final void speakNextChunk()
	{		
		// A null engine means reading was stopped or never initialised, so nothing happens.
		if (tts != null)
		{
			final String text = editor.getEditCtrl().getText().toString();
			String chunk;
			String crlf = "\r\n";
			String lfcr = "\n\r";
			String lf = "\n";
			String cr = "\r";
		    int[] pos;

			// 텍스트를 읽을 offset의 위치가 텍스트의 길이보다 작을 때.
			if(text.length() > readOffset)
			{
				// Utterance ID reported back to onUtteranceCompleted().
				HashMap<String, String> hm = new HashMap<String, String>();
				hm.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "textEditorTTS");

				currentLine = editor.getEditCtrl().getLayout().getLineForOffset(readOffset);			// int 읽기 시작할 offset위치를 입력하면, 그 offset이 있는 라인을 반환
				scanLine = editor.getEditCtrl().getLayout().getLineForOffset(readOffset);			// int
				int start = readOffset;		// offset을 계산하기 위해서 선언
				int end = readOffset;
				String trimmedChunk;
				// end grows one character at a time until it reaches a later layout line, so
				// text[start, end) is the rest of currentLine. At the end of the text, reachedEnd
				// lets the last line be read. While autoAdvancing is set, running past the end
				// stops at once instead.
				while(true) {
					if(reachedEnd == false || autoAdvancing == true) {
						// 다음라인을 scanLine에 적용.
						scanLine = editor.getEditCtrl().getLayout().getLineForOffset(end);
						
						if(end >= text.length())
						{
							if(autoAdvancing == true)
							{
								stopReading();
								return;
							}
							else
								reachedEnd = true;
						}
						else if(reachedEnd == true && autoAdvancing == true)
						{
							reachedEnd = false;
						}
					}
					
					// Current line과 scan line이 같으면 한 글자 더 늘린다.
					if(currentLine == scanLine && reachedEnd == false) {
						end++;
						continue;
					}

					if(start >= end)
					{
						stopReading();
						return;
					}
					
					if( text.length() < end )
					{	
						stopRequested = false;
						stopReading();
						return;
					}
					
					chunk=text.substring(start, end);
					trimmedChunk = chunk.trim();
					if(!trimmedChunk.equals(""))
						break;

					// Blank chunk: continue with the next line.
					currentLine = editor.getEditCtrl().getLayout().getLineForOffset(end+1);
					scanLine = editor.getEditCtrl().getLayout().getLineForOffset(end+1);
					readOffset = end;
					start = readOffset;
					end += 1;
				}

				// Narrows the highlight to the chunk without surrounding spaces, tabs and line
				// breaks. A null result means stopReading has already been posted.
				pos = trimWhitespaceRange(start, end);
				if(pos == null)
					return;
				
				readOffset = end;			// 이 읽기가 끝나고 호출될 위치를 위한 값.
				
				// 텍스트를 읽기위한 음성을 생성한다.
				if (tts != null) {
					// A chunk that is only a line break is not spoken. It is passed straight to
					// onUtteranceCompleted so the chain continues.
					if (!chunk.equals(crlf) && !chunk.equals(lfcr) && !chunk.equals(lf) && !chunk.equals(cr)
							&& trimmedChunk.equals("") == false) {
						editor.getEditCtrl().setRange(pos[0], pos[1]);
						// QUEUE_FLUSH replaces any pending speech. The utterance id in hm makes
						// the engine call onUtteranceCompleted when speech ends.
						if(tts.speak(trimmedChunk, TextToSpeech.QUEUE_FLUSH,
								hm) == TextToSpeech.ERROR) {
							stopReading();
						}
						activity.runOnUiThread(new RefreshViewTask(this));
						return;
					} else {
						onUtteranceCompleted("textEditorTTS");
						return;
					}
				}
			}
			else
			{
				stopRequested = false;
				stopReading();
				return;
			}
		}
	}
	
	/**
	 * Returns {first non-whitespace index, index after the last non-whitespace character} within
	 * [start, end]. If there is none, the result stays {start, end}. Example: "  ab  x" with start
	 * 0 and end 5 gives {2, 4}, which is "ab". An index past the text posts stopReading and
	 * returns null.
	 */
	private int[] trimWhitespaceRange(int start, int end)
	{
		final String text = editor.getEditCtrl().getText().toString();

		int[] pos = {start, end};
		try
		{
			// 문장 앞 부분에 whitespaces를 제거하도록.
			for (int i = start; i < end+1; i++)
			{
				if (text.charAt(i) == ' ' || text.charAt(i) == '\n' || text.charAt(i) == '\r' || text.charAt(i) == '\t');
				else
				{
					pos[0] = i;
					break;
				}
			}
		}
		catch(StringIndexOutOfBoundsException e)
		{
			stopReading();
			return null;
		}
		try
		{
			// 문장 끝 부분에 whitespaces를 제거하도록.
			for (int i = end; i >= start && i != 0; i--)
			{
				if (text.charAt(i - 1) == ' ' || text.charAt(i - 1) == '\n' || text.charAt(i - 1) == '\r' || text.charAt(i - 1) == '\t');
				else
				{
					pos[1] = i;
					break;
				}
			}
		}
		catch(StringIndexOutOfBoundsException e)
		{
			stopReading();
			return null;
		}
		return pos;
	}
	private void showInitError()
	{
		DebugLog.d();
		ToastHelper.showShortMessage(activity, StringIds.ttsInitFailed);
	}

	/**
	 * Engine ready callback. It picks a language, then posts StartReadingTask 300 ms later. Any
	 * failure shows a message and stops reading.
	 */
	@Override
	public final void onInit(int status)
	{		
		if (status == TextToSpeech.SUCCESS)
		{
			if (tts != null)
			{
				String enginePackageName = tts.getDefaultEngine();
				tts.setEngineByPackageName(enginePackageName);
				tts.setOnUtteranceCompletedListener(this);
				
				try 
				{
					int localesChecked = 0;
					// Eleven slots, one per candidate below, so the loop cannot overflow.
					// language[0] is the first candidate with country support, or null if there is
					// none.
					Locale language[] = new Locale[11];
					
					Locale[] locales = { Locale.US, Locale.KOREA, Locale.UK, Locale.GERMAN, Locale.FRANCE, Locale.ITALY,
				                                new Locale("spa", "ESP"), Locale.SIMPLIFIED_CHINESE, Locale.TRADITIONAL_CHINESE,
				                                Locale.TAIWAN, Locale.JAPAN };

					if(tts != null)
					{
						// Collect the locales the engine supports.
						for(Locale l: locales)
						{
							if(tts.isLanguageAvailable(l) == TextToSpeech.LANG_COUNTRY_AVAILABLE)
							{
								language[localesChecked++] = l;
							}
						}
					}
					
					// Reading is refused when no candidate has country-level support, even if the
					// engine's current language would work.
					boolean languageSet = false;
					if(language[0] != null)
					{
						languageSet = true;
					}
					
					// An engine with no language, or with a language lacking a country, gets the
					// first supported candidate. Otherwise the device locale is tried, falling
					// back to US.
					if (tts.getLanguage() == null)
					{
						if(languageSet == true)
						{
							tts.setLanguage(language[0]);
						}
					}
					else if( tts.getLanguage().getCountry().equals("") )
					{
						if(languageSet == true)
						{
							tts.setLanguage(language[0]);
						}
					}
					else	// language setting is exists...
					{
						Locale currentLocale = Locale.getDefault();
						
						if (tts.isLanguageAvailable(currentLocale) == TextToSpeech.LANG_AVAILABLE ||
								tts.isLanguageAvailable(currentLocale) == TextToSpeech.LANG_COUNTRY_AVAILABLE ||
								tts.isLanguageAvailable(currentLocale) == TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE)
						{
							int result = tts.setLanguage(currentLocale);
							if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
							{
								tts.setLanguage(Locale.US);
							}
						}
						else
						{
							tts.setLanguage(Locale.US);
						}
					}
					
					if (languageSet == false || (tts.isLanguageAvailable(tts.getLanguage()) == TextToSpeech.LANG_NOT_SUPPORTED))
                    {
                        showInitError();
                        stopReading();
                    }
					else
					{		
		                // Delaying 300ms.
		                editor.getEditCtrl().postDelayed(new StartReadingTask(this), 300);
					}	
				}
				catch(NullPointerException ne)
				{
					showInitError();
					stopReading();
				}
			}
		}
		else
		{
			// Init failed. This undoes what startReading set, as StopReadingTask does, but leaves
			// mode unchanged and shows no stop toast.
			ToastHelper.showShortMessage(activity, StringIds.ttsEngineUnavailable);
						
			// shutdownTTS 함수 로직 수행(TTS엔진 자원 해제 등)
			
			editor.setProgressValue(1);
			
			editor.getEditCtrl().setFocusable(true);
			editor.getEditCtrl().setRange(0, 0);
			editor.getEditCtrl().invalidate();
			
			paused = false;
			editor.setUndoEnabled(false);
			
			focusHandler.sendEmptyMessageDelayed(1, 500);

			// Posted to the current thread's Looper, so the shutdown runs after this callback
			// returns.
			new Handler().post(new ShutdownTtsTask(this));
			
			DebugLog.d();
		}
	}

	@Override
	/* -- callback called when a TTS has been completed. -- */
	public final void onUtteranceCompleted(String uttId) 
	{
		// A completion caused by a deliberate stop consumes the flag once and does not advance
		// reading.
		if (stopRequested == false)
		{
			if (reachedEnd == false)
			{
				// If utterance not supposed to have completed yet, call continue handler with a delay.
				long current = System.currentTimeMillis();
				// Example: with the stamp 500 ms ahead, a completion 800 ms after the previous one
				// gives 800 − 500 = 300 < 500, so the next chunk waits 500 ms.
				boolean later = (current - lastUtteranceTime < delayMillis);
				if (later)
				{	    		
		    		stepHandler.sendEmptyMessageDelayed(messageWhat, delayMillis);
				}
				else
				{
					stepHandler.sendEmptyMessage(messageWhat); 
				}
			}
			else // reachedEnd == true
			{				
	    		stopReading();
			}
		}
		else
		{
			// Utterance completed by listener called stop during play, just reset flag.
			stopRequested = false;
		}
		
		// Whether covered or not, mark last utterance time.
		lastUtteranceTime = System.currentTimeMillis() + delayMillis;
	}
	
    /**
     * When not paused, the scroll position is spoken instead of str, and stopRequested keeps that
     * completion from advancing reading. Always returns true.
     */
    private boolean speakText(String str)
    {   	
    	editor.getEditCtrl().showOptionsDialog();
    	
    	// Utterance ID reported back to onUtteranceCompleted().
 		HashMap<String, String> map = new HashMap<String, String>();
 		map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "textEditorTTS");
 	
 		editor.getEditCtrl().invalidate();
 		
 		if (tts != null)
 		{
 			if(paused == true)
 			{
 				stopRequested = false;
 			}
 			else
 			{
 				int percent = editor.getEditCtrl().getScrollPercent();
 				String toSpeak =  String.format(activity.getResources().getString(StringIds.ttsReadPosition), percent);
 				str = toSpeak;
 				stopRequested = true;
 			}
 	 		
 			str = str.trim();
 			
 			tts.speak(str, TextToSpeech.QUEUE_FLUSH, map);
 			readOffset = editor.getEditCtrl().getRangeEnd();
 		}
 		
 		return true;
   	}

    /**
     * The flag is set before stopping so the completion of the interrupted utterance is ignored.
     */
    public final void pauseSpeaking() 
    {
    	stopRequested = true;
    	stopSpeaking();
    }
  
    public final void resumeFromCursor() 
    {
        if (tts != null) 
        {
            // A pause is dependent on this check because the same button is used for pause / play (toggle).
        	if (tts.isSpeaking())
        	{
        		stopRequested = true;
        		stopSpeaking();
        	}
        	// Drops an already queued step so reading does not advance twice.
        	stepHandler.removeMessages(messageWhat);
        	readOffset = editor.getEditCtrl().getRangeEnd();
        	speakNextChunk();
        }
    }
   
    /**
     * Walks start back from rangeEnd−1 until it leaves that layout line, then speaks from the line
     * start through rangeEnd−1 inclusive. A single-line text is spoken whole.
     */
    public final void speakCurrentLine()
    {
		// Speaks the current line up to the range end.
		String text = editor.getEditCtrl().getText().toString();
		int start = editor.getEditCtrl().getRangeEnd() - 1;
		int end = editor.getEditCtrl().getRangeEnd() - 1;
		int startLine =   editor.getEditCtrl().getLayout().getLineForOffset(start);
		int endLine =   editor.getEditCtrl().getLayout().getLineForOffset(end);
		
		// 한 줄 짜리 문단
		if(endLine == 0 && editor.getEditCtrl().getLineCount() == 1)
		{
			speakText(text);
			return;
		}
		
		while(startLine ==  endLine && start > 0)
		{
			startLine = editor.getEditCtrl().getLayout().getLineForOffset(--start);
		}
	
		if(startLine !=  endLine || start < 0)
			start += 1;
	
		text = text.substring(start, end+1);		
		speakText(text);
    }

    /**
     * Reads from the start of the nearest non-blank line above the range start. Reaching the
     * document start restarts from offset 0.
     */
    public final void speakPreviousLine()
    {
    	if (tts != null)
    	{
    		// Stop speech and skip to the previous line.
    		if(tts.isSpeaking())
    		{
    			stopRequested = true;
    			stopSpeaking();
    		}    		

    		stepHandler.removeMessages(messageWhat);

    		int end = editor.getEditCtrl().getRangeStart();
    		int startLine = editor.getEditCtrl().getLayout().getLineForOffset(end);

    		String lineText = "";

    		// Iterate until reach previous line.
    		for (int i=end-1; i>=0; --i)
    		{
    			int currentScanLine = editor.getEditCtrl().getLayout().getLineForOffset(i);
    			if (startLine-1 == currentScanLine)
    			{
    				int targetLine = currentScanLine, limit = i + 1;

    				// Find current range.
    				while (i >= 0)
    				{
    					currentScanLine = editor.getEditCtrl().getLayout().getLineForOffset(i);
    					if (targetLine != currentScanLine)
    					{
    						i += 1;
    						break;
    					}
    					else
    					{
    						i -= 1;
    					}
    				}

    				// Reached the start of the document while searching the line start.
    				if (i < 0)
    				{
    					autoAdvancing = true;				// 처음 위치로 읽도록 강제하는로직.
    					restartFromStart();
    					// Cleared right after the call, because speakNextChunk runs synchronously.
    					autoAdvancing = false;
    					return;
    				}
    				// Create new string for target to be read.
    				int[] pos = trimWhitespaceRange(i, limit);
    				lineText = editor.getEditCtrl().getText().toString().substring(pos[0], pos[1]);

    				lineText = lineText.trim();
    				if (lineText.equals("\r\n") || lineText.equals("\n\r") || lineText.equals("\r") || lineText.equals("\n") || lineText.equals(""))
    				{
    					// For a blank line, the outer loop keeps scanning backward with the target
    					// moved one line up.
    					if (startLine > 0) // Continue advancing only if valid.
    					{
    						startLine -= 1;
    						continue;
    					}
    				}

    				if (i < 0)
    				{
    					restartFromStart();
    				}
    				else
    				{
    					// Discover start of target line again for speak routine.
    					targetLine = editor.getEditCtrl().getLayout().getLineForOffset(i);
    					while (i >= 0)
    					{
    						int lineAtOffset = editor.getEditCtrl().getLayout().getLineForOffset(i);
    						if (targetLine == lineAtOffset)
    						{
    							i -= 1;
    						}
    						else
    						{
    							// i + 1 is the first offset of the target line.
    							readOffset = i + 1;
    							autoAdvancing = true;
								speakNextChunk();
								autoAdvancing = false;
    							return;
    						}
    					}

    					// 시작 위치로 다시.
    					// Will get here only if could not find target and went back to the start of the document.
						restartFromStart();
    				}
    				return;
    			}
	    	}

			// 시작 위치로 다시.
			// Will get here only if could not find target and went back to the start of the document.
	    	restartFromStart();
    	}
    }

    /* -- Called when the activity object above gets destroyed... -- */
	public final void releaseHeadsetReceiver()
	{
		// Must run before the activity is destroyed, because the receiver was registered on it in
		// the constructor.
		if (headsetReceiver != null)
		{
			activity.unregisterReceiver(headsetReceiver);
		}
	}
}
