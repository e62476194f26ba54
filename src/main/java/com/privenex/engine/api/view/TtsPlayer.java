/*
 * Reads document text aloud with Android TextToSpeech: text handed to speak is played, and more
 * text is requested from evInterface through IGetTextToSpeachString with a request code. Each
 * completed utterance carrying its id posts SPEAK_PENDING to TtsMessageHandler, which reads the
 * shared state and mode fields to request more text or restart stopped speech. The constructor
 * takes audio focus, registers a headset receiver and starts the engine, whose onInit later
 * decides whether speech may begin; release undoes these.
 */
package com.privenex.engine.api.view;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;
import android.speech.tts.TextToSpeech;

import com.privenex.common.toast.ToastHelper;
import com.privenex.office.evengine.EV.CONFIG_INFO;
import com.privenex.office.evengine.EV.PAGE_DISPLAY_INFO;
import com.privenex.office.evengine.E;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

import java.util.HashMap;
import java.util.Locale;

/*
 * 문서 내용을 TextToSpeech 로 읽어 주는 플레이어
 */
final class TtsPlayer extends TtsController implements TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener, E, E.EV_EDIT_CURSOR_MODE, E.EV_TTS_REQUEST_TYPE {

	/**
	 * Must be set through setCallback before speech starts; stopSpeaking, speak, speakPageInfo,
	 * onInit and the message handler call it without a null check.
	 */
	TtsCallback callback;

	TextToSpeech tts = null;
	/**
	 * Carries the utterance id into every speak call, so onUtteranceCompleted can match
	 * completions to this player.
	 */
	HashMap utteranceParams = new HashMap();
	private String utteranceId = "officeTTS";
	String pendingText = null;

	/**
	 * True only after onInit succeeds; speak does nothing until then, and release stops the engine
	 * only when it is set.
	 */
	private boolean ttsReady = false;
	boolean released = false;
	private boolean interrupted = false;
	private boolean pageInfoSpoken = false;

	private boolean infoRequested = false;
	private boolean focusRequested = false;
	private boolean sentenceDone = false;
	private boolean pageReady = false;

	/**
	 * Holds a TTS_STATE_* value; speak and SPEAK_PENDING handling act only in PLAYING, and
	 * STOPPING marks a speak waiting for the old utterance to stop.
	 */
	int state = 0;
	static final int TTS_STATE_IDLE = 0;
	static final int TTS_STATE_PAUSED = 2;
	static final int TTS_STATE_PLAYING = 3;
	static final int TTS_STATE_STOPPING = 4;
	static final int TTS_STATE_RELEASED = 5;

	/**
	 * Chooses between the playing and stopped page-info strings and whether UPDATE_PENDING
	 * requests more text.
	 */
	boolean wasSpeaking;

	/**
	 * TTS_STOPPED, TTS_PREPARE or TTS_START; picks the request code for queued reads and the title
	 * line in speakPageInfo.
	 */
	int mode = 0;

	static final int TTS_STOPPED = 0;
	static final int TTS_PREPARE = 1;
	static final int TTS_START = 2;

	static final int SPEAK_PENDING = 0;
	static final int TTS_READ_PENDING = 1;
	static final int STOP_PENDING = 4;
	static final int UPDATE_PENDING = 2;
	static final int PAGE_READ_PENDING_WITH_TITLE = 5;
	static final int PAGE_READ_PENDING = 6;
	private Context context;

	// Received headphones state intent
	private final String headsetAction = "android.intent.action.HEADSET_PLUG";
	private HeadsetReceiver headsetReceiver = null;
	private final Handler handler = new TtsMessageHandler(this);
	private long lastCompletionTime = 0;
	private final long completionDelayMs = 500;

	private AudioManager audioManager;
	private AudioManager.OnAudioFocusChangeListener focusListener = new TtsAudioFocusListener(this);

	/**
	 * Drops only queued speak and read messages; page-info, stop and update messages stay queued.
	 */
	private void cancelPendingMessages() {
		handler.removeMessages(SPEAK_PENDING);
		handler.removeMessages(TTS_READ_PENDING);
	}

	private void requestAudioFocus() {

		audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
	}

	private void resetFlags() {
		infoRequested = false;
		focusRequested = false;
		sentenceDone = false;
		pageReady = false;
	}

	@Override
	public final int stopSpeaking(boolean isStopMsg) {

		// Idle is set before stopping so a SPEAK_PENDING already queued does nothing.
		state = TTS_STATE_IDLE;

		int ret = tts.stop();

		if ( !isStopMsg) {
			callback.onPlaybackStopped();
		}

		// SUCCESS clears wasSpeaking and any other result, such as ERROR, sets it, which later
		// makes UPDATE_PENDING request code 16384.
		if (ret == TextToSpeech.SUCCESS) {
			wasSpeaking = false;
		} else {
			wasSpeaking = true;
		}

		return ret;
	}

	@Override
	public final void release() {
		released = true;
		audioManager.abandonAudioFocus(focusListener);
		resetFlags();
		interrupted = false;


		evInterface.IGetTextToSpeachString( 65535 );

		// The speech engine is stopped only if onInit succeeded; it is always shut down.
		if (ttsReady) {
			tts.stop();
			ToastHelper.instance.showShortMessage( context, StringIds.ttsReleased );
		}
		tts.shutdown();
		if (headsetReceiver != null) {
			context.unregisterReceiver(headsetReceiver);
		}

		mode = TTS_PREPARE;
		state = TTS_STATE_PLAYING;
	}

	@Override
	public final void setCallback(TtsCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void speak(String text) {
		if (released)
			return;

		// When interrupted, the text is dropped and queued work, flags and pending text are
		// cleared, leaving state RELEASED.
		if (interrupted) {
			if (interrupted) {
				cancelPendingMessages();
				pageInfoSpoken = false;
				resetFlags();
				tts.stop();
				pendingText = null;
				callback.onPlaybackStateChanged(false);
				state = TTS_STATE_RELEASED;
			}
			return;
		}

		if (!released) {
			// pendingText is replaced before the checks below, so a null text clears it and text
			// held while not ready or not playing can be replayed later.
			pendingText = text;
		}

		if (pendingText == null) {
			return;
		}

		if (!ttsReady) {
			return;
		}

		if (state != TTS_STATE_PLAYING) {
			return;
		}

		// Example: with an utterance playing, the engine is stopped, state becomes STOPPING and
		// SPEAK_PENDING is posted; the handler then sets PLAYING and calls speak again, which
		// finds the engine silent and plays pendingText.
		if (tts.isSpeaking()) {
			tts.stop();
			handler.removeMessages(SPEAK_PENDING);
			resetFlags();
			state = TTS_STATE_STOPPING;
			handler.sendEmptyMessage(SPEAK_PENDING);
		} else {
			tts.speak(pendingText, TextToSpeech.QUEUE_FLUSH, utteranceParams);
		}
	}

	/**
	 * Speaks total and current page; first adds a title line in TTS_STOPPED mode and marks page
	 * info as spoken, otherwise wasSpeaking picks the stopped or playing wording.
	 */
	public final void speakPageInfo(boolean first) {
		if (released) {
			return;
		}
		if (interrupted) {
			return;
		}

		CONFIG_INFO config = evInterface.IGetConfig();
		PAGE_DISPLAY_INFO[] pageDisInfo = evInterface.IGetPageDisplayInfo();
		String info = null;

		int n = 0;
		// Assumes at least one display entry; a valid first entry gives the page number, otherwise
		// the config's current page is used, e.g. 10 pages with current page 4 formats as (10, 4).
		if (pageDisInfo[n].isValidInfo()) {
			n = pageDisInfo[n].nPageNum;
		} else {
			n= config.nCurPage;
		}

		if (first) {
			if (mode == TTS_STOPPED) {
				info = context.getResources().getText(StringIds.ttsStartTitle).toString() + "\n"
						+ String.format( context.getResources().getString(StringIds.ttsPageInfo),
						config.nTotalPages, n);
			} else {
				info = String.format( context.getResources().getString(StringIds.ttsPageInfo),
						config.nTotalPages, n);
			}
			pageInfoSpoken = true;
		} else if (!wasSpeaking) {
			info = String.format(context.getResources().getString(StringIds.ttsPageInfoStopped),
					config.nTotalPages, n);
		} else {
			info = String.format(context.getResources().getString(StringIds.ttsPageInfoPlaying),
					config.nTotalPages, n);
		}
		infoRequested = true;

		if ((info != null) && !interrupted && ttsReady) {
			if (tts.isSpeaking()) {
				tts.stop();
			}

			tts.speak(info, TextToSpeech.QUEUE_FLUSH, utteranceParams);
		}
		// pageInfoSpoken stays true until speak's interrupted branch clears it, so every later
		// call also reports playback as not playing.
		if (pageInfoSpoken) {
			callback.onPlaybackStateChanged(false);
		}
	}

	@Override
	public final void readNextSentence() {
		mode = TTS_START;
		evInterface.IGetTextToSpeachString(256);
	}

	@Override
	public final void readCurrentPage() {
		evInterface.IGetTextToSpeachString(0);
	}

	@Override
	public final void readPreviousSentence() {
		wasSpeaking = true;
		requestAudioFocus();
		state = TTS_STATE_PLAYING;
		// Drops a queued SPEAK_PENDING so an older completion cannot trigger another request after
		// this one.
		handler.removeMessages(SPEAK_PENDING);
		evInterface.IGetTextToSpeachString(0);
	}

	@Override
	public final void readPageAgain() {
		wasSpeaking = true;
		requestAudioFocus();
		state = TTS_STATE_PLAYING;
		handler.removeMessages(SPEAK_PENDING);
		evInterface.IGetTextToSpeachString(12288);
	}

	@Override
	public final void pauseReading() {
		// Only the state changes: the current utterance plays on, and speak and SPEAK_PENDING do
		// nothing until state is PLAYING again.
		state = TTS_STATE_PAUSED;
	}

	@Override
	public final void resumeAfterInterrupt() {
		wasSpeaking = true;
		requestAudioFocus();
		state = TTS_STATE_PLAYING;
		if (pendingText != null) {
			speak(pendingText);
		}
	}

	@Override
	public final void prepareSpeech() {
		mode = TTS_PREPARE;
	}

	TtsPlayer(Context context) {
		super();
		this.context = context;

		// Utterance id passed with every speak() call
		utteranceParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID,
				utteranceId);

		audioManager = (AudioManager) this.context.getSystemService( Context.AUDIO_SERVICE );
		requestAudioFocus();

		// Register receiver for headphones
		if (headsetReceiver == null) {
			headsetReceiver = new HeadsetReceiver(this);
			// messageHandler is a field initializer, and all of those run before this constructor
			// body, so it is already set here.
			headsetReceiver.setHandler(messageHandler);
			IntentFilter filter = new IntentFilter();
			filter.addAction(headsetAction);
			this.context.registerReceiver(headsetReceiver, filter);
		}

		tts = new TextToSpeech(context, this);

		ttsReady = false;
		interrupted = false;

		resetFlags();
	}

	@Override
	public final void onInit(int status) {

		if (status == TextToSpeech.SUCCESS) {
			ttsReady = true;
			tts.setEngineByPackageName(tts.getDefaultEngine());

			tts.setOnUtteranceCompletedListener(this);

			// Counts which of eleven locales report exactly LANG_COUNTRY_AVAILABLE; only zero
			// versus nonzero matters below.
			int numAvailable = 0;
			if (tts != null) {
				if (tts.isLanguageAvailable(Locale.US) == TextToSpeech.LANG_COUNTRY_AVAILABLE) {
					++numAvailable;
				}
				if (tts.isLanguageAvailable(Locale.KOREA) == TextToSpeech.LANG_COUNTRY_AVAILABLE) {
					++numAvailable;
				}
				if (tts.isLanguageAvailable(Locale.UK) == TextToSpeech.LANG_COUNTRY_AVAILABLE) {
					++numAvailable;
				}
				if (tts.isLanguageAvailable(Locale.GERMANY) == TextToSpeech.LANG_COUNTRY_AVAILABLE) {
					++numAvailable;
				}
				if (tts.isLanguageAvailable(Locale.FRANCE) == TextToSpeech.LANG_COUNTRY_AVAILABLE) {
					++numAvailable;
				}
				if (tts.isLanguageAvailable(Locale.ITALY) == TextToSpeech.LANG_COUNTRY_AVAILABLE) {
					++numAvailable;
				}
				if (tts.isLanguageAvailable(new Locale("spa", "ESP")) == TextToSpeech.LANG_COUNTRY_AVAILABLE) {
					++numAvailable;
				}
				if (tts.isLanguageAvailable(Locale.SIMPLIFIED_CHINESE) == TextToSpeech.LANG_COUNTRY_AVAILABLE) {
					++numAvailable;
				}
				if (tts.isLanguageAvailable(Locale.TRADITIONAL_CHINESE) == TextToSpeech.LANG_COUNTRY_AVAILABLE) {
					++numAvailable;
				}
				if (tts.isLanguageAvailable(Locale.TAIWAN) == TextToSpeech.LANG_COUNTRY_AVAILABLE) {
					++numAvailable;
				}
				if (tts.isLanguageAvailable(Locale.JAPAN) == TextToSpeech.LANG_COUNTRY_AVAILABLE) {
					++numAvailable;
				}
			}
			// Fails when none of those locales is available or the default locale is unsupported;
			// the callback is then told the engine is unusable.
			if (numAvailable == 0
					|| tts.setLanguage(Locale.getDefault()) == TextToSpeech.LANG_NOT_SUPPORTED) {
				ToastHelper.instance.showCenteredMessage( context, StringIds.ttsLanguageUnavailable );
				callback.onEngineUnavailable();
			} else {
				if (pendingText != null) { // text requested before init finished
					// Text that arrived before init is spoken after 300 ms; otherwise PREPARE mode
					// requests text after the same delay.
					new Handler().postDelayed(new TtsSpeakRunnable(this), 300);
					state = TTS_STATE_PLAYING;
				} else if (mode == TTS_PREPARE) {
					state = TTS_STATE_PLAYING;
					new Handler().postDelayed(new TtsReadRunnable(this), 300);
				}
			}
		} else {
			ToastHelper.instance.showShortMessage( context, StringIds.ttsInitFailed );
			ttsReady = false;

			new Handler().post(new TtsNotifyRunnable(this));
		}
	}

	private final Handler messageHandler = new TtsEmptyHandler(this);

	@Override
	public final void onUtteranceCompleted(String uttId) {
		if (uttId.compareTo(utteranceId) == 0) {
			cancelPendingMessages();

			long currentTime = System.currentTimeMillis();
			long timeDiff = currentTime - lastCompletionTime;
			if (timeDiff < completionDelayMs) {
				handler.sendEmptyMessageDelayed(SPEAK_PENDING,
						completionDelayMs);
			} else {
				handler.sendEmptyMessage(SPEAK_PENDING);
			}

			// Stores now plus 500, so a completion within about 1000 ms of this one is delayed:
			// one at 10000 stores 10500, and one at 10800 gives a gap of 300, under 500, so
			// SPEAK_PENDING waits 500 ms; the first completion, measured against 0, posts at once.
			lastCompletionTime = System.currentTimeMillis() + completionDelayMs;
		}
	}

}
