/*
 * Wraps an English spell checker session. requestSuggestions snapshots the caller's words and
 * starts a worker thread. For type 0 the thread sends every word; for any other type it sends only
 * the first. The session answers in onGetSuggestions. For type 0, the words flagged as likely
 * typos are packed into parallel arrays and handed to SpellCheckWrongListTask 200 ms later. For
 * type 1, the recommended suggestions for the first word go to the callback's drawOverlay.
 * requestType and pendingWords carry state from a request to its answer, so a new request
 * overwrites the previous one.
 */
package com.privenex.polarisoffice.entbiz.gd.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.textservice.SentenceSuggestionsInfo;
import android.view.textservice.SpellCheckerSession;
import android.view.textservice.SuggestionsInfo;
import android.view.textservice.TextInfo;
import android.view.textservice.TextServicesManager;

import com.privenex.office.docview.DocSurfaceListener;

import java.util.ArrayList;
import java.util.Locale;

public final class SpellCheckManager implements SpellCheckerSession.SpellCheckerSessionListener
{
	/**
	 * Null when the manager is built with the one-argument constructor; only the type 1 result
	 * path uses it.
	 */
	private DocSurfaceListener callback;
	
	public SpellCheckerSession session;
    public TextServicesManager servicesManager;
	
	private Activity activity = null;
	/**
	 * Upper bound on suggestions per word; both task classes pass it to the session, and
	 * SpellCheckWrongListTask passes it to the engine.
	 */
	int maxSuggestions = 5;
	public Thread worker;

	private int requestType = 0;
	
	private String[] suggestionList = null;
	private Rect anchorRect = null;
	
	/**
	 * Snapshot of the last request's SpellWordInfo items; in a type 0 answer, result i refers to
	 * item i of this list.
	 */
	private ArrayList pendingWords = null;
	
	public SpellCheckManager(Activity activity)
	{
		this.activity = activity;
		pendingWords = new ArrayList();

		servicesManager = (TextServicesManager)this.activity.getSystemService(Context.TEXT_SERVICES_MANAGER_SERVICE);
		// With false as the last argument, the session uses Locale.ENGLISH rather than the user's
		// spell checker language setting. The session can be null when no spell checker is
		// available, which requestSuggestions checks for.
		session = servicesManager.newSpellCheckerSession(null, Locale.ENGLISH, this, false);
	}
	
	
	public SpellCheckManager(Activity activity, DocSurfaceListener callback, Rect rect) {
		this.activity = activity;
		this.callback = callback;
		this.anchorRect = rect;
		pendingWords = new ArrayList();

		servicesManager = (TextServicesManager)this.activity.getSystemService(Context.TEXT_SERVICES_MANAGER_SERVICE);
		session = servicesManager.newSpellCheckerSession(null, Locale.ENGLISH, this, false);
	}

	/**
	 * Precondition: the list holds SpellWordInfo items. For any type other than 0 it must be
	 * non-empty, since item 0 is read. Nothing happens when the session is null. The
	 * getSuggestions call runs on a new Thread, not on the caller's thread.
	 */
	public final void requestSuggestions(ArrayList words, int requestType)
	{
		if (session != null)
		{
			this.requestType = requestType;
			
			// Shallow copy, so later changes to the caller's list cannot shift the indices that
			// onGetSuggestions relies on.
			pendingWords = (ArrayList)words.clone();
			if (requestType == 0)
			{
				// send all the words; the ones that look like typos
				// are picked out in onGetSuggestions
				TextInfo[] infos = new TextInfo[pendingWords.size()];
				for (int i = 0; i < pendingWords.size(); i++)
				{
					String word = ((SpellWordInfo)pendingWords.get(i)).word;
					infos[i] = new TextInfo(word);
				}
				worker = new Thread(new SentenceSuggestionTask(this, infos));
			}
			else
			{
				String word = ((SpellWordInfo)pendingWords.get(0)).word;
				worker = new Thread(new WordSuggestionTask(this, word));
			}
			worker.start();
		}
	}
	
	/**
	 * For type 0, results[i] matches item i of pendingWords. Example: if three words are sent and
	 * only the second is flagged LOOKS_LIKE_TYPO, the arrays built below each have one entry,
	 * taken from item 1.
	 */
	@Override
	public final void onGetSuggestions(SuggestionsInfo[] results)
	{
		if (requestType == 0)
		{
			ArrayList shortList = new ArrayList();
			if(results.length > 0)
			{
				for (int i=0; i<results.length; i++)
				{
					// results come in the order of the words sent; keep the ones that look like typos
					int attr = results[i].getSuggestionsAttributes();
					if ((attr & SuggestionsInfo.RESULT_ATTR_LOOKS_LIKE_TYPO) == SuggestionsInfo.RESULT_ATTR_LOOKS_LIKE_TYPO)
					{
						SpellWordInfo word = (SpellWordInfo)pendingWords.get(i);
						shortList.add(word);
					}
				}
			}
			
			// Cleared before the arrays are built; shortList still holds references to the flagged
			// entries.
			pendingWords.clear();

			int size = shortList.size();
			if (size > 0)
			{
				String[] words = new String[size];
				int[] begin = new int[size];
				int[] length = new int[size];
				int[] ids = new int[size];
				int[] parts = new int[size];
				int[] left = new int[size];
				int[] index = new int[size];
				int[] line = new int[size];

				for (int i = 0; i < size; i++)
				{
					SpellWordInfo info = (SpellWordInfo)shortList.get(i);
					
					words[i] = info.word;
					begin[i] = info.begin;
					length[i] = info.length;
					ids[i] = info.id;
					parts[i] = info.part;
					left[i] = info.left;
					index[i] = info.index;
					line[i] = info.line;
				}
				
				// A new Handler bound to the looper of the thread running this callback; the
				// engine call is deferred by 200 ms.
				Handler mHandler = new Handler();
				mHandler.postDelayed(new SpellCheckWrongListTask(this, words, begin, length, ids, parts, left, index, line), 200);
			}
		}
		else if ((requestType == 1) && ((results[0].getSuggestionsAttributes() & SuggestionsInfo.RESULT_ATTR_HAS_RECOMMENDED_SUGGESTIONS) == SuggestionsInfo.RESULT_ATTR_HAS_RECOMMENDED_SUGGESTIONS))
		{					
			// Type 1 acts only when the first result carries recommended suggestions. Other
			// nonzero types fall through here untouched, and pendingWords keeps its entry.
			suggestionList = new String[results[0].getSuggestionsCount()];
			for (int i = 0; i < results[0].getSuggestionsCount(); i++)
				suggestionList[i] = results[0].getSuggestionAt(i);

			boolean showNothing = false;
			if ((anchorRect == null) && (suggestionList == null))
				showNothing = true;
			
			if (!showNothing)
				callback.drawOverlay(anchorRect, ((SpellWordInfo)pendingWords.get(0)).word, suggestionList);
			pendingWords.clear();
		}
	}
	
	@Override
	public final void onGetSentenceSuggestions(SentenceSuggestionsInfo[] results) {
	}
}
